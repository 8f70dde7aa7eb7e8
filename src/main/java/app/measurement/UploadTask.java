package app.measurement;

import java.io.IOException;
import java.util.Map;

/**
 * An upload of measurement data waiting for its result (a library piece).
 */
public interface UploadTask {
    void onUploadResult(String url, int code, IOException error, byte[] body, Map headers);
}
