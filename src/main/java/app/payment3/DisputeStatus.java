/*
 * Lists six dispute states as plain constants with no attached data.
 */
package app.payment3;

public enum DisputeStatus {
    OPENED, WAITING_FOR_VALIDATION, CLOSED, PROCESSED, DECLINED, CANCELLED;
}
