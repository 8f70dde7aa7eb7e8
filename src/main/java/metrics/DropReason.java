package metrics;

/**
 * Why events were dropped from the event store (a library piece).
 */
public enum DropReason {
    MESSAGE_TOO_OLD
}
