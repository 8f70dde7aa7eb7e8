/*
 * Wraps an OkHttp call: enqueue sends it on OkHttp's threads, read turns the raw response into an
 * ApiResponse, and each outcome reaches the callback through callbackExecutor, so the callback
 * runs wherever that executor runs its tasks.
 */
package app.call;

import app.http.ApiResponse;
import app.http.ConverterFactory;
import app.http.ResponseCallback;

import java.io.IOException;
import java.util.concurrent.Executor;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * One request of a service method, sent by enqueue. T is the type a 2xx body is read into.
 */
public final class ApiCall<T> {
    private final Call call;
    private final ConverterFactory.Converter<ResponseBody, ?> converter;
    private final Executor callbackExecutor;

    public ApiCall(Call call, ConverterFactory.Converter<ResponseBody, ?> converter, Executor callbackExecutor) {
        this.call = call;
        this.converter = converter;
        this.callbackExecutor = callbackExecutor;
    }

    /** Sends the request in the background; the callback runs on the callback executor. */
    public void enqueue(ResponseCallback callback) {
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A transport-level IOException reaches the callback as onRequestFailure.
                callbackExecutor.execute(() -> callback.onRequestFailure(e));
            }

            @Override
            public void onResponse(Call call, Response raw) {
                ApiResponse response;
                // A converter or body-read error is caught here and reported in the same way as a
                // transport failure, so each enqueue ends in a single callback call.
                try {
                    response = read(raw);
                } catch (Throwable t) {
                    callbackExecutor.execute(() -> callback.onRequestFailure(t));
                    return;
                }
                callbackExecutor.execute(() -> callback.onResponse(response));
            }
        });
    }

    private ApiResponse read(Response raw) throws IOException {
        ResponseBody rawBody = raw.body();
        // A non-2xx response, such as a 404, is read fully into memory and copied into a new body,
        // which stays readable after the network body closes in finally; the converter is skipped.
        if (!raw.isSuccessful()) {
            try {
                return new ApiResponse(raw, null, ResponseBody.create(rawBody.contentType(), rawBody.bytes()));
            } finally {
                rawBody.close();
            }
        }
        // 204 No Content and 205 Reset Content carry no body, so the converter is skipped and both
        // body slots are null.
        if (raw.code() == 204 || raw.code() == 205) {
            rawBody.close();
            return new ApiResponse(raw, null, null);
        }
        // Other 2xx codes, such as 200, are read into T by the converter.
        return new ApiResponse(raw, converter.convert(rawBody), null);
    }
}
