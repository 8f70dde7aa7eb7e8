package app.fragments;

import app.card.CardHistory;

/**
 * Receives a card's history, or the message of why it could not be loaded.
 */
public interface ResultCallback {
    void onResult(CardHistory history);

    void onError(String message);
}
