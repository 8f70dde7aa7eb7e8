/*
 * Describes one service option shown in a list under its label. Options sort by label, and an
 * empty label sorts ahead of every other.
 */
package app.model;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.LinkedHashMap;

import ralriro.com.walletkit.model.obj.Listable;

public class ServiceOption implements Serializable, Listable, Comparable {
    private String iden;
    private String label;
    private boolean preferred;
    private static LinkedHashMap<String, String> keyValueMapAuthorized;
    private static LinkedHashMap<String, String> valueKeyMapAuthorized;

    private static LinkedHashMap<String, String> keyValueMapPrefered;
    private static LinkedHashMap<String, String> valueKeyMapPrefered;

    public ServiceOption(String iden, String label, boolean preferred) {
        this.iden = iden;
        this.label = label;
        this.preferred = preferred;
    }

    @Override
    public final String getValue() {
        return label;
    }

    public final String getIden() {
        return iden;
    }

    /**
     * The cast throws ClassCastException for any other type. Labels compare by case-sensitive
     * String order, so for labels "b", "" and "A" the sorted order is "", "A", "b". The preferred
     * flag plays no part in ordering.
     */
    @Override
    public final int compareTo(final Object object) {
        final ServiceOption serviceObj = (ServiceOption) object;

        // An option with an empty or null label sorts before any labelled option.
        final boolean otherEmpty = TextUtils.isEmpty(serviceObj.label);
        if (TextUtils.isEmpty(label)) {
            return otherEmpty ? 0 : -1;
        }

        // The other option's label may be empty or null; it then sorts first.
        if (otherEmpty) {
            return 1;
        }
        // Only reached when both labels are non-empty.
        return label.compareTo(serviceObj.label);
    }

    @Override public final String toString() {
        return "ServiceResponseObj{" +
                "iden='" + iden + '\'' +
                ", label='" + label + '\'' +
                ", preferred=" + preferred + '}';
    }
}
