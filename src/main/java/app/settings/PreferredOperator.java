/*
 * Merge function for AddressInfo values in mode 0 and ServiceOption values in any other mode.
 * apply(a, b) gives a, so when a reduction or map merge meets duplicates, the earlier element
 * wins.
 */
package app.settings;

import app.model.AddressInfo;
import app.model.ServiceOption;

import com.garsazo.amamobileapp.activity.settings.NotificationCfgMsgSubscribersSettingsActivity;
import com.garsazo.amamobileapp.activity.settings.NotificationCfgSettingsActivity;

import java.util.function.BinaryOperator;

// Keeps the first of two values
public final class PreferredOperator implements BinaryOperator {
    public final int mode;

    public PreferredOperator(final int mode) {
        this.mode = mode;
    }

    @Override
    public final Object apply(Object first, Object second) {
        switch (mode) {
            case 0:
                AddressInfo addressInfo1 = (AddressInfo) first;
                // Both arguments are cast, so a value of the wrong type throws ClassCastException
                // even though only the first is returned.
                AddressInfo addressInfo2 = (AddressInfo) second;

                int defAddressKey = NotificationCfgMsgSubscribersSettingsActivity.DEFAULT_MODE;

                return addressInfo1;
            default:
                ServiceOption serviceOption1 = (ServiceOption) first;
                ServiceOption serviceOption2 = (ServiceOption) second;

                int i = NotificationCfgSettingsActivity.DEFAULT_MODE;

                return serviceOption1;
        }
    }
}
