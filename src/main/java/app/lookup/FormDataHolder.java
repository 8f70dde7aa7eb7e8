package app.lookup;

import java.io.Serializable;
import java.util.List;

/**
 * The cities the wallet server lists under one region: the region's key and its cities.
 */
public class FormDataHolder implements Serializable {
    private String parentKey;
    private List options;

    public final String getParentKey() {
        return parentKey;
    }

    public final List getOptions() {
        return options;
    }
}
