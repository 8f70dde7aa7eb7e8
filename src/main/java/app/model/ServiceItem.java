/*
 * Service entry with an identifier, a display label, a preferred flag and an optional active flag,
 * plus static lookup maps built from a Profile's parameter lists. The maps are lazily built caches
 * shared by every caller: once filled, later getters return them and ignore the Profile passed in,
 * until a reset method nulls the cache and rebuilds it from the profile given then. Sorting goes
 * by label, with empty labels first.
 */
package app.model;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.List;

import ralriro.com.walletkit.model.obj.Listable;

public class ServiceItem implements Serializable, Listable, Comparable {

    /**
     * Static, so shared by all calls whatever profile they pass; filled from the authorized
     * services list as iden to label.
     */
    private static LinkedHashMap<String, String> keyValueMapAuthorized;
    private static LinkedHashMap<String, String> valueKeyMapAuthorized;
    private static LinkedHashMap<String, String> keyValueMapPrefered;
    private static LinkedHashMap<String, String> valueKeyMapPrefered;
    /**
     * Built from ServiceOption entries as iden to value, in list order.
     */
    private static LinkedHashMap<String, String> keyValueMapAllServices;

    private String iden;

    private String label;

    private boolean preferred;

    private Boolean isActive;

    public ServiceItem(String iden, String label, boolean preferred) {
        this(iden, label, preferred, null);
    }

    /**
     * active may be null; the three-argument constructor passes null.
     */
    public ServiceItem(String iden, String label, boolean preferred, Boolean active) {
        this.iden = iden;
        this.label = label;
        this.preferred = preferred;
        this.isActive = active;
    }

    @Override
    public final String getValue() {
        return label;
    }


    /**
     * this methods gets all the services into a linked hash map keyed by iden
     */
    public static LinkedHashMap getKeyValueAllServices(Profile profile) {
        // Example: entries (a,"X"), (b,"Y"), (a,"Z") give {a=Z, b=Y}; a repeated iden overwrites
        // the label but keeps its first position. When the profile has no all-services list, an
        // empty map is returned and not cached, so the next call reads the profile again.
        LinkedHashMap<String, String> keyValueMapAll = null;

        if (keyValueMapAllServices == null) {
            List<ServiceOption> allServicesList = profile.getParams().getAllServices();
            keyValueMapAll = new LinkedHashMap<>();
            if (allServicesList != null) {
                keyValueMapAllServices = keyValueMapAll;
                for (ServiceOption serviceOption : allServicesList) {
                    keyValueMapAll.put(serviceOption.getIden(), serviceOption.getValue());
                }
            }
        } else {
            keyValueMapAll = keyValueMapAllServices;
        }

        return keyValueMapAll;

    }


    /**
     * The rebuilt map is discarded here; callers read it afterwards through
     * getKeyValueAllServices.
     */
    public static void refreshAllServices(Profile profile) {
        keyValueMapAllServices = null;
        getKeyValueAllServices(profile);
    }

    /**
     * Always rebuilds from the given profile, unlike getKeyValueAuthorized, which reuses a filled
     * cache.
     */
    public static LinkedHashMap getAuthorizedServicesMap(Profile profile) {
        keyValueMapAuthorized = null;
        valueKeyMapAuthorized = null;
        return getKeyValueAuthorized(profile);
    }


    public static LinkedHashMap getKeyValueAuthorized(Profile profile) {
        LinkedHashMap<String, String> keyValueMapAuth = null;

        if (keyValueMapAuthorized == null) {
            List<ServiceItem> authorizedServicesList = profile.getParams().getAuthorizedServices();
            keyValueMapAuth = new LinkedHashMap<>();
            keyValueMapAuthorized =  keyValueMapAuth;
            // Iterates without a null check, so a profile whose authorized services list is null
            // throws NullPointerException here.
            for (ServiceItem serviceObj : authorizedServicesList) {
                keyValueMapAuth.put(serviceObj.getIden(), serviceObj.getValue());
            }
        } else {
            keyValueMapAuth = keyValueMapAuthorized;
        }

        return keyValueMapAuth;
    }


    /**
     * always update keyValueMapPrefered by no check on null
     */
    public static LinkedHashMap refreshPreferredServices(Profile profile) {
        // Clearing valueKeyMapPrefered makes the next getValueKeyPreferred call rebuild its
        // label-to-iden map from the current profile.
        keyValueMapPrefered = null;
        valueKeyMapPrefered = null;

        List<ServiceItem> preferredServicesList = profile.getParams().getPreferedServices();
        LinkedHashMap<String, String> keyValueMapPred = new LinkedHashMap<>();
        keyValueMapPrefered = keyValueMapPred;
        for (ServiceItem serviceObj : preferredServicesList) {
            keyValueMapPred.put(serviceObj.getIden(), serviceObj.getValue());
        }

        return keyValueMapPred;

    }

    public static LinkedHashMap getValueKeyPreferred(Profile profile) {
        // get map from memory unless it was reset by refreshPreferredServices
        LinkedHashMap<String, String> keyValueMapPred = null;
        if (valueKeyMapPrefered == null) {

            List<ServiceItem> preferredServicesList = profile.getParams().getPreferedServices();

            keyValueMapPred = new LinkedHashMap<>();
            valueKeyMapPrefered = keyValueMapPred;
            for (ServiceItem serviceObj : preferredServicesList) {
                // Keys are labels, so two services sharing a label keep only the later one's iden.
                keyValueMapPred.put(serviceObj.getValue(), serviceObj.getIden());
            }
        } else {
            keyValueMapPred = valueKeyMapPrefered;
        }

        return keyValueMapPred;
    }


    @Override
    public final int compareTo(Object object) {
        ServiceItem another = (ServiceItem) object;
        // An empty or null label sorts first. The cast throws ClassCastException for
        // anything other than a ServiceItem.
        if (TextUtils.isEmpty(this.label)) {
            return TextUtils.isEmpty(another.label) ? 0 : -1;
        } else if (TextUtils.isEmpty(another.label)) {
            return 1;
        } else {
            // Non-empty labels compare with String.compareTo, which is case-sensitive by code
            // unit: "Zoo" sorts before "apple".
            return this.label.compareTo(another.label);
        }

    }

    public final String getIden() {
        return iden;
    }

    public final Boolean getIsActive() {
        return isActive;
    }

    public final boolean isPreferred() {
        return preferred;
    }

    public final void setPreferred(boolean preferred) {
        this.preferred = preferred;
    }

    @Override
    public final String toString() {

        return "ServiceResponseObj{" +
                "iden='" + iden + '\'' +
                ", label='" + label + '\'' +
                ", preferred='" + preferred + '\'' +
                ", isActive='" + isActive + '\'' +
                '}';

    }
}
