/*
 * A single Function implementation whose kind, fixed at construction, picks one of thirteen
 * mappings over the app's model types. Kinds 0 to 11 each have a case, and any other value falls
 * to the default, which wraps an Organization. Each case casts its argument to the type it
 * expects, so passing the wrong type for a kind throws ClassCastException.
 */
package app.items;

import android.content.pm.Signature;

import com.garsazo.amamobileapp.activity.settings.NotificationCfgMsgSubscribersSettingsActivity;
import com.garsazo.amamobileapp.activity.settings.NotificationCfgSettingsActivity;

import app.billing.model.AccountBalance;
import app.billing.model.BillerServiceItem;
import app.billing.model.BillerServiceObj;
import app.billing.model.MnoServiceItem;
import app.billing.model.MnoServiceObj;
import app.billing.model.OrganizationItem;
import app.notification.SubscriberResponse;
import app.notification.SubscriberResponse;
import contacts.Organization;
import ralriro.com.walletkit.model.obj.MenuItem2;
import app.model.AddressInfo;
import app.model.PartnerServiceCategory;
import app.model.ServiceOption;
import app.model.WalletAccount;

import java.util.Map;
import java.util.function.Function;

/**
 * Group of {@link Function} instances.
 *
 * @see Function
 */
public final class MappingFunction implements Function {
    /**
     * The kind of {@link Function} instance represented by this object.
     */
    public final int kind;

    /**
     * @param kind The kind of {@link Function} instance to create.
     */
    public MappingFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public Object apply(Object arg) {
        switch (kind) {
            case 0:
                return ((MenuItem2) arg).getIdentifier();
            case 1:
                return new AccountBalance((WalletAccount) arg);
            case 2:
                return ((AddressInfo) arg).getExternalId();
            case 3: {
                // Kinds 3 and 6 return their argument unchanged after the cast, so they only check
                // its type.
                AddressInfo address = (AddressInfo) arg;
                int mode = NotificationCfgMsgSubscribersSettingsActivity.DEFAULT_MODE;
                return address;
            }
            case 4:
                // Builds a new SubscriberResponse from the given one.
                return new SubscriberResponse((SubscriberResponse) arg);
            case 5:
                return ((ServiceOption) arg).getIden();
            case 6: {
                ServiceOption option = (ServiceOption) arg;
                int mode = NotificationCfgSettingsActivity.DEFAULT_MODE;
                return option;
            }
            case 7: {
                BillerServiceObj biller = (BillerServiceObj) arg;
                // Kinds 7 and 8 wrap a BillerServiceObj or an MnoServiceObj, passing null as the
                // second constructor argument.
                return new BillerServiceItem(biller, null);
            }
            case 8: {
                MnoServiceObj mno = (MnoServiceObj) arg;
                return new MnoServiceItem(mno, null);
            }
            case 9: {
                Map.Entry entry = (Map.Entry) arg;
                // Yields the key's order as an int, counting a null order as 0; the entry's value
                // is ignored.
                return ((PartnerServiceCategory) entry.getKey()).getOrder() != null
                        ? ((PartnerServiceCategory) entry.getKey()).getOrder().intValue() : 0;
            }
            case 10:
                return ((AccountBalance) arg).getAccount();
            case 11:
                // Kind 11 turns a package Signature into its text form through toCharsString.
                return ((Signature) arg).toCharsString();
            default:
                // Every kind not matched above, including negative values and values above 11,
                // lands here.
                return new OrganizationItem((Organization) arg);
        }
    }
}
