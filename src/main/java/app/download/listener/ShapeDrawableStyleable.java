/*
 * Gives the index at which each drawable attribute of a shape view sits in its styleable array,
 * with one getter per attribute, so code reading a TypedArray can look each value up by these
 * indices. The getters fall into groups: size, per-corner radii, ring measures, shadow, solid and
 * stroke colours per view state, and gradient settings. shouldSkipAttr lets an implementation say
 * that the shape attributes are not to be read at all.
 */
package app.download.listener;

/**
 * The indices of a shape view's drawable attributes (shape, size, radii, solid and stroke colours
 * by state, gradients, shadow, ring, line) in its styleable array.
 */
public interface ShapeDrawableStyleable {
    int getHeightAttr();

    int getLineGravityAttr();

    /**
     * One radius index covers every corner; the per-corner getters that follow give separate
     * indices under both left/right and start/end naming.
     */
    int getRadiusAttr();

    int getRadiusInBottomEndAttr();

    int getRadiusInBottomLeftAttr();

    int getRadiusInBottomRightAttr();

    int getRadiusInBottomStartAttr();

    int getRadiusInTopEndAttr();

    int getRadiusInTopLeftAttr();

    int getRadiusInTopRightAttr();

    int getRadiusInTopStartAttr();

    /**
     * Ring measures come in pairs: a ratio index and an absolute size index, for the inner radius
     * and for the thickness.
     */
    int getRingInnerRadiusRatioAttr();

    int getRingInnerRadiusSizeAttr();

    int getRingThicknessRatioAttr();

    int getRingThicknessSizeAttr();

    int getShadowColorAttr();

    int getShadowOffsetXAttr();

    int getShadowOffsetYAttr();

    int getShadowSizeAttr();

    /**
     * Solid colours have one index for each view state (checked, disabled, focused, pressed,
     * selected) beside the plain colour.
     */
    int getSolidCheckedColorAttr();

    int getSolidColorAttr();

    int getSolidDisabledColorAttr();

    int getSolidFocusedColorAttr();

    int getSolidGradientCenterColorAttr();

    int getSolidGradientCenterXAttr();

    int getSolidGradientCenterYAttr();

    int getSolidGradientEndColorAttr();

    int getSolidGradientOrientationAttr();

    int getSolidGradientRadiusAttr();

    int getSolidGradientStartColorAttr();

    int getSolidGradientTypeAttr();

    int getSolidPressedColorAttr();

    int getSolidSelectedColorAttr();

    int getStrokeCheckedColorAttr();

    int getStrokeColorAttr();

    int getStrokeDashGapAttr();

    int getStrokeDashSizeAttr();

    int getStrokeDisabledColorAttr();

    int getStrokeFocusedColorAttr();

    int getStrokeGradientCenterColorAttr();

    int getStrokeGradientColorAttr();

    int getStrokeGradientOrientationAttr();

    int getStrokeGradientStartColorAttr();

    int getStrokePressedColorAttr();

    int getStrokeSelectedColorAttr();

    int getStrokeSizeAttr();

    int getTypeAttr();

    int getWidthAttr();


    /** True to skip reading the shape attributes. */
    boolean shouldSkipAttr();
}
