/*
 * Shows a list of bills as rows, each with a status badge, a reference, a due date, the due amount
 * and its currency, plus an inline panel for editing the amount. getView builds a row or reuses
 * one, fills it from the bill at that position, and gives its buttons new listeners built from the
 * adapter, the bill and, for the panel buttons, the row binding. handleAction runs the START,
 * CONFIRM and CANCEL steps on a row. setPanelVisibility is the one switch between the read-only
 * amount and the edit panel. CONFIRM writes the parsed amount back into the bill, so later redraws
 * show it.
 */
package app.ui.list;

import android.content.Context;

import androidx.viewbinding.ViewBindings;
import androidx.core.content.ContextCompat;
import app.binding.ItemRowBinding;
import app.bill.model.BillResponse;
import app.payment3.BillFilter;
import app.rules.AppUtils;
import app.wallet.MoneyAmount;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.List;

public final class AddressListAdapter extends BaseAdapter {
    /**
     * Picks the status icon set in getView: 0 gives one checked/unchecked pair of icons, and any
     * other value gives the other pair.
     */
    public final int mode;
    /**
     * Raw list whose elements are cast to BillResponse; getCount, getItem and getItemId treat a
     * null list as empty.
     */
    public final List items;
    public final Context context;
    public final ItemActionListener callbacks;

    public AddressListAdapter(Context context, List items, ItemActionListener callbacks, int mode) {
        this.mode = mode;
        this.context = context;
        this.items = items;
        LayoutInflater.from(context);
        this.callbacks = callbacks;
    }

    /**
     * Uses View visibility codes (0 is VISIBLE, 8 is GONE): true shows the input, confirm and
     * cancel and hides the amount text and clear button, and false does the reverse.
     */
    public static void setPanelVisibility(ItemRowBinding row, boolean isActive) {
        row.clearButton.setVisibility(isActive ? 8 : 0);
        row.confirmButton.setVisibility(isActive ? 0 : 8);
        row.cancelButton.setVisibility(isActive ? 0 : 8);
        row.input.setVisibility(isActive ? 0 : 8);
        row.amountText.setVisibility(isActive ? 8 : 0);
    }

    /**
     * Applies one step to a row and its bill; any other action, or CONFIRM with empty input,
     * leaves both unchanged.
     */
    public final void handleAction(ItemRowBinding row, BillResponse bill, DialogAction action) {
        if (action == DialogAction.START) {
            MoneyAmount money = new MoneyAmount(bill.getDueAmount());
            // A negative result is ignored and MoneyAmount keeps its own default; a result of 2
            // sets money.decimals to 2.
            int decimals = AppUtils.getCurrencyDecimals(this.context, bill.getCurrency());
            if (decimals >= 0) {
                money.decimals = decimals;
            }
            // Grouping is off for the text placed in the editable field, while CONFIRM turns it on
            // for the read-only amount text.
            money.grouping = false;
            String translatedAmount = money.toDisplayString();
            row.input.setText(translatedAmount);
            // The panel opens only after the field is filled, so editing starts from the current
            // due amount.
            setPanelVisibility(row, true);
            return;
        }
        // With empty input this branch is skipped, and since the action is not CANCEL the method
        // does nothing and the panel stays open.
        if (action == DialogAction.CONFIRM && !TextUtils.isEmpty(row.input.getText())) {
            try {
                String inputStr = row.input.getText().toString();
                // Double.parseDouble trims surrounding spaces and accepts forms like "12.5" or
                // "1e3"; "12,5" throws NumberFormatException and reaches the catch.
                double paidAmount = Double.parseDouble(inputStr);
                // NaN fails this test, so the input "NaN" shows the first toast instead of being
                // saved; 0 is accepted.
                if (paidAmount >= 0) {
                    MoneyAmount money = new MoneyAmount(paidAmount);
                    int decimals = AppUtils.getCurrencyDecimals(this.context, bill.getCurrency());
                    if (decimals >= 0) {
                        money.decimals = decimals;
                    }
                    money.grouping = true;
                    String translatedAmount = money.toDisplayString();
                    row.amountText.setText(translatedAmount);
                    row.input.setText((CharSequence) null);
                    setPanelVisibility(row, false);
                    // This stored value is what getView shows on later redraws and what START puts
                    // in the field next time.
                    bill.setDueAmount(paidAmount);
                    return;
                }
                // A negative amount gets a long toast (duration 1), and the input and panel are
                // left as they are so the value can be corrected.
                Toast.makeText(this.context, this.context.getString(2131951694), 1).show();
                return;
            } catch (NumberFormatException e) {
                // Unparsable text gets its own message, and the panel also stays open.
                Toast.makeText(this.context, this.context.getString(2131952144), 1).show();
                return;
            }
        }
        // Cancel drops the typed text without touching the bill.
        if (action == DialogAction.CANCEL) {
            row.input.setText((CharSequence) null);
            setPanelVisibility(row, false);
        }
    }

