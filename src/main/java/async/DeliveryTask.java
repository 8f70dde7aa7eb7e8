package async;

import app.dispatch2.DispatchHolder;
import app.http.ApiResponse;
import app.http.ResponseCallback;

/**
 * Delivers an HTTP call's outcome to the call's callback, held as the holder's primary (a library
 * piece): kind 0 an answer, kind 1 the error that stopped the call.
 */
public final class DeliveryTask implements Runnable {
    public final DispatchHolder holder;
    public final int kind;
    public final Object value;

    public DeliveryTask(DispatchHolder holder, int kind, Object value) {
        this.holder = holder;
        this.kind = kind;
        this.value = value;
    }

    @Override
    public void run() {
        ResponseCallback callback = (ResponseCallback) holder.primary;
        if (kind == 0) {
            callback.onResponse((ApiResponse) value);
        } else {
            callback.onFailure((Throwable) value);
        }
    }
}
