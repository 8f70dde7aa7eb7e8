/*
 * Adapts a list of AccountBalance entries to rows of a three-label layout. Three resource flags,
 * read once in the constructor, and a per-instance quantity flag decide which labels each row
 * fills. label1 optionally shows the balance, label3 the account type and label2 the description.
 * The translated currency is appended to a label only where the rules below allow it.
 */
package app.ui.list;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

import app.billing.model.AccountBalance;
import app.wallet.MoneyAmount;
import app.binding.LabelsBinding;
import app.rules.AppUtils;

public final class DetailAdapter extends BaseAdapter {
    public final Context context;
    public final List items;
    public final LayoutInflater inflater;
    /**
     * These resource booleans are fixed for the adapter's lifetime. They decide whether label2
     * (primary), the currency suffix (secondary) and label3 (extra) are used.
     */
    public final boolean showPrimary;
    public final boolean showSecondary;
    public final boolean showExtra;
    /**
     * Supplied by the caller rather than read from resources. When true, a row may show the
     * balance line in label1.
     */
    public final boolean showQuantity;

    public DetailAdapter(Context context, List items, boolean showQuantity) {
        this.context = context;
        this.items = items;
        inflater = LayoutInflater.from(context);
        showPrimary = context.getResources().getBoolean(2131034165);
        showSecondary = context.getResources().getBoolean(2131034164);
        showExtra = context.getResources().getBoolean(2131034166);
        this.showQuantity = showQuantity;
    }

    @Override
    public int getCount() {
        // A null list yields zero rows, so getView is never asked for a position.
        return items != null ? items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return items != null ? (AccountBalance) items.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // The row id is the hashCode of the account's id rather than the position. It is 0 only
        // when the list is null.
        return items != null ? ((AccountBalance) items.get(position)).getAccount().getId().hashCode() : 0L;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        LabelsBinding labelsBinding;
        View rootView;
        // Becomes true once label1 shows the balance. That line already ends with the currency, so
        // this flag stops label3 and label2 from appending it again.
        boolean isRoundBrightness = false;
        boolean showQuantity = this.showQuantity;
        // A new row inflates its binding and stores it as the view's tag. A recycled row reads the
        // binding back, so any convertView passed in must have been built by this adapter.
        if (view == null) {
            labelsBinding = LabelsBinding.inflate(inflater);
            rootView = labelsBinding.root;
            rootView.setTag(labelsBinding);
        } else {
            View recycled = view;
            labelsBinding = (LabelsBinding) recycled.getTag();
            rootView = recycled;
        }
        AccountBalance balance = (AccountBalance) items.get(position);
        if (balance != null) {
            String trnsCurrency = AppUtils.translate(context, balance.getCurrency());
            // The balance line needs the instance flag, an entry not marked for forced refresh,
            // and a non-null balance. It reads as the localized label, ": ", the amount, then the
            // translated currency.
            if (showQuantity && !balance.isForceRefresh() && balance.getBalance() != null) {
                StringBuilder stringBuilder = new StringBuilder();
                String shitStr = String.format(context.getString(
                        2131951718));
                stringBuilder.append(shitStr).append(": ");
                MoneyAmount moneyAmount = new MoneyAmount(balance.getBalance());
                // Decimals are looked up from the reverse translation of the account's currency. A
                // negative result keeps MoneyAmount's own default precision.
                int callingCode = AppUtils.getCurrencyDecimals(context, AppUtils.getReverseTranslation(
                        context, balance.getAccount().getCurrency()));
                if (callingCode >= 0) moneyAmount.decimals = callingCode;
                stringBuilder.append(moneyAmount.toDisplayString());
                stringBuilder.append(" ").append(trnsCurrency);
                labelsBinding.label1.setText(stringBuilder);
                labelsBinding.label1.setVisibility(View.VISIBLE);
                isRoundBrightness = true;
            } else
                labelsBinding.label1.setVisibility(View.GONE);
            boolean showSecondary = this.showSecondary;
            boolean displayExtra = this.showExtra;
            if (displayExtra) {
                StringBuilder stringBuilder2 = new StringBuilder(balance.getAccount().getAccountType());
                // The suffix goes on label3 only when label1 did not show the balance and the
                // secondary flag is on. If the translated balance currency is empty, the account's
                // currency is translated instead.
                if (!isRoundBrightness && showSecondary)
                    if (!TextUtils.isEmpty(trnsCurrency)) {
                        stringBuilder2.append(" - ");
                        stringBuilder2.append(trnsCurrency);
                    } else {
                        stringBuilder2.append(" - ");
                        stringBuilder2.append(AppUtils.translate(
                                context, balance.getAccount().getCurrency()));
                    }
                labelsBinding.label3.setText(stringBuilder2.toString());
            } else
                labelsBinding.label3.setVisibility(View.GONE);
            boolean showPrimary = this.showPrimary;
            if (showPrimary) {
                StringBuilder stringBuilder3 = new StringBuilder(
                        balance.getAccount().getDescription());
                // label2 gets the suffix only when label3 was not built, no balance line is shown
                // and the secondary flag is on. For example, with extra off, secondary on and no
                // balance, the row reads description, " - ", currency.
                if (!displayExtra && !isRoundBrightness && showSecondary)
                    if (!TextUtils.isEmpty(trnsCurrency)) {
                        stringBuilder3.append(" - ");
                        stringBuilder3.append(trnsCurrency);
                    } else {
                        stringBuilder3.append(" - ");
                        stringBuilder3.append(AppUtils.translate(context,
                                balance.getAccount().getCurrency()));
                    }
                labelsBinding.label2.setText(stringBuilder3.toString());
            } else if (showSecondary && !displayExtra)
                labelsBinding.label2.setText(trnsCurrency);
            else
                labelsBinding.label2.setVisibility(View.GONE);
        }
        return rootView;
    }
}
