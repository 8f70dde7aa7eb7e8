package camera.frame;

import barcode.LocalBinarizer;
import app.dispatch2.DispatchHolder;
import com.google.zxing.Reader;
import com.google.zxing.LuminanceSource;
import com.google.zxing.InvertedLuminanceSource;

/**
 * Calls alternate starting with a plain frame, because toggled begins false: the first call is
 * plain, the second wrapped in InvertedLuminanceSource, and so on.
 */
public final class AlternatingFrameHandler extends FrameHandlerBase {
    // Switches between the wrapped and the plain frame on every call
    public boolean toggled = false;

    public AlternatingFrameHandler(Reader config) {
        super(config);
    }

    @Override
    public final DispatchHolder handle(LuminanceSource frameSource) {
        if (toggled) {
            toggled = false;
            return new DispatchHolder(new LocalBinarizer(new InvertedLuminanceSource(frameSource)));
        }
        toggled = true;
        return new DispatchHolder(new LocalBinarizer(frameSource));
    }
}
