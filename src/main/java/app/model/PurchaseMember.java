/*
 * Holds a purchase member's identifier and its display description.
 */
package app.model;

public class PurchaseMember {
    private String iden;
    private String description;

    /**
     * Leaves both fields null.
     */
    public PurchaseMember() {
    }

    public PurchaseMember(String iden, String description) {
        this.iden = iden;
        this.description = description;
    }

    public final String getDescription() {
        return description;
    }

    public final String getIden() {
        return iden;
    }

    @Override public final String toString() {
        return "PurchaseMemberResponseObj{" +
                "iden='" + iden + '\'' +
                ", description='" + description + '\'' +
                '}';
    }
}
