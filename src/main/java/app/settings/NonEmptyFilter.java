/*
 * Predicate that keeps items whose key field is non-empty. Mode 0 tests an AddressInfo's external
 * id; any other mode tests an Organization's name.
 */
package app.settings;

import android.text.TextUtils;

import app.model.AddressInfo;
import contacts.Organization;

import com.garsazo.amamobileapp.activity.settings.NotificationCfgMsgSubscribersSettingsActivity;

import java.util.function.Predicate;

public final class NonEmptyFilter implements Predicate {
    public final int mode;

    public NonEmptyFilter(final int mode) {
        this.mode = mode;
    }

    @Override
    public final boolean test(Object data) {
        switch (mode) {
            case 0:
                AddressInfo addressInfo = (AddressInfo) data;
                int i = NotificationCfgMsgSubscribersSettingsActivity.DEFAULT_MODE;
                // TextUtils.isEmpty treats null and "" alike, so an address with either is
                // rejected; data itself must not be null here.
                return !TextUtils.isEmpty(addressInfo.getExternalId());
            default:
                Organization organization = (Organization) data;
                // Unlike mode 0, a null Organization is rejected rather than dereferenced.
                return organization != null && (!TextUtils.isEmpty(organization.getName()));
        }
    }
}
