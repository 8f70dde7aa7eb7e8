package app.notification;

/**
 * A notification of the user's list, as the server sends it (iden, title, message, date in epoch
 * milliseconds, read, kind).
 */
public class Notification {
    private String title;
    private String message;
    private Long date;
    private boolean read;

    public final String getTitle() {
        return title;
    }

    public final String getMessage() {
        return message;
    }

    public final Long getDate() {
        return date;
    }

    public final boolean isRead() {
        return read;
    }
}
