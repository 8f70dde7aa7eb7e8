/*
 * A simple identifier/value pair that serves as one entry in a dynamic field's list of default
 * values.
 */
package app.model;

import java.io.Serializable;

public class DefaultValue implements Serializable {
    private String iden;
    private String value;

    public final String getIden() {
        return iden;
    }

    public final String getValue() {
        return value;
    }

    @Override public final String toString() {
        return "DefaultValueObject{" +
                "iden='" + iden + '\'' +
                ", value='" + value + '\'' +
                '}';
    }
}
