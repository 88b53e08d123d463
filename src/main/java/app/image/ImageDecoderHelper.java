package app.image;

import android.graphics.ImageDecoder;

public final class ImageDecoderHelper {

    public static void useHardwareAllocator(ImageDecoder decoder) {
        // Hardware bitmaps cannot be read or edited pixel by pixel.
        decoder.setAllocator(ImageDecoder.ALLOCATOR_HARDWARE);
    }
}
