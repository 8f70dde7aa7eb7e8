/*
 * One click listener shared by several screens, with kind fixing the target type and index
 * selecting an entry. Kind 0 swaps the login input prefix for the chosen option, and kinds 1 and 2
 * return the favorite at index to the caller as the "favorite" extra with RESULT_OK before
 * finishing. Any other kind turns index into a value for holder.d, bounded by its constraints.
 */
package app.listeners;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;

import com.garsazo.amamobileapp.activity.BillingFavoriteListActivity;
import com.garsazo.amamobileapp.activity.LoginActivity;
import com.garsazo.amamobileapp.widgets.views.SelectableEditText;

import app.ui.list.FavoriteListAdapter;
import app.ui.list.FavoriteListHolder;

import com.google.android.material.datepicker.I_2;
import com.google.android.material.datepicker.c_2;
import com.google.android.material.datepicker.q_2;
import com.google.android.material.datepicker.w_2;

import java.io.Serializable;

public final class MultiClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final int index;

    public MultiClickListener(Object target, int index, int kind) {
        this.kind = kind;
        this.target = target;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0: {
                LoginActivity activity = (LoginActivity) target;
                String hint = (String) activity.choiceHints.get(index);
                String filter = (String) activity.choiceFilters.get(index);
                String inputType = (String) activity.choiceInputTypes.get(index);

                // The option's hint, filter and input type come from three lists read at the same
                // index, so the lists must stay aligned.
                activity.performLoginInputSetup(hint, filter, inputType);

                String newHint = (String) activity.choiceHints.get(index);
                SelectableEditText inputField = (SelectableEditText) activity.binding.actionsView;
                int newHintLength = newHint.length();
                // The cursor minimum is set to the new prefix length, e.g. 3 for a hint "+44".
                inputField.setCursorMin(newHintLength);

                Editable editable = ((SelectableEditText) activity.binding.actionsView).getEditableText();
                String existingText = editable != null ? editable.toString() : "";

                // selectedHint remembers the prefix now in front of the text. With none yet, the
                // new hint is prepended. Otherwise, text starting with the old prefix has it
                // swapped: old "+1", text "+15551234", new "+44" gives "+445551234"; text not
                // starting with it gets the new hint prepended whole.
                if (TextUtils.isEmpty(activity.selectedHint)) {
                    String combined = newHint + existingText;
                    activity.setTextAndMoveCursor(combined);
                    activity.selectedHint = newHint;

                } else if (!TextUtils.isEmpty(activity.selectedHint)) {
                    if (!existingText.startsWith(activity.selectedHint)) {
                        String newText = newHint.concat(existingText);
                        activity.setTextAndMoveCursor(newText);
                    } else {
                        String newText = newHint + existingText.substring(activity.selectedHint.length());
                        activity.setTextAndMoveCursor(newText);
                    }
                    activity.selectedHint = newHint;
                }
                break;
            }

            case 1: {
                FavoriteListAdapter adapter = (FavoriteListAdapter) target;
                Intent result = new Intent();
                // Both favorite cases finish the list screen with the same result; kind 1 reaches
                // the activity through the adapter's context and kind 2 through the holder's
                // activity field.
                Serializable favorite = (Serializable) adapter.items.get(index);
                result.putExtra("favorite", favorite);
                ((BillingFavoriteListActivity) adapter.context).setResult(Activity.RESULT_OK, result);
                ((BillingFavoriteListActivity) adapter.context).finish();
                break;
            }

            case 2: {
                FavoriteListHolder holder = (FavoriteListHolder) target;
                Intent result = new Intent();
                Serializable favorite = (Serializable) holder.items.get(index);
                result.putExtra("favorite", favorite);
                holder.activity.setResult(Activity.RESULT_OK, result);
                holder.activity.finish();
                break;
            }

            default: {
                I_2 holder = (I_2) target;
                // The value built by w_2.c from index and holder.d.q0.r is compared through a,
                // read as below when negative and above when positive, against the bounds q and r
                // of holder.d.p0.
                int monthIndex = holder.d.q0.r;

                w_2 selected = w_2.c(index, monthIndex);
                c_2 constraints = holder.d.p0;
                w_2 min = constraints.q;

                // keep the picked month inside the allowed range
                if (selected.a(min) < 0) {
                    selected = min;
                } else {
                    w_2 max = constraints.r;
                    if (selected.a(max) > 0) {
                        selected = max;
                    }
                }

                // The bounded value goes to T before U is called with q_2.DAY.
                holder.d.T(selected);
                holder.d.U(q_2.DAY);
                break;
            }
        }
    }
}
