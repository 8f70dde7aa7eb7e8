package accessibility;

/**
 * The node provider from API 26, which also answers extra data requests (a library piece).
 */
public class NodeProviderApi26 extends NodeProviderApi19 {
    public NodeProviderApi26(Object compat) {
        super(compat);
    }
}
