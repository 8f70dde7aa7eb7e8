/*
 * Drives endless scrolling for four list screens: when the user nears the bottom of a list that
 * has grown since the last request, it asks for the next page. The counters pageCount and
 * previousTotal and the ready flag persist across onScroll calls, so there is one request per
 * growth of the list. Mode picks the target screen: 0 is notifications, 1 card billing history, 2
 * home account transactions, and any other value request history. Modes 1, 2 and the default send
 * an offset taken from the current row count and hand results to a callback built with this
 * listener.
 */
package app.listeners;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.api.ApiException;
import app.dispatch2.TaskDispatcher;
import app.dispatch2.TaskHandler;
import app.form.MultiHandler;
import app.fragments.CardHistoryFragment;
import app.fragments.DialogListener;
import app.fragments.HistoryFragment;
import app.fragments.HistoryListener;
import app.fragments.HomeFragment;
import app.fragments.ListListener;
import app.model.WalletAccount;
import app.rules.AppUtils;

import com.garsazo.amamobileapp.AmaMobileApplication;
import com.garsazo.amamobileapp.MainActivity;
import com.garsazo.amamobileapp.activity.NotificationListActivity;
import com.garsazo.amamobileapp.activity.RequestHistoryActivity;

public final class ScrollLoadListener implements AbsListView.OnScrollListener {

    public final int mode;
    public final Object target;
    public int pageCount;
    public int previousTotal;
    /**
     * True while waiting for the list to grow; false once growth has been seen and a load may fire
     * near the end.
     */
    public boolean ready;

