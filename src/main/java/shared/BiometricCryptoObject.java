package shared;

import java.util.List;

/**
 * A metrics report under construction (a library piece): the time window (header), the per
 * source entries, the global counts (footer) and the app's namespace (label). kind tells which
 * builder it is.
 */
public final class BiometricCryptoObject {
    public final int kind;
    public Object header;
    public List entries;
    public Object footer;
    public String label;

    public BiometricCryptoObject(int kind) {
        this.kind = kind;
    }
}
