/*
 * Closes the customer info screen when its view is clicked. The action code picks a switch branch,
 * but both branches call onBackPressed on the activity, so every code behaves the same.
 */
package app.listeners;

import android.view.View;

import androidx.activity.ComponentActivity;

import com.garsazo.amamobileapp.activity.CustomerInfoActivity;

public final class CustomerInfoClickListener implements View.OnClickListener {
    public final int action;
    public final CustomerInfoActivity activity;

    public CustomerInfoClickListener(CustomerInfoActivity customerInfoActivity, int i) {
        this.action = i;
        this.activity = customerInfoActivity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        ComponentActivity componentActivity = this.activity;
        // Case 0 and the default branch are identical, so any code passed to the constructor
        // returns to the previous screen.
        switch (i) {
            case 0:
                int i2 = CustomerInfoActivity.DEFAULT_VALUE;
                componentActivity.onBackPressed();
                return;
            default:
                int i3 = CustomerInfoActivity.DEFAULT_VALUE;
                componentActivity.onBackPressed();
                return;
        }
    }
}
