/*
 * Saved state for a drawer layout that writes a flags int and four lock-mode ints after the parent
 * state. The parcel constructor reads them back in the same order. Changing the order on only one
 * side would shift every value.
 */
package app.drawer;

import app.state.SavedState;
import app.support.LoaderStateCreator;

import android.os.Parcel;
import android.os.Parcelable;

public final class DrawerSavedState extends SavedState {
    /**
     * Parcel reading goes through this creator, which callers use to rebuild the state.
     */
    public static final Parcelable.Creator<DrawerSavedState> CREATOR = new LoaderStateCreator(4);
    public int lockModeEnd;
    public int lockModeLeft;
    public int lockModeRight;
    public int lockModeStart;
    public int stateFlags = 0;

    public DrawerSavedState(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
        // Read order must match writeToParcel: flags, left, right, start, end.
        this.stateFlags = parcel.readInt();
        this.lockModeLeft = parcel.readInt();
        this.lockModeRight = parcel.readInt();
        this.lockModeStart = parcel.readInt();
        this.lockModeEnd = parcel.readInt();
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        parcel.writeInt(this.stateFlags);
        parcel.writeInt(this.lockModeLeft);
        parcel.writeInt(this.lockModeRight);
        parcel.writeInt(this.lockModeStart);
        parcel.writeInt(this.lockModeEnd);
    }

    /**
     * Wraps only the superstate. The lock modes stay 0 and stateFlags stays 0 until the caller
     * sets them.
     */
    public DrawerSavedState(Parcelable parcelable) {
        super(parcelable);
    }
}
