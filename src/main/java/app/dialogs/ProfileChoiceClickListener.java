/*
 * Applies or clears a choice made in the personal-details dialog, and picks the target by the
 * action code. Actions 0 and 1 set or clear formData from requiredFields and show its name in
 * field10. Action 2 and every other action set or clear contactSource from optionalFields and show
 * it in field3. The stored object and the visible text are always changed together, so the form
 * never shows one value while holding another.
 */
package app.dialogs;

import android.content.DialogInterface;
import android.widget.EditText;

import location.City;
import location.FormDataHolder;

public final class ProfileChoiceClickListener implements DialogInterface.OnClickListener {

    public final int action;
    public final PersonalDetailsDialog owner;

    public ProfileChoiceClickListener(PersonalDetailsDialog owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.action) {
            case 0: {
                PersonalDetailsDialog d = this.owner;
                // which indexes requiredFields directly, so the list must follow the order of the
                // shown choices. An index outside the list throws.
                d.formData = (FormDataHolder) d.requiredFields.get(which);
                ((EditText) d.binding.field10).setText(d.formData.getName());
                return;
            }
            case 1: {
                PersonalDetailsDialog d = this.owner;
                // Clearing formData means a later profile update sends no region choice, and the
                // region lookup falls back to the one stored in the profile.
                d.formData = null;
                ((EditText) d.binding.field10).setText(null);
                return;
            }
            case 2: {
                PersonalDetailsDialog d = this.owner;
                // optionalFields must hold City entries in the order shown, indexed by `which`.
                d.contactSource = (City) d.optionalFields.get(which);
                ((EditText) d.binding.field3).setText(d.contactSource.getName());
                return;
            }
            default: {
                PersonalDetailsDialog d = this.owner;
                // A null contactSource is passed as it is into the profile update request.
                d.contactSource = null;
                ((EditText) d.binding.field3).setText(null);
            }
        }
    }
}
