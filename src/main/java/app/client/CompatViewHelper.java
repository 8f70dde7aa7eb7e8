/*
 * Wraps View calls that may be absent at runtime. Public View methods are tried directly, and a
 * NoSuchMethodError turns off a static flag so later calls skip them. Hidden View members are
 * looked up once by reflection and cached in static fields. All flags and cached members are
 * static, so one failed call or lookup affects every instance. The same object also serves as a
 * pool factory that builds SHA-256 digest wrappers.
 */
package app.client;

import android.graphics.Matrix;
import android.view.View;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import com.bumptech.glide.util.pool.FactoryPools;

import x1.DigestWrapper;

public class CompatViewHelper implements FactoryPools.Factory {

    /**
     * Cached handle to View's private flags field, null when the lookup failed; viewFlagsResolved
     * records that the lookup already ran, so a missing field is not searched for again.
     */
    public static Field viewFlagsField;
    public static boolean viewFlagsResolved;

    /**
     * Cached handle to View's hidden setFrame method, null when not found; setFrameResolved marks
     * that the search already happened.
     */
    public static Method setFrameMethod;
    public static boolean setFrameResolved;

    /**
     * Shared by getAlpha and setAlpha; the first NoSuchMethodError from either transition-alpha
     * call turns it off for both.
     */
    public static boolean useCompatAlpha = true;

    public static boolean useCompatMatrixLocal = true;

    public static boolean useCompatMatrixGlobal = true;

    /**
     * Gated by useCompatMatrixLocal; once the platform method is found missing, the matrix is left
     * unchanged on this call and on every later one.
     */
    public void transformMatrixToGlobal(View view, Matrix matrix) {
        if (useCompatMatrixLocal) {
            try {
                view.transformMatrixToGlobal(matrix);
            } catch (NoSuchMethodError ignored) {
                useCompatMatrixLocal = false;
            }
        }
    }

    /**
     * Gated by useCompatMatrixGlobal; a missing method leaves the matrix untouched now and on
     * every later call.
     */
    public void transformMatrixToLocal(View view, Matrix matrix) {
        if (useCompatMatrixGlobal) {
            try {
                view.transformMatrixToLocal(matrix);
            } catch (NoSuchMethodError ignored) {
                useCompatMatrixGlobal = false;
            }
        }
    }

    /**
     * Prefers the transition alpha; once that method is found missing, this call and all later
     * ones fall back to the plain view alpha.
     */
    public float getAlpha(View view) {
        if (useCompatAlpha) {
            try {
                return view.getTransitionAlpha();
            } catch (NoSuchMethodError ignored) {
                useCompatAlpha = false;
            }
        }
        return view.getAlpha();
    }

    public void setAlpha(View view, float alpha) {
        if (useCompatAlpha) {
            try {
                view.setTransitionAlpha(alpha);
                // Without this return the plain alpha would also be written after the transition
                // alpha.
                return;
            } catch (NoSuchMethodError ignored) {
                useCompatAlpha = false;
            }
        }
        view.setAlpha(alpha);
    }

    /**
     * Writes the visibility bits into View's private flags and keeps all other bits;
     * visibilityFlag is ORed in as is. Example: flags 0x1004 with visibilityFlag 0x8 gives 0x8 |
     * (0x1004 & ~0xc) = 0x1008.
     */
    public void setVisibilityFlag(View view, int visibilityFlag) {
        if (!viewFlagsResolved) {
            try {
                Field declaredField = View.class.getDeclaredField("mViewFlags");
                viewFlagsField = declaredField;
                declaredField.setAccessible(true);
            } catch (NoSuchFieldException ignored) {
                // Field not found
            }
            // Set even when the field was not found, so the reflective lookup runs at most once.
            viewFlagsResolved = true;
        }
        if (viewFlagsField != null) {
            try {
                int flags = viewFlagsField.getInt(view);
                // Clear the visibility bits (0xc) and apply the new flag
                viewFlagsField.setInt(view, visibilityFlag | (flags & ~0xc));
            } catch (IllegalAccessException ignored) {
                // Access denied
            }
        }
    }

    /**
     * Calls View's hidden setFrame(int,int,int,int) by reflection with the four edges, and does
     * nothing if the method could not be found.
     */
    public void setFrame(View view, int left, int top, int right, int bottom) {
        if (!setFrameResolved) {
            try {
                Method declaredMethod = View.class.getDeclaredMethod("setFrame", new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE});
                setFrameMethod = declaredMethod;
                declaredMethod.setAccessible(true);
            } catch (NoSuchMethodException ignored) {
                // Method not found
            }
            setFrameResolved = true;
        }
        if (setFrameMethod != null) {
            try {
                setFrameMethod.invoke(view, new Object[]{Integer.valueOf(left), Integer.valueOf(top), Integer.valueOf(right), Integer.valueOf(bottom)});
            } catch (IllegalAccessException ignored) {
                // Access denied
            } catch (InvocationTargetException e) {
                // An exception thrown inside setFrame is rethrown unchecked with its own cause
                // rather than the reflective wrapper, while access failures are silently ignored.
                throw new RuntimeException(e.getCause());
            }
        }
    }

    /**
     * Pool factory hook: each call builds a new DigestWrapper around a fresh SHA-256
     * MessageDigest, and a missing algorithm becomes an unchecked exception.
     */
    @Override
    public Object create() {
        try {
            return new DigestWrapper(MessageDigest.getInstance("SHA-256"));
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        }
    }
}
