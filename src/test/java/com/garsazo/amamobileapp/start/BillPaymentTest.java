package com.garsazo.amamobileapp.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.garsazo.amamobileapp.MainActivity;
import com.garsazo.amamobileapp.R;
import com.garsazo.amamobileapp.activity.BillingServiceActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Bill payment: the user picks the biller's service and a contract, sees its unpaid bills and pays them. */
public class BillPaymentTest extends StandInServerTest {

    @Test
    public void paysTheUnpaidBillsOfAContractFromTheWallet() throws Exception {
        MainActivity main = Screens.signIn("771000001", "Secret#1", "12345678");
        main.drawerList.performItemClick(null, main.drawerAdapter.items.indexOf(main.drawerItemFive), 0);
        Intent next = Screens.awaitNextActivity(main, 5_000);
        assertEquals(BillingServiceActivity.class.getName(), next.getComponent().getClassName());
        ActivityController<BillingServiceActivity> screen = Robolectric.buildActivity(BillingServiceActivity.class, next).setup();
        BillingServiceActivity services = screen.get();
        Screens.clickRow(services.getWindow(), "Utilities");
        Screens.clickRow(services.getWindow(), "Electricity bill");
        LinearLayout fields = services.findViewById(R.id.fieldsContainer);
        ((EditText) fields.getFocusables(View.FOCUS_DOWN).get(0)).setText("EL-5001");
        services.findViewById(R.id.submitButton).performClick();
        // The contract is new to the user: the app offers to add it, then shows its unpaid bills,
        // also when the user has left the app before the answer comes and comes back.
        Screens.awaitDialog(20_000).findViewById(R.id.yesButton).performClick();
        screen.pause().stop();
        Screens.settle(2_000);
        screen.start().resume();
        String bills = String.join(" ", Screens.show("billing-bills", services));
        assertTrue(bills, bills.contains("80.50 USD") && bills.contains("Main wallet (USD)"));

        services.findViewById(R.id.confirm_button).performClick();
        Dialog password = Screens.acceptQuote(Screens.awaitDialog(15_000));
        ((EditText) password.findViewById(R.id.inputText)).setText("Secret#1");
        password.findViewById(R.id.okButton).performClick();
        Screens.settle(3_000);
        assertEquals(services.getString(R.string.bill_payment_success), ShadowToast.getTextOfLatestToast());
        Screens.show("billing-paid", services);

        // Asked again, the biller has no unpaid bill left for the contract.
        services.findViewById(R.id.submitButton).performClick();
        Screens.settle(3_000);
        assertEquals(services.getString(R.string.biller_no_response), ShadowToast.getTextOfLatestToast());
        assertTrue(services.getSupportFragmentManager().getFragments().isEmpty());
    }
}
