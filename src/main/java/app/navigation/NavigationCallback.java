package app.navigation;

/** Told when the app must go back to its splash screen and start over. */
public interface NavigationCallback {
    void navigateToSplash();
}
