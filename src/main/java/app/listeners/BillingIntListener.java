/*
 * Passes a list row's position on to the billing activity. The int position is boxed as an Integer
 * and handed to selectServiceItem.
 */
package app.listeners;

import app.ui.list.OnItemSelectedListener;
import com.garsazo.amamobileapp.activity.BillingServiceActivity;

public final class BillingIntListener implements OnItemSelectedListener {

    public final BillingServiceActivity activity;

    public BillingIntListener(BillingServiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(int i) {
        Integer index = i;
        int i1 = BillingServiceActivity.DEFAULT_INDEX;
        activity.selectServiceItem(index);
    }
}
