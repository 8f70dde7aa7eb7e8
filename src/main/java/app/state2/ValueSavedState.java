/*
 * View saved state that appends one int, pageIndex, after the base state when written to a parcel.
 */
package app.state2;

import app.parcel.SavedStateCreator;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

public final class ValueSavedState extends View.BaseSavedState {
    public static final Parcelable.Creator<ValueSavedState> CREATOR = new SavedStateCreator(4);
    public int pageIndex;

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        parcel.writeInt(this.pageIndex);
    }

    public ValueSavedState(Parcel parcel) {
        // Only the base state is read here, so pageIndex stays 0 after this constructor.
        super(parcel);
    }

    public ValueSavedState(Parcelable parcelable) {
        // pageIndex starts at 0 and must be set by the caller before the state is written.
        super(parcelable);
    }
}
