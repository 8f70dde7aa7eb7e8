package app.measurement;

import java.io.IOException;
import java.util.Map;

/**
 * Told how an upload ended: the URL, the status code, the error if any, the answer's body and
 * headers (a library piece).
 */
public interface UploadCallback {
    void onRetry(String url, int code, IOException error, byte[] body, Map headers);
}
