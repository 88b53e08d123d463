package app.image;

import android.graphics.ImageDecoder;

public final class ImageDecoderHelper {

    public static void useHardwareAllocator(ImageDecoder decoder) {
        // 3 is ImageDecoder.ALLOCATOR_HARDWARE; such bitmaps cannot be read or edited pixel by
        // pixel.
        decoder.setAllocator(3);
    }
}
