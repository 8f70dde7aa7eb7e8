/*
 * Delivers a CardHistory result alongside BaseListener's error and failure callbacks.
 */
package app.callbacks;

import app.card.CardHistory;

public interface FilterListener extends BaseListener {
    void onResult(CardHistory response);
}
