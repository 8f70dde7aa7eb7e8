package app.account;

/** A history request of a screen; the history it brings is cached under its key. */
public class HistoryQuery {
    private String key;

    public final String getKey() {
        return key;
    }
}
