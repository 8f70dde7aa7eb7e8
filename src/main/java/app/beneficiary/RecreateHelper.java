package app.beneficiary;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * What recreating an activity through the platform's activity thread would use before API 28 (a
 * library piece): the thread's class, its hidden methods that stop and relaunch an activity, the
 * activity's hidden token and thread fields, and the main thread's handler. Hidden platform
 * members are not looked up here, so they stay null and ActionRunnable recreates activities the
 * plain way on every level.
 */
public final class RecreateHelper {
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    public static final Class activityThreadClass = null;
    public static final Method relaunchMethod = null;
    public static final Method stopMethod = null;
    public static final Method stopMethodWithFlag = null;
    public static final Field tokenField = null;
    public static final Field threadField = null;

    private RecreateHelper() {
    }
}
