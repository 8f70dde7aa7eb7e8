/*
 * Handles taps on the favorite list screen. Action 0 sets result code 0, which is
 * Activity.RESULT_CANCELED, with an Intent carrying fromFavoriteListe set to true, and then
 * navigates back. Any other action dismisses the activity's open dialog.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.garsazo.amamobileapp.activity.FavoriteListActivity;

public final class FavoriteListClickListener implements View.OnClickListener {
    public final int action;
    public final FavoriteListActivity activity;

    public FavoriteListClickListener(FavoriteListActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        FavoriteListActivity activity = this.activity;
        switch (action) {
            case 0:
                Intent intent = new Intent();
                intent.putExtra("fromFavoriteListe", true);
                activity.setResult(0, intent);
                activity.onBackPressed();
                return;
            default:
                activity.dialog.dismiss();
                return;
        }
    }
}
