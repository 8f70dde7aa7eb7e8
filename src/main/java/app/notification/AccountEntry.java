package app.notification;

public class AccountEntry {
    private String name;

    public final String getName() {
        return name;
    }
}
