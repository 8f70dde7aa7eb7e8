/*
 * Maps TransactionType ordinals to small case numbers for switch statements.
 */
package app.listeners;

import app.payment3.TransactionType;

// Ordinal lookup table for switches over TransactionType
public abstract class PaymentTypeSwitchMap {
    /**
     * Sized to the enum's value count, so every constant has a slot, and unset slots read 0.
     */
    public static final int[] $SwitchMap$app$payment3$TransactionType = new int[TransactionType.values().length];

    static {
        try {
            // ORG_ACCOUNT_TRANSFER gives 1 and ORG_DIRECT_DEBIT gives 2; every other type gives 0
            // and falls to the default branch.
            $SwitchMap$app$payment3$TransactionType[TransactionType.ORG_ACCOUNT_TRANSFER.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$app$payment3$TransactionType[TransactionType.ORG_DIRECT_DEBIT.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
    }
}
