package androidx.biometric;

/**
 * The biometric prompt's view model (a library piece): h records whether a press of the
 * negative button waits to be handled.
 */
public class v_2 extends BiometricViewModel {
    public void h(boolean pending) {
        setNegativeButtonPressPending(pending);
    }
}
