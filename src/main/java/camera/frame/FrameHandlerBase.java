package camera.frame;

import app.dispatch2.DispatchHolder;

import com.google.zxing.LuminanceSource;
import com.google.zxing.Reader;

/**
 * The barcode scanner's frame decoder (a library piece): the reader that reads each frame, and
 * handle, which turns a camera frame into the black and white bitmap the reader reads.
 */
public abstract class FrameHandlerBase {
    public final Reader reader;

    public FrameHandlerBase(Reader reader) {
        this.reader = reader;
    }

    public abstract DispatchHolder handle(LuminanceSource frameSource);
}
