/*
 * Adapts TransactionHistoryItem entries to rows of a sticky-header list. For a new row, getView
 * inflates the layout and checks that each required child exists before building a
 * DetailLayoutBinding. For every item it then resolves the intent, chooses the amount and
 * currency, colours and signs the amount by direction, and fills in the commission, a service
 * label, an icon loaded through Glide and the creation date. updateItems, or its alias setItems,
 * swaps the list and redraws. The service-label map is built on the first bind and kept after
 * that.
 */
package app.ui.list;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

import app.rules.AppUtils;
import app.billing.model.AccountBalance;
import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;
import app.model.Profile;
import app.model.ServiceItem;
import app.wallet.model.TransactionHistoryItem;
import app.wallet.MoneyAmount;
import app.payment3.TransactionType;
import app.payment3.UnauthorizedType;
import app.binding.DetailLayoutBinding;
import app.binding.RadioRowBinding;
import app.dispatch2.ViewFinder;
import codes.CharArrays;
import startup.AppInitializer;
import androidx.fragment.app.FragmentActivity;
import com.garsazo.amamobileapp.utils.preference.SharedPreferencesUtil;
import com.bumptech.glide.Glide;
import android.content.pm.PackageInfo;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

public final class ItemAdapter extends BaseAdapter implements StickyListHeadersAdapter {
    public final LayoutInflater inflater;
    public final FragmentActivity context;
    public List items;
    /**
     * The profile is read once from shared preferences. It is used both to resolve each item's
     * intent and to build the service-label map.
     */
    public final Profile prefs;
    /**
     * A resource flag. When true, getView may replace the transaction amount with an acquirer or
     * billing amount.
     */
    public final boolean twoPane;
    public AccountBalance filter;
    /**
     * Maps intent to label text. It is null until the first item is bound, is then filled once
     * from the profile, and is never rebuilt.
     */
    public LinkedHashMap textCache;

