package binder;

import android.os.Bundle;
import android.support.v4.os.IResultReceiver;

/**
 * The binder a BinderHolder hands out: results sent to it go to the holder's notifyResult.
 */
public final class BinderStub extends IResultReceiver.Stub {
    public final BinderHolder holder;

    public BinderStub(BinderHolder holder) {
        this.holder = holder;
    }

    @Override
    public void send(int resultCode, Bundle resultData) {
        holder.notifyResult(resultCode, resultData);
    }
}
