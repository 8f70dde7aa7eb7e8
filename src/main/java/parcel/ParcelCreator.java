package parcel;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.os.IResultReceiver;

import binder.BinderHolder;

/**
 * Reads a BinderHolder back from a parcel: the holder talks to the binder it was written with.
 */
@SuppressWarnings("rawtypes")
public final class ParcelCreator implements Parcelable.Creator {
    public final int kind;

    public ParcelCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel in) {
        BinderHolder holder = new BinderHolder();
        holder.binder = IResultReceiver.Stub.asInterface(in.readStrongBinder());
        return holder;
    }

    @Override
    public Object[] newArray(int size) {
        return new BinderHolder[size];
    }
}
