/*
 * Five account kinds as plain constants with no fields or behavior.
 */
package app.payment;

public enum FavoriteAccountType {
    WALLET,
    IBAN,
    ACCOUNT,
    MOBILE_NUMBER,
    CARD
}
