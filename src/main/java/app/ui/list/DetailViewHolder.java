/*
 * Looks up five TextViews of a row view once, by resource id, so the code filling that row can set
 * title, category, price, date and status text directly.
 */
package app.ui.list;

import android.view.View;
import android.widget.TextView;

import com.garsazo.amamobileapp.R;

public final class DetailViewHolder {

    public final TextView headerText;
    public final TextView subtitleText;
    public final TextView amountText;
    public final TextView dateText;
    public final TextView statusText;

    /**
     * Any id missing from the passed view leaves its field null.
     */
    public DetailViewHolder(View view) {
        this.headerText = (TextView)view.findViewById(R.id.tv_title);
        this.subtitleText = (TextView)view.findViewById(R.id.tv_payment_category);
        this.amountText = (TextView)view.findViewById(R.id.tv_price);
        this.dateText = (TextView)view.findViewById(R.id.tv_date);
        this.statusText = (TextView)view.findViewById(R.id.tv_status_date);
    }
}
