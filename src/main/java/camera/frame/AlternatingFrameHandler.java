package camera.frame;

import camera.adapter.FrameAdapter;
import app.dispatch2.DispatchHolder;
import camera.source.FrameConfig;
import camera.source.FrameSource;
import camera.source.FrameWrapper;

/**
 * Calls alternate starting with a plain frame, because toggled begins false: the first call is
 * plain, the second wrapped in FrameWrapper, and so on.
 */
public final class AlternatingFrameHandler extends FrameHandlerBase {
    // Switches between the wrapped and the plain frame on every call
    public boolean toggled = false;

    public AlternatingFrameHandler(FrameConfig config) {
        super(config);
    }

    @Override
    public final DispatchHolder handle(FrameSource frameSource) {
        if (toggled) {
            toggled = false;
            return new DispatchHolder(new FrameAdapter(new FrameWrapper(frameSource)));
        }
        toggled = true;
        return new DispatchHolder(new FrameAdapter(frameSource));
    }
}
