/*
 * Twelve Int properties for text: six per-state colours in ShapeAttributes' order, three gradient
 * colours with an orientation, and a stroke colour and size.
 */
package attrs

/**
 * The indices of a shape view's text attributes (colours by state, gradient, stroke) in its
 * styleable array.
 */
interface TextColorAttributes {
    val textColor: Int
    val textPressedColor: Int
    val textCheckedColor: Int
    val textSelectedColor: Int
    val textFocusedColor: Int
    val textDisabledColor: Int
    val textStartColor: Int
    val textCenterColor: Int
    val textEndColor: Int
    val textGradientOrientation: Int
    val textStrokeColor: Int
    val textStrokeSize: Int
}
