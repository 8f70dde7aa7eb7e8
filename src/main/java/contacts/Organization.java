package contacts;

import java.io.Serializable;

/**
 * An organization (biller, company or partner) as the wallet server lists it.
 */
public class Organization implements Serializable {
    private String code;
    private String name;

    public final String getCode() {
        return code;
    }

    public final String getName() {
        return name;
    }
}
