/*
 * Handles taps on bill-list rows and keeps the activity's selectedBills collection in step with
 * each bill's checked flag, so the adapter can redraw the check marks. The position from the
 * adapter view indexes straight into billList.getBillList(), so the adapter must show the same
 * items in the same order. A bill that is not unpaid is never added to the selection; a toast is
 * shown instead.
 */
package app.listeners;

import android.view.View;
import android.widget.AdapterView;

import app.bill.model.BillResponse;
import app.rules.AppUtils;
import com.garsazo.amamobileapp.R;
import com.garsazo.amamobileapp.activity.BillingListActivity;

import java.util.Objects;

import java.util.List;

public final class BillingItemClickListener implements AdapterView.OnItemClickListener {
    /**
     * Mode selector: 0 toggles the tapped bill within a multiple selection, and every other value
     * keeps only the tapped bill selected.
     */
    public final int caseIndex;
    public final BillingListActivity activity;

    public BillingItemClickListener(BillingListActivity a, int caseIndex) {
        this.caseIndex = caseIndex;
        activity = a;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        switch (caseIndex) {
            case 0: {
                // Multiple selection: toggles the tapped bill
                final BillingListActivity obj = activity;
                BillResponse bill = (BillResponse) obj.billList.getBillList().get(position);
                if (bill.isUnpaid()) {
                    // The flag is read before it is flipped below, so a checked bill is removed
                    // and an unchecked one is added; flipping first would invert both.
                    if (bill.isChecked()) {
                        obj.selectedBills.remove(bill);
                    } else {
                        obj.selectedBills.add(bill);
                    }
                    bill.setChecked(!bill.isChecked());
                    obj.billAdapter.notifyDataSetChanged();
                } else {
                    AppUtils.showToast(1, obj, obj.getString(R.string.not_eligible_multiple_payments));
                }
                Objects.toString(obj.selectedBills);
                break;
            }
            default: {
                // Single selection: only the tapped bill stays selected
                final BillingListActivity obj = activity;
                final BillResponse bill = (BillResponse) obj.billList.getBillList().get(position);
                if (bill.isUnpaid()) {
                    obj.selectedBills.clear();
                    obj.selectedBills.add(bill);
                    // Every flag is cleared, including the tapped bill's, before the tapped one is
                    // set. For example, with bill 0 checked, tapping bill 2 ends with only bill 2
                    // checked and selectedBills holding just bill 2.
                    for (BillResponse bill1 : (List<BillResponse>) obj.billList.getBillList()) {
                        bill1.setChecked(false);
                    }
                    bill.setChecked(true);
                    obj.billAdapter.notifyDataSetChanged();
                } else {
                    AppUtils.showToast(1, obj, obj.getString(R.string.not_eligible_multiple_payments));
                }
                Objects.toString(obj.selectedBills);
                break;
            }
        }
    }
}
