/*
 * Checks how MoneyAmount writes a number with its sign, decimal places and grouping settings. It
 * also checks how the static formatAmount reads typed or formatted text back into the app's form,
 * with a point for decimals and a comma for groups.
 */
package app.wallet;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MoneyAmountTest {

    /**
     * Builds an amount with the given settings and returns its display text; a null sign means the
     * number's own sign is used.
     */
    private static String shown(double value, Boolean sign, int decimals, boolean grouping) {
        MoneyAmount amount = new MoneyAmount(value);
        amount.sign = sign;
        amount.setDecimals(decimals);
        amount.grouping = grouping;
        return amount.toDisplayString();
    }

    @Test
    public void anAmountIsWrittenWithItsSignDecimalsAndGrouping() {
        // The number's own minus is kept, and 1234.567 rounds to two places.
        assertEquals("-1,234.57", shown(-1234.567, null, 2, true));
        // true forces a plus, and zero places round 1234.99 up to 1,235.
        assertEquals("+1,235", shown(1234.99, true, 0, true));
        // false writes a minus even for a positive value, and grouping off drops the comma.
        assertEquals("-1234.5", shown(1234.5, false, 1, false));
        // Decimals of -1 give two places here.
        assertEquals("1,234.50", shown(1234.5, null, -1, true));
        // A null value shows as empty text.
        assertEquals("", new MoneyAmount(null).toDisplayString());
    }

    @Test
    public void aTypedAmountIsReadBackWithTheAppsSeparators() {
        Context context = RuntimeEnvironment.getApplication();
        // Text already in display form comes back unchanged.
        assertEquals("1,234.57", MoneyAmount.formatAmount(context, shown(1234.567, null, 2, true)));
        // The comma is read as the decimal separator and the currency letters are dropped; the
        // result gets two places.
        assertEquals("-1.50", MoneyAmount.formatAmount(context, "-1,5 USD"));
        // Of the two signs, the leading plus is kept.
        assertEquals("+3.00", MoneyAmount.formatAmount(context, "+-3"));
        // Blank input gives "0".
        assertEquals("0", MoneyAmount.formatAmount(context, " "));
        // With more than one comma, each becomes a point and the text is not reformatted as a
        // number.
        assertEquals("1.2.3", MoneyAmount.formatAmount(context, "1,2,3"));
    }
}
