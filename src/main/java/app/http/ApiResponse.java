package app.http;

import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * The answer to an ApiCall. A 2xx status gives body, read into the type the service method
 * declares; any other status gives errorBody, buffered and not read. raw holds the status and
 * headers; its own body has been consumed.
 */
public final class ApiResponse {
    public final Response raw;
    public final Object body;
    public final ResponseBody errorBody;

    public ApiResponse(Response raw, Object body, ResponseBody errorBody) {
        this.raw = raw;
        this.body = body;
        this.errorBody = errorBody;
    }
}
