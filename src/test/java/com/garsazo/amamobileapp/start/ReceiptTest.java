/*
 * Opens the first transaction from the home screen's list, registers a PDF share target with
 * Robolectric's package manager, and picks the receipt entry from the details screen's menu. The
 * chooser intent the details screen starts must wrap an ACTION_SEND of a PDF whose Uri points into
 * the app's FileProvider. The bytes at that place in the cache must begin as a PDF. clickMenuItem
 * and find reach the popup menu, which lives in a window of its own outside the activity's view
 * tree.
 */
package com.garsazo.amamobileapp.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.garsazo.amamobileapp.MainActivity;
import com.garsazo.amamobileapp.activity.TransactionDetailsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

/** A transaction's receipt: its details' menu writes the PDF and shares it. */
public class ReceiptTest extends StandInServerTest {

    @Test
    public void theReceiptIsWrittenAndShared() throws Exception {
        MainActivity main = Screens.signIn("771000001", "Secret#1", "12345678");
        Screens.show("home", main);
        // getWrappedList gives the plain ListView that performItemClick needs; child 0 is the
        // first row laid out.
        ListView list = ((StickyListHeadersListView) main.findViewById(2131362314)).getWrappedList();
        list.performItemClick(list.getChildAt(0), 0, 0);
        TransactionDetailsActivity details = Robolectric.buildActivity(TransactionDetailsActivity.class,
                Screens.awaitNextActivity(main, 5_000)).setup().get();
        Screens.settle(1_000);
        // An app on the device takes PDF files to share.
        ResolveInfo mail = new ResolveInfo();
        mail.activityInfo = new ActivityInfo();
        mail.activityInfo.packageName = "org.example.mail";
        mail.activityInfo.name = "org.example.mail.Send";
        // Robolectric's package manager has no other apps installed, so without this entry nothing
        // resolves a PDF ACTION_SEND.
        shadowOf(details.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("application/pdf"), mail);
        details.footerBinding.imageBinding.performClick();
        clickMenuItem("Share the receipt");
        Screens.settle(1_000);
        // The outer intent is ACTION_CHOOSER, and the share itself travels in its EXTRA_INTENT.
        Intent chooser = shadowOf(details).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("application/pdf", share.getType());
        // Removing the Uri's last path segment leaves only the provider authority and the
        // documents folder, which the next line compares with the expected prefix.
        Uri pdf = share.getParcelableExtra(Intent.EXTRA_STREAM);
        // The app's FileProvider shares cache/documents under "documents".
        assertEquals("content://com.garsazo.amamobileapp.provider/documents/", pdf.toString().replace(pdf.getLastPathSegment(), ""));
        // The file is read directly from getCacheDir()/documents, so the Uri's last segment has to
        // be the file's name in that folder. The first four bytes must be the %PDF header every
        // PDF file starts with.
        byte[] file = Files.readAllBytes(new File(new File(details.getCacheDir(), "documents"), pdf.getLastPathSegment()).toPath());
        assertEquals("%PDF", new String(file, 0, 4, StandardCharsets.US_ASCII));
    }

    /** Taps an entry of the popup menu shown, a list in a window of its own. */
    static void clickMenuItem(String title) throws Exception {
        // Idles the main looper for 500 ms first, so the popup shown after the click is attached
        // before the windows are searched.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
        // WindowManagerGlobal is a hidden singleton reached by reflection; its mViews field lists
        // the root view of every window the process has added, the popup's included.
        Object windows = ReflectionHelpers.callStaticMethod(Class.forName("android.view.WindowManagerGlobal"), "getInstance");
        for (View root : (List<View>) ReflectionHelpers.getField(windows, "mViews")) {
            View row = find(root, title);
            if (row != null) {
                // Climbs from the matched TextView to the row that is a direct child of the list,
                // because getPositionForView and performItemClick work on list children, not on
                // views nested inside them.
                while (!(row.getParent() instanceof AbsListView)) {
                    row = (View) row.getParent();
                }
                AbsListView menu = (AbsListView) row.getParent();
                int position = menu.getPositionForView(row);
                menu.performItemClick(row, position, menu.getItemIdAtPosition(position));
                // A second idle runs what the item click posted to the main looper before the
                // caller checks the result.
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no menu shows \"" + title + "\"");
    }

    /**
     * Depth-first search that returns the first TextView, in child order, whose text equals the
     * given text exactly, or null when the tree holds none.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        // The loop condition stops at once for a view that is not a ViewGroup, so leaves are
        // checked only by the test above it.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
