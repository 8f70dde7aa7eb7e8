package app.notification;

public class Notification {
}
