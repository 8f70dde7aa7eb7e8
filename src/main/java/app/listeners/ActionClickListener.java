/*
 * Handles clicks for favorite lists and single-choice radio lists, choosing its behavior from the
 * mode passed at construction. Modes 2 and 3 open a dialog for a swiped favorite row and store
 * that dialog's progress bar and empty view on the owning activity. They also attach a new
 * listener in mode 0 or 1 to one dialog view. A later click on that view hides the empty view,
 * shows the progress bar and sends the favorite to the server. Mode 4, and every other mode, make
 * the tapped radio button the only checked one and report its position to the adapter's callback.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;

import com.garsazo.amamobileapp.activity.BillingFavoriteListActivity;
import com.garsazo.amamobileapp.activity.FavoriteListActivity;
import com.garsazo.amamobileapp.activity.MobileReloadActivity;

import app.callback.ResultRouter;
import app.model.BillingFavorite;
import app.payment.FavoriteAction;
import app.payment.FavoriteResponse;
import app.rules.AppUtils;
import app.ui.list.FavoriteListAdapter;
import app.ui.list.FavoriteListHolder;
import app.ui.list.FavoriteViewHolder;
import app.ui.list.RadioButtonAdapter;
import app.ui.list.RadioListAdapter;
import app.ui.list.RadioRowHolder;
import app.ui.list.RadioRowHolder2;
import app.api.ApiException;
import app.recycler.update.D_2;
import app.recycler.update.b0_2;

import ru.rambler.libs.swipe_layout.SwipeLayout;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Selects the branch of onClick: 0 and 1 send a favorite, 2 and 3 open the dialog, 4 serves
     * the list that reports to MobileReloadActivity.selectOffer, and any other value serves the
     * RadioListAdapter list.
     */
    public final int mode;
    /**
     * Cast in onClick to the activity or adapter that owns the clicked view; its runtime type must
     * match the mode or the cast throws ClassCastException.
     */
    public final Object holder;
    /**
     * Per mode: the favorite to send (0, 1), the row's FavoriteViewHolder whose swipe is reset (2,
     * 3), or the row holder whose radio button gets checked (4 and others).
     */
    public final Object payload;
    /**
     * Adapter position of the clicked row; modes 2 and 3 read the favorite at this index, and the
     * radio modes store it as the selected position.
     */
    public final int position;

    public ActionClickListener(Object holder, Object payload, int position, int mode) {
        this.mode = mode;
        this.holder = holder;
        this.payload = payload;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        int position = this.position;
        Object holder = this.holder;
        Object payload = this.payload;
        switch (mode) {
            case 0:
                BillingFavoriteListActivity billingFavoriteListActivity = (BillingFavoriteListActivity) holder;
                // View.GONE (8) hides the empty view and View.VISIBLE (0) shows the progress bar;
                // mode 2 pointed both fields at views inside the dialog, so this branch acts on
                // that dialog.
                billingFavoriteListActivity.emptyView.setVisibility(8);
                billingFavoriteListActivity.progressBar.setVisibility(0);
                BillingFavorite billingFavorite = (BillingFavorite) payload;
                // The login name is taken from the last stored login and set on the favorite
                // before it is sent.
                billingFavorite.setLoginName(AppUtils.getLastLoginName(billingFavoriteListActivity));
                try {
                    // The request's outcome arrives through a ResultRouter holding this listener;
                    // if starting the request throws ApiException, the dialog is dismissed and the
                    // user is logged out.
                    billingFavoriteListActivity.api3.sendNotification(billingFavorite, new ResultRouter(4, this));
                    return;
                } catch (ApiException e) {
                    AppUtils.dismissSafely(billingFavoriteListActivity.dialog);
                    AppUtils.logoutUser(billingFavoriteListActivity, true);
                    return;
                }
            case 1:
                FavoriteListActivity favoriteListActivity = (FavoriteListActivity) holder;
                favoriteListActivity.emptyView.setVisibility(8);
                favoriteListActivity.progressBar.setVisibility(0);
                FavoriteResponse favoriteResponse = (FavoriteResponse) payload;
                // Marks the favorite for deletion with the DELETE enum name, then sends it as in
                // mode 0 but through apiService.manageFavorite.
                favoriteResponse.setAction(FavoriteAction.DELETE.name());
                favoriteResponse.setLoginName(AppUtils.getLastLoginName(favoriteListActivity));
                try {
                    favoriteListActivity.apiService.manageFavorite(favoriteResponse, new ResultRouter(9, this));
                    return;
                } catch (ApiException e) {
                    AppUtils.dismissSafely(favoriteListActivity.dialog);
                    AppUtils.logoutUser(favoriteListActivity, true);
                    return;
                }
            case 2:
                FavoriteListAdapter favoriteListAdapter = (FavoriteListAdapter) holder;
                BillingFavoriteListActivity billingFavoriteListActivity2 = (BillingFavoriteListActivity) favoriteListAdapter.context;
                // The favorite is read from the adapter's list at click time, so position must
                // still be a valid index into items.
                BillingFavorite billingFavorite2 = (BillingFavorite) favoriteListAdapter.items.get(position);
                String string = billingFavoriteListActivity2.getString(2131951970);
                // The new dialog replaces the activity's dialog field, which the mode 0 error path
                // and FavoriteListDismissListener mode 1 later dismiss.
                billingFavoriteListActivity2.dialog = new Dialog(billingFavoriteListActivity2, 2132018316);
                billingFavoriteListActivity2.dialog.setContentView(2131558478);
                billingFavoriteListActivity2.dialog.show();
                // Rebinding progressBar and emptyView to this dialog's views is what lets the mode
                // 0 listener toggle them later.
                billingFavoriteListActivity2.progressBar = (ProgressBar) billingFavoriteListActivity2.dialog.findViewById(2131362621);
                billingFavoriteListActivity2.emptyView = billingFavoriteListActivity2.dialog.findViewById(2131361900);
                TextView textView = (TextView) billingFavoriteListActivity2.dialog.findViewById(2131362159);
                View textView2 = (TextView) billingFavoriteListActivity2.dialog.findViewById(2131362512);
                View textView3 = (TextView) billingFavoriteListActivity2.dialog.findViewById(2131363061);
                textView.setText(string);
                // One view closes the dialog through FavoriteListDismissListener mode 1; the other
                // gets a fresh listener in mode 0 carrying the same favorite and position, and the
                // swiped row is then animated back.
                textView2.setOnClickListener(new FavoriteListDismissListener(billingFavoriteListActivity2, 1));
                textView3.setOnClickListener(new ActionClickListener(billingFavoriteListActivity2, billingFavorite2, position, 0));
                ((FavoriteViewHolder) payload).swipeLayout.animateReset();
                return;
            case 3:
                // Same dialog flow as mode 2 for FavoriteListActivity, except the closing view
                // uses FavoriteListClickListener mode 1 and the other view gets a mode 1 listener
                // that sends a delete.
                FavoriteListHolder favoriteListHolder = (FavoriteListHolder) holder;
                FavoriteListActivity favoriteListActivity2 = favoriteListHolder.activity;
                FavoriteResponse favoriteResponse2 = (FavoriteResponse) favoriteListHolder.items.get(position);
                String string2 = favoriteListActivity2.getString(2131951970);
                favoriteListActivity2.dialog = new Dialog(favoriteListActivity2, 2132018316);
                favoriteListActivity2.dialog.setContentView(2131558478);
                favoriteListActivity2.dialog.show();
                favoriteListActivity2.progressBar = (ProgressBar) favoriteListActivity2.dialog.findViewById(2131362621);
                favoriteListActivity2.emptyView = favoriteListActivity2.dialog.findViewById(2131361900);
                TextView textView4 = (TextView) favoriteListActivity2.dialog.findViewById(2131362159);
                View textView5 = (TextView) favoriteListActivity2.dialog.findViewById(2131362512);
                View textView6 = (TextView) favoriteListActivity2.dialog.findViewById(2131363061);
                textView4.setText(string2);
                textView5.setOnClickListener(new FavoriteListClickListener(favoriteListActivity2, 1));
                textView6.setOnClickListener(new ActionClickListener(favoriteListActivity2, favoriteResponse2, position, 1));
                ((FavoriteViewHolder) payload).swipeLayout.animateReset();
                return;
            case 4:
                RadioButton radioButton = (RadioButton) ((RadioRowHolder) payload).binding.radioButton;
                RadioButtonAdapter radioButtonAdapter = (RadioButtonAdapter) holder;
                radioButtonAdapter.getClass();
                // The tapped button is checked first, its position recorded, then the remembered
                // button is unchecked unless it is the same one; tapping row 3 after row 1 leaves
                // only row 3 checked and selectedButton pointing at it.
                radioButton.setChecked(true);
                radioButtonAdapter.selectedPosition = position;
                CompoundButton compoundButton = radioButtonAdapter.selectedButton;
                if (compoundButton != null && compoundButton != radioButton) {
                    compoundButton.setChecked(false);
                }
                radioButtonAdapter.selectedButton = radioButton;
                MobileReloadSelectionCallback mobileReloadActivity = radioButtonAdapter.channel;
                mobileReloadActivity.getClass();
                Integer selectedPosition = Integer.valueOf(position);
                int requestCode = MobileReloadActivity.pendingRequestCode;
                // The position is boxed and handed to the activity behind the adapter's channel so
                // it can react to the new choice.
                mobileReloadActivity.activity.selectOffer(selectedPosition);
                return;
            default:
                // Same single-choice bookkeeping as mode 4, on a RadioListAdapter, with the
                // position reported to the adapter's listener instead.
                RadioButton radioButton2 = (RadioButton) ((RadioRowHolder2) payload).binding.radioButton;
                RadioListAdapter radioListAdapter = (RadioListAdapter) holder;
                radioButton2.setChecked(true);
                radioListAdapter.selectedPosition = position;
                CompoundButton compoundButton2 = radioListAdapter.selectedButton;
                if (compoundButton2 != null && compoundButton2 != radioButton2) {
                    compoundButton2.setChecked(false);
                }
                radioListAdapter.selectedButton = radioButton2;
                radioListAdapter.listener.onItemSelected(position);
                return;
        }
    }

    /**
     * Alternative constructor taking its arguments in a different order; it stores the adapter as
     * holder and the view holder as payload.
     */
    public ActionClickListener(D_2 adapter, int position, b0_2 viewHolder, int mode) {
        this.mode = mode;
        this.holder = adapter;
        this.position = position;
        this.payload = viewHolder;
    }
}
