/*
 * Click handler for NotificationCfgMsgSubscribersSettingsActivity. Mode 0 goes back; any other
 * mode saves the subscriber list shown in the adapter. To save, it collects the subscriber of
 * every non-header row and maps each one with MappingFunction(4). It then sends an
 * EditNotificationCfgRequest for the screen's accountEntry to the TaskHandler built from the
 * stored BASE_URL, with a TaskDispatcher of kind 15 that holds the loading dialog.
 */
package app.settings;

import android.view.View;

import app.dialogs.LoadingDialog;
import app.dispatch2.TaskDispatcher;
import app.dispatch2.TaskHandler;
import app.items.MappingFunction;
import app.notification.EditNotificationCfgRequest;
import app.rules.AppUtils;
import app.ui.list.FavoriteListAdapter;
import app.billing.model.SubscriberChannelItem;

import app.api.ApiException;

import com.garsazo.amamobileapp.activity.settings.NotificationCfgMsgSubscribersSettingsActivity;
import com.garsazo.amamobileapp.utils.preference.SharedPreferencesUtil;

import java.util.stream.Collectors;

import java.util.ArrayList;
import java.util.List;

public final class SubscribersClickListener implements View.OnClickListener {

    public final int mode;
    public final NotificationCfgMsgSubscribersSettingsActivity activity;


    public SubscribersClickListener(NotificationCfgMsgSubscribersSettingsActivity activity, final int mode) {
        this.mode = mode;
        this.activity = activity;
    }


    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                int returnButton = NotificationCfgMsgSubscribersSettingsActivity.DEFAULT_MODE;

                this.activity.onBackPressed();
                return;
            default:
                FavoriteListAdapter adapter = this.activity.adapter;

                ArrayList subcribers = new ArrayList<>();

                // Collect the subscribers of all non-header rows
                for (SubscriberChannelItem item : (List<SubscriberChannelItem>) adapter.items) {
                    if (!item.isHeader()) {
                        subcribers.add(item.getSubscriber());
                    }
                }

                // Mapping keeps the rows' order, so the request lists subscribers in adapter
                // order. With no non-header rows, an empty list is sent.
                List adapters = (List) subcribers.stream()
                        .map(new MappingFunction(4))
                        .collect(Collectors.toList());

                EditNotificationCfgRequest request = new EditNotificationCfgRequest();

                request.setNotifMsgIden(activity.accountEntry.getNotifMsgIden());
                request.setCurrentSubscribers(adapters);

                request.setLoginName(AppUtils.getLastLoginName(this.activity));

                // Shown only after the request is built, then passed to the TaskDispatcher; here
                // it is closed only on failure.
                LoadingDialog dialog = LoadingDialog.show(this.activity, "", this.activity.getString(2131952187));

                try {
                    // The base URL is read from shared preferences on every click.
                    TaskHandler.getInstance(SharedPreferencesUtil.getPref(this.activity, "BASE_URL")).requestStatement(request, new TaskDispatcher(this.activity, 15, dialog));
                } catch (ApiException e) {
                    dialog.dismiss();
                    AppUtils.logoutUser(this.activity, true);
                }
        }
    }
}
