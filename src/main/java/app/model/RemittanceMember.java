/*
 * Describes a remittance member shown in a selectable list by its description, with an identifier
 * and a URL.
 */
package app.model;

import java.io.Serializable;

import ralriro.com.walletkit.model.obj.Listable;

public class RemittanceMember implements Serializable, Listable {
    private String iden;
    private String description;
    private String url;

    /**
     * Leaves all fields null.
     */
    public RemittanceMember() {}

    /**
     * Sets only the identifier and description; url stays null.
     */
    public RemittanceMember(String iden, String description) {
        this.iden = iden;
        this.description = description;
    }

    @Override
    public final String getValue() {
        return description;
    }

    public final String getDescription() {
        return description;
    }

    public final String getIden() {
        return iden;
    }

    public final String getUrl() {
        return url;
    }

    @Override
    public final String toString() {
        return "RemittanceMemberResponseObj{" +
                "iden='" + iden + '\'' +
                ", description='" + description + '\'' +
                ", url='" + url + '\'' +
                '}';
    }
}
