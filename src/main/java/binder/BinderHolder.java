/*
 * Parcelable wrapper that sends a result-receiver binder across a Parcel. The binder stub is
 * created lazily around this holder the first time it is written, and its binder is what goes into
 * the parcel.
 */
package binder;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.os.IResultReceiver;

import parcel.ParcelCreator;

public class BinderHolder implements Parcelable {
    public static final Creator<BinderHolder> CREATOR = new ParcelCreator(22);
    public IResultReceiver binder;

    @Override
    public final int describeContents() {
        return 0;
    }

    public void notifyResult(int i, Bundle bundle) {
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        // Locking on the holder makes concurrent writers share a single stub instead of each
        // creating one.
        synchronized (this) {
            // The stub is created on first use and reused for later writes.
            if (this.binder == null) {
                this.binder = new BinderStub(this);
            }
            out.writeStrongBinder(this.binder.asBinder());
        }
    }
}
