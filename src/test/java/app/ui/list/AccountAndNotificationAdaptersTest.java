/*
 * Renders rows from SummaryAdapter, DetailAdapter and CategoryListAdapter into a FrameLayout
 * parent and reads back the shown texts and visibilities. Account rows keep a LabelsBinding in the
 * row's tag, which is how the labels are reached. Currency letters come from the profile placed in
 * SharedPreferencesUtil.cachedProfile before each test, so the adapters see a profile where 886
 * maps to YER with no decimals.
 */
package app.ui.list;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.binding.LabelsBinding;
import app.billing.model.AccountBalance;
import app.model.Profile;
import app.model.WalletAccount;
import app.notification.Notification;
import app.rules.AppUtils;

import com.garsazo.amamobileapp.R;
import com.garsazo.amamobileapp.utils.preference.SharedPreferencesUtil;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class AccountAndNotificationAdaptersTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final FrameLayout parent = new FrameLayout(context);
    /**
     * A wallet account in currency 886, which the cached profile resolves to YER.
     */
    private final WalletAccount account = new Gson().fromJson(
            "{\"id\":\"W1\",\"currency\":\"886\",\"description\":\"Main wallet\",\"accountType\":\"WALLET\"}", WalletAccount.class);

    @Before
    public void profileWithItsCurrencies() {
        SharedPreferencesUtil.cachedProfile = new Gson().fromJson(
                "{\"params\":{\"CURRENCIES\":[{\"isoNum\":\"886\",\"isoAlph\":\"YER\",\"exponent\":0}]}}", Profile.class);
    }

    private static String text(TextView view) {
        // Hidden views are written as their visibility constant in brackets, so one string
        // comparison covers both the text and whether it shows.
        return view.getVisibility() == View.VISIBLE ? view.getText().toString() : "(" + view.getVisibility() + ")";
    }

    @Test
    public void anAccountRowShowsItsDescriptionWithTheCurrencyLetters() {
        // Passing a null convertView makes the adapter inflate a new row.
        View row = new SummaryAdapter(context, Collections.singletonList(account)).getView(0, null, parent);
        LabelsBinding labels = (LabelsBinding) row.getTag();
        assertEquals("(" + View.GONE + ")", text(labels.label1));
        // The summary row hides its first and third labels and joins description and currency
        // letters with " - ".
        assertEquals("Main wallet - YER", text(labels.label2));
        assertEquals("(" + View.GONE + ")", text(labels.label3));
    }

    @Test
    public void aBalanceLineCarriesTheCurrencySoTheDescriptionLeavesItOut() {
        AccountBalance balance = new AccountBalance(account);
        balance.setCurrency("886");
        balance.setBalance(1234.5);
        // With forceRefresh false, the adapter treats the balance as current and shows it.
        balance.setForceRefresh(false);

        LabelsBinding withBalance = (LabelsBinding) new DetailAdapter(context, Collections.singletonList(balance), true).getView(0, null, parent).getTag();
        // The balance 1234.5 under a zero-exponent currency is rounded and grouped to "1,235",
        // followed by the letters. Because the balance line names the currency, the description
        // shows alone.
        assertEquals(context.getString(R.string.balance_label) + ": 1,235 YER", text(withBalance.label1));
        assertEquals("Main wallet", text(withBalance.label2));

        // A balance still to be refreshed, or a list that shows none, has no balance line.
        balance.setForceRefresh(true);
        LabelsBinding refreshing = (LabelsBinding) new DetailAdapter(context, Collections.singletonList(balance), true).getView(0, null, parent).getTag();
        assertEquals("(" + View.GONE + ")", text(refreshing.label1));
        // Once the balance line is gone, the description carries the currency letters again.
        assertEquals("Main wallet - YER", text(refreshing.label2));
    }

    @Test
    public void aReadNotificationHidesItsUnreadMarkButKeepsItsPlace() {
        Notification unread = new Gson().fromJson("{\"title\":\"Paid\",\"message\":\"You received 1500 YER\",\"date\":1773532800000,\"read\":false}", Notification.class);
        Notification read = new Gson().fromJson("{\"title\":\"Paid\",\"message\":\"Old\",\"date\":1773532800000,\"read\":true}", Notification.class);
        CategoryListAdapter adapter = new CategoryListAdapter();
        // An adapter with no items set counts zero rows.
        assertEquals(0, adapter.getCount());
        adapter.items = Arrays.asList(unread, read);

        View first = adapter.getView(0, null, parent);
        // pane2 holds the unread mark and is visible for an unread notification.
        assertEquals(View.VISIBLE, first.findViewById(R.id.pane2).getVisibility());
        assertEquals("Paid", ((TextView) first.findViewById(R.id.title)).getText().toString());
        // The message goes into the view with id divider.
        assertEquals("You received 1500 YER", ((TextView) first.findViewById(R.id.divider)).getText().toString());
        // The date is written with AppUtils.formatDate, so the expected text follows that helper
        // rather than a fixed string.
        assertEquals(AppUtils.formatDate(1773532800000L), ((TextView) first.findViewById(R.id.date)).getText().toString());
        // The recycled row is refreshed for the read one.
        assertEquals(View.INVISIBLE, adapter.getView(1, first, parent).findViewById(R.id.pane2).getVisibility());
    }
}
