package androidx.activity;

/**
 * Reports an activity fully drawn once no part of it holds the report back (a library piece):
 * holders counts those parts, report is what reporting runs.
 */
public final class l_2 {
    public final Runnable report;
    public int holders;
    public boolean posted;
    public boolean reported;

    public l_2(Runnable report) {
        this.report = report;
    }

    /** The posted check: reports once, when nothing holds it back any more. */
    public static void a(l_2 reporter) {
        synchronized (reporter) {
            reporter.posted = false;
            if (reporter.holders != 0 || reporter.reported) {
                return;
            }
            reporter.reported = true;
        }
        reporter.report.run();
    }
}
