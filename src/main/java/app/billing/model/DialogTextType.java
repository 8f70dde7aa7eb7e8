/*
 * Names the two dialog text kinds: OK text and not-OK text.
 */
package app.billing.model;

public enum DialogTextType {
    DIALOG_OK_TEXT,
    DIALOG_NOK_TEXT
}
