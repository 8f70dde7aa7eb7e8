package location;

import java.io.Serializable;

/**
 * A region as the wallet server lists it.
 */
public class FormDataHolder implements Serializable {
    private String name;
    private String value;

    public final String getName() {
        return name;
    }

    public final String getValue() {
        return value;
    }
}
