package backendmodel;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.Reader;

/**
 * The event upload backend's answer (a library piece): how long to wait before the next upload.
 */
public final class BatchResponse {
    public final long waitMillis;

    public BatchResponse(long waitMillis) {
        this.waitMillis = waitMillis;
    }

    /** Reads nextRequestWaitMillis from the JSON answer; 0 when it is missing. */
    public static BatchResponse parse(Reader reader) throws IOException {
        JsonElement element = JsonParser.parseReader(reader);
        if (element.isJsonObject()) {
            JsonObject object = element.getAsJsonObject();
            if (object.has("nextRequestWaitMillis")) {
                return new BatchResponse(object.get("nextRequestWaitMillis").getAsLong());
            }
        }
        return new BatchResponse(0L);
    }
}
