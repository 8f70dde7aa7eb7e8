package app.fragments;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.garsazo.amamobileapp.MainActivity;
import com.garsazo.amamobileapp.R;
import com.garsazo.amamobileapp.widgets.views.ClickToSelectEditText;

import app.items.MainActivityCallbacks;
import app.items.MainActivityClickListener;
import app.payment3.ListableStatus;
import app.rules.AppUtils;

import java.util.Calendar;
import java.util.List;

import ralriro.com.walletkit.model.obj.StringListable;

/**
 * Clicks of CardHistoryFragment. Action 0 (the filter image) opens the card history's filter
 * dialog, whose cancel and submit are MainActivityClickListener actions 6 and 7; any other action
 * (the footer) reloads the card history without the filter.
 */
public final class ButtonClickListener implements View.OnClickListener {
    public final CardHistoryFragment fragment;
    public final int action;

    public ButtonClickListener(CardHistoryFragment fragment, int action) {
        this.fragment = fragment;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        MainActivity activity = (MainActivity) fragment.getActivity();
        if (activity == null) {
            return;
        }
        if (action != 0) {
            activity.usePaymentFilter = false;
            activity.loadHistory(activity.selectedBillRecord, new MainActivityCallbacks(activity));
            return;
        }
        if (activity.filterDialog != null && activity.filterDialog.isShowing()) {
            return;
        }
        // The same form as the home filter (act_transfer): the range runs from lastSyncTime to
        // lastRefreshTime, which opening resets to "from the start" and "now", and the status
        // picked is filterReference (MainActivityClickListener action 7 reads these). The type and
        // the money in/out boxes are the home history's only.
        View form = activity.getLayoutInflater().inflate(R.layout.act_transfer, null, false);
        activity.startDateField = (EditText) form.findViewById(R.id.startDateField);
        activity.endDateField = (EditText) form.findViewById(R.id.endDateField);
        for (int homeOnly : new int[]{R.id.fromAccountField, R.id.allStatusCheck, R.id.pendingOnlyCheck}) {
            form.findViewById(homeOnly).setVisibility(View.GONE);
        }
        activity.secondFilterSelector = (ClickToSelectEditText) form.findViewById(R.id.toAccountField);
        activity.secondFilterSelector.setItems((List) StringListable.fromStrings(ListableStatus.listListableNames()));
        activity.secondFilterSelector.setOnItemSelectedListener(new MainActivityCallbacks(activity));
        activity.filterReference = null;
        activity.lastSyncTime = 0L;
        activity.lastRefreshTime = Calendar.getInstance().getTime().getTime();
        activity.endDateField.setText(AppUtils.formatDate(activity.lastRefreshTime));
        ((TextView) form.findViewById(R.id.startDateLabel)).setOnClickListener(new MainActivityClickListener(activity, 6));
        ((TextView) form.findViewById(R.id.endDateLabel)).setOnClickListener(new MainActivityClickListener(activity, 7));
        activity.filterDialog = new Dialog(activity, R.style.WalletKitDialogTheme);
        activity.filterDialog.setContentView(form);
        activity.filterDialog.setCanceledOnTouchOutside(true);
        activity.filterDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        activity.filterDialog.show();
        activity.setupDatePickers();
    }
}
