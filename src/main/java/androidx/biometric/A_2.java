package androidx.biometric;

import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

/** Starts an animated fingerprint icon (a library piece). */
public final class A_2 {
    private A_2() {
    }

    public static void a(Drawable drawable) {
        if (drawable instanceof Animatable) {
            ((Animatable) drawable).start();
        }
    }
}
