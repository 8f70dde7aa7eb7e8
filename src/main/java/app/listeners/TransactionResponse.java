/*
 * The three responses passed to the transaction details action dialog: accepted, rejected or
 * cancelled.
 */
package app.listeners;

public enum TransactionResponse {
    ACCEPTED,
    REJECTED,
    CANCELLED
}
