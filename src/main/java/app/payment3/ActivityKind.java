/*
 * Lists four activity kinds as plain constants with no attached data.
 */
package app.payment3;

public enum ActivityKind {
    DEAL, MSG, PAYMENT, WALLET_OPERATION
}
