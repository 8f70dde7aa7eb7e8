/*
 * Handles clicks for an AccountFragment, choosing the behaviour by the mode fixed at construction.
 * Mode 0 sends a card request for the fragment's account, and mode 2 sends a cancel request for
 * it; both show the loading state first. Mode 1 reloads the preferred service entries and then
 * opens a popup menu anchored on a view in the fragment's binding. Any other mode copies a
 * checkbox state into the fragment. Every path reads and writes the host fragment's shared fields:
 * account, menuItems, binding and apiService.
 */
package app.fragments;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import app.request.UpdateAccountRequestObj;
import app.actionmode.MenuInflater2;
import app.rules.AppUtils;
import app.model.ServiceItem;
import app.model.WalletAccount;
import menu.Menu2;

import androidx.appcompat.view.menu.MenuPopupHelper;
import app.dispatch2.Coordinator;
import app.dispatch2.TaskDispatcher;
import app.api.ApiException;
import com.garsazo.amamobileapp.utils.preference.SharedPreferencesUtil;
import com.google.android.gms.internal.measurement.f1_2;

import java.util.Map;
import java.util.Set;

public final class ActionClickListener implements View.OnClickListener {
    public final AccountFragment host;
    /**
     * Selects the branch in onClick: 0, 1 and 2 are explicit cases, and every other value takes
     * the checkbox branch.
     */
    public final int mode;

    public ActionClickListener(AccountFragment host, int mode) {
        this.mode = mode;
        this.host = host;
    }

    @Override
    public final void onClick(View v) {
        AccountFragment host;
        switch (mode) {
            case 0:
                AccountFragment target = this.host;
                // The account is read when the click happens, so the request uses whatever account
                // the fragment holds at that moment.
                WalletAccount acc = target.account;
                target.showLoading(true);
                UpdateAccountRequestObj req = new UpdateAccountRequestObj();
                req.setAccountId(acc.getId());
                req.setLoginName(AppUtils.getLastLoginName(target.getContext()));
                try {
                    // On success, TaskDispatcher takes over the request. Loading is only turned
                    // off here when the call throws, and in that case the user is logged out.
                    target.apiService.requestCard(req, new TaskDispatcher(target, 19, acc));
                    return;
                } catch (ApiException e) {
                    target.showLoading(false);
                    AppUtils.logoutUser(target.getContext(), true);
                    return;
                }
            case 1:
                host = this.host;
                // Only mode 1 breaks out of the switch. Every other case returns, so the popup
                // code after the switch runs for this mode alone.
                host.menuItems = ServiceItem.getValueKeyPreferred(SharedPreferencesUtil.getProfile(host.getActivity()));
                break;
            case 2:
                AccountFragment asyncFragment = this.host;
                // The request is skipped entirely unless the fragment is attached, and in that
                // case loading is never shown.
                if (asyncFragment.isAdded() && !asyncFragment.isDetached()) {
                    asyncFragment.showLoading(true);
                    try {
                        Context ctx = asyncFragment.getContext();
                        String username = AppUtils.getLastLoginName(ctx);
                        Resources res = ctx.getResources();
                        asyncFragment.apiService.sendCancel(asyncFragment.account.getId(), username, new f1_2(asyncFragment, res, 19, false));
                        return;
                    } catch (ApiException e) {
                        // The fragment can detach while the request is being set up, so it is
                        // checked again before any UI is touched.
                        if (!asyncFragment.isAdded() || asyncFragment.isDetached()) {
                            return;
                        }
                        asyncFragment.showLoading(false);
                        AppUtils.showToast(0, asyncFragment.getContext(), AppUtils.getStringResource(asyncFragment, asyncFragment.app, 2131952016));
                        return;
                    }
                }
                return;
            default:
                host = this.host;
                CheckBox box = ((CheckBox) host.binding.divider3);
                host.setBoxChecked(box.isChecked());
                return;
        }
        // Without an activity there is nothing to anchor the popup to, and the click does nothing.
        if (!(host.getActivity() == null)) {
            Coordinator helper = new Coordinator(host.getActivity(), (ImageView) host.binding.divider4);
            MenuInflater2 inflater = new MenuInflater2(host.getActivity());
            Menu2 menu = (Menu2) helper.first;
            // The menu is inflated from its resource first, and the preferred-service names are
            // then appended after those items.
            inflater.inflate(2131689473, menu);
            if (host.menuItems != null) {
                for (Map.Entry entry : (Set<Map.Entry>) host.menuItems.entrySet()) {
                    // Each entry key becomes a menu title. Every added item uses id 0, so a
                    // selection can't be told apart by its id.
                    menu.add(0, 0, 0, (CharSequence) entry.getKey());
                }
            }
            // Sets the host fragment as the helper's receiver before the popup is shown.
            helper.fourth = host;
            MenuPopupHelper popup = (MenuPopupHelper) helper.third;
            // Guards against calling show a second time on a popup that is already open.
            if (!popup.isShowing()) {
                popup.show();
            }
        }
    }
}
