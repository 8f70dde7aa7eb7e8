package location;

import java.io.Serializable;

/**
 * A city as the wallet server lists it.
 */
public class City implements Serializable {
    private String code;
    private String name;

    /** A city of a location list, whose items give its code as their value. */
    public City(FormDataHolder item) {
        this.code = item.getValue();
        this.name = item.getName();
    }

    public final String getCode() {
        return code;
    }

    public final String getName() {
        return name;
    }
}
