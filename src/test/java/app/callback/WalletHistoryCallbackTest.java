/*
 * Checks how WalletHistoryCallback routes each HTTP outcome to an UpdateListener. The test
 * listener logs every call as a string in calls, and answer builds a fake ApiResponse from a
 * status, a body and an optional JSON error body. One test feeds six outcomes in order and
 * compares the whole log, so both routing and call order are fixed.
 */
package app.callback;

import static org.junit.Assert.assertEquals;

import app.callbacks.UpdateListener;
import app.http.ApiResponse;
import app.response.ErrorResponseObj;
import app.wallet.model.BalanceResponse;

import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class WalletHistoryCallbackTest {

    private final List<String> calls = new ArrayList<>();

    private final UpdateListener listener = new UpdateListener() {
        @Override public void showErrorMessage(ErrorResponseObj e) { calls.add("errorResponse " + e.getError()); }
        @Override public void onResult(BalanceResponse response) { calls.add("result"); }
        @Override public void onError(ErrorResponseObj e) { calls.add("error " + e.getError()); }
        @Override public void onFailure(Throwable t) { calls.add("failure " + t.getMessage()); }
    };

    private static ApiResponse answer(int code, Object body, String errorJson) {
        Response raw = new Response.Builder().request(new Request.Builder().url("https://localhost/").build())
                .protocol(Protocol.HTTP_1_1).code(code).message("m").build();
        // A null errorJson gives a response with no error body, as the 200 case needs.
        ResponseBody error = errorJson == null ? null : ResponseBody.create(MediaType.parse("application/json"), errorJson);
        return new ApiResponse(raw, body, error);
    }

    @Test
    public void routesEachStatusToItsCallback() {
        WalletHistoryCallback callback = new WalletHistoryCallback(listener, 0);

        callback.onResponse(answer(200, new BalanceResponse(), null));
        // Per the expected log, 401 reaches onError while the 400 cases reach showErrorMessage.
        callback.onResponse(answer(401, null, "{\"error\":\"invalid_token\"}"));
        callback.onResponse(answer(400, null, "{\"error\":\"NoDataFound\"}"));
        // A body that is not JSON still reaches showErrorMessage, with a null error, so the log
        // reads "errorResponse null".
        callback.onResponse(answer(400, null, "not json"));
        // A status with no route becomes onFailure, with a message naming the status, rather than
        // onError.
        callback.onResponse(answer(500, null, "{}"));
        callback.onFailure(new java.io.IOException("offline"));

        assertEquals(List.of("result", "error invalid_token", "errorResponse NoDataFound", "errorResponse null",
                "failure load wallet history, unknown response status: 500", "failure offline"), calls);
    }
}
