/*
 * Click handler for HomeFragment views, with its behavior chosen by the action code given at
 * construction. Action 0 flips the owner's loading flag and animates its arrow to the opposite
 * state. Action 1 builds and shows a filter dialog on MainActivity, stores the dialog's fields on
 * the activity and fills its two selectors. Any other code asks MainActivity to reload home. Every
 * action except 0 casts owner.listener to MainActivity, so it needs the fragment attached to that
 * activity.
 */
package app.fragments;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garsazo.amamobileapp.MainActivity;
import com.garsazo.amamobileapp.R;
import com.garsazo.amamobileapp.widgets.views.ClickToSelectEditText;

import app.beneficiary.ActionRunnable;
import app.clicks.ClickListenerWrapper;
import app.items.DatePickerCallbacks;
import app.items.MainActivityCallbacks;
import app.items.MainActivityClickListener;
import app.model.Profile;
import app.model.ServiceOption;
import app.payment3.ListableStatus;
import app.payment3.TransactionType;
import app.dispatch2.ViewFinder;
import ralriro.com.walletkit.model.obj.StringListable;
import app.rules.AppUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

public final class DialogClickListener2
implements View.OnClickListener {

    public final int action;
    public final HomeFragment owner;

    public DialogClickListener2(HomeFragment homeFragment, int action) {
        this.action = action;
        this.owner = homeFragment;
    }

    public final void onClick(View view) {

        switch (this.action) {

            case 0: {
                // animateArrow receives the new flag inverted: once loading turns true, the arrow
                // is animated with false.
                owner.loading = !owner.loading;
                owner.animateArrow(!owner.loading);

                return;
            }

            case 1: {
                MainActivity mainActivity = (MainActivity) this.owner.listener;
                // The filters are cleared before the showing check, so a click while the dialog is
                // open still resets them.
                mainActivity.filterReference = null;
                mainActivity.filterAccount = null;

                // Keeps a second dialog from stacking on one already on screen.
                if (mainActivity.filterDialog != null && mainActivity.filterDialog.isShowing()) {
                    return;
                }

                // Inflated without a parent; its root must be a LinearLayout, as the cast below
                // expects.
                View filterDialog = mainActivity.getLayoutInflater()
                        .inflate(R.layout.act_transfer, null, false);

                // id names the view currently being looked up, so a break leaves it pointing at
                // the missing one.
                int id = R.id.allStatusCheck;
                missingId: {
                    CheckBox allStatusCheck = (CheckBox) ViewFinder.findView(filterDialog, id);
                    if (allStatusCheck == null) {
                        break missingId;
                    }

                    id = R.id.pendingOnlyCheck;
                    CheckBox pendingOnlyCheck = (CheckBox) ViewFinder.findView(filterDialog, id);
                    if (pendingOnlyCheck == null) {
                        break missingId;
                    }

                    id = R.id.startDateLabel;
                    TextView startDateLabel = (TextView) ViewFinder.findView(filterDialog, id);
                    if (startDateLabel == null) {
                        break missingId;
                    }

                    id = R.id.endDateLabel;
                    TextView endDateLabel = (TextView) ViewFinder.findView(filterDialog, id);
                    if (endDateLabel == null) {
                        break missingId;
                    }

                    id = R.id.startDateField;
                    EditText startDateField = (EditText) ViewFinder.findView(filterDialog, id);
                    if (startDateField == null) {
                        break missingId;
                    }

                    id = R.id.fromAccountField;
                    ClickToSelectEditText fromAccountField = (ClickToSelectEditText) ViewFinder.findView(filterDialog, id);
                    if (fromAccountField == null) {
                        break missingId;
                    }

                    id = R.id.toAccountField;
                    ClickToSelectEditText toAccountField = (ClickToSelectEditText) ViewFinder.findView(filterDialog, id);
                    if (toAccountField == null) {
                        break missingId;
                    }

                    id = R.id.endDateField;
                    EditText endDateField = (EditText) ViewFinder.findView(filterDialog, id);
                    if (endDateField == null) {
                        break missingId;
                    }

                    LinearLayout filterLayout = (LinearLayout) filterDialog;
                    // The dialog is created and shown before its fields are filled below, and
                    // touching outside it closes it.
                    mainActivity.filterDialog = new Dialog(mainActivity, R.style.WalletKitDialogTheme);
                    mainActivity.filterDialog.setContentView(filterLayout);
                    mainActivity.filterDialog.setCanceledOnTouchOutside(true);
                    mainActivity.filterDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
                    mainActivity.filterDialog.show();

                    mainActivity.startDateField = startDateField;
                    mainActivity.endDateField = endDateField;
                    mainActivity.firstFilterCheckBox = pendingOnlyCheck;
                    mainActivity.secondFilterCheckBox = allStatusCheck;
                    mainActivity.firstFilterSelector = fromAccountField;
                    mainActivity.secondFilterSelector = toAccountField;

                    // Resets the sync time and stamps the refresh time with the current epoch
                    // milliseconds, which also becomes the end-date text.
                    mainActivity.lastSyncTime = 0L;
                    long now = mainActivity.lastRefreshTime = Calendar.getInstance().getTime().getTime();

                    mainActivity.endDateField.setText(AppUtils.formatDate(now));

                    // Both status checkboxes start checked each time the dialog opens.
                    mainActivity.firstFilterCheckBox.setChecked(true);
                    mainActivity.secondFilterCheckBox.setChecked(true);

                    // Local aliases; after the block below the selector receives pendingEntries,
                    // even when it is still empty.
                    ClickToSelectEditText fromAccountField2 = mainActivity.firstFilterSelector;
                    Profile session2 = mainActivity.session;

                    // pendingEntries is built once and reused on later openings. It is rebuilt
                    // only while null or empty, so an opening without services tries again next
                    // time.
                    if (mainActivity.pendingEntries == null || mainActivity.pendingEntries.isEmpty()) {
                        mainActivity.pendingEntries = new ArrayList<>();

                        if (session2 != null && session2.getParams() != null && session2.getParams().getAllServices() != null) {
                            List<ServiceOption> accounts = session2.getParams().getAllServices();
                            ArrayList<ServiceOption> directTransferAccounts = mainActivity.pendingEntries;
                            // Filtering a copy leaves the profile's own service list untouched.
                            ArrayList accounts2 = new ArrayList(accounts);
                            // A boolean resource decides whether services whose iden parses to the
                            // internal or external mobile transfer type are removed.
                            boolean excludeTransfers = mainActivity.getResources().getBoolean(R.bool.misc_excludeTransferAccounts);

                            if (excludeTransfers) {
                                Iterator<ServiceOption> iterator = accounts2.iterator();

                                while (iterator.hasNext()) {
                                    ServiceOption transactionOption = iterator.next();

                                    if (TransactionType.parse(transactionOption.getIden()) == TransactionType.INTERN_MOBILE_TRANSFER
                                            ||
                                            TransactionType.parse(transactionOption.getIden()) == TransactionType.EXTERN_MOBILE_TRANSFER) {
                                        // Removing through the iterator avoids the
                                        // ConcurrentModificationException that removing from the
                                        // list during iteration would throw.
                                        iterator.remove();
                                    }
                                }
                            }   directTransferAccounts.addAll(accounts2);
                        }
                    }   fromAccountField2.setItems((List) mainActivity.pendingEntries);

                    mainActivity.firstFilterSelector.setOnItemSelectedListener(new DatePickerCallbacks(mainActivity));

                    // The status selector lists the names from ListableStatus, wrapped as
                    // StringListable items.
                    ArrayList nameList = ListableStatus.listListableNames();
                    List<StringListable> statusList = StringListable.fromStrings(nameList);
                    mainActivity.secondFilterSelector.setItems((List) statusList);

                    mainActivity.secondFilterSelector.setOnItemSelectedListener(new MainActivityCallbacks(mainActivity));

                    // Called only after the date fields have been stored on the activity.
                    mainActivity.setupDatePickers();

                    // The start and end labels get MainActivity actions 5 and 4, through different
                    // wrapper classes.
                    startDateLabel.setOnClickListener(new MainActivityClickListener(mainActivity, 5));

                    endDateLabel.setOnClickListener(new ClickListenerWrapper(
                            new ActionRunnable(4, mainActivity)
                    ));
                    return;
                }

                // Only reached through a break from the lookup block.
                throw new NullPointerException("Missing required view with ID: ".concat(
                        filterDialog.getResources().getResourceName(id)
                ));

            }

            // Every action code other than 0 and 1 ends up here.
            default: {
                ((MainActivity) this.owner.listener).reloadHome();
            }

        }
    }
}
