/*
 * Names two kinds of history listing: wallet history and notifications.
 */
package app.listeners;

public enum HistoryType {
    WALLET_HISTORY,
    NOTIFICATION
}
