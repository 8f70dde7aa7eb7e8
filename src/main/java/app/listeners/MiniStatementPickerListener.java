/*
 * Handles the end-date picker and the account chooser on the mini-statement screen. A picked end
 * date is shown as chosen but stored one day later. Clearing it sets endDate to 0 and empties the
 * field. Choosing an account stores it on the activity and shows its display name in the account
 * field.
 */
package app.listeners;

import android.widget.EditText;

import app.model.WalletAccount;
import app.events.PaymentListener;
import app.picker.DatePickedListener;
import com.garsazo.amamobileapp.activity.MiniStatementConfigActivity;
import com.garsazo.amamobileapp.widgets.views.ClickToSelectEditText;
import ralriro.com.walletkit.model.obj.Listable;
import app.rules.AppUtils;

import java.util.Calendar;

public final class MiniStatementPickerListener implements PaymentListener, DatePickedListener {

    public final MiniStatementConfigActivity activity;

    public MiniStatementPickerListener(MiniStatementConfigActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateCleared() {
        MiniStatementConfigActivity activity = this.activity;
        activity.endDate = 0;
        ((EditText) activity.binding.fieldCheckbox).setText(null);
    }

    @Override
    public void onDateSet(int year, int month, int day) {
        Calendar mCalendar = AppUtils.getTodayStartCalendar();
        MiniStatementConfigActivity activity = this.activity;
        // Boolean resource decides whether only the first day of the month is used
        if (activity.getResources().getBoolean(2131034145)) {
            mCalendar.set(year, month, 1);
        } else {
            mCalendar.set(year, month, day);
        }
        String formattedDate = AppUtils.formatDate(mCalendar.getTimeInMillis());
        ((EditText) activity.binding.fieldCheckbox).setText(formattedDate);
        ((EditText) activity.binding.fieldCheckbox).setError(null);
        // endDate is stored one day after the displayed date, with Calendar rolling over the
        // month. For example, day 31 of January is shown but stored as day 1 of February.
        mCalendar.add(Calendar.DATE, 1);
        activity.endDate = mCalendar.getTime().getTime();
    }

    @Override
    public void onItemSelected(Listable listable, Integer index) {
        WalletAccount selected = (WalletAccount) listable;
        int i = MiniStatementConfigActivity.DEFAULT_VALUE;
        MiniStatementConfigActivity activity = this.activity;
        activity.selectedAccount = selected;
        ((ClickToSelectEditText) activity.binding.fieldStatus).setText(AppUtils.formatDisplayName(activity, selected));
        // A null account still updates the field text, but only a non-null account clears the
        // field's error.
        if (selected != null)
            ((ClickToSelectEditText) activity.binding.fieldStatus).setError(null);
    }
}