    public ScrollLoadListener(int mode, Object target) {
        this.mode = mode;
        this.target = target;
        pageCount = 0;
        previousTotal = 0;
        ready = true;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                         int totalItemCount) {
        // A smaller count means the list was reset, so the counters restart from the new size; an
        // empty list also re-arms growth detection.
        if (totalItemCount < previousTotal) {
            pageCount = 0;
            previousTotal = totalItemCount;
            if (totalItemCount == 0)
                ready = true;
        }
        // Growth seen while armed is recorded once: ready drops, previousTotal takes the new count
        // and pageCount advances.
        if (ready && totalItemCount > previousTotal) {
            ready = false;
            previousTotal = totalItemCount;
            pageCount++;
        }
        // Fires when the last visible row is within two rows of the end. Example: after a first
        // load of 20 rows, with 10 rows scrolled past and 8 visible, 10 + 8 + 2 = 20, so the next
        // page is requested.
        if (!ready && (firstVisibleItem + visibleItemCount + 2 >= totalItemCount)) {
            switch (mode) {
                case 0:
                    NotificationListActivity activity = (NotificationListActivity) target;
                    ImageView view2 = activity.footerBinding.spinner;

                    // Low-RAM devices show the ProgressBar instead of animating the footer
                    // drawable. The visibility check after this shows the footer spinner only when
                    // the bar is hidden, so just one indicator is on screen.
                    if (AppUtils.isLowRamDevice(activity.getApplicationContext()))
                        ((ProgressBar) activity.contentBinding.progressBar).setVisibility(View.VISIBLE);
                    else {
                        AnimationDrawable animation = (AnimationDrawable) view2.getDrawable();
                        animation.start();
                    }

                    final int visibility = ((ProgressBar) activity.contentBinding.progressBar).getVisibility();
                    activity.footerBinding.spinner.setVisibility((visibility == View.VISIBLE) ?
                            View.GONE : View.VISIBLE);
                    activity.loadNotifications(true);
                    break;
                case 1:
                    CardHistoryFragment fragment1 = (CardHistoryFragment) target;
                    fragment1.footerBinding.spinner.setVisibility(View.VISIBLE);
                    DialogListener listener1 = fragment1.listener;
                    // The offset is one less than the row count, or 0 for an empty list; 21 rows
                    // give 20.
                    int offset = totalItemCount > 0 ? (totalItemCount - 1) : 0;
                    MultiHandler callback1 = new MultiHandler(10, this);
                    MainActivity mainActivity = (MainActivity) listener1;
                    mainActivity.getClass();
                    try {
                        TaskHandler apiClient = mainActivity.apiClient;
                        String cardNumber = mainActivity.selectedBillRecord.getCardToken();
                        AppUtils.getLastLoginName(mainActivity);
                        apiClient.submitBilling(cardNumber,
                                mainActivity.usePaymentFilter ? mainActivity.queryFilter : null, offset,
                                mainActivity.pageSize, false,
                                new TaskDispatcher(mainActivity, 8, callback1));
                    }
                    catch (ApiException e) {
                        callback1.onError("");
                    }
                    break;
                case 2:
                    HomeFragment fragment2 = (HomeFragment) target;
                    ImageView spinner = fragment2.footerBinding.spinner;

                    // Without a stored context the low-RAM test is skipped and the animated footer
                    // spinner is used.
                    if (fragment2.appConext != null && AppUtils.isLowRamDevice(fragment2.appConext))
                        ((ProgressBar) fragment2.binding.progressBar).setVisibility(View.VISIBLE);
                    else {
                        AnimationDrawable animation = (AnimationDrawable) spinner.getDrawable();
                        animation.start();
                    }

                    final int visibility2 = ((ProgressBar) fragment2.binding.progressBar).getVisibility();
                    fragment2.footerBinding.spinner.setVisibility((visibility2 == View.VISIBLE) ?
                            View.GONE : View.VISIBLE);
                    ListListener listener2 = fragment2.listener;
                    int offset2 = totalItemCount > 0 ? (totalItemCount - 1) : 0;
                    MultiCallbackHandler callback2 = new MultiCallbackHandler(16, this);
                    MainActivity homeActivity = (MainActivity) listener2;
                    AmaMobileApplication application2 =
                            (AmaMobileApplication) homeActivity.getApplicationContext();
                    String accountNumber2 = homeActivity.selectedAccount.getId();
                    application2.getClass();
                    // appConfig is looked up from the selected account's id before the request is
                    // sent.
                    homeActivity.appConfig = AmaMobileApplication.findByIden(accountNumber2);
                    try {
                        homeActivity.apiClient.fetchTransactions(
                                homeActivity.selectedAccount.getId(),
                                AppUtils.getLastLoginName(homeActivity),
                                homeActivity.useFilter ? homeActivity.filter : null, null,
                                offset2, homeActivity.pageSize, false, false,
                                new TaskDispatcher(homeActivity, 8, callback2));
                    }
                    catch (ApiException e) {
                        callback2.onPaymentError("");
                    }
                    break;
                default:
                    HistoryFragment fragment = (HistoryFragment) target;
                    fragment.footerBinding.spinner.setVisibility(View.VISIBLE);

                    HistoryListener listener3 = fragment.listener;
                    int offset3 = totalItemCount > 0 ? (totalItemCount - 1) : 0;
                    MultiHandler callback3 = new MultiHandler(12, this);
                    RequestHistoryActivity requestActivity = (RequestHistoryActivity) listener3;

                    // If no account has been chosen yet, the first account becomes current and its
                    // id is shown in the history header.
                    if (requestActivity.currentRequest == null) {
                        requestActivity.currentRequest = (WalletAccount) requestActivity.accounts.get(0);
                        HistoryFragment historyFragment = requestActivity.getHistoryFragment();
                        String firstAccountNumber = requestActivity.currentRequest.getId();
                        ((TextView) historyFragment.headerBinding.accountName).setText(firstAccountNumber);
                    }

                    WalletAccount account = requestActivity.currentRequest;
                    AmaMobileApplication application3 =
                            (AmaMobileApplication) requestActivity.getApplicationContext();
                    String accountNumber3 = account.getId();
                    application3.getClass();
                    requestActivity.currency = AmaMobileApplication.findByIden(accountNumber3);
                    try {
                        // With showAll set, the stored requestFilter is sent; otherwise a filter
                        // is built fresh for this request.
                        requestActivity.apiService.sendPaymentOrder(account.getId(),
                                AppUtils.getLastLoginName(requestActivity),
                                requestActivity.showAll ? requestActivity.requestFilter : requestActivity.buildRequestFilter(),
                                offset3, requestActivity.pageSize,
                                new TaskDispatcher(requestActivity, 13, callback3));
                    }
                    catch (ApiException e) {
                        // Each mode reports a failed call to its callback.
                        callback3.onPaymentError("");
                    }
            }
            // Re-arming here stops the near-end check from firing again on every later scroll
            // event; the next load waits until the list grows past previousTotal.
            ready = true;
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }
}
