/*
 * Checks that ImageDecoderHelper.useHardwareAllocator sets the hardware allocator on an
 * ImageDecoder, decoding a small PNG encoded in memory with Robolectric's native graphics.
 */
package app.image

import android.graphics.Bitmap
import android.graphics.ImageDecoder
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ImageDecoderHelperTest {

    @Test
    fun setsTheHardwareAllocator() {
        val png = ByteArrayOutputStream().also { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        var allocator = -1
        // The allocator is read inside the header listener, right after the helper call and before
        // it is switched to software.
        ImageDecoder.decodeBitmap(ImageDecoder.createSource(ByteBuffer.wrap(png.toByteArray()))) { decoder, _, _ ->
            ImageDecoderHelper.useHardwareAllocator(decoder)
            allocator = decoder.allocator
            decoder.allocator = ImageDecoder.ALLOCATOR_SOFTWARE
        }
        assertEquals(ImageDecoder.ALLOCATOR_HARDWARE, allocator)
    }
}
