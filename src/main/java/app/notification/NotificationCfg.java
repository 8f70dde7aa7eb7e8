package app.notification;

public class NotificationCfg {
}
