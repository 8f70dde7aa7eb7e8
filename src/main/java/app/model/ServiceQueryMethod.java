/*
 * Describes one way to look up a bill, with its reference, its label and the dynamic fields the
 * user must fill in for that lookup.
 */
package app.model;

import java.io.Serializable;
import java.util.List;

public class ServiceQueryMethod implements Serializable {
    private String queryRef;
    private String label;
    private List<DynamicFieldParam> queryMethodParams;

    public final String getLabel() {
        return label;
    }

    /**
     * Returns queryMethodParams, the DynamicFieldParam list, as a raw List under a shorter name.
     */
    public final List getFields() {
        return queryMethodParams;
    }

    public final String getQueryRef() {
        return queryRef;
    }

    @Override
    public final String toString() {
        return "ServiceQueryMethods{" +
                "queryRef='" + queryRef + '\'' +
                ", label='" + label + '\'' +
                ", queryMethodParams=" + queryMethodParams +
                '}';
    }
}
