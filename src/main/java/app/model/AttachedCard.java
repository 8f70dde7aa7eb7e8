/*
 * Carries one card attached to the wallet: an opaque token, a display description and a masked
 * card number.
 */
package app.model;

import java.io.Serializable;

/**
 * The class has no setters and no constructor taking values, so its fields can only be filled by
 * reflection-based deserialization.
 */
public class AttachedCard implements Serializable {
    private String cardToken;
    private String cardDescription;
    private String cardMasked;

    public final String getCardDescription() {
        return cardDescription;
    }

    public final String getCardMasked() {
        return cardMasked;
    }

    public final String getCardToken() {
        return cardToken;
    }

    @Override public final String toString() {
        return "AttachedCardResponseObj{" +
                "cardToken='" + cardToken + '\'' +
                ", cardDescription='" + cardDescription + '\'' +
                ", cardMasked='" + cardMasked + '\'' +
                '}';
    }
}
