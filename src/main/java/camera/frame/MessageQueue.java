package camera.frame;

import android.os.Handler;

/**
 * The camera thread's message queue: its lock, whether it still runs, and the handler messages go
 * to.
 */
public final class MessageQueue {
    public final Object lock = new Object();
    public boolean active;
    public Handler handler;
}
