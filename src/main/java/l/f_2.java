package l;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

/**
 * A cascading menu popup (a library piece): v is the handler its hover runnables are posted on, x
 * the list of shown menus (e_2 entries).
 */
public class f_2 {
    public final Handler v = new Handler(Looper.getMainLooper());
    public final ArrayList x = new ArrayList();
}