    @Override // android.widget.Adapter
    public final int getCount() {
        // A null list counts as empty, so the list shows no rows.
        if (this.items != null) {
            return this.items.size();
        }
        return 0;
    }

    @Override // android.widget.Adapter
    public final Object getItem(int position) {
        if (this.items != null) {
            return (BillResponse) this.items.get(position);
        }
        return null;
    }

    @Override // android.widget.Adapter
    public final long getItemId(int position) {
        if (this.items != null) {
            // The id comes from the bill's hashCode, so ids are only as stable and distinct as
            // that hash; a hash of -5 widens to -5L.
            return ((BillResponse) this.items.get(position)).hashCode();
        }
        return 0L;
    }

    /**
     * Row views are recycled: a binding is made once for each inflated view and kept as its tag,
     * and every call rebinds all fields from the bill at that position.
     */
    @Override // android.widget.Adapter
    public final View getView(int position, View convertView, ViewGroup parent) {
        ItemRowBinding binding;
        // Inflate a new row, or reuse the binding kept in the recycled view's tag
        createRow:
        {
            if (convertView == null) {
                // The row is inflated without a parent and not attached; the list attaches the
                // returned view itself.
                View view = LayoutInflater.from(parent.getContext()).inflate(2131558487, (ViewGroup) null, false);
                // i always holds the id being looked up, so the exception below names the first
                // child that was not found.
                int i = 2131361967;
                EditText input = (EditText) P0.f_2.g(view, i);
                if (input != null) {
                    i = 2131361975;
                    TextView bookingRefText = (TextView) P0.f_2.g(view, i);
                    if (bookingRefText != null) {
                        i = 2131362014;
                        ImageView cancel_button = (ImageView) P0.f_2.g(view, i);
                        if (cancel_button != null) {
                            i = 2131362022;
                            LinearLayout containerLayout = (LinearLayout) P0.f_2.g(view, i);
                            if (containerLayout != null) {
                                i = 2131362040;
                                ImageView status_icon = (ImageView) P0.f_2.g(view, i);
                                if (status_icon != null) {
                                    i = 2131362064;
                                    ImageView confirm_button = (ImageView) P0.f_2.g(view, i);
                                    if (confirm_button != null) {
                                        i = 2131362110;
                                        TextView currency_text = (TextView) P0.f_2.g(view, i);
                                        if (currency_text != null) {
                                            i = 2131362157;
                                            FrameLayout start_button = (FrameLayout) P0.f_2.g(view, i);
                                            if (start_button != null) {
                                                i = 2131362181;
                                                TextView amount_text = (TextView) P0.f_2.g(view, i);
                                                if (amount_text != null) {
                                                    i = 2131362183;
                                                    TextView date_text = (TextView) P0.f_2.g(view, i);
                                                    if (date_text != null) {
                                                        i = 2131362190;
                                                        ImageView clear_button = (ImageView) P0.f_2.g(view, i);
                                                        if (clear_button != null) {
                                                            i = 2131362889;
                                                            TextView status_text = (TextView) P0.f_2.g(view, i);
                                                            if (status_text != null) {
                                                                // All twelve children were found; the root view
                                                                // itself is the FrameLayout.
                                                                binding = new ItemRowBinding((FrameLayout) view, input, bookingRefText, cancel_button, containerLayout, status_icon, confirm_button, currency_text, start_button, amount_text, date_text, clear_button, status_text);
                                                                // The tag keeps the binding so the reuse path below
                                                                // gets it back without new lookups.
                                                                view.setTag(binding);
                                                                convertView = view;
                                                                // Leaves the labeled block, skipping both the throw
                                                                // and the tag read that is meant for recycled views.
                                                                break createRow;
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Reached only when a lookup returned null.
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
            }
            binding = (ItemRowBinding) convertView.getTag();
        }
        BillResponse record = (BillResponse) this.items.get(position);
        // A null bill leaves a recycled row showing whatever it last displayed, listeners
        // included.
        if (record != null) {
            // The checked state alone picks the background, while the icon depends on both the
            // checked state and the mode, giving four combinations.
            binding.container.setBackgroundResource(record.isChecked() ? 2131230864 : 2131230863);
            int i;
            if (record.isChecked()) {
                switch (mode) {
                    case 0:
                        i = 2131230865;
                        break;
                    default:
                        i = 2131231196;
                        break;
                }
            } else {
                switch (mode) {
                    case 0:
                        i = 2131230867;
                        break;
                    default:
                        i = 2131231197;
                        break;
                }
            }
            binding.statusIcon.setImageResource(i);
            String status = record.getStatus();
            binding.statusText.setText(status);
            TextView statusText = binding.statusText;
            String status2 = record.getStatus();
            int unpaid = 2131099829;
            if (!TextUtils.isEmpty(status2)) {
                // Only the first letter, upper-cased, decides the colour: "p..." or "P..." picks
                // one colour, "u..." or "U..." another, and any other letter or an empty or null
                // status keeps the default set above.
                char charAt = status2.toUpperCase().charAt(0);
                if (charAt != 'P') {
                    if (charAt == 'U') {
                        unpaid = 2131100580;
                    }
                } else {
                    unpaid = 2131100526;
                }
            }
            statusText.setBackgroundColor(ContextCompat.getColor(context, unpaid));
            String bookingRef = record.getBillRef();
            binding.refText.setText(bookingRef);
            String pickupTime = AppUtils.formatDate(record.getDueTime());
            binding.dateText.setText(pickupTime);
            Double dropOffTime = record.getDueAmount();
            // Unlike in handleAction, grouping is not set here, so MoneyAmount's default applies.
            MoneyAmount money = new MoneyAmount(dropOffTime);
            int currencyDecimals = AppUtils.getCurrencyDecimals(this.context, record.getCurrency());
            if (currencyDecimals >= 0) {
                money.decimals = currencyDecimals;
            }
            String dropOffTime2 = money.toDisplayString();
            binding.amountText.setText(dropOffTime2);
            // The leading space keeps the currency label apart from the amount beside it.
            String currency = " " + AppUtils.translate(parent.getContext(), record.getCurrency());
            binding.currencyText.setText(currency);
            // A row shown for another bill starts with its edit panel closed; a refresh of the
            // same bill keeps an open panel and its input.
            if (binding.input.getTag() != record) {
                binding.input.setTag(record);
                binding.input.setText((CharSequence) null);
                setPanelVisibility(binding, false);
            }
            Double dropOffTime3 = record.getDueAmount();
            // A null due amount always hides the clear button; otherwise only a status not
            // starting with 'U' hides it, and a 'U' status leaves whatever visibility the panel
            // state gave it.
            if (dropOffTime3 == null) {
                binding.clearButton.setVisibility(8);
            } else {
                // The clear button is only shown for statuses starting with 'U'
                String status3 = record.getStatus();
                // Maps the first letter to a filter ('U' to U, 'P' to P, anything else or empty to
                // A); only U matters for the check that follows.
                BillFilter filter = TextUtils.isEmpty(status3) ? BillFilter.A
                        : status3.toUpperCase().charAt(0) == 'U' ? BillFilter.U
                        : status3.toUpperCase().charAt(0) == 'P' ? BillFilter.P : BillFilter.A;
                if (filter != BillFilter.U) {
                    binding.clearButton.setVisibility(8);
                }
            }
            // New listeners are set on every bind, so a recycled row's buttons refer to the bill
            // it shows now and not to the one bound before.
            ActionClickListener startListener = new ActionClickListener(this, record, 0);
            binding.startButton.setOnClickListener(startListener);
            DialogClickListener clearListener = new DialogClickListener(this, binding, record, 0);
            binding.clearButton.setOnClickListener(clearListener);
            DialogClickListener confirmListener = new DialogClickListener(this, binding, record, 1);
            binding.confirmButton.setOnClickListener(confirmListener);
            DialogClickListener cancelListener = new DialogClickListener(this, binding, record, 2);
            binding.cancelButton.setOnClickListener(cancelListener);
        }
        return convertView;
    }
}
