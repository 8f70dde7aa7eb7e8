/*
 * Describes a category grouping partner services, with a label, an icon and a display order.
 * Equality and hashing use only iden. markUndefined rewrites iden, so it changes both.
 */
package app.model;

import java.util.Objects;

import java.io.Serializable;

public class PartnerServiceCategory implements Serializable {
    private String iden;
    private String label;
    private String iconUrl;
    /**
     * Boxed, so it is null when absent.
     */
    private Integer order;

    public final String getIconUrl() {
        return iconUrl;
    }

    public final String getIden() {
        return iden;
    }

    public final String getLabel() {
        return label;
    }

    public final Integer getOrder() {
        return order;
    }

    /**
     * Changes the value used by equals and hashCode. Remove an instance from any hash-based
     * collection before calling this, or it can no longer be found there.
     */
    public final void markUndefined() {
        this.iden = "UNDEFINED";
    }

    /**
     * getClass makes instances of different classes unequal even when iden matches. Two categories
     * whose iden is null compare equal.
     */
    @Override public final boolean equals(final Object o) {
        if (this == o)
            return true;

        if (o == null || getClass() != o.getClass())
            return false;

        PartnerServiceCategory that = (PartnerServiceCategory) o;
        return Objects.equals(iden, that.iden);
    }

    /**
     * Null iden hashes to 0, which matches equals treating two null idens as equal.
     */
    @Override public final int hashCode() {
        return iden != null ? iden.hashCode() : 0;
    }

    @Override public final String toString() {
        return "PartnerServiceCategoryResponseObj {" +
                "'iden'='" + iden + '\'' +
                ", 'label'='" + label + '\'' +
                ", 'iconUrl'='" + iconUrl + '\'' +
                ", 'order'='" + order + '\'' +
                '}';
    }
}
