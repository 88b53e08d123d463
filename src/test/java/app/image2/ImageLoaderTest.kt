/*
 * Tests the loadImage extension on ImageView, which goes through Glide under native graphics: a
 * placeholder shown at once, the circle-cropped image cross-faded in as a TransitionDrawable, an
 * error drawable for a missing file and nothing at all for an empty path. It also checks inflate2
 * inflating against a parent without attaching. Glide delivers on the main looper, so
 * awaitDrawable keeps idling it until the wanted drawable shows or ten seconds pass.
 */
package app.image2

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.TransitionDrawable
import android.os.Looper
import android.widget.FrameLayout
import android.widget.ImageView
import app.image2.ImageLoader.loadImage
import app.inflate.inflate2
import com.bumptech.glide.Glide
import com.rallevik.playsbyfancheng.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ImageLoaderTest {
    private val context = RuntimeEnvironment.getApplication()

    /**
     * Returns the last drawable even on timeout, so the caller's cast or assertion is what fails.
     */
    private fun ImageView.awaitDrawable(done: (Drawable?) -> Boolean): Drawable? {
        val deadline = System.currentTimeMillis() + 10000
        while (!done(drawable) && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return drawable
    }

    @Test
    fun loadImageShowsThePlaceholderThenTheCircleCroppedImageCrossFading() {
        val file = File(context.cacheDir, "red.png")
        val red = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
        file.outputStream().use { red.compress(Bitmap.CompressFormat.PNG, 100, it) }
        assertTrue(Glide.with(context) is GlideRequests)

        val view = ImageView(context)
        view.loadImage(file.path) { circleCrop = true }
        // The placeholder is set at once, before any main-looper work runs.
        assertTrue(view.drawable is GradientDrawable)
        val shown = view.awaitDrawable { it is TransitionDrawable } as TransitionDrawable
        // Layer 1 is the new image: the centre of the 40 by 40 bitmap stays red, while the corner
        // at 0,0 lies outside the circle crop and is transparent.
        val bitmap = (shown.getDrawable(1) as BitmapDrawable).bitmap
        assertEquals(Color.RED, bitmap.getPixel(20, 20))
        assertEquals(Color.TRANSPARENT, bitmap.getPixel(0, 0))
    }

    @Test
    fun aFailedLoadShowsTheErrorDrawableAndNoDataLoadsNothing() {
        val view = ImageView(context)
        view.loadImage(File(context.cacheDir, "missing.png").path, EmptyImageConfig)
        shadowOf(Looper.getMainLooper()).idle()
        val placeholder = view.drawable
        // Placeholder and error drawable are both GradientDrawable, so only identity tells the
        // error one apart.
        val error = view.awaitDrawable { it !== placeholder }
        assertTrue(error is GradientDrawable)

        val empty = ImageView(context)
        // An empty path loads nothing, not even a placeholder.
        empty.loadImage("") {}
        assertNull(empty.drawable)
    }

    @Test
    fun inflate2TakesTheParentsLayoutParamsWithoutAttaching() {
        val parent = FrameLayout(context)
        // No child is added, yet the view gets FrameLayout params, so the parent only supplied
        // them.
        val view = parent.inflate2(R.layout.item_health_foot)
        assertEquals(0, parent.childCount)
        assertTrue(view.layoutParams is FrameLayout.LayoutParams)
    }
}
