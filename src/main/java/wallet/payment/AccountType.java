/*
 * Account kinds; WALLET is the only constant defined.
 */
package wallet.payment;

public enum AccountType {
   WALLET;
}
