/*
 * One click-listener type serves several of MainActivity's views, with the action number chosen at
 * construction picking the behaviour. The actions open the profile, QR code or notification
 * screens and close the drawer, open the start or end date picker, show the language popup, close
 * the filter dialog, or run the filtered history query. Any action outside 0 to 7 opens the end
 * date picker.
 */
package app.items;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.garsazo.amamobileapp.MainActivity;
import com.garsazo.amamobileapp.activity.NotificationListActivity;
import com.garsazo.amamobileapp.activity.ProfileActivity;
import com.garsazo.amamobileapp.activity.QrCodeActivity;
import com.garsazo.amamobileapp.utils.preference.SharedPreferencesUtil;

import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import app.filter.QueryFilter;
import startup.AppInitializer;
import l.v_2;

public final class MainActivityClickListener implements View.OnClickListener {
    public final int action;
    public final MainActivity activity;

    public MainActivityClickListener(MainActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        MainActivity screen = activity;
        switch (action) {
            case 0:
                screen.startActivity(new Intent(screen, ProfileActivity.class));
                screen.drawerLayout.closeDrawers();
                break;
            case 1: {
                // The start picker takes now as its maximum, so future dates cannot be picked, and
                // its selection resets to today before refresh.
                Calendar now = Calendar.getInstance();
                screen.startDatePicker.setMaxDate(now.getTimeInMillis());
                screen.startDatePicker.setStartDate(now.getTimeInMillis());
                screen.startDatePicker.show();
                break;
            }
            case 2:
                // The QR screen opens only once a bitmap has been cached; otherwise the click does
                // nothing and the drawer stays open.
                if (SharedPreferencesUtil.cachedBitmap != null) {
                    screen.startActivity(new Intent(screen, QrCodeActivity.class));
                    screen.drawerLayout.closeDrawers();
                }
                break;
            case 3:
                screen.startActivity(new Intent(screen, NotificationListActivity.class));
                screen.drawerLayout.closeDrawers();
                break;
            case 4:
                // Shows the popup unless it is already showing; it needs an anchor view.
                v_2 menuPopup = (v_2) AppInitializer.createHelper(screen, screen.selectorField, new DatePickerCallbacks(screen)).popup;
                if (!menuPopup.b()) {
                    if (menuPopup.e == null) {
                        throw new IllegalStateException("MenuPopupHelper cannot be used without an anchor");
                    }
                    menuPopup.d(0, 0, false, false);
                }
                break;
            // Actions 5 and 6 behave the same, each only closing the filter dialog.
            case 5:
                screen.filterDialog.dismiss();
                break;
            case 6:
                screen.filterDialog.dismiss();
                break;
            case 7:
                // The filter flag is set and the history fragment is put into its loading state
                // before the request goes out.
                screen.usePaymentFilter = true;
                screen.getCardHistoryFragment().setLoading(true);
                QueryFilter filter = new QueryFilter();
                // Start and end come from lastSyncTime and lastRefreshTime, which the start and
                // end date callbacks set; a cleared start date is sent as 0.
                filter.setStartDate(screen.lastSyncTime);
                filter.setEndDate(screen.lastRefreshTime);
                // An empty or null filterReference sends null codes rather than an empty list;
                // otherwise the list holds exactly that one code.
                List<String> codes = TextUtils.isEmpty(screen.filterReference) ? null : Collections.singletonList(screen.filterReference);
                filter.setCodes(codes);
                screen.queryFilter = filter;
                // The reply goes to a new MainActivityCallbacks, whose CardHistory result handler
                // and String error handler both close filterDialog.
                screen.loadHistory(screen.selectedBillRecord, new MainActivityCallbacks(screen));
                break;
            // Mirrors action 1 for the end date picker, capping it at now and resetting its
            // selection to today.
            default: {
                Calendar now = Calendar.getInstance();
                screen.endDatePicker.setMaxDate(now.getTimeInMillis());
                screen.endDatePicker.setStartDate(now.getTimeInMillis());
                screen.endDatePicker.show();
            }
        }
    }
}
