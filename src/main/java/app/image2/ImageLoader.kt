/*
 * Extends ImageView to load a string URL or an Int resource id through Glide. The caller's block
 * adjusts a fresh ImageConfig. The call returns early on a missing context, a finishing or
 * destroyed activity, or empty input. Otherwise it builds a fully disk-cached, cross-faded request
 * with placeholder, error image and optional circle crop, and loads it into an ImageLoadTarget for
 * this view.
 */
package app.image2

import android.app.Activity
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory

object ImageLoader {

    fun ImageView.loadImage(
        data: Any,
        config: ImageConfig.() -> Unit
    ) {
        val imageConfig = ImageConfig().also(config)
        val url = data as? String
        // Any non-Int data gives 0, and 0 means no resource.
        val resId = data as? Int ?: 0
        val isRound = imageConfig.circleCrop

        val context = try {
            this.context ?: throw NullPointerException("Context is required")
        } catch (ex: Exception) {
            ex.printStackTrace()
            return
        }
        if (context is Activity) {
            if (context.isFinishing || context.isDestroyed) {
                return
            }
        }

        // For example, data "" or 0 stops here, and so does a Long or any other type.
        if (url.isNullOrEmpty() && resId == 0) {
            return
        }

        val act = context
        val requests = Glide.with(act) as GlideRequests
        // A non-zero resource id takes precedence; otherwise the string URL is loaded.
        val request: GlideRequest<Drawable> = if (resId != 0) {
            requests.load(resId)
        } else {
            requests.load(url)
        }

        request.diskCacheStrategy(DiskCacheStrategy.ALL)

        val factory = DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build()
        request.transition(DrawableTransitionOptions().apply {
            transition(factory)
        })


        //如果想要加载 自己的占位图
        if (imageConfig.placeholderRes != 0) {
            request.placeholder(imageConfig.placeholderRes)
        }

        //图片加载失败，显示的图片
        if (imageConfig.errorRes != 0) {
            request.error(imageConfig.errorRes)
        }

        // Decodes at the image's original size instead of the view's size.
        request.override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
        if (isRound) {
            request.circleCrop()
        }
        request.into(ImageLoadTarget(this))
    }

}
