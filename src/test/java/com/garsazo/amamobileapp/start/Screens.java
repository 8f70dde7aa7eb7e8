package com.garsazo.amamobileapp.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.widget.CheckBox;
import android.widget.EditText;

import com.garsazo.amamobileapp.MainActivity;
import com.garsazo.amamobileapp.R;
import com.garsazo.amamobileapp.activity.ConsumeVoucherActivity;
import com.garsazo.amamobileapp.activity.ExchangeCurrencyTransferActivity;
import com.garsazo.amamobileapp.activity.LoginActivity;
import com.garsazo.amamobileapp.activity.OtpActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

import app.binding.DetailFormBinding;
import app.dialogs.LoadingDialog;
import org.robolectric.shadows.ShadowDialog;
import walletserver.WalletServer;

/**
 * Test helpers for starting the app: the stand-in server, waiting for the next screen while the
 * app's network answers come back, and showing a screen (its texts, and a PNG under target/screens).
 */
public final class Screens {
    private Screens() {
    }

    /** The server the app's host names point at (port 8473): one already running, or one started here. */
    public static WalletServer startServer() throws Exception {
        try (Socket ignored = new Socket("127.0.0.1", WalletServer.PORT)) {
            System.out.println("Using the stand-in server already running on port " + WalletServer.PORT);
            return null;
        } catch (IOException notRunning) {
            return WalletServer.start(WalletServer.PORT);
        }
    }

    /**
     * Signs in through the login screen as a user would on a new device (user name, password, then
     * the PUK the app asks for and the code the server sends for it) and returns the main screen it
     * opens, with its answers loaded.
     */
    public static MainActivity signIn(String user, String password, String puk) throws Exception {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        settle(1_000);
        show("login", login);
        ((EditText) login.findViewById(R.id.scanned_code)).setText(user);
        return signIn(login, password, puk);
    }

    /**
     * Signs in on the login screen, its login name given, as {@link #signIn(String, String, String)};
     * with no PUK on a device the user signed in on before, which asks none.
     */
    public static MainActivity signIn(Activity login, String password, String puk) throws Exception {
        ((CheckBox) login.findViewById(R.id.card_view)).setChecked(true);
        ((EditText) login.findViewById(R.id.user_id)).setText(password);
        login.findViewById(R.id.service_details).performClick();
        if (puk != null) {
            givePuk(login, puk);
        }
        Intent next = awaitNextActivity(login, 20_000);
        assertNotNull("the login opened no screen", next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // The first account's balance is the last answer the main screen waits for.
        long end = System.currentTimeMillis() + 20_000;
        TextView balance = main.findViewById(R.id.account_balance_text);
        while ((balance == null || balance.getText().length() == 0) && System.currentTimeMillis() < end) {
            settle(100);
            balance = main.findViewById(R.id.account_balance_text);
        }
        settle(1_000);
        return main;
    }

    /**
     * Gives the PUK that the login screen asks for on a new device, then, on the code screen that
     * follows, the code the server sent for it; the login screen then signs in again.
     */
    public static void givePuk(Activity login, String puk) throws IOException, InterruptedException {
        Dialog pukDialog = awaitDialog(20_000);
        ((EditText) pukDialog.findViewById(R.id.otp_text)).setText(puk);
        pukDialog.findViewById(R.id.small_header_title).performClick();
        confirmCode(login);
    }

    /** The code screen the activity opened: the code the server sent is typed, and the activity hears the answer. */
    public static void confirmCode(Activity from) throws IOException, InterruptedException {
        Intent toOtp = awaitNextActivity(from, 20_000);
        assertNotNull("no code screen opened", toOtp);
        assertEquals(OtpActivity.class.getName(), toOtp.getComponent().getClassName());
        OtpActivity otp = Robolectric.buildActivity(OtpActivity.class, toOtp).setup().get();
        ((EditText) otp.findViewById(R.id.otp_input)).setText(lastCode());
        show("code", otp);
        otp.findViewById(R.id.otp_submit_button).performClick();
        for (int i = 0; i < 200 && !otp.isFinishing(); i++) {
            settle(100);
        }
        shadowOf(from).receiveResult(toOtp, shadowOf(otp).getResultCode(), shadowOf(otp).getResultIntent());
        settle(500);
    }

    /**
     * The code the server sent last: the in-process server's, else the last one that the server
     * running on its own printed (stubs/run-server.sh keeps its output in target/stand-in-server.log).
     */
    private static String lastCode() throws IOException {
        if (StandInServerTest.server != null) {
            return StandInServerTest.server.wallet.lastOtp;
        }
        List<String> lines = java.nio.file.Files.readAllLines(java.nio.file.Path.of("target/stand-in-server.log"));
        for (int i = lines.size() - 1; i >= 0; i--) {
            if (lines.get(i).startsWith("OTP ")) {
                return lines.get(i).split(" ")[1];
            }
        }
        throw new AssertionError("the server printed no code");
    }

    /** Runs the main looper until the activity starts another one (or the time is up). */
    public static Intent awaitNextActivity(Activity from, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(from).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(50);
        }
        return null;
    }

