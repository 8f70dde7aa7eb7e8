/*
 * Maps each TransactionType ordinal to a switch case number. INC_REMIT maps to 1, UNREG_INC_REMIT
 * maps to 2, and every other type keeps 0.
 */
package app.fragments;

import app.payment3.TransactionType;

public abstract class RemitTypeSwitchMap {
    // Case numbers of the remittance transaction types, indexed by ordinal.
    public static final int[] transactionTypeCases = new int[TransactionType.values().length];

    static {
        // Each assignment is guarded separately, so a missing enum constant only skips its own
        // entry.
        try {
            transactionTypeCases[TransactionType.INC_REMIT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            transactionTypeCases[TransactionType.UNREG_INC_REMIT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
    }
}
