package app.notification;

public class AccountEntry {
}
