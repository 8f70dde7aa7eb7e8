/*
 * Serializable holder for seventeen lists delivered together as a profile's parameters: services,
 * cards, billers, accounts, currencies, holders, members, favorites, editable fields, attachments
 * and QR codes. Only setAllFavorites assigns a field inside this class, so the other lists stay
 * null unless something outside the class fills them. Each getter hands back the stored field
 * itself, or null. ServiceItem builds its cached lookup maps from getAllServices,
 * getAuthorizedServices and getPreferedServices.
 */
package app.model;

import app.payment.FavoriteResponse;
import ralriro.com.walletkit.model.obj.QrCode;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ProfileParamResponse implements Serializable {

    private List<ServiceItem> AUTHORIZED_SERVICES;

    private List<AttachedCard> ATTACHED_CARDS;

    private List<Biller> BILLERS;

    private List<Mno> MNO;

    private List<WalletAccount> WALLET_ACCOUNTS;

    private List<Currency> CURRENCIES;

    private List<ServiceItem> PREFERED_SERVICES;

    private List<WalletHolder> WALLET_HOLDERS;

    private List<PartnerServiceCategory> PARTNER_SERVICE_CATEGORIES;

    /**
     * Holds ServiceOption elements, unlike the authorized and preferred lists, which hold
     * ServiceItem; ServiceItem.getKeyValueAllServices checks it for null before iterating.
     */
    private List<ServiceOption> ALL_SERVICES;

    private List<PurchaseMember> WALLET_PURCHASE_MEMBERS;

    private List<RemittanceMember> WALLET_REMITTANCE_MEMBERS;

    private List<FavoriteResponse> ALL_FAVORITES;

    private List<ProfileFieldInfo> UPDATABLE_PROFILE_FIELDS;

    private List<BillingFavorite> INQUIRY_FAVORITES;

    private List<WalletAttachment> WALLET_ATTACHMENTS;

    private List<QrCode> STATICQRCODE;


    /**
     * Every getter returns a raw List, so element types are not checked where the result is
     * assigned; a mismatch only throws ClassCastException when an element is read as the wrong
     * type.
     */
    public final List getFavorites() {
        return ALL_FAVORITES;
    }

    public final List getAllServices() {
        return ALL_SERVICES;
    }

    public final List getAttachedCards() {
        return ATTACHED_CARDS;
    }

    public final List getAuthorizedServices() {
        return AUTHORIZED_SERVICES;
    }

    public final List getBillers() {
        return BILLERS;
    }

    public final List getCurrencies() {
        return CURRENCIES;
    }

    /**
     * Getter names do not all mirror their fields: this one returns INQUIRY_FAVORITES,
     * getFavorites returns ALL_FAVORITES, getFields returns UPDATABLE_PROFILE_FIELDS, getAccounts
     * returns WALLET_ACCOUNTS and getQrCodes returns STATICQRCODE.
     */
    public final List getBillFavorites() {
        return INQUIRY_FAVORITES;
    }

    public final List getMnos() {
        return MNO;
    }

    public final List getPartnerServiceCategories() {
        return PARTNER_SERVICE_CATEGORIES;
    }

    public final List getPreferedServices() {
        return PREFERED_SERVICES;
    }

    public final List getQrCodes() {
        return STATICQRCODE;
    }

    public final List getFields() {
        return UPDATABLE_PROFILE_FIELDS;
    }

    public final List getAccounts() {
        return WALLET_ACCOUNTS;
    }

    public final List getWalletAttachments() {
        return WALLET_ATTACHMENTS;
    }

    public final List getWalletHolders() {
        return WALLET_HOLDERS;
    }

    public final List getWalletPurchaseMembers() {
        return WALLET_PURCHASE_MEMBERS;
    }

    public final List getWalletRemittanceMembers() {
        return WALLET_REMITTANCE_MEMBERS;
    }

    /**
     * Keeps the given list reference. Later changes to that list show through getFavorites.
     */
    public final void setAllFavorites(ArrayList<FavoriteResponse> allFavorites) {
        ALL_FAVORITES = allFavorites;
    }



    @Override
    public final String toString() {

        // Each list prints through its own toString, so a list never set shows as null; the prefix
        // and the field order here differ from the class name and the declaration order.
        return "WProfileParamResponseObj{" +
                "AUTHORIZED_SERVICES=" + AUTHORIZED_SERVICES +
                ", ATTACHED_CARDS=" + ATTACHED_CARDS +
                ", BILLERS=" + BILLERS +
                ", MNO=" + MNO +
                ", WALLET_ACCOUNTS=" + WALLET_ACCOUNTS +
                ", CURRENCIES=" + CURRENCIES +
                ", PREFERED_SERVICES=" + PREFERED_SERVICES +
                ", WALLET_HOLDERS=" + WALLET_HOLDERS +
                ", WALLET_REMITTANCE_MEMBERS=" + WALLET_REMITTANCE_MEMBERS +
                ", ALL_SERVICES=" + ALL_SERVICES +
                ", INQUIRY_FAVORITES=" + INQUIRY_FAVORITES +
                ", ALL_FAVORITES=" + ALL_FAVORITES +
                ", UPDATABLE_PROFILE_FIELDS=" + UPDATABLE_PROFILE_FIELDS +
                ", WALLET_ATTACHMENTS=" + WALLET_ATTACHMENTS +
                ", PARTNER_SERVICE_CATEGORIES=" + PARTNER_SERVICE_CATEGORIES +
                ", WALLET_PURCHASE_MEMBERS=" + WALLET_PURCHASE_MEMBERS +
                ", STATICQRCODE=" + STATICQRCODE +
                '}';

    }
}
