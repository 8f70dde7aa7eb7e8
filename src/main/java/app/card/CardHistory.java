package app.card;

import app.wallet.model.TransactionHistoryItem;

import java.util.List;

/** A page of a card's history. */
public class CardHistory {
    private List<TransactionHistoryItem> items;

    public final List<TransactionHistoryItem> getItems() {
        return items;
    }
}
