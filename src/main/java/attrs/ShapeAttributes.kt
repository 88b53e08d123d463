/*
 * Lists Int properties with no values or logic; an implementing class supplies every one.
 */
package attrs

/**
 * The indices of a shape view's drawable attributes (shape, size, radii, solid and stroke colours
 * by state, gradients, shadow, ring, line) in its styleable array.
 */
interface ShapeAttributes {
    val shadowColor: Int
    val shadowSize: Int
    val shadowOffsetX: Int
    val shadowOffsetY: Int
    val shapeType: Int
    val radius: Int
    /**
     * Besides the single radius, there are eight per-corner properties: four named by start and
     * end, and four by left and right.
     */
    val radiusInTopStart: Int
    val radiusInTopEnd: Int
    val radiusInBottomStart: Int
    val radiusInBottomEnd: Int
    val radiusInTopLeft: Int
    val radiusInTopRight: Int
    val radiusInBottomLeft: Int
    val radiusInBottomRight: Int
    val solidColor: Int
    /**
     * The state order pressed, checked, selected, focused, disabled repeats for the stroke colours
     * below and in TextColorAttributes.
     */
    val solidPressedColor: Int
    val solidCheckedColor: Int
    val solidSelectedColor: Int
    val solidFocusedColor: Int
    val solidDisabledColor: Int
    val strokeColor: Int
    val strokePressedColor: Int
    val strokeCheckedColor: Int
    val strokeSelectedColor: Int
    val strokeFocusedColor: Int
    val strokeDisabledColor: Int
    val strokeSize: Int
    val strokeDashSize: Int
    val strokeDashGap: Int
    /**
     * The solid gradient has start, center and end colours; the stroke gradient below names its
     * last colour strokeGradientColor, with no End.
     */
    val solidGradientType: Int
    val solidGradientOrientation: Int
    val solidGradientEndColor: Int
    val solidGradientCenterColor: Int
    val solidGradientStartColor: Int
    val solidGradientRadius: Int
    val solidGradientCenterX: Int
    val solidGradientCenterY: Int
    val width: Int
    val height: Int
    val lineGravity: Int
    /**
     * The ring's inner radius and thickness each come as a Size and a Ratio pair.
     */
    val ringInnerRadiusSize: Int
    val ringInnerRadiusRatio: Int
    val ringThicknessSize: Int
    val ringThicknessRatio: Int
    val strokeGradientOrientation: Int
    val strokeGradientStartColor: Int
    val strokeGradientCenterColor: Int
    val strokeGradientColor: Int
}
