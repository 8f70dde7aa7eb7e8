/*
 * Handles taps on the contact screen's buttons. A single listener class serves every button, and
 * the int mode given at construction picks which action a tap runs. Apart from modes 0 and 6, each
 * mode reads a contact target from resources and tries to open it. Some modes first call
 * launchFirstAvailableApp with a link and a package list, then fall back to a plain ACTION_VIEW
 * intent; the others build an intent directly. Every launch goes through startIntentSafely, and
 * when that returns false the user sees an error dialog from AppUtils.showLinkifiedDialog, built
 * from resource strings.
 */
package app.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.actionmode.MenuInflater2;
import app.dispatch.TaskDispatcher;
import app.dispatch2.Coordinator;
import app.rules.AppUtils;
import menu.Menu2;
import androidx.appcompat.view.menu.MenuPopupHelper;

import com.garsazo.amamobileapp.R;
import com.garsazo.amamobileapp.activity.ContactUsActivity;

/**
 * Holds no state beyond its two final fields, so each button gets its own instance with its own
 * mode. Values 0 to 11 have their own cases; any other value opens the R.string.facebook_page
 * link.
 */
public final class ContactClickListener implements View.OnClickListener {

    public final int mode;
    /**
     * Used as the Context for resources and intents, as the owner of the launch helpers and as the
     * source of the footer binding.
     */
    public final ContactUsActivity activity;

    public ContactClickListener(ContactUsActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Each case ends in break, so one tap runs exactly one action.
        switch (mode) {
            case 0:
                int i = ContactUsActivity.REQUEST_CODE;
                // Mode 0 acts like the system back button; the activity's onBackPressed decides
                // whether the screen closes.
                activity.onBackPressed();
                break;
            case 1:
                int j = ContactUsActivity.REQUEST_CODE;
                ContactUsActivity context = activity;
                String packageNames1 = context.getString(R.string.link_whatsapp);
                String[] supportedPackages1 = context.getResources().getStringArray(R.array.whatsapp_packages);

                // If no listed app can be launched, the same link string is parsed as a URI and
                // opened with ACTION_VIEW, so the system picks any handler for it. The dialog
                // appears only when that second attempt also fails.
                if (!context.launchFirstAvailableApp(packageNames1, supportedPackages1)) {
                    Uri uri = Uri.parse(packageNames1);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    if (!context.startIntentSafely(intent)) {
                        AppUtils.showLinkifiedDialog(context, context.
                                getString(R.string.default_error_title), context.
                                getString(R.string.nfc_not_supported));
                    }
                }
                break;
            case 2:
                int k = ContactUsActivity.REQUEST_CODE;
                // Mode 2 skips the app lookup and opens the link directly.
                Uri uri2 = Uri.parse(activity.getString(R.string.link_twitter));
                Intent twitterIntent = new Intent(Intent.ACTION_VIEW, uri2);

                if (!activity.startIntentSafely(twitterIntent)) {
                    AppUtils.showLinkifiedDialog(activity, activity.
                            getString(R.string.default_error_title), activity.
                            getString(R.string.nfc_not_supported));
                }
                break;
            case 3:
                int l = ContactUsActivity.REQUEST_CODE;
                // ACTION_SENDTO with a bare mailto: URI limits the chooser to mail apps. The
                // recipient goes in EXTRA_EMAIL, which takes a String array, and the subject is
                // prefilled from R.string.mail_subject.
                Intent intent = new Intent(Intent.ACTION_SENDTO);
                intent.setData(Uri.parse("mailto:"));
                intent.putExtra(Intent.EXTRA_EMAIL, new String[]{
                        activity.getString(R.string.link_email)});
                intent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.mail_subject));

                if (!activity.startIntentSafely(intent)) {
                    AppUtils.showLinkifiedDialog(activity, activity.
                            getString(R.string.default_error_title), activity.
                            getString(R.string.nfc_not_supported));
                }
                break;
            case 4:
                int m = ContactUsActivity.REQUEST_CODE;
                ContactUsActivity context2 = activity;
                String packageNames4 = context2.getString(R.string.link_messenger);
                String[] supportedPackages4 = context2.getResources().getStringArray(R.array.whatsapp_packages);

                // Same app-first, then ACTION_VIEW fallback as mode 1, using the
                // R.string.link_messenger link.
                if (!context2.launchFirstAvailableApp(packageNames4, supportedPackages4)) {
                    Uri uri = Uri.parse(packageNames4);
                    Intent intent2 = new Intent(Intent.ACTION_VIEW, uri);
                    if (!context2.startIntentSafely(intent2)) {
                        AppUtils.showLinkifiedDialog(context2, context2.
                                getString(R.string.default_error_title), context2.
                                getString(R.string.nfc_not_supported));
                    }
                }
                break;
            case 5:
                int n = ContactUsActivity.REQUEST_CODE;
                ContactUsActivity context3 = activity;
                String packageNames5 = context3.getString(R.string.link_instagram);
                String[] supportedPackages5 = context3.getResources().getStringArray(R.array.whatsapp_packages);

