/*
 * Holds the one TextView with id textView from a row view; it is null when the view has no such
 * id.
 */
package app.ui.list;

import android.view.View;
import android.widget.TextView;

import com.garsazo.amamobileapp.R;

public final class SingleTextHolder {

    public final TextView textView;

    public SingleTextHolder(View view) {
        super();
        this.textView = (TextView)view.findViewById(R.id.textView);
    }
}
