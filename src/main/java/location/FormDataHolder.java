package location;

import java.io.Serializable;

/**
 * A region as the wallet server lists it.
 */
public class FormDataHolder implements Serializable, Comparable<FormDataHolder> {
    private String name;
    private String value;

    public final String getName() {
        return name;
    }

    public final String getValue() {
        return value;
    }

    /** Regions sort by name. */
    @Override
    public int compareTo(FormDataHolder other) {
        return String.valueOf(name).compareTo(String.valueOf(other.name));
    }
}
