package location;

import java.io.Serializable;

/**
 * A region as the wallet server lists it.
 */
public class FormDataHolder implements Serializable {
    /** The region's code, under the JSON key name. */
    private String name;
    private String value;

    public final String getCode() {
        return name;
    }

    public final String getValue() {
        return value;
    }
}
