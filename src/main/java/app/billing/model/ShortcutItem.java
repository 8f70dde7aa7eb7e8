/*
 * Describes a shortcut by an icon, plus optionally a transaction type and a label. The string
 * constructor converts the type through TransactionType.parse before delegating.
 */
package app.billing.model;

import app.payment3.TransactionType;

public class ShortcutItem {

    private TransactionType intent;
    private int icon;
    private String label;

    /**
     * Icon-only form: intent and label stay null.
     */
    public ShortcutItem(int icon) {
        this.icon = icon;
    }

    public ShortcutItem(String intent, String label, int icon) {
        this(TransactionType.parse(intent), label, icon);
    }

    public ShortcutItem(TransactionType intent, String label, int icon) {
        this.intent = intent;
        // A label is only kept when there is an intent to go with it
        if (intent != null) {
            this.label = label;
        }
        this.icon = icon;
    }

    public final int getIcon() {
        return icon;
    }

    public final TransactionType getIntent() {
        return intent;
    }

    public final String getLabel() {
        return label;
    }
}
