package app.text;

import android.widget.TextView;

/**
 * Holds the text view a handler writes to.
 */
public final class ViewHolder {
    public final TextView view;

    public ViewHolder(TextView view) {
        this.view = view;
    }
}