    /**
     * Runs the main looper until a dialog other than a progress dialog shows (or the time is up); a
     * dialog of the app that shows its busy indicator (the transaction password dialog while its
     * request runs) is a progress dialog too.
     */
    public static Dialog awaitDialog(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Dialog dialog = ShadowDialog.getLatestDialog();
            View busy = dialog == null ? null : dialog.findViewById(R.id.loading_indicator);
            if (dialog != null && dialog.isShowing() && !(dialog instanceof LoadingDialog) && !(dialog instanceof ProgressDialog)
                    && (busy == null || busy.getVisibility() != View.VISIBLE)) {
                return dialog;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no dialog showed");
    }

    /** Runs the main looper for a while, so that answers from the server reach the screen. */
    public static void settle(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    /** Prints the texts the screen shows (an empty field: its hint) and writes a PNG of it to target/screens/NAME.png. */
    public static List<String> show(String name, Activity activity) throws IOException {
        return show(name, activity.getWindow().getDecorView(), activity.getClass().getSimpleName());
    }

    /** Shows a dialog as {@link #show(String, Activity)} shows a screen. */
    public static List<String> show(String name, Dialog dialog) throws IOException {
        return show(name, dialog.getWindow().getDecorView(), dialog.getClass().getSimpleName());
    }

    private static List<String> show(String name, View root, String owner) throws IOException {
        shadowOf(Looper.getMainLooper()).idle();
        List<String> texts = new ArrayList<>();
        collectTexts(root, texts);
        File dir = new File("target/screens");
        dir.mkdirs();
        File png = new File(dir, name + ".png");
        int width = 720, height = 1280;
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen " + name + " (" + owner + "): " + texts
                + "\n  picture: " + png.getPath());
        return texts;
    }

    /**
     * Accepts the review of a payment (the amount, fees and total of the server's quote), which is to
     * show the given lines, and returns the dialog that follows it.
     */
    public static Dialog acceptQuote(Dialog review, String... lines) throws InterruptedException {
        List<String> texts = new ArrayList<>();
        collectTexts(review.getWindow().getDecorView(), texts);
        System.out.println("Quote: " + texts);
        for (String line : lines) {
            if (!String.join("\n", texts).contains(line)) {
                throw new AssertionError("the review shows no \"" + line + "\": " + texts);
            }
        }
        find(review.getWindow().getDecorView(), "OK").performClick();
        return awaitDialogAfter(review, 15_000);
    }

    /** Clicks the first shown view whose text is the given one. */
    public static void clickText(Activity activity, String text) {
        View view = find(activity.getWindow().getDecorView(), text);
        if (view == null) {
            throw new AssertionError("no view shows \"" + text + "\"");
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the first shown text as a user does: the click goes to the row (or view) that takes it. */
    public static void tapText(Activity activity, String text) {
        View view = find(activity.getWindow().getDecorView(), text);
        while (view != null && !view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        if (view == null) {
            throw new AssertionError("no view shows \"" + text + "\"");
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void collectTexts(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text == null || text.length() == 0) {
                text = ((TextView) view).getHint(); // what an empty field takes
            }
            if (text != null && text.length() > 0) {
                texts.add(text.toString());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), texts);
            }
        }
    }

    /** Runs the main looper until a dialog other than the given one (and its progress dialog) shows. */
    public static Dialog awaitDialogAfter(Dialog previous, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            Dialog dialog = awaitDialog(end - System.currentTimeMillis());
            if (dialog != previous) {
                return dialog;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no dialog showed after " + previous.getClass().getSimpleName());
    }

    /** Picks the item with the given title in the popup menu shown last (a menu anchored to a view). */
    public static void choosePopupItem(String title) {
        shadowOf(Looper.getMainLooper()).idle();
        android.widget.PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View content = popup.getContentView();
        android.widget.ListView list = content instanceof android.widget.ListView ? (android.widget.ListView) content
                : (android.widget.ListView) ((ViewGroup) content).getChildAt(0);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (title.equals(String.valueOf(list.getAdapter().getItem(i)))) {
                list.performItemClick(null, i, i);
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("the menu has no item \"" + title + "\"");
    }

    /** Clicks the row (the nearest view with a click listener) that holds the given text, in a screen or dialog. */
    public static void clickRow(android.view.Window window, String text) {
        View view = find(window.getDecorView(), text);
        while (view != null && !view.hasOnClickListeners()) {
            view = view.getParent() instanceof View ? (View) view.getParent() : null;
        }
        if (view == null) {
            List<String> texts = new ArrayList<>();
            collectTexts(window.getDecorView(), texts);
            throw new AssertionError("no row shows \"" + text + "\" in " + texts);
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Picks a day (yyyy-MM-dd) in the date picker the screen shows, as a user can: its text input,
     * in the picker's own date format, then its OK.
     */
    public static void pickDate(androidx.fragment.app.FragmentActivity screen, String day) throws java.text.ParseException {
        View ok = typeDate(screen, day);
        assertTrue("the picker does not take " + day, ok.isEnabled());
        ok.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Types a day into the picker's text input, as {@link #pickDate}, and returns its OK, which is enabled when the picker takes the day. */
    public static View typeDate(androidx.fragment.app.FragmentActivity screen, String day) throws java.text.ParseException {
        shadowOf(Looper.getMainLooper()).idle();
        Dialog picker = ((androidx.fragment.app.DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("Datepickerdialog")).requireDialog();
        if (picker.findViewById(com.google.android.material.R.id.mtrl_picker_text_input_date) == null) {
            picker.findViewById(com.google.android.material.R.id.mtrl_picker_header_toggle).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        java.text.SimpleDateFormat iso = new java.text.SimpleDateFormat("yyyy-MM-dd"), typed = new java.text.SimpleDateFormat(((java.text.SimpleDateFormat)
                java.text.DateFormat.getDateInstance(java.text.DateFormat.SHORT)).toLocalizedPattern().replaceAll("\\s+", ""));
        iso.setTimeZone(java.util.TimeZone.getTimeZone("UTC"));
        typed.setTimeZone(iso.getTimeZone());
        ((com.google.android.material.textfield.TextInputLayout) picker.findViewById(com.google.android.material.R.id.mtrl_picker_text_input_date))
                .getEditText().setText(typed.format(iso.parse(day)));
        shadowOf(Looper.getMainLooper()).idle();
        return picker.findViewById(com.google.android.material.R.id.confirm_button);
    }

    /** Types the values into the form's text fields, in their order on the screen; a null value leaves its field as it is. */
    public static void fill(View form, String... values) {
        List<EditText> fields = new ArrayList<>();
        editTexts(form, fields);
        for (int i = 0; i < values.length; i++) {
            if (values[i] != null) {
                fields.get(i).setText(values[i]);
            }
        }
    }

    private static void editTexts(View view, List<EditText> found) {
        if (view instanceof EditText) {
            found.add((EditText) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                editTexts(((ViewGroup) view).getChildAt(i), found);
            }
        }
    }

    /** Opens the drawer's "Remittance updates" (ConsumeVoucherActivity) from the main screen. */
    public static ConsumeVoucherActivity openVoucherScreen(MainActivity main) {
        main.drawerList.performItemClick(null, main.menuItems.indexOf(main.drawerItemTwelve), 0);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(ConsumeVoucherActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(ConsumeVoucherActivity.class, intent).setup().get();
    }

    /**
     * Enters the voucher code and the receiver's phone, gives the password, confirms what the
     * inquiry found (which is to show inquiryShows, where given), and returns the dialog that shows
     * last.
     */
    public static Dialog payOutVoucher(ConsumeVoucherActivity screen, String code, String phone, String inquiryShows)
            throws IOException, InterruptedException {
        screen.binding.input11.setText(code);
        screen.binding.clearableInput3.setText(phone);
        show("voucher", screen);
        screen.binding.label12.performClick();
        Dialog password = awaitDialog(5_000);
        ((EditText) password.findViewById(R.id.inputText)).setText("Secret#1");
        password.findViewById(R.id.okButton).performClick();
        Dialog next = awaitDialogAfter(password, 20_000);
        if (next.findViewById(R.id.result_title) != null) {
            String found = ((TextView) next.findViewById(R.id.result_message)).getText().toString();
            assertTrue(found, inquiryShows == null || found.contains(inquiryShows));
            next.findViewById(R.id.okButton).performClick();
            next = awaitDialogAfter(next, 20_000);
        }
        return next;
    }

    /**
     * Opens the drawer's "Currency exchange" and exchanges the amount from the user's first wallet into the second,
     * reviewed and confirmed with the transaction password, and returns the answer's message.
     */
    public static String exchange(MainActivity main, String amount) throws Exception {
        main.drawerList.performItemClick(null, main.drawerAdapter.items.indexOf(main.drawerItemFourteen), 0);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(ExchangeCurrencyTransferActivity.class.getName(), intent.getComponent().getClassName());
        ExchangeCurrencyTransferActivity exchange = Robolectric.buildActivity(ExchangeCurrencyTransferActivity.class, intent).setup().get();
        exchange.findViewById(R.id.picker_2).performClick();
        pickItem(awaitDialog(5_000), 0);
        exchange.findViewById(R.id.picker_4).performClick();
        pickItem(awaitDialog(5_000), 1);
        ((EditText) exchange.findViewById(R.id.input_1)).setText(amount);
        show("exchange", exchange);
        clickText(exchange, "Submit");
        Dialog password = acceptQuote(awaitDialog(15_000));
        ((EditText) password.findViewById(R.id.inputText)).setText("Secret#1");
        password.findViewById(R.id.okButton).performClick();
        settle(2_000);
        android.app.AlertDialog result = (android.app.AlertDialog) awaitDialog(10_000);
        String message = message(result);
        result.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        return message;
    }

    /** Picks the item at the position of a list dialog. */
    public static void pickItem(Dialog dialog, int position) throws InterruptedException {
        android.widget.ListView list = ((androidx.appcompat.app.AlertDialog) dialog).getListView();
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        settle(200);
    }

    /** The message of an alert dialog. */
    public static String message(Dialog dialog) {
        return String.valueOf(((TextView) dialog.findViewById(android.R.id.message)).getText());
    }

    /**
     * Fills a remittance screen's send form for the receiver Huda Nasser (phone) from the sender,
     * sends the amount with the transaction password and returns the message of the answer.
     */
    public static String sendRemittance(DetailFormBinding form, String phone, String senderFirstName,
            String senderLastName, String amount, String password) throws InterruptedException {
        form.receiverFirstNameInput.setText("Huda");
        form.receiverLastNameInput.setText("Nasser");
        form.receiverPhoneInput.setText(phone);
        form.senderToggleIcon.performClick();
        form.senderFirstNameInput.setText(senderFirstName);
        form.senderLastNameInput.setText(senderLastName);
        form.amountInput.setText(amount);
        form.detailsActionText.performClick();
        Dialog passwordDialog = acceptQuote(awaitDialog(15_000));
        ((EditText) passwordDialog.findViewById(R.id.inputText)).setText(password);
        passwordDialog.findViewById(R.id.okButton).performClick();
        Dialog result = awaitDialogAfter(passwordDialog, 20_000);
        String message = message(result);
        result.dismiss();
        return message;
    }
}
