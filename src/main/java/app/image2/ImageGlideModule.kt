package app.image2

import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.module.AppGlideModule

/**
 * The app's Glide module: Glide's defaults, with GlideRequests as its request managers.
 */
@GlideModule
class ImageGlideModule : AppGlideModule()
