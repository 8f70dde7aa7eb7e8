/*
 * Dispatches clicks for many unrelated screens, dialogs and widgets through one listener: kind
 * selects the branch, and target is cast to the type that branch expects. A wrong pairing of kind
 * and target fails with ClassCastException only at click time. Most branches only navigate back or
 * dismiss. The larger ones build the attachment type menu, open the subscribers screen for a
 * notification row, set date picker bounds, validate and submit bills, and decide whether a
 * balance selector reloads or opens its dialog. Kinds above 22 fall through to the password
 * visibility toggle.
 */
package app.listeners;

import android.app.AlertDialog;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import app.billing.model.AccountBalance;
import app.dialogs.ImageDialog;
import app.dialogs.ProfileEditDialog;
import app.form.FormField;
import app.form.PickerField;
import app.dispatch2.TaskDispatcher;
import app.items.DialogClickHandler;
import app.model.WalletAttachment;
import app.notification.AccountEntry;
import app.events.ItemSelectListener;
import app.picker.DateRangePicker;
import app.request.AttachmentBo;
import app.rules.AppUtils;
import app.settings.NotificationResultCallback;
import app.ui.list.ItemViewHolder;
import app.ui.list.FavoriteListAdapter;
import app.ui.list.RecordListAdapter;
import com.garsazo.amamobileapp.R;
import com.garsazo.amamobileapp.activity.BillDetailActivity;
import com.garsazo.amamobileapp.activity.ConsumeVoucherActivity;
import com.garsazo.amamobileapp.activity.EditProfileAttachmentDialogActivity;
import com.garsazo.amamobileapp.activity.EnrollmentInquiryActivity;
import com.garsazo.amamobileapp.activity.GetStartedActivity;
import com.garsazo.amamobileapp.activity.GetStartedWecashActivity;
import com.garsazo.amamobileapp.activity.InternalTransferActivity;
import com.garsazo.amamobileapp.activity.LoginActivity;
import com.garsazo.amamobileapp.activity.NotificationListActivity;
import com.garsazo.amamobileapp.activity.NotificationMsgDetailActivity;
import com.garsazo.amamobileapp.activity.OrganizationPaymentActivity;
import com.garsazo.amamobileapp.activity.VerificationActivity;
import com.garsazo.amamobileapp.activity.settings.ManageAddressActivity;
import com.garsazo.amamobileapp.activity.settings.NotificationCfgMsgSubscribersSettingsActivity;
import com.garsazo.amamobileapp.activity.settings.NotificationCfgSettingsActivity;
import com.garsazo.amamobileapp.fragment.BillListFragment;
import com.garsazo.amamobileapp.fragment.BillListWecashFragment;
import com.garsazo.amamobileapp.utils.preference.SharedPreferencesUtil;
import com.garsazo.amamobileapp.widgets.views.ClickToSelectEditText;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;

import ralriro.com.walletkit.model.obj.Listable;

