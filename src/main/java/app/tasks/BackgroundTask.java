package app.tasks;

import android.content.Context;

import com.garsazo.amamobileapp.utils.preference.SharedPreferencesUtil;

import java.util.List;

import app.api.ApiException;
import app.callbacks.ListListener;
import app.dispatch2.TaskHandler;
import app.notification.NotificationListRequest;
import app.response.ErrorResponseObj;
import app.rules.AppUtils;

/**
 * The periodic task of MultiHandler.startPeriodicTask (kind 9), run every two minutes while the
 * screens have remote notifications enabled: it asks the wallet server for the user's first page of
 * notifications, as the login does, and stores their unread count (UNREAD_NOTIFICATIONS) for the
 * main screen's badge. A failed poll changes nothing; the next one tries again.
 */
public final class BackgroundTask implements Runnable, ListListener {
    public final Object owner;
    public final int kind;
    public final Object context;

    public BackgroundTask(Object owner, int kind, Object context) {
        this.owner = owner;
        this.kind = kind;
        this.context = context;
    }

    @Override
    public void run() {
        Context context = (Context) this.context;
        NotificationListRequest request = new NotificationListRequest(null, null, null, 0, 20);
        request.setLoginName(AppUtils.getLastLoginName(context));
        try {
            TaskHandler.getInstance(SharedPreferencesUtil.getPref(context, "BASE_URL")).linkAccount(request, this);
        } catch (ApiException e) {
            // No user is signed in: nothing to poll.
        }
    }

    @Override
    public void onResult(List response) {
        SharedPreferencesUtil.putPref((Context) context, "UNREAD_NOTIFICATIONS", String.valueOf(AppUtils.countUnread(response)));
    }

    @Override
    public void onErrorResponse(ErrorResponseObj e) {
    }

    @Override
    public void onError(ErrorResponseObj response) {
    }

    @Override
    public void onRequestFailure(Throwable t) {
    }
}
