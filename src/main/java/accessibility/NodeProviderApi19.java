package accessibility;

import android.view.accessibility.AccessibilityNodeProvider;

/**
 * The platform accessibility node provider that answers for a compat provider (a library piece).
 */
public class NodeProviderApi19 extends AccessibilityNodeProvider {
    public final Object compat;

    public NodeProviderApi19(Object compat) {
        this.compat = compat;
    }
}
