/*
 * Holds one validation rule for a dynamic field: an identifier naming the rule and its parameter
 * value, both read-only.
 */
package app.model;

import java.io.Serializable;

public class DynamicValueValidator implements Serializable {

    private String iden;
    private String value;

    public final String getIden() {
        return iden;
    }

    public final String getValue() {
        return value;
    }

    @Override
    public final String toString() {
        return "DynamicValueValidatorObj{" +
                "iden='" + iden + '\'' +
                ", value='" + value + '\'' +
                '}';
    }
}
