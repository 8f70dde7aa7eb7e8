package decoding;

import android.graphics.ImageDecoder;

import com.bumptech.glide.load.Options;

/**
 * Sets up a platform image decode once the image's header is read (a library piece): a positive
 * width and height ask for the image scaled to that size; the loader's options are kept with it.
 */
public final class HeaderListener implements ImageDecoder.OnHeaderDecodedListener {
    public final int width;
    public final int height;
    public final Options options;

    public HeaderListener(int width, int height, Options options) {
        this.width = width;
        this.height = height;
        this.options = options;
    }

    @Override
    public void onHeaderDecoded(ImageDecoder decoder, ImageDecoder.ImageInfo info, ImageDecoder.Source source) {
        if (width > 0 && height > 0) {
            decoder.setTargetSize(width, height);
        }
    }
}
