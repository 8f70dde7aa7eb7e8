package app.fragment;

/**
 * What FragmentUtils hands back for a fragment chain: the default policy, which reports a reused
 * fragment only to the log.
 */
public final class PolicyHolder {
    public static final PolicyHolder DEFAULT = new PolicyHolder();
}
