package location;

import java.io.Serializable;

/**
 * A city as the wallet server lists it.
 */
public class City implements Serializable {
    private String code;
    private String name;

    public final String getCode() {
        return code;
    }

    public final String getName() {
        return name;
    }
}
