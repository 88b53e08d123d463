package app.image2

import android.widget.ImageView
import com.bumptech.glide.request.target.DrawableImageViewTarget

/**
 * Shows the placeholder, the loaded drawable or the error drawable in the view.
 */
class ImageLoadTarget(view: ImageView) : DrawableImageViewTarget(view)
