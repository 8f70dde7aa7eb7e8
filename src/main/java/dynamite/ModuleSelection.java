package dynamite;

/**
 * A VersionPolicy's choice: the local version (a), the remote version (b) and which one to load
 * (c: -1 local, 1 remote, 0 none).
 */
public final class ModuleSelection {
    public int a;
    public int b;
    public int c;
}
