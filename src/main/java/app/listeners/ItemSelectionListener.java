/*
 * Handles dropdown selection for several owners, choosing the case from type. Types 0 to 2 copy
 * the chosen position into a grid or amount adapter and redraw it. Any other type makes the
 * owner's list selection visible again once a real position is picked.
 */
package app.listeners;

import android.view.View;
import android.widget.AdapterView;

import com.garsazo.amamobileapp.activity.BillingActivity;
import com.garsazo.amamobileapp.activity.BillingServiceActivity;
import com.garsazo.amamobileapp.activity.MobileReloadActivity;

import app.ui.list.RadioButtonAdapter;
import app.ui.list.RadioListAdapter;
import m.D0_2;
import m.u0_2;

public final class ItemSelectionListener implements AdapterView.OnItemSelectedListener {
    /**
     * 0 for BillingActivity, 1 for BillingServiceActivity, 2 for MobileReloadActivity, any other
     * value for the owner read after the switch.
     */
    public final int type;
    public final Object owner;

    public ItemSelectionListener(int type, Object owner) {
        this.type = type;
        this.owner = owner;
    }

    private final void clearSelection(AdapterView adapterView) {
    }

    @Override
    public final void onNothingSelected(AdapterView adapterView) {
        int type = this.type;
    }

    private final void resetSelection(AdapterView adapterView) {
    }

    private final void restoreSelection(AdapterView adapterView) {
    }

    private final void keepSelection(AdapterView adapterView) {
    }

    @Override
    public final void onItemSelected(AdapterView adapterView, View view, int position, long id) {
        int type = this.type;
        RadioListAdapter radioListAdapter;
        switch (type) {
            case 0:
                BillingActivity billingActivity = (BillingActivity) this.owner;
                radioListAdapter = billingActivity.gridAdapter;
                // notifyDataSetChanged makes the rows rebind so the radio state follows the new
                // selectedPosition; without it the old row would stay drawn as selected.
                radioListAdapter.selectedPosition = position;
                radioListAdapter.notifyDataSetChanged();
                return;
            case 1:
                BillingServiceActivity billingServiceActivity = (BillingServiceActivity) this.owner;
                radioListAdapter = billingServiceActivity.gridAdapter;
                radioListAdapter.selectedPosition = position;
                radioListAdapter.notifyDataSetChanged();
                return;
            case 2:
            MobileReloadActivity mobileReloadActivity = (MobileReloadActivity) this.owner;
            // Same as types 0 and 1, but on the activity's amountAdapter, a RadioButtonAdapter.
            RadioButtonAdapter radioButtonAdapter = mobileReloadActivity.amountAdapter;
            radioButtonAdapter.selectedPosition = position;
            radioButtonAdapter.notifyDataSetChanged();
                return;
        }
            // A real item was picked in the dropdown: show the list selection again
            if (position == -1) {
                // -1 is AdapterView.INVALID_POSITION, meaning no row, so the list is left as it
                // is.
                return;
            }
            D0_2 popupWindow = (D0_2) this.owner;
            u0_2 listView = popupWindow.s;
            // A null list leaves nothing to change.
            if (listView != null) {
                listView.setListSelectionHidden(false);
            }
            return;

    }
}
