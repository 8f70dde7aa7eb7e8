package com.garsazo.amamobileapp.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;

import com.garsazo.amamobileapp.MainActivity;
import com.garsazo.amamobileapp.R;
import com.garsazo.amamobileapp.activity.MiniStatementConfigActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.LocalDate;
import java.util.Collections;

/**
 * Drawer 'Mini statement': a month with no transactions gets the app's message; the euro wallet's
 * month (46 EUR in, 3 days ago, then 25 USD exchanged into it) is written as a PDF with the euro
 * amounts, their total and the wallet's closing balance; dates chosen that leave it out get the
 * message; by SMS it is sent after the transaction password.
 */
public class MiniStatementTest extends StandInServerTest {

    @Test
    public void statementOfTheChosenAccountAndDates() throws Exception {
        MainActivity main = Screens.signIn("771000001", "Secret#1", "12345678");
        main.drawerList.performItemClick(null, main.menuItems.indexOf(main.drawerItemEleven), 0);
        MiniStatementConfigActivity statement = Robolectric.buildActivity(MiniStatementConfigActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        Screens.show("mini-statement", statement);
        Screens.clickText(statement, "Submit");
        String texts = String.join(" ", Screens.show("mini-statement-empty", statement));
        Dialog empty = Screens.awaitDialog(10_000);
        texts = String.join(" ", texts, Screens.message(empty));
        assertTrue(texts, texts.contains("There is no transactions for the chosen period"));
        empty.dismiss();

        // 25 USD become 23.00 EUR in the euro wallet (250.00 EUR before).
        Screens.exchange(main, "25");
        statement.findViewById(R.id.account_picker).performClick();
        Screens.pickItem(Screens.awaitDialogAfter(empty, 5_000), 1);
        Screens.clickText(statement, "Submit");
        Screens.settle(3_000);
        File[] pdfs = statement.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS).listFiles();
        assertEquals(1, pdfs.length);
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains(pdfs[0].getName()));
        // Each row's balance after and credit, the credit and debit totals, and the closing balance (273.00 as well).
        String rows = String.join(" | ", ShadowPdfDocument.writtenTexts);
        assertTrue(rows, rows.contains("250.00 | 46.00") && rows.contains("273.00 | 23.00") && rows.contains("69.00 | 0.00"));
        assertEquals(rows, 2, Collections.frequency(ShadowPdfDocument.writtenTexts, "273.00"));

        // Three months back to five days ago: the euro wallet's exchange, three days ago, is left out.
        assertEquals(View.VISIBLE, statement.findViewById(R.id.from_date).getVisibility());
        statement.findViewById(R.id.from_date).performClick();
        Screens.pickDate(statement, LocalDate.now().minusMonths(3).toString());
        statement.findViewById(R.id.to_date).performClick();
        Screens.pickDate(statement, LocalDate.now().minusDays(5).toString());
        Screens.clickText(statement, "Submit");
        empty = Screens.awaitDialogAfter(empty, 10_000);
        texts = Screens.message(empty);
        assertTrue(texts, texts.contains("There is no transactions for the chosen period"));
        empty.dismiss();

        Screens.clickText(statement, "By SMS");
        Screens.clickText(statement, "Submit");
        Dialog password = Screens.awaitDialog(5_000);
        ((EditText) password.findViewById(R.id.inputText)).setText("Secret#1");
        password.findViewById(R.id.okButton).performClick();
        AlertDialog sent = (AlertDialog) Screens.awaitDialogAfter(password, 10_000);
        assertTrue(shadowOf(sent).getMessage().toString(), shadowOf(sent).getMessage().toString().contains("sent by SMS"));
    }
}
