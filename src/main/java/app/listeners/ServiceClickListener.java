/*
 * Handles taps on billing and mobile reload lists, with type choosing the action and what owner
 * and extra are cast to. Type 0 saves a billing favourite through the activity's task handler and
 * passes this listener to a ResponseDispatcher. Types 1 and 3 apply a saved service through the
 * adapter's listener. Types 2 and 4 switch the adapter's selected item on or off. The default
 * opens a home shortcut through a MultiHandler.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import app.api.ApiException;
import app.billing.model.BillerServiceItem;
import app.billing.model.BillerServiceObj;
import app.billing.model.MnoServiceItem;
import app.billing.model.MnoServiceObj;
import app.billing.model.ShortcutItem;
import app.callback.ResponseDispatcher;
import app.form.MultiHandler;
import app.fragments.HomeFragment;
import app.model.BillingFavorite;
import app.payment3.TransactionType;
import app.ui.list.RecordListAdapter;
import app.ui.list.ServiceListAdapter;

import com.garsazo.amamobileapp.activity.BillingActivity;
import com.garsazo.amamobileapp.activity.BillingServiceActivity;
import com.garsazo.amamobileapp.activity.MobileReloadActivity;
import com.garsazo.amamobileapp.activity.UpdatePreferredServiceActivity;
import com.garsazo.amamobileapp.widgets.views.ClickToSelectEditText;

public final class ServiceClickListener implements View.OnClickListener {
    /**
     * The item the tap refers to: a BillingFavorite, service object, list item or ShortcutItem,
     * depending on type.
     */
    public final Object extra;
    /**
     * The BillingActivity for type 0, a ServiceListAdapter for types 1 to 4, and a
     * RecordListAdapter for the default.
     */
    public final Object owner;
    public final int type;

    public ServiceClickListener(Object owner, int type, Object extra) {
        this.type = type;
        this.owner = owner;
        this.extra = extra;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                BillingActivity billingActivity = (BillingActivity) this.owner;
                billingActivity.cancelView.setVisibility(View.GONE);
                billingActivity.favoriteProgressBar.setVisibility(View.VISIBLE);
                try {
                    ResponseDispatcher favoriteResponseDispatcher = new ResponseDispatcher(15, this);
                    // The favourite is sent as it is, without the map that BillingClickListener2
                    // builds.
                    billingActivity.taskHandler.sendNotification((BillingFavorite) this.extra, favoriteResponseDispatcher);
                    return;
                } catch (ApiException e) {
                    // If the request cannot be sent, the favourite dialog is closed.
                    billingActivity.favoriteDialog.dismiss();
                    return;
                }
            case 1:
                BillingSelectionListener selectionListener = (BillingSelectionListener) ((ServiceListAdapter) this.owner).listener;
                // If no listener is set on the adapter, the tap does nothing.
                if (selectionListener != null) {
                    BillingServiceActivity billingServiceActivity = selectionListener.activity;
                    ((ImageView) billingServiceActivity.overlayBinding.image).setVisibility(View.VISIBLE);
                    // The overlay image is made visible before the selection is applied.
                    billingServiceActivity.applySelection((BillerServiceObj) this.extra);
                    return;
                }
                return;
            case 2:
                BillerServiceItem currentSelectedBiller = (BillerServiceItem) ((ServiceListAdapter) this.owner).selectedItem;
                // Stays null when nothing is selected, so equals below is false and the tapped
                // item becomes selected.
                String currentKey = null;
                if (currentSelectedBiller != null) {
                    currentKey = currentSelectedBiller.getPartnerServiceCategoryResponse().getIden();
                }
                // Tapping the selected item again clears the selection
                if (((BillerServiceItem) this.extra).getPartnerServiceCategoryResponse().getIden().equals(currentKey)) {
                    ((ServiceListAdapter) this.owner).rebuildBillerItems((BillerServiceItem) null);
                    ((ServiceListAdapter) this.owner).selectedItem = null;
                } else {
                    ((ServiceListAdapter) this.owner).rebuildBillerItems((BillerServiceItem) this.extra);
                    ((ServiceListAdapter) this.owner).selectedItem = (BillerServiceItem) this.extra;
                }
                ((ServiceListAdapter) this.owner).notifyDataSetChanged();
                return;
            case 3:
                MobileReloadFavoriteHandler reloadHandler = (MobileReloadFavoriteHandler) ((ServiceListAdapter) this.owner).listener;
                if (reloadHandler != null) {
                    MobileReloadActivity mobileReloadActivity = reloadHandler.activity;
                    ((ImageView) mobileReloadActivity.navBinding.image).setVisibility(View.VISIBLE);
                    MnoServiceObj mnoService = (MnoServiceObj) this.extra;
                    // The provider is chosen by the index of the service's MNO in the profile's
                    // MNO list. If that MNO is not in the list, indexOf gives -1 and -1 is passed
                    // on.
                    mobileReloadActivity.selectProvider(mobileReloadActivity.profile.getParams().getMnos().indexOf(mnoService.getMno()));
                    ((ClickToSelectEditText) mobileReloadActivity.binding.label5).setVisibility(View.GONE);
                    // The service index is looked up in selectedOperator as it stands after
                    // selectProvider, so these two steps must stay in this order.
                    mobileReloadActivity.selectVariant(mobileReloadActivity.selectedOperator.getServices().indexOf(mnoService.getService()));
                    ((ClickToSelectEditText) mobileReloadActivity.binding.label7).setVisibility(View.GONE);
                    // The provider and variant fields are hidden and the results are hidden too,
                    // because the saved favourite already chose them.
                    mobileReloadActivity.setResultsVisible(false);
                    return;
                }
                return;
            case 4:
                MnoServiceItem currentSelectedMno = (MnoServiceItem) ((ServiceListAdapter) this.owner).selectedItem;
                String currentMnoKey = null;
                if (currentSelectedMno != null) {
                    currentMnoKey = currentSelectedMno.getPartnerServiceCategoryResponse().getIden();
                }
                // Uses the same toggle as type 2, but for MNO items and rebuildMnoItems.
                if (((MnoServiceItem) this.extra).getPartnerServiceCategoryResponse().getIden().equals(currentMnoKey)) {
                    ((ServiceListAdapter) this.owner).rebuildMnoItems(null);
                    ((ServiceListAdapter) this.owner).selectedItem = null;
                } else {
                    ((ServiceListAdapter) this.owner).rebuildMnoItems((MnoServiceItem) this.extra);
                    ((ServiceListAdapter) this.owner).selectedItem = (MnoServiceItem) this.extra;
                }
                ((ServiceListAdapter) this.owner).notifyDataSetChanged();
                return;
            default:
                ShortcutItem shortcutItem = (ShortcutItem) this.extra;
                TransactionType type = shortcutItem.getIntent();
                MultiHandler handler = (MultiHandler) ((RecordListAdapter) this.owner).extra;
                // A shortcut without a transaction type opens the screen for updating preferred
                // services, started from the HomeFragment that the handler targets.
                if (type == null) {
                    HomeFragment homeFragment = (HomeFragment) handler.target;
                    Intent intent = new Intent(homeFragment.getActivity(), (Class<?>) UpdatePreferredServiceActivity.class);
                    intent.addFlags(67108864);
                    homeFragment.startActivity(intent);
                    return;
                }
                handler.handlePaymentType(shortcutItem.getIntent());
                return;
        }
    }
}
