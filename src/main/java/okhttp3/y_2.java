package okhttp3;

import java.io.IOException;

/**
 * An asynchronous call waiting in the HTTP client's dispatcher (a library piece): the call (t)
 * and the callback told when it cannot run (s).
 */
public abstract class y_2 implements Runnable {
    public final z_2 t;
    public final Failure s;

    public y_2(z_2 t, Failure s) {
        this.t = t;
        this.s = s;
    }

    /** Told why a call could not run. */
    public interface Failure {
        void j0(IOException e);
    }
}
