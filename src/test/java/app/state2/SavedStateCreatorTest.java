package app.state2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.os.Parcel;
import android.view.AbsSavedState;

import app.state.SavedState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SavedStateCreatorTest {

    private static Parcel written(android.os.Parcelable state) {
        Parcel parcel = Parcel.obtain();
        state.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        return parcel;
    }

    @Test
    public void pageIndexSurvivesTheParcel() {
        OffsetSavedState offset = new OffsetSavedState(AbsSavedState.EMPTY_STATE);
        offset.pageIndex = 4;
        ValueSavedState value = new ValueSavedState(AbsSavedState.EMPTY_STATE);
        value.pageIndex = 9;

        assertEquals(4, OffsetSavedState.CREATOR.createFromParcel(written(offset)).pageIndex);
        assertEquals(9, ValueSavedState.CREATOR.createFromParcel(written(value)).pageIndex);
    }

    @Test
    public void theEmptyStateReadsBackAsItself() {
        assertSame(SavedState.EMPTY_STATE, SavedState.CREATOR.createFromParcel(written(SavedState.EMPTY_STATE)));
    }
}