public final class ViewClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    /**
     * Callers must pass a target whose runtime type matches the branch for kind; nothing is
     * checked here.
     */
    public ViewClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(final View view) {
        final Object target = this.target;
        switch (this.kind) {
            // Kinds 0 to 2 and 5 to 10 only call onBackPressed on their activity.
            case 0: {
                ((BillDetailActivity) target).onBackPressed();
                break;
            }
            case 1: {
                ((ConsumeVoucherActivity) target).onBackPressed();
                break;
            }
            case 2: {
                ((EnrollmentInquiryActivity) target).onBackPressed();
                break;
            }
            case 3: {
                GetStartedActivity activity = (GetStartedActivity) target;
                // Storing GOT_STARTED as Y in shared preferences before leaving marks the
                // introduction as seen.
                SharedPreferencesUtil.putPref(activity, "GOT_STARTED", "Y");
                AppUtils.startActivityClearTop(activity, LoginActivity.class);
                break;
            }
            case 4: {
                GetStartedWecashActivity activity = (GetStartedWecashActivity) target;
                // Same preference write as kind 3, but here the activity's own openLogin handles
                // navigation.
                SharedPreferencesUtil.putPref(activity, "GOT_STARTED", "Y");
                activity.openLogin();
                break;
            }
            case 5: {
                ((InternalTransferActivity) target).onBackPressed();
                break;
            }
            case 6: {
                ((NotificationListActivity) target).onBackPressed();
                break;
            }
            case 7: {
                ((NotificationMsgDetailActivity) target).onBackPressed();
                break;
            }
            case 8: {
                ((VerificationActivity) target).onBackPressed();
                break;
            }
            case 9: {
                ((ManageAddressActivity) target).onBackPressed();
                break;
            }
            case 10: {
                ((NotificationCfgSettingsActivity) target).onBackPressed();
                break;
            }
            case 11: {
                // The adapter's items field holds a TaskDispatcher whose target is the attachment
                // editing activity.
                app.dispatch.TaskDispatcher handler = (app.dispatch.TaskDispatcher) ((RecordListAdapter) target).items;
                EditProfileAttachmentDialogActivity activity = (EditProfileAttachmentDialogActivity) handler.target;
                // A new ArrayList is built so that removals below do not alter the list held by
                // the profile parameters.
                activity.attachments = new ArrayList<>(activity.profileRepository.getParams().getWalletAttachments());
                ArrayList attachments = activity.attachmentAdapter.copyWithoutBlankItems();
                // Drop the attachment types that are already attached
                Iterator iterator = activity.attachments.iterator();
                while (iterator.hasNext()) {
                    WalletAttachment type = (WalletAttachment) iterator.next();
                    // Each type is compared by identifier against the adapter's attachments, with
                    // blank rows excluded. On the first match the type is removed through the
                    // iterator, which avoids ConcurrentModificationException, and the inner loop
                    // stops.
                    for (AttachmentBo attachment : (ArrayList<AttachmentBo>) attachments) {
                        if (type.getIden().equals(attachment.getIden())) {
                            iterator.remove();
                            break;
                        }
                    }
                }
                ArrayList types = activity.attachments;
                ArrayList labels = new ArrayList<>();
                // Labels are added in the same order as activity.attachments, so menu row i shows
                // the label of attachment type i.
                for (Listable item : (ArrayList<Listable>) types) {
                    labels.add(item.getValue());
                }
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                // If every type is already attached, the menu is shown with no rows.
                builder.setItems((CharSequence[]) labels.toArray(new String[0]), new DialogClickHandler(1, activity));
                builder.show();
                break;
            }
            case 12: {
                ItemViewHolder holder = (ItemViewHolder) target;
                FavoriteListAdapter listAdapter = holder.listener;
                // The click is ignored when the adapter has no callback attached.
                if ((NotificationResultCallback) listAdapter.callback != null) {
                    // Position of the holder within its own adapter, -1 when unbound
                    int position;
                    RecyclerView recyclerView;
                    RecyclerView.Adapter adapter;
                    if ((position = holder.getBindingAdapterPosition()) == -1
                            ) {
                        position = -1;
                    }
                    // An unbound holder, at position -1, is ignored, so items is never indexed
                    // with -1.
                    if (position != -1) {
                        // The row's AccountEntry is taken from the adapter items at that position
                        // and passed to the activity's launcher.
                        AccountEntry msg = (AccountEntry) listAdapter.items.get(position);
                        NotificationResultCallback listener = (NotificationResultCallback) listAdapter.callback;
                        NotificationCfgSettingsActivity activity = listener.activity;
                        new Intent(activity, NotificationCfgMsgSubscribersSettingsActivity.class)
                                .putExtra("NOTIFICATION_CFG_MSG", msg);
                        activity.launcher.launch(msg);
                    }
                }
                break;
            }
            case 13: {
                PickerField field = (PickerField) target;
                // Every bound is measured from this single Calendar reading, so the start, an
                // offset max and an offset min all share one now.
                Calendar instance = Calendar.getInstance();
                ((DateRangePicker) field.picker).setStartDate(instance.getTimeInMillis());
                long maxDate = instance.getTimeInMillis();
                // An offset wins over a fixed bound. With maxOffset 86400000 and now T, the max
                // becomes T plus one day in milliseconds; with neither set, the max stays at now.
                if ((Long) field.maxOffset != null) {
                    maxDate = instance.getTimeInMillis() + (Long) field.maxOffset;
                } else {
                    Long fixedMax = (Long) field.maxDate;
                    if (fixedMax != null) {
                        maxDate = fixedMax;
                    }
                }
                // The min bound follows the same precedence, but when neither is set no min is
                // applied at all, while a max always is.
                if ((Long) field.minOffset != null) {
                    long now = instance.getTimeInMillis();
                    long minDate = (Long) field.minOffset + now;
                    ((DateRangePicker) field.picker).setMinDate(minDate);
                } else {
                    Long fixedMin = (Long) field.minDate;
                    if (fixedMin != null) {
                        ((DateRangePicker) field.picker).setMinDate(fixedMin);
                    }
                }
                ((DateRangePicker) field.picker).setMaxDate(maxDate);
                ((DateRangePicker) field.picker).show();
                break;
            }
            case 14: {
                ((FormField) target).showPicker();
                break;
            }
            case 15: {
                BillListFragment fragment = (BillListFragment) target;
                // An empty selection only shows a toast; no request is filled or sent.
                if (fragment.selectedBills.isEmpty()) {
                    AppUtils.showToast(1, fragment.getActivity(), AppUtils.getStringResource(fragment, fragment.app, 2131952814));
                } else {
                    fragment.fillBillRequest(fragment.billRequest);
                    // A boolean resource decides whether payment is submitted directly or after a
                    // confirmation dialog.
                    if (fragment.getResources().getBoolean(2131034117)) {
                        fragment.submitPayment(fragment.billRequest);
                    } else {
                        fragment.showConfirmDialog(fragment.billRequest);
                    }
                }
                break;
            }
            case 16: {
                BillListWecashFragment fragment = (BillListWecashFragment) target;
                // The previous amount error is cleared first so that a stale message does not
                // remain after the checks below.
                fragment.binding.amountInput.setError(null);
                if (fragment.selectedBills.isEmpty()) {
                    AppUtils.showToast(1, fragment.getActivity(), fragment.getString(2131952814));
                } else if (TextUtils.isEmpty(fragment.binding.amountInput.getText())) {
                    fragment.binding.amountInput.setError(fragment.getString(R.string.label_field_mandatory));
                } else {
                    try {
                        String amount = fragment.binding.amountInput.getText().toString();
                        // When this boolean resource is set, commas are stripped, so an entry of
                        // 1,250.50 parses as 1250.5.
                        if (fragment.getResources().getBoolean(2131034137)) {
                            amount = amount.replaceAll(",", "");
                        }
                        // Double.parseDouble throws NumberFormatException on input such as 12a;
                        // the catch below then sets an error on the field and returns before the
                        // request is filled.
                        fragment.total = !TextUtils.isEmpty(amount) ? Double.parseDouble(amount) : 0.0;
                    } catch (Exception e) {
                        fragment.binding.amountInput.setError(fragment.getString(2131952144));
                        return;
                    }
                    fragment.fillBillRequest(fragment.billRequest);
                    // Same submit-or-confirm choice as kind 15, made after the amount has been
                    // parsed into total.
                    if (fragment.getResources().getBoolean(2131034117)) {
                        fragment.submitPayment(fragment.billRequest);
                    } else {
                        fragment.showConfirmDialog(fragment.billRequest);
                    }
                }
                break;
            }
            case 17: {
                final com.google.android.material.datepicker.u_2 picker = (com.google.android.material.datepicker.u_2) target;
                picker.b1.setEnabled(picker.W().q != null);
                picker.Z0.toggle();
                // Any O0 other than 1 becomes 1, and 1 becomes 0.
                picker.O0 = ((picker.O0 != 1) ? 1 : 0);
                picker.c0(picker.Z0);
                picker.a0();
                break;
            }
            // Kinds 18 and 19 only dismiss the target dialog.
            case 18: {
                ((ImageDialog) target).dismiss();
                break;
            }
            case 19: {
                ((ProfileEditDialog) target).dismiss();
                break;
            }
            case 20: {
                final ClickToSelectEditText clickToSelectEditText = (ClickToSelectEditText) target;
                // The selection dialog opens by default; only a pre-process listener can suppress
                // it.
                boolean showDialog = true;
                final ItemSelectListener onPreProcessListener = clickToSelectEditText.onPreProcessListener;
                if (onPreProcessListener != null) {
                    // The pre-process listener is cast to OrganizationPaymentSelectionListener,
                    // whose activity performs the reload.
                    final OrganizationPaymentActivity activity = ((OrganizationPaymentSelectionListener) onPreProcessListener).activity;
                    // Balances flagged for refresh are reloaded instead of opening the dialog
                    boolean noneFlagged = true;
                    final Iterator iterator = clickToSelectEditText.items.iterator();
                    while (iterator.hasNext()) {
                        // The scan stops at the first flagged entry; a single flagged balance is
                        // enough to hand the whole item list to the activity, not just that entry.
                        if (((AccountBalance) iterator.next()).isForceRefresh()) {
                            noneFlagged = false;
                            break;
                        }
                    }
                    if (!noneFlagged) {
                        activity.refreshAccountDetails(clickToSelectEditText.items, clickToSelectEditText);
                    }
                    showDialog = noneFlagged;
                }
                if (showDialog) {
                    clickToSelectEditText.showSelectionDialog(view.getContext());
                }
                break;
            }
            case 21: {
                u3.c_2 delegate = (u3.c_2) target;
                EditText editText = delegate.i;
                // Nothing happens when the delegate has no edit text; a null Editable is skipped,
                // but q is still called.
                if (editText != null) {
                    Editable text = editText.getText();
                    if (text != null) {
                        text.clear();
                    }
                    delegate.q();
                }
                break;
            }
            case 22: {
                ((u3.i_2) target).u();
                break;
            }
            default: {
                // Every kind not matched above, including negatives and values above 22, lands
                // here.
                u3.t_2 delegate = (u3.t_2) target;
                EditText editText = delegate.f;
                if (editText != null) {
                    // The caret position is read before the transformation method changes and is
                    // restored afterward, so toggling the masking keeps the cursor in place.
                    // getSelectionEnd returns -1 when there is no selection, hence the check
                    // below.
                    int selectionEnd = editText.getSelectionEnd();
                    EditText current = delegate.f;
                    // A field currently masked by PasswordTransformationMethod is shown in plain
                    // text; any other state, including no transformation, becomes masked.
                    if (current != null && current.getTransformationMethod() instanceof PasswordTransformationMethod) {
                        delegate.f.setTransformationMethod(null);
                    } else {
                        delegate.f.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }
                    if (selectionEnd >= 0) {
                        delegate.f.setSelection(selectionEnd);
                    }
                    delegate.q();
                }
                break;
            }
        }
    }

    public ViewClickListener(final RecordListAdapter adapter, final int i) {
        // This overload always selects kind 11, the attachment type menu, so the adapter's items
        // field must hold the TaskDispatcher that branch expects.
        this.kind = 11;
        this.target = adapter;
    }
}
