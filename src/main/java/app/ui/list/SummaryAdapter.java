/*
 * Adapts WalletAccount entries to the same three-label rows, using three resource flags read in
 * the constructor. Each row hides label1, puts the account type in label3 and the description in
 * label2. When the secondary flag is on, the translated currency is appended to label3 if it is
 * shown, otherwise to label2, or shown alone in label2 when the primary flag is off.
 */
package app.ui.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

import app.model.WalletAccount;
import app.binding.LabelsBinding;
import app.rules.AppUtils;

public final class SummaryAdapter extends BaseAdapter {
    public final Context activity;
    public final List items;
    public final LayoutInflater layoutInflater;
    public final boolean showPrimary;
    public final boolean showSecondary;
    public final boolean showExtra;

    public SummaryAdapter(Context framgmentActivity, List list) {
        activity = framgmentActivity;
        items = list;
        layoutInflater = LayoutInflater.from(framgmentActivity);
        showPrimary = framgmentActivity.getResources().getBoolean(2131034165);
        showSecondary = framgmentActivity.getResources().getBoolean(2131034164);
        showExtra = framgmentActivity.getResources().getBoolean(2131034166);
    }

    @Override
    public int getCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return items != null ? (WalletAccount) items.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // The row id is the hashCode of the account id. It is 0 only for a null list.
        return items != null ? ((WalletAccount) items.get(position)).getId().hashCode() : 0L;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        LabelsBinding binding;
        View root;
        // New rows store their binding as the tag, and recycled rows read it back.
        if (view == null) {
            binding = LabelsBinding.inflate(layoutInflater);
            root = binding.root;
            root.setTag(binding);
        } else {
            binding = (LabelsBinding) view.getTag();
            root = view;
        }
        WalletAccount account = (WalletAccount) items.get(position);

        // No balance is shown for wallet accounts, so label1 is hidden on every bind, including
        // recycled rows.
        binding.label1.setVisibility(View.GONE);
        if (account != null) {
            String currency = AppUtils.translate(activity, account.getCurrency());
            boolean displaySecondary = showSecondary;
            boolean displayExtra = showExtra;

            // With extra and secondary both on, label3 reads account type, " - ", translated
            // currency.
            if (displayExtra) {
                StringBuilder builder = new StringBuilder(account.getAccountType());
                if (displaySecondary) {
                    builder.append(" - ");
                    builder.append(currency);
                }
                binding.label3.setText(builder.toString());
            } else {
                binding.label3.setVisibility(View.GONE);
            }

            // label2 gets the suffix only when label3 was not built. This keeps the currency on
            // exactly one label while secondary is on.
            if (showPrimary) {
                StringBuilder stringBuilder = new StringBuilder(account.getDescription());
                if (!displayExtra && displaySecondary) {
                    stringBuilder.append(" - ");
                    stringBuilder.append(currency);
                }
                binding.label2.setText(stringBuilder.toString());
            } else {
                if (displaySecondary && !displayExtra)
                    binding.label2.setText(currency);
                else
                    binding.label2.setVisibility(View.GONE);
            }
        }
        return root;
    }
}