    public ItemAdapter(FragmentActivity context, ArrayList<TransactionHistoryItem> items) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.items = items;
        prefs = SharedPreferencesUtil.getProfile(context);
        twoPane = context.getResources().getBoolean(2131034168);
    }

    @Override
    public int getCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public TransactionHistoryItem getItem(int position) {
        // A position at or past the list size returns null instead of throwing. A negative
        // position still throws.
        return items != null && items.size() > position ? (TransactionHistoryItem) items.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * The caller's list reference is kept as is. notifyDataSetChanged makes the list view rebind
     * the visible rows.
     */
    public void updateItems(List items, AccountBalance filter) {
        this.items = items;
        this.filter = filter;
        notifyDataSetChanged();
    }

    /** updateItems under the name the history pages call it by. */
    public void setItems(List items, AccountBalance filter) {
        updateItems(items, filter);
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        HolderWithBinding viewHolder;
        View rowView;
        // Fetched before the row is built and may be null. In that case the row is returned
        // without any of its views being updated.
        TransactionHistoryItem item = getItem(position);
        if (view == null) {
            View inflate = inflater.inflate(2131558647, viewGroup, false);
            // id of the first required view that could not be found
            int missingId = 2131362833;
            DetailLayoutBinding created = null;
            // A break out of this block leaves created null, which triggers the exception that
            // follows.
            bind:
            {
                // The content frame must contain an icon. A missing icon throws at once with the
                // icon's own resource name rather than through missingId.
                View content = ViewFinder.findChildViewById(inflate, 2131362833);
                if (content == null) {
                    break bind;
                }
                FrameLayout contentFrame = (FrameLayout) content;
                ImageView icon = (ImageView) ViewFinder.findChildViewById(content, 2131362986);
                if (icon == null) {
                    String message = "Missing required view with ID: "
                            .concat(content.getResources().getResourceName(2131362986));
                    throw new NullPointerException(message);
                }
                RadioRowBinding contentBinding = new RadioRowBinding(7, contentFrame, icon);
                missingId = 2131362974;
                TextView textView974 = (TextView) ViewFinder.findChildViewById(inflate, 2131362974);
                if (textView974 == null) {
                    break bind;
                }
                missingId = 2131362975;
                TextView textView975 = (TextView) ViewFinder.findChildViewById(inflate, 2131362975);
                if (textView975 == null) {
                    break bind;
                }
                missingId = 2131362976;
                TextView textView976 = (TextView) ViewFinder.findChildViewById(inflate, 2131362976);
                if (textView976 == null) {
                    break bind;
                }
                missingId = 2131362977;
                LinearLayout rowLayout977 = (LinearLayout) ViewFinder.findChildViewById(inflate, 2131362977);
                if (rowLayout977 == null) {
                    break bind;
                }
                missingId = 2131362978;
                TextView textView978 = (TextView) ViewFinder.findChildViewById(inflate, 2131362978);
                if (textView978 == null) {
                    break bind;
                }
                missingId = 2131362979;
                TextView textView979 = (TextView) ViewFinder.findChildViewById(inflate, 2131362979);
                if (textView979 == null) {
                    break bind;
                }
                missingId = 2131362980;
                TextView textView980 = (TextView) ViewFinder.findChildViewById(inflate, 2131362980);
                if (textView980 == null) {
                    break bind;
                }
                missingId = 2131362988;
                TextView textView988 = (TextView) ViewFinder.findChildViewById(inflate, 2131362988);
                if (textView988 == null) {
                    break bind;
                }
                missingId = 2131362989;
                TextView textView989 = (TextView) ViewFinder.findChildViewById(inflate, 2131362989);
                if (textView989 == null) {
                    break bind;
                }
                LinearLayout rootLayout = (LinearLayout) inflate;
                created = new DetailLayoutBinding(rootLayout, contentBinding, textView974, textView975,
                        textView976, rowLayout977, textView978, textView979, textView980, textView988,
                        textView989);
            }
            if (created == null) {
                String message = "Missing required view with ID: "
                        .concat(inflate.getResources().getResourceName(missingId));
                throw new NullPointerException(message);
            }
            viewHolder = new HolderWithBinding();
            viewHolder.binding = created;
            rowView = inflate;
            // The holder is stored as the tag so that recycled rows skip inflation and the
            // lookups.
            rowView.setTag(viewHolder);
        } else {
            viewHolder = (HolderWithBinding) view.getTag();
            rowView = view;
        }
        if (item != null) {
            DetailLayoutBinding binding = viewHolder.binding;
            // The resolved intent is written back onto the item on every bind. The intent parse,
            // the label lookup and the icon below all use that resolved value.
            item.setIntent(CharArrays.resolveIntent(context, item.getIntent(), item.getToMember(), prefs));
            Double amount = item.getAmount();
            String currency = item.getCurrency() != null ? item.getCurrency() : "";
            // In two-pane mode, an item with direction "01" switches to the acquirer amount only
            // if the acquirer currency differs from the item's currency and both acquirer fields
            // are present. Any other item whose currency differs from the billing currency
            // switches to the billing amount when that amount and currency exist. For example, a
            // "02" item in USD with a EUR billing amount shows the EUR figure.
            if (twoPane) {
                if ("01".equals(item.getDirection()) || currency.equals(item.getBillingCurrency())) {
                    if ("01".equals(item.getDirection()) && !currency.equals(item.getAcqBillingCurrency()) && item.getAcqBillingAmount() != null && !TextUtils.isEmpty(item.getAcqBillingCurrency())) {
                        amount = item.getAcqBillingAmount();
                        currency = item.getAcqBillingCurrency();
                    }
                } else if (item.getBillingAmount() != null && !TextUtils.isEmpty(item.getBillingCurrency())) {
                    amount = item.getBillingAmount();
                    currency = item.getBillingCurrency();
                }
            }
            boolean isIncoming = false;
            boolean isReversal = false;
            String intent = item.getIntent();
            if (!TextUtils.isEmpty(intent)) {
                // A recognised TransactionType sets isReversal from CharArrays.isOutgoing. An
                // empty or unrecognised intent leaves it false.
                TransactionType parse = TransactionType.parse(intent);
                if (parse != null) {
                    isReversal = CharArrays.isOutgoing(parse);
                } else {
                    UnauthorizedType.parse(intent);
                    isReversal = false;
                }
            }

            // a reversal is shown with the opposite direction
            String direction = isReversal ? "02".equals(item.getDirection()) ? "01" : "02" : item.getDirection();

            binding.nameView.setTextColor(AppUtils.getStatusColor(context, direction).intValue());
            MoneyAmount money = new MoneyAmount(amount);
            // A negative decimals lookup keeps MoneyAmount's default precision.
            int currencyDecimals = AppUtils.getCurrencyDecimals(context, currency);
            if (currencyDecimals >= 0)
                money.decimals = currencyDecimals;

            if ("01".equals(direction))
                isIncoming = true;
            // The sign is set only for a displayed direction of "01", so a reversed "02" item is
            // shown as incoming.
            money.sign = isIncoming;

            // This resource flag chooses MoneyAmount.formatAmount over the plain display string.
            // The commission below uses the same choice.
            if (context.getResources().getBoolean(2131034137))
                binding.nameView.setText(MoneyAmount.formatAmount(context, money.toDisplayString()));
            else
                binding.nameView.setText(money.toDisplayString());
            ((TextView) binding.iconView).setText(item.getIssuerTrxRef());
            binding.statusView.setText(AppUtils.translate(context, currency));

            // The commission row is hidden for a null or zero commission. It is also hidden when
            // the item's own direction is "01", which is the raw direction, not the one after
            // reversal.
            if (item.getCommission() == null || item.getCommission().doubleValue() == 0.0
                    || "01".equals(item.getDirection())) {
                binding.rowRoot.setVisibility(View.GONE);
            } else {
                binding.rowRoot.setVisibility(View.VISIBLE);
                Double commission = item.getCommission();
                money = new MoneyAmount(commission);
                // The commission reuses the currency chosen for the amount, possibly the billing
                // one. It is always unsigned and coloured with the "02" status colour.
                currencyDecimals = AppUtils.getCurrencyDecimals(context, currency);
                if (currencyDecimals >= 0)
                    money.decimals = currencyDecimals;
                money.sign = Boolean.FALSE;
                binding.dateView.setTextColor(AppUtils.getStatusColor(context, "02").intValue());
                if (context.getResources().getBoolean(2131034137))
                    binding.dateView.setText(MoneyAmount.formatAmount(context, money.toDisplayString()));
                else
                    binding.dateView.setText(money.toDisplayString());
                binding.priceView.setText(AppUtils.translate(context, currency));
            }
            if (textCache == null) {
                textCache = ServiceItem.getKeyValueAllServices(prefs);
            }
            // Looked up by the resolved intent. An intent missing from the map sets null text.
            binding.detailView.setText((CharSequence) textCache.get(item.getIntent()));

            // Glide signs a resource load with the night-mode bits plus the package's version, so
            // cached icons are keyed to both, and fits the icon to the view's scale type.
            Integer iconRes = CharArrays.toIcon(item.getIntent());
            // The icon target is the content view of the header binding, cast to RadioRowBinding.
            ImageView imageView = (ImageView) ((RadioRowBinding) binding.headerBinding).content;
            Glide.with(context).load(iconRes).into(imageView);

            // The date is set only when a creation time exists. It is read as epoch milliseconds,
            // formatted as day, short month and year in the saved locale, then passed through
            // normalizeDigits.
            if (item.getCreateTime() != null) {
                long longValue = item.getCreateTime();
                Date date = new Date(longValue);
                Locale locale = AppInitializer.getSavedLocale(context);
                String format = new SimpleDateFormat("dd MMM yyyy", locale).format(date);
                binding.countView.setText(AppUtils.normalizeDigits(format));
            }
        }
        return rowView;
    }


    @Override
    public View getHeaderView(int position, View view, ViewGroup viewGroup) {
        getItem(position);
        if (view == null) {
            // A header is inflated only when none is recycled. A recycled header is returned
            // unchanged.
            View inflate = inflater.inflate(2131558646, viewGroup, false);
            if (inflate == null) {
                throw new NullPointerException("rootView");
            }
            view = (LinearLayout) inflate;
        }
        return view;
    }

    @Override
    public long getHeaderId(int position) {
        // Every position returns 0, so the sticky list treats all rows as one section sharing a
        // single header.
        return 0L;
    }
}