                if (!context3.launchFirstAvailableApp(packageNames5, supportedPackages5)) {
                    Uri uri5 = Uri.parse(packageNames5);
                    Intent intent5 = new Intent(Intent.ACTION_VIEW, uri5);
                    if (!context3.startIntentSafely(intent5)) {
                        AppUtils.showLinkifiedDialog(context3, context3.
                                getString(R.string.default_error_title), context3.
                                getString(R.string.nfc_not_supported));
                    }
                }
                break;
            case 6:
                // Mode 6 opens an overflow menu anchored to footerBinding.menuAnchor. The
                // R.menu.menu_more entries are inflated into the Coordinator's first field, and
                // item handling is handed to a TaskDispatcher stored in its fourth field. Only
                // after that is the helper in its third field shown, so the menu is filled and
                // wired before it appears.
                Coordinator popupMenu = new Coordinator(activity, activity.footerBinding.menuAnchor);
                MenuInflater2 menuInflater = new MenuInflater2(activity);
                menuInflater.inflate(R.menu.menu_more, (Menu2) popupMenu.first);
                popupMenu.fourth = new TaskDispatcher(4, activity);
                MenuPopupHelper popup = (MenuPopupHelper) popupMenu.third;
                popup.show();
                break;
            case 7:
                int o = ContactUsActivity.REQUEST_CODE;
                // ACTION_DIAL only opens the dialer with the R.string.call_contact number filled
                // in after the tel: prefix. The user still places the call, so no call permission
                // is involved.
                Intent callIntent = new Intent(Intent.ACTION_DIAL);
                callIntent.setData(Uri.parse("tel:" + activity.getString(R.string.call_contact)));

                if (!activity.startIntentSafely(callIntent)) {
                    AppUtils.showLinkifiedDialog(activity, activity.
                            getString(R.string.default_error_title), activity.
                            getString(R.string.nfc_not_supported));
                }
                break;
            case 8:
                int p = ContactUsActivity.REQUEST_CODE;
                String fbUrl = activity.getString(R.string.link_facebook);
                // Mode 8 first tries an app deep link that carries the page URL in an href
                // parameter. If nothing handles it, the bare URL is opened instead, and the dialog
                // appears only when both attempts fail.
                Uri uri8 = Uri.parse("fb://facewebmodal/f?href=" + fbUrl);
                Intent fbIntent = new Intent(Intent.ACTION_VIEW, uri8);

                if (!activity.startIntentSafely(fbIntent)) {
                    Uri fbWebUri = Uri.parse(fbUrl);
                    fbIntent = new Intent(Intent.ACTION_VIEW, fbWebUri);

                    if (!activity.startIntentSafely(fbIntent)) {
                        AppUtils.showLinkifiedDialog(activity, activity.
                                getString(R.string.default_error_title), activity.
                                getString(R.string.nfc_not_supported));
                    }
                }
                break;
            case 9:
                int q = ContactUsActivity.REQUEST_CODE;
                ContactUsActivity context2b = activity;
                String packageNamesB2b = context2b.getString(R.string.link_tiktok);
                // Mode 9 reads its package list from R.array.tiktok_packages; its fallback steps
                // match mode 1.
                String[] supportedPackagesB2b = context2b.getResources().getStringArray(R.array.tiktok_packages);

                if (!context2b.launchFirstAvailableApp(packageNamesB2b, supportedPackagesB2b)) {
                    Uri uri = Uri.parse(packageNamesB2b);
                    Intent intentB2b = new Intent(Intent.ACTION_VIEW, uri);
                    if (!context2b.startIntentSafely(intentB2b)) {
                        AppUtils.showLinkifiedDialog(context2b, context2b.
                                getString(R.string.default_error_title), context2b.
                                getString(R.string.nfc_not_supported));
                    }
                }
                break;
            case 10:
                int r = ContactUsActivity.REQUEST_CODE;
                ContactUsActivity context3c = activity;
                String packageNamesC3c = context3c.getString(R.string.link_linkedin);
                String[] supportedPackagesC3c = context3c.getResources().getStringArray(R.array.whatsapp_packages);

                if (!context3c.launchFirstAvailableApp(packageNamesC3c, supportedPackagesC3c)) {
                    Uri uri = Uri.parse(packageNamesC3c);
                    Intent intentC3c = new Intent(Intent.ACTION_VIEW, uri);
                    if (!context3c.startIntentSafely(intentC3c)) {
                        AppUtils.showLinkifiedDialog(context3c, context3c.
                                getString(R.string.default_error_title), context3c.
                                getString(R.string.nfc_not_supported));
                    }
                }
                break;
            case 11:
                int s = ContactUsActivity.REQUEST_CODE;
                ContactUsActivity context4d = activity;
                String packageNamesD4d = context4d.getString(R.string.link_youtube);
                String[] supportedPackagesD4d = context4d.getResources().getStringArray(R.array.whatsapp_packages);

                if (!context4d.launchFirstAvailableApp(packageNamesD4d, supportedPackagesD4d)) {
                    Uri uri = Uri.parse(packageNamesD4d);
                    Intent intentD4d = new Intent(Intent.ACTION_VIEW, uri);
                    if (!context4d.startIntentSafely(intentD4d)) {
                        AppUtils.showLinkifiedDialog(context4d, context4d.
                                getString(R.string.default_error_title), context4d.
                                getString(R.string.nfc_not_supported));
                    }
                }
                break;
            // Any mode value without its own case lands here and opens R.string.facebook_page with
            // the same two-step fallback.
            default:
                int t = ContactUsActivity.REQUEST_CODE;
                ContactUsActivity contextE = activity;
                String packageNames = contextE.getString(R.string.facebook_page);
                String[] supportedPackages = contextE.getResources().getStringArray(R.array.whatsapp_packages);

                if (!contextE.launchFirstAvailableApp(packageNames, supportedPackages)) {
                    Uri uri = Uri.parse(packageNames);
                    Intent intentE = new Intent(Intent.ACTION_VIEW, uri);
                    if (!contextE.startIntentSafely(intentE)) {
                        AppUtils.showLinkifiedDialog(contextE, contextE.
                                getString(R.string.default_error_title), contextE.
                                getString(R.string.nfc_not_supported));
                    }
                }
        }
    }
}
