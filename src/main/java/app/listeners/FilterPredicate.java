/*
 * Raw Predicate that tests an item against the operand given at construction, with kind choosing
 * the item and operand types. Kinds 0 and 1 match a PartnerServiceCategory to the category iden of
 * a BillerService or an MnoService, kind 2 uses AddressInfo equality, kind 3 compares notification
 * message idens of two AccountEntry values, and any other kind matches an Organization against a
 * display string. and, or and negate defer to the Predicate defaults for every kind.
 */
package app.listeners;

import com.garsazo.amamobileapp.activity.BillingServiceActivity;
import com.garsazo.amamobileapp.activity.MobileReloadActivity;
import com.garsazo.amamobileapp.activity.settings.ManageAddressActivity;
import com.garsazo.amamobileapp.activity.settings.NotificationCfgSettingsActivity;

import app.notification.AccountEntry;
import app.model.AddressInfo;
import app.model.BillerService;
import app.model.MnoService;
import app.model.PartnerServiceCategory;
import contacts.Organization;


import java.io.Serializable;
import java.util.function.Predicate;

public final class FilterPredicate implements Predicate {
    public final int kind;
    public final Serializable operand;

    public FilterPredicate(int kind, Serializable operand) {
        this.kind = kind;
        this.operand = operand;
    }

    @Override
    public Predicate and(Predicate other) {
        int kind = this.kind;
        return Predicate.super.and(other);
    }

    @Override
    public Predicate negate() {
        switch (kind) {
            case 0:
                return Predicate.super.negate();
            case 1:
                return Predicate.super.negate();
            case 2:
                return Predicate.super.negate();
            case 3:
                return Predicate.super.negate();
            default:
                return Predicate.super.negate();
        }
    }

    @Override
    public Predicate or(Predicate other) {
        int kind = this.kind;
        return Predicate.super.or(other);
    }

    @Override
    public boolean test(Object item) {
        Serializable filter = operand;

        // Item and operand are cast per kind, so a pair of the wrong types throws
        // ClassCastException rather than returning false.
        switch (kind) {
            case 0: {
                PartnerServiceCategory category = (PartnerServiceCategory) item;
                int flag = BillingServiceActivity.DEFAULT_INDEX;
                BillerService service = (BillerService) filter;
                String categoryIden = service.getServiceCategoryIden();
                // equals is called on the item's iden, so a null iden there throws, while a null
                // category iden on the service only makes the test false.
                return category.getIden().equals(categoryIden);
            }

            case 1: {
                PartnerServiceCategory category = (PartnerServiceCategory) item;
                int flag = MobileReloadActivity.pendingRequestCode;
                MnoService service = (MnoService) filter;
                String categoryIden = service.getServiceCategoryIden();
                return category.getIden().equals(categoryIden);
            }

            case 2: {
                AddressInfo address = (AddressInfo) item;
                int flag = ManageAddressActivity.DEFAULT_MODE;
                // Matching here follows AddressInfo's own equals, invoked on the item.
                return address.equals((AddressInfo) filter);
            }

            case 3: {
                AccountEntry account = (AccountEntry) item;
                int flag = NotificationCfgSettingsActivity.DEFAULT_MODE;
                String accountNumber = account.getNotifMsgIden();
                AccountEntry filterAccount = (AccountEntry) filter;
                String filterAccountNumber = filterAccount.getNotifMsgIden();
                // Same null rule as kinds 0 and 1: a null iden on the item throws, and a null one
                // on the operand fails the match.
                return accountNumber.equals(filterAccountNumber);
            }

            default: {
                Organization org = (Organization) item;
                String name = org.getName();
                String code = org.getCode();
                // Matches against the display text "code - name" (OrganizationItem). For example,
                // code "W01" and name "Water" match the operand "W01 - Water".
                String fullName = code + " - " + name;
                // The operand is cast to String and its equals is called, so a null operand
                // throws; a null code or name turns into the text null inside fullName.
                return ((String) filter).equals(fullName);
            }
        }
    }
}
