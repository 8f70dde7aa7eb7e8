package app.card;

import app.wallet.model.GraphData;
import cards.CardTransaction;

import java.util.List;

/** A page of a card's history, with the card's balance and, when the server draws one, its graph. */
public class CardHistory {
    private List<CardTransaction> items;
    private Double amount;
    private String currency;
    private GraphData graphdata;

    public final Double getAmount() {
        return amount;
    }

    public final String getCurrency() {
        return currency;
    }

    public final GraphData getGraph() {
        return graphdata;
    }

    public final List<CardTransaction> getItems() {
        return items;
    }
}
