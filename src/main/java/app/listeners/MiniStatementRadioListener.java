/*
 * Shows or hides the four date-range views on the mini-statement screen when the radio selection
 * changes. Which views appear depends on which of two radio buttons is checked, not on the checked
 * id passed in.
 */
package app.listeners;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.garsazo.amamobileapp.activity.MiniStatementConfigActivity;

public final class MiniStatementRadioListener implements RadioGroup.OnCheckedChangeListener {

    public final MiniStatementConfigActivity activity;

    public MiniStatementRadioListener(MiniStatementConfigActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int i) {
        MiniStatementConfigActivity activity = this.activity;
        // The first button hides the start and end date fields along with their two companion
        // views.
        if (((RadioButton) activity.binding.titleBinding).isChecked()) {
            activity.binding.fieldPrice2.setVisibility(View.GONE);
            ((EditText) activity.binding.fieldCheckbox).setVisibility(View.GONE);
            activity.binding.fieldMessage.setVisibility(View.GONE);
            ((EditText) activity.binding.fieldPrice).setVisibility(View.GONE);
        }
        // The second button shows the same four views. If neither button is checked, visibility is
        // left unchanged.
        if (((RadioButton) activity.binding.hintView).isChecked()) {
            activity.binding.fieldPrice2.setVisibility(View.VISIBLE);
            ((EditText) activity.binding.fieldCheckbox).setVisibility(View.VISIBLE);
            activity.binding.fieldMessage.setVisibility(View.VISIBLE);
            ((EditText) activity.binding.fieldPrice).setVisibility(View.VISIBLE);
        }
    }
}
