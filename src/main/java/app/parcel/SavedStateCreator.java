/*
 * One creator serves three saved-state classes, chosen by kind when it is built. createFromParcel
 * and newArray switch on the same value, and any kind other than 3 or 4 falls to OffsetSavedState.
 * The createFromParcel without a loader passes a null loader.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import app.state.SavedState;
import app.state2.OffsetSavedState;
import app.state2.ValueSavedState;

/**
 * Reads back the saved states written by writeToParcel. kind picks the class: 3 SavedState,
 * 4 ValueSavedState, 5 OffsetSavedState.
 */
@SuppressWarnings("rawtypes")
public final class SavedStateCreator implements Parcelable.ClassLoaderCreator {
    public final int kind;

    public SavedStateCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel in, ClassLoader loader) {
        switch (kind) {
            case 3:
                // Only the empty state is ever written with no super state.
                if (in.readParcelable(loader) != null) {
                    throw new IllegalStateException("superState must be null");
                }
                // The shared instance is returned, so every restore of kind 3 yields the same
                // object.
                return SavedState.EMPTY_STATE;
            case 4: {
                ValueSavedState state = new ValueSavedState(in);
                // The page index follows whatever the ValueSavedState constructor reads, so it
                // must be read right after it, in the order the writer used.
                state.pageIndex = in.readInt();
                return state;
            }
            default: {
                OffsetSavedState state = new OffsetSavedState(in);
                state.pageIndex = in.readInt();
                return state;
            }
        }
    }

    @Override
    public Object createFromParcel(Parcel in) {
        return createFromParcel(in, null);
    }

    @Override
    public Object[] newArray(int size) {
        switch (kind) {
            case 3:
                return new SavedState[size];
            case 4:
                return new ValueSavedState[size];
            default:
                return new OffsetSavedState[size];
        }
    }
}
