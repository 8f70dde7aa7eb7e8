package app.actionmode;

import android.content.Context;

import androidx.appcompat.view.SupportMenuInflater;

/**
 * Inflates menu resources; AppCompat's SupportMenuInflater does the work.
 */
public class MenuInflater2 extends SupportMenuInflater {
    public MenuInflater2(Context context) {
        super(context);
    }
}
