/*
 * On click, swaps the stored view for a progress bar and posts a request to billingApi.submitForm.
 * The request holds the contract reference plus the activity's selected biller and service refs.
 * The response is routed through a ResponseDispatcher with code 17 that wraps this listener.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;
import android.widget.ProgressBar;

import app.api.ApiException;
import app.bill.model.BillPaymentRequest;
import app.callback.ResponseDispatcher;
import com.garsazo.amamobileapp.activity.BillingServiceActivity;
import app.rules.AppUtils;

import java.util.HashMap;

public final class BillingSubmitClickListener implements View.OnClickListener {

    public final BillingServiceActivity activity;
    public final View view;
    public final ProgressBar progressBar;
    public final String contractRef;
    public final Dialog dialog;
    public final BillPaymentRequest callback;

    public BillingSubmitClickListener(BillingServiceActivity activity, View view, ProgressBar progressBar, String contractRef, Dialog dialog, BillPaymentRequest callback) {
        this.activity = activity;
        this.view = view;
        this.progressBar = progressBar;
        this.contractRef = contractRef;
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override
    public final void onClick(View view) {
        // The view hidden here is the field passed to the constructor, not the clicked view
        // argument.
        this.view.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        HashMap<String, String> request = new HashMap<>();
        request.put("contractRef", contractRef);
        BillingServiceActivity activity = this.activity;
        request.put("billerRef", activity.selectedBiller.getBillerRef());
        request.put("serviceRef", activity.selectedService.getServiceRef());
        // The deviceId entry carries the last login name from AppUtils.getLastLoginName.
        request.put("deviceId", AppUtils.getLastLoginName(activity));

        try {
            activity.billingApi.submitForm(request, new ResponseDispatcher(17, this));
        } catch (ApiException e) {
            // When the request cannot be sent, only the dialog is dismissed here.
            AppUtils.dismissSafely(dialog);
        }
    }
}
