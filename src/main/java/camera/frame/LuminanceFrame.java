/*
 * Holds a camera frame's luminance bytes with their width, height and offsets, plus a settable
 * framing Rect.
 */
package camera.frame;

import android.graphics.Rect;

public final class LuminanceFrame {
    public final byte[] data;
    public final int dataWidth;
    public final int dataHeight;
    public final int left;
    public final int top;
    public Rect framingRect;

    public LuminanceFrame(byte[] yuv, int width, int height, int left, int top) {
        this.data = yuv;
        this.dataWidth = width;
        this.dataHeight = height;
        this.left = left;
        this.top = top;
        // The buffer must hold at least width*height bytes; a 640x480 frame needs 307200.
        if (width * height > yuv.length) {
            throw new IllegalArgumentException("Image data does not match the resolution. " + width + "x" + height + " > " + yuv.length);
        }
    }
}
