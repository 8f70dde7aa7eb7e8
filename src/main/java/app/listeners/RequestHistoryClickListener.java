/*
 * Handles the buttons of RequestHistoryActivity and its filter dialog, chosen by mode. Mode 0 goes
 * back and mode 1 closes the date dialog. Mode 2 builds a HistoryRequest from the dates, boxes and
 * choices stored earlier by the picker and list callbacks, then loads the history. Mode 3 opens
 * the to-date picker, and any other mode the from-date picker.
 */
package app.listeners;

import android.text.TextUtils;
import android.view.View;

import com.garsazo.amamobileapp.activity.RequestHistoryActivity;

import app.model.WalletAccount;
import app.rules.AppUtils;
import app.payment3.TransactionStatus;
import history.HistoryRequest;

import java.util.Calendar;
import java.util.Collections;

public final class RequestHistoryClickListener implements View.OnClickListener {
    public final int mode;
    public final RequestHistoryActivity activity;

    public RequestHistoryClickListener(RequestHistoryActivity requestHistoryActivity, int mode) {
        this.mode = mode;
        this.activity = requestHistoryActivity;
    }

    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        Calendar instance;
        RequestHistoryActivity requestHistoryActivity = this.activity;
        switch (mode) {
            case 0 :
                int pageIndex = RequestHistoryActivity.DEFAULT_CODE;
                requestHistoryActivity.onBackPressed();
                return;
            case 1 :
                AppUtils.dismissSafely(requestHistoryActivity.dateDialog);
                return;
            case 2 :
                int defaultPageIndex = RequestHistoryActivity.DEFAULT_CODE;
                // Loading is switched on before the filter is built and the history load is
                // started.
                requestHistoryActivity.getHistoryFragment().setLoading(true);
                RequestHistoryActivity requestHistoryActivity2 = this.activity;
                // filterDraft is replaced with a new request on each search, so no field from an
                // earlier search carries over.
                requestHistoryActivity2.filterDraft = new HistoryRequest();
                RequestHistoryActivity requestHistoryActivity3 = this.activity;
                requestHistoryActivity3.filterDraft.setLoginName(AppUtils.getLastLoginName(requestHistoryActivity3));
                RequestHistoryActivity requestHistoryActivity4 = this.activity;
                requestHistoryActivity4.filterDraft.setFromDate(requestHistoryActivity4.fromDateMillis);
                RequestHistoryActivity requestHistoryActivity5 = this.activity;
                requestHistoryActivity5.filterDraft.setToDate(requestHistoryActivity5.toDateMillis);
                RequestHistoryActivity requestHistoryActivity6 = this.activity;
                requestHistoryActivity6.filterDraft.setAsIssuer(requestHistoryActivity6.issuerBox.isChecked());
                RequestHistoryActivity requestHistoryActivity7 = this.activity;
                requestHistoryActivity7.filterDraft.setAsAcquirer(requestHistoryActivity7.acquirerBox.isChecked());
                HistoryRequest historyRequest = this.activity.filterDraft;
                RequestHistoryActivity requestHistoryActivity8 = this.activity;
                String intentValue = requestHistoryActivity8.intent;
                // An empty or null intent drops the intent filter; otherwise it becomes a
                // one-element list, so intent "A" gives ["A"].
                historyRequest.setIntents(TextUtils.isEmpty(intentValue)?null:Collections.singletonList(intentValue));
                RequestHistoryActivity requestHistoryActivity9 = this.activity;
                String requestId = requestHistoryActivity9.requestId;
                // The state filter is null when requestId is empty and a one-element list holding
                // requestId otherwise.
                historyRequest.setState(TextUtils.isEmpty(requestId)?null:Collections.singletonList(requestId));
                // The finished request becomes requestFilter, and showAll is set to true.
                requestHistoryActivity2.requestFilter = historyRequest;
                requestHistoryActivity2.showAll = true;
                WalletAccount walletAccount = this.activity.currentRequest;
                // With no chosen account, or one without an id, the first entry of accounts is
                // used, so accounts must hold at least one entry in that case.
                if (walletAccount == null || TextUtils.isEmpty(walletAccount.getId())) {
                    RequestHistoryActivity requestHistoryActivity10 = this.activity;
                    requestHistoryActivity10.currentRequest = (WalletAccount) requestHistoryActivity10.accounts.get(0);
                }
                // requestHistoryActivity9 is the same activity object, so this passes the current
                // account after the fallback above.
                this.activity.loadHistory(requestHistoryActivity9.currentRequest);
                // The date dialog is closed after the load has been started.
                AppUtils.dismissSafely(this.activity.dateDialog);
                return;
            case 3 :
                instance = Calendar.getInstance();
                // The picker gets the current time as both its start and its maximum date.
                requestHistoryActivity.toPicker.setStartDate(instance.getTimeInMillis());
                requestHistoryActivity.toPicker.setMaxDate(instance.getTimeInMillis());
                requestHistoryActivity.toPicker.show();
                return;
                default :
                    instance = Calendar.getInstance();
                    // Same setup for the from-date picker.
                    requestHistoryActivity.fromPicker.setStartDate(instance.getTimeInMillis());
                    requestHistoryActivity.fromPicker.setMaxDate(instance.getTimeInMillis());
                    requestHistoryActivity.fromPicker.show();
                    return;
        }
    }
}
