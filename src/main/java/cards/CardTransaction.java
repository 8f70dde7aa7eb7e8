package cards;

import app.wallet.model.TransactionHistoryItem;

/**
 * One operation of an attached card's history, as the wallet server lists it: a history item (the
 * card history's list shows it as the home history shows its rows), opened as a card transaction.
 */
public class CardTransaction extends TransactionHistoryItem {
}
