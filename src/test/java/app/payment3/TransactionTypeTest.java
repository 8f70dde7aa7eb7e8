/*
 * Checks the lookups around transaction intents: TransactionType.parse, filterInquirable over
 * service options, ShortcutItem with an unknown intent, and NotificationChannel2.fromIden.
 */
package app.payment3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import app.billing.model.ShortcutItem;
import app.model.ServiceOption;

@RunWith(RobolectricTestRunner.class)
public class TransactionTypeTest {

    @Test
    public void parseReadsTrimmedIntentsInAnyCaseAndGivesNullOtherwise() {
        // Spaces around the name and mixed case still match BILL_PAYMENT.
        assertEquals(TransactionType.BILL_PAYMENT, TransactionType.parse(" Bill_Payment "));
        assertNull(TransactionType.parse("no_such_intent"));
        // Empty and null input give null instead of throwing.
        assertNull(TransactionType.parse(""));
        assertNull(TransactionType.parse(null));
    }

    @Test
    public void inquirableOptionsKeepUnknownAndInquirableIntents() {
        // Of the three options, loan_check is dropped, while partner_x, which TransactionType does
        // not know, is kept along with loan_pay.
        assertEquals(Arrays.asList("loan_pay", "partner_x"), TransactionType.filterInquirable(Arrays.asList(
                new ServiceOption("loan_pay", "Loan Pay", false),
                new ServiceOption("loan_check", "Loan Check", false),
                new ServiceOption("partner_x", "Partner", false))));
    }

    @Test
    public void aShortcutWithAnUnknownIntentDropsItsLabel() {
        assertEquals("Cash In", new ShortcutItem("cash_in", "Cash In", 1).getLabel());
        // An intent that parse does not know leaves both the intent and the label null, even
        // though a label was given.
        ShortcutItem unknown = new ShortcutItem("no_such_intent", "Other", 1);
        assertNull(unknown.getIntent());
        assertNull(unknown.getLabel());
    }

    @Test
    public void notificationChannelsAreFoundByTheirIden() {
        assertEquals(NotificationChannel2.EMAIL, NotificationChannel2.fromIden("2"));
        // An iden with no matching channel gives null.
        assertNull(NotificationChannel2.fromIden("9"));
    }
}
