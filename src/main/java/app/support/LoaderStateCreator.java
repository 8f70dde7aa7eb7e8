package app.support;

import android.os.Parcel;
import android.os.Parcelable;

import app.drawer.DrawerSavedState;

/**
 * Builds saved states from a parcel; the kind tells which state: 4 is the drawer's
 * (DrawerSavedState), the only kind the first commit creates.
 */
public final class LoaderStateCreator implements Parcelable.ClassLoaderCreator<DrawerSavedState> {
    public final int kind;

    public LoaderStateCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public DrawerSavedState createFromParcel(Parcel in, ClassLoader loader) {
        return new DrawerSavedState(in, loader);
    }

    @Override
    public DrawerSavedState createFromParcel(Parcel in) {
        return new DrawerSavedState(in, null);
    }

    @Override
    public DrawerSavedState[] newArray(int size) {
        return new DrawerSavedState[size];
    }
}
