/*
 * Lets the user pick an organization by typing into an autocomplete field fed from the
 * organizations list, then confirm or cancel through ButtonClickListener. The fields binding,
 * activity, organizations and callback are public and set from outside. show() needs binding and
 * organizations already set, and callback is read only when the user confirms.
 */
package app.dialogs;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import app.binding.ButtonRowBinding;
import app.settings.NonEmptyFilter;
import app.items.MappingFunction;
import app.listeners.SessionPair;
import app.rules.AppUtils;
import app.ui.list.FilterableArrayAdapter;

import java.util.stream.Collectors;

import java.util.ArrayList;
import java.util.List;

public final class OrganizationSelectDialog extends BaseDialog {
    public ButtonRowBinding binding;
    public FragmentActivity activity;
    public List organizations;
    public SessionPair callback;

    @Override
    public final void show() {
        // Does nothing if the owner activity is finishing.
        if (AppUtils.isActivityFinishing(getOwnerActivity())) {
            return;
        }
        // -1 as an ARGB color is opaque white.
        getWindow().setBackgroundDrawable(new ColorDrawable(-1));
        setCanceledOnTouchOutside(true);
        super.show();
        // Only entries that pass NonEmptyFilter(1) are offered, each mapped by MappingFunction(12)
        // to the value shown in the list.
        List albumNames = (List) this.organizations.stream()
                .filter(new NonEmptyFilter(1))
                .map(new MappingFunction(12))
                .collect(Collectors.toList());
        final FilterableArrayAdapter adapter = new FilterableArrayAdapter(this.getContext(), 2131558648, albumNames);
        // allItems and filteredItems get separate copies of the same names, so the two lists do
        // not share storage.
        adapter.allItems = new ArrayList<>(albumNames);
        adapter.filteredItems = new ArrayList<>(albumNames);
        ((AutoCompleteTextView) this.binding.button2).setAdapter(adapter);
        // The organizations drop down as soon as the field takes the focus.
        ((AutoCompleteTextView) this.binding.button2).setOnFocusChangeListener((field, hasFocus) -> {
            if (hasFocus) {
                ((AutoCompleteTextView) field).showDropDown();
            }
        });
        ((TextView) this.binding.header).setOnClickListener(new ButtonClickListener(this, 0));
        ((TextView) this.binding.button1).setOnClickListener(new ButtonClickListener(this, 1));
    }

    public OrganizationSelectDialog(final Context context, final int n) {
        super(context, n);
    }
}
