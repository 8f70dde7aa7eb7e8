/*
 * View saved state that appends one int, pageIndex, after the base state when written to a parcel.
 */
package app.state2;

import app.parcel.SavedStateCreator;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

public final class OffsetSavedState extends View.BaseSavedState {
    public static final Parcelable.Creator<OffsetSavedState> CREATOR = new SavedStateCreator(5);
    public int pageIndex;

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        parcel.writeInt(this.pageIndex);
    }

    public OffsetSavedState(Parcel parcel) {
        // Only the base state is read from the parcel here, so pageIndex keeps its default of 0.
        super(parcel);
    }

    public OffsetSavedState(Parcelable parcelable) {
        // pageIndex starts at 0 and must be set by the caller before saving.
        super(parcelable);
    }
}
