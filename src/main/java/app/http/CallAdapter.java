package app.http;

import app.call.ApiCall;

import java.util.concurrent.Executor;

import okhttp3.Call;
import okhttp3.ResponseBody;

/** Wraps a service method's HTTP call as the ApiCall it returns, calling back on an executor. */
public final class CallAdapter {
    private final Executor callbackExecutor;

    public CallAdapter(Executor callbackExecutor) {
        this.callbackExecutor = callbackExecutor;
    }

    public <T> ApiCall<T> adapt(Call call, ConverterFactory.Converter<ResponseBody, ?> converter) {
        return new ApiCall<>(call, converter, callbackExecutor);
    }
}
