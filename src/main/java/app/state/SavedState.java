/*
 * Base class for saved view state that wraps the parent view's state, which writeToParcel writes
 * and the Parcel constructor reads back with the given class loader. When wrapping, the shared
 * EMPTY_STATE sentinel is stored as null. When reading, a null parent becomes EMPTY_STATE. The
 * no-arg constructor leaves the parent state null.
 */
package app.state;

import app.parcel.SavedStateCreator;

import android.os.Parcel;
import android.os.Parcelable;

public abstract class SavedState implements Parcelable {
    public static final AmountFieldComponent EMPTY_STATE;
    public static final Parcelable.Creator<SavedState> CREATOR;
    public final Parcelable superState;

    static {
        EMPTY_STATE = new AmountFieldComponent();
        CREATOR = new SavedStateCreator(3);
    }

    public SavedState(Parcelable superState) {
        if (superState == null) {
            throw new IllegalArgumentException("superState must not be null");
        }
        // Wrapping EMPTY_STATE stores null, so a state built on the sentinel writes a null parent
        // to the Parcel.
        this.superState = superState != EMPTY_STATE ? superState : null;
    }

    public SavedState(Parcel in, ClassLoader loader) {
        Parcelable superState = in.readParcelable(loader);
        // A null read back becomes EMPTY_STATE, which reverses the mapping in the wrapping
        // constructor.
        this.superState = superState != null ? superState : EMPTY_STATE;
    }

    public SavedState() {
        this.superState = null;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeParcelable(this.superState, flags);
    }
}
