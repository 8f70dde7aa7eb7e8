/*
 * Contract a host implements so account views can read accounts and settings, toggle loading and
 * ask for a refresh.
 */
package app.ui.list;

import app.model.RemittanceMember;
import app.payment.FavoriteResponse;

public interface AccountHost {
    FavoriteResponse getAccounts();
    RemittanceMember getSettings();
    boolean isEnabled();
    void setLoading(boolean z);
    void refresh();
}
