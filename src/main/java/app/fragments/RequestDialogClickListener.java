package app.fragments;

import app.datepicker.DatePickerFactory;
import androidx.viewbinding.ViewBindings;
import app.listeners.RequestHistoryCallbacks;
import app.listeners.RequestHistoryClickListener;
import app.listeners.RequestHistoryDateCallbacks;
import app.payment3.TransactionStatus;
import app.picker.BasePickerAdapter;
import app.rules.AppUtils;
import app.ui.list.SummaryAdapter;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garsazo.amamobileapp.activity.RequestHistoryActivity;
import com.garsazo.amamobileapp.widgets.views.ClickToSelectEditText;

import ralriro.com.walletkit.model.obj.StringListable;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * Click handler for HistoryFragment's views. Mode 0 opens the filter dialog on the host activity;
 * any other mode reapplies the filter and reloads.
 */
public final class RequestDialogClickListener implements View.OnClickListener {
    public final int mode;
    public final HistoryFragment fragment;

    public RequestDialogClickListener(HistoryFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View it) {
        switch (this.mode) {
            case 0: {
                // The fragment's listener must be a RequestHistoryActivity and not yet cleared by
                // A, or this cast or the field access fails.
                RequestHistoryActivity outer = (RequestHistoryActivity)this.fragment.listener;
                // Each opening resets requestId, and the dialog is built afresh, replacing the
                // earlier dialog reference.
                outer.requestId = null;
                outer.dateDialog = new Dialog(outer, 2132018316);
                View dialogView = outer.getLayoutInflater().inflate(2131558640, null, false);
                // i holds the id reported if a required view is missing
                int i = 2131361857;
                // Same lookup chain as the fragments: the first null ends it, and i names that
                // view.
                ClickToSelectEditText typeSelector = (ClickToSelectEditText) ViewBindings.findChildViewById(dialogView, 2131361857);
                if (typeSelector != null) {
                    i = 2131361944;
                    CheckBox firstCheckBox = (CheckBox) ViewBindings.findChildViewById(dialogView, 2131361944);
                    if (firstCheckBox != null) {
                        i = 2131361946;
                        CheckBox secondCheckBox = (CheckBox) ViewBindings.findChildViewById(dialogView, 2131361946);
                        if (secondCheckBox != null) {
                            i = 2131362010;
                            TextView fromClearView = (TextView) ViewBindings.findChildViewById(dialogView, 2131362010);
                            if (fromClearView != null) {
                                i = 2131362239;
                                TextView toClearView = (TextView) ViewBindings.findChildViewById(dialogView, 2131362239);
                                if (toClearView != null) {
                                    i = 2131362271;
                                    EditText fromDateEdit = (EditText) ViewBindings.findChildViewById(dialogView, 2131362271);
                                    if (fromDateEdit != null) {
                                        i = 2131362885;
                                        ClickToSelectEditText statusSelector = (ClickToSelectEditText) ViewBindings.findChildViewById(dialogView, 2131362885);
                                        if (statusSelector != null) {
                                            i = 2131362953;
                                            EditText toDateEdit = (EditText) ViewBindings.findChildViewById(dialogView, 2131362953);
                                            if (toDateEdit != null) {
                                                LinearLayout root = (LinearLayout) dialogView;
                                                outer.dateDialog.setContentView(root);
                                                outer.dateDialog.setCanceledOnTouchOutside(true);
                                                // -1 as an ARGB int is 0xFFFFFFFF, which is opaque
                                                // white.
                                                outer.dateDialog.getWindow().setBackgroundDrawable(new ColorDrawable(-1));
                                                outer.dateDialog.show();
                                                outer.fromDateEdit = fromDateEdit;
                                                outer.toDateEdit = toDateEdit;
                                                outer.acquirerBox = secondCheckBox;
                                                outer.issuerBox = firstCheckBox;
                                                outer.selectorOne = statusSelector;
                                                outer.selectorTwo = typeSelector;
                                                outer.labelOne = fromClearView;
                                                outer.labelTwo = toClearView;
                                                // Opening the dialog resets the filter: startIndex
                                                // goes to 0, the end timestamp is set to now and
                                                // shown in the "to" field, and both checkboxes are
                                                // ticked.
                                                outer.fromDateMillis = 0L;
                                                outer.toDateMillis = Calendar.getInstance().getTime().getTime();
                                                outer.toDateEdit.setText(AppUtils.formatDate(Long.valueOf(outer.toDateMillis)));
                                                outer.acquirerBox.setChecked(true);
                                                outer.issuerBox.setChecked(true);
                                                ArrayList items = TransactionStatus.listNames();
                                                outer.selectorOne.setItems(StringListable.fromStrings(items));
                                                outer.selectorOne.setOnItemSelectedListener(new RequestHistoryCallbacks(outer));
                                                // Two pickers come from the same factory, and each
                                                // has both bounds set to the current moment. The
                                                // "from" picker reports through
                                                // RequestHistoryCallbacks and the "to" picker
                                                // through RequestHistoryDateCallbacks.
                                                BasePickerAdapter picker = DatePickerFactory.create(outer, outer.getSupportFragmentManager());
                                                outer.fromPicker = picker;
                                                Calendar calendar = Calendar.getInstance();
                                                picker.setStartDate(calendar.getTimeInMillis());
                                                picker.setEndDate(calendar.getTimeInMillis());
                                                picker.setDialogTag();
                                                picker.markDismissed();
                                                outer.fromPicker.setListener(new RequestHistoryCallbacks(outer));
                                                outer.fromDateEdit.setOnClickListener(new RequestHistoryClickListener(outer, 4));
                                                picker = DatePickerFactory.create(outer, outer.getSupportFragmentManager());
                                                outer.toPicker = picker;
                                                // A fresh Calendar reads the clock again, so the
                                                // second picker's bounds can be slightly later than
                                                // the first's.
                                                calendar = Calendar.getInstance();
                                                picker.setStartDate(calendar.getTimeInMillis());
                                                picker.setEndDate(calendar.getTimeInMillis());
                                                picker.setDialogTag();
                                                picker.markDismissed();
                                                outer.toPicker.setListener(new RequestHistoryDateCallbacks(outer));
                                                // The date fields use click modes 4 and 3, and the
                                                // clear views use modes 1 and 2.
                                                outer.toDateEdit.setOnClickListener(new RequestHistoryClickListener(outer, 3));
                                                outer.selectorTwo.setItemsWithAdapter(outer.accounts, new SummaryAdapter(outer, outer.accounts));
                                                outer.selectorTwo.setOnItemSelectedListener(new RequestHistoryDateCallbacks(outer));

                                                // With zero or one entry there is nothing to choose,
                                                // so the type selector is hidden.
                                                if (outer.accounts.size() < 2) {
                                                    outer.selectorTwo.setVisibility(View.GONE);
                                                }

                                                outer.labelOne.setOnClickListener(new RequestHistoryClickListener(outer, 1));
                                                outer.labelTwo.setOnClickListener(new RequestHistoryClickListener(outer, 2));
                                                return;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                String missingId = dialogView.getResources().getResourceName(i);
                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            }
            // Any mode other than 0 lands here. buildRequestFilter runs before loadHistory, which
            // then gets currentRequest as it stands after that call.
            default: {
                RequestHistoryActivity outer = (RequestHistoryActivity)this.fragment.listener;
                outer.getHistoryFragment().setEmptyVisible(false);
                outer.showAll = false;
                outer.buildRequestFilter();
                outer.loadHistory(outer.currentRequest);
                return;
            }
        }
    }
}
