/*
 * Handles two clicks on BillingFavoriteListActivity: mode 0 leaves the screen with a result, and
 * any other mode closes the activity's current dialog.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.garsazo.amamobileapp.activity.BillingFavoriteListActivity;

public final class FavoriteListDismissListener implements View.OnClickListener {
    public final int mode;
    public final BillingFavoriteListActivity activity;

    public FavoriteListDismissListener(BillingFavoriteListActivity billingFavoriteListActivity, int mode) {
        this.mode = mode;
        this.activity = billingFavoriteListActivity;
    }

    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        BillingFavoriteListActivity billingFavoriteListActivity = this.activity;
        switch (mode) {
            case 0:
                Intent intent = new Intent();
                intent.putExtra("fromFavoriteListe", true);
                // Result code 0 is Activity.RESULT_CANCELED, returned with the fromFavoriteListe
                // extra set to true; setResult must come before onBackPressed finishes the
                // activity.
                billingFavoriteListActivity.setResult(0, intent);
                billingFavoriteListActivity.onBackPressed();
                return;
            default:
                // Dismisses the dialog that ActionClickListener mode 2 stored in the activity's
                // dialog field.
                billingFavoriteListActivity.dialog.dismiss();
                return;
        }
    }
}
