/*
 * Per-request image options: placeholder and error share one fixed resource id, and only circle
 * cropping can be changed.
 */
package app.image2

import androidx.annotation.DrawableRes

/**
 * 图片加载配置
 */
class ImageConfig {

    @DrawableRes
    val placeholderRes = 2131165790

    @DrawableRes
    val errorRes = 2131165790

    /**
     * 是否圆形
     */
    var circleCrop = false
}
