/*
 * Gives the index of each text attribute of a shape view in its styleable array, with one getter
 * per attribute: a colour for each view state, a start, centre and end colour with an orientation
 * for a gradient, and a stroke colour and size.
 */
package app.download.listener;

/**
 * The indices of a shape view's text attributes (colours by state, gradient, stroke) in its
 * styleable array.
 */
public interface ShapeTextStyleable {
    int getTextCenterColorAttr();

    int getTextCheckedColorAttr();

    int getTextColorAttr();

    int getTextDisabledColorAttr();

    int getTextEndColorAttr();

    int getTextFocusedColorAttr();

    int getTextGradientOrientationAttr();

    int getTextPressedColorAttr();

    int getTextSelectedColorAttr();

    int getTextStartColorAttr();

    int getTextStrokeColorAttr();

    int getTextStrokeSizeAttr();
}
