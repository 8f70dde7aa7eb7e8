/*
 * Prints messages to Android's log under a fixed priority and tag. Up to three values can follow
 * the message after a colon.
 */
package logging;

import android.util.Log;

/**
 * One log channel of the measurement service (a library piece): its priority and tag.
 */
public final class LogChannel {
    public final int priority;
    public final String tag;

    /**
     * Log.println takes priority as one of Log's level constants, such as Log.DEBUG.
     */
    public LogChannel(int priority, String tag) {
        this.priority = priority;
        this.tag = tag;
    }

    public void log0(String message) {
        Log.println(priority, tag, message);
    }

    /**
     * String concatenation prints a null value as "null".
     */
    public void log1(String message, Object value) {
        Log.println(priority, tag, message + ": " + value);
    }

    /**
     * The message is the last parameter but is printed first, so log2(1, 2, "x") prints "x: 1, 2".
     */
    public void log2(Object first, Object second, String message) {
        Log.println(priority, tag, message + ": " + first + ", " + second);
    }

    public void log3(String message, Object first, Object second, Object third) {
        Log.println(priority, tag, message + ": " + first + ", " + second + ", " + third);
    }
}
