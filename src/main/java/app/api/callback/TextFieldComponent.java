package app.api.callback;

import app.picker.Holder;

import database.Session;

/**
 * A session on the keyset of a Holder (a library piece).
 */
public final class TextFieldComponent implements Session {
    public final Holder holder;

    public TextFieldComponent(Holder holder) {
        this.holder = holder;
    }
}
