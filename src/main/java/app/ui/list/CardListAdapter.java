/*
 * List adapter for a menu of MenuItem2 entries, each drawn as a card row with an icon and a title.
 * A new row view is inflated, its children are collected into a CardRowBinding, and that binding
 * is stored as the view's tag so recycled views reuse it. The row at selectedIndex is drawn
 * highlighted, with the medium font, a visible indicator and the light primary colour. Other rows
 * get the light font and the secondary colour, and on tablet configurations the icon is tinted to
 * match. selectedIndex is only read here, while selectedItem is overwritten on every getView.
 */
package app.ui.list;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garsazo.amamobileapp.MainActivity;
import com.garsazo.amamobileapp.R;

import java.util.ArrayList;

import app.binding.CardRowBinding;
import app.dispatch2.ViewFinder;
import androidx.core.content.ContextCompat;
import compat.ContextHelper;
import ralriro.com.walletkit.model.obj.MenuItem2;

public final class CardListAdapter extends BaseAdapter {
    public final Activity activity;
    public final Typeface lightFont;
    public final ArrayList items;
    public final Typeface mediumFont;
    public final LayoutInflater inflater;
    public int selectedIndex;
    public MenuItem2 selectedItem;

    public CardListAdapter(MainActivity activity, ArrayList items) {
        this.activity = activity;
        this.items = items;
        this.inflater = LayoutInflater.from(activity);
        // Both fonts are loaded from assets once per adapter, not once per row.
        this.mediumFont = Typeface.createFromAsset(activity.getAssets(), "fonts/Roboto-Medium.ttf");
        this.lightFont = Typeface.createFromAsset(activity.getAssets(), "fonts/Roboto-Light.ttf");
    }

    @Override
    public final int getCount() {
        return this.items.size();
    }

    @Override
    public final Object getItem(int position) {
        // Positions at or past the end give null rather than an exception.
        return this.items.size() <= position ? null : (MenuItem2) this.items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // Ids are just positions, so an id follows the slot, not the item, when items changes.
        return (long) position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        CardRowBinding binding;
        int colorId;

        if (convertView == null) {
            View root = this.inflater.inflate(R.layout.card_row, parent, false);
            binding = null;
            // missingId holds the id being looked up, so a failed lookup names that view in the
            // exception.
            int missingId = R.id.card_icon;
            ImageView icon = (ImageView) ViewFinder.findChildViewById(root, R.id.card_icon);
            if (icon != null) {
                missingId = R.id.card_layout;
                LinearLayout layout = (LinearLayout) ViewFinder.findChildViewById(root, R.id.card_layout);
                if (layout != null) {
                    missingId = R.id.tv_card_desc;
                    TextView label = (TextView) ViewFinder.findChildViewById(root, R.id.tv_card_desc);
                    if (label != null) {
                        missingId = R.id.tag;
                        View indicator = ViewFinder.findChildViewById(root, R.id.tag);
                        if (indicator != null) {
                            // A binding is built only after all four child views are found.
                            binding = new CardRowBinding((RelativeLayout) root, icon, layout, label, indicator);
                        }
                    }
                }
            }
            if (binding == null) {
                // Example: if the layout lacks R.id.tag, the message ends with that id's resource
                // name.
                throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
            }
            convertView = root;
            // Storing the binding as the tag lets a recycled convertView skip the four lookups.
            convertView.setTag(binding);
        } else {
            binding = (CardRowBinding) convertView.getTag();
        }
        // selectedItem is set to this row's item, not the highlighted one, so after a pass it
        // holds the last row bound.
        this.selectedItem = this.items.size() <= position ? null : (MenuItem2) this.items.get(position);
        binding.label.setText(this.selectedItem.getTitle());
        binding.icon.setImageResource(this.selectedItem.getIcon());

        // Both branches set background, indicator, text colour and font, so a recycled row never
        // keeps the look of its earlier position.
        if (position == this.selectedIndex) {
            binding.background.setBackgroundResource(R.drawable.bg_menu_selected);
            binding.indicator.setVisibility(View.VISIBLE);
            colorId = R.color.colorPrimaryLight;
            binding.label.setTextColor(ContextHelper.getColor(this.activity, colorId));
            binding.label.setTypeface(this.mediumFont);

            // The icon tint follows the label colour only when config_isTablet is true; otherwise
            // no colour filter is set here.
            if (this.activity.getResources().getBoolean(R.bool.config_isTablet)) {
                binding.icon.setColorFilter(ContextHelper.getColor(this.activity, colorId));
            }
        } else {
            binding.background.setBackgroundResource(R.drawable.bg_menu);
            binding.indicator.setVisibility(View.INVISIBLE);
            colorId = R.color.colorTextSecondaryDark;
            binding.label.setTextColor(ContextHelper.getColor(this.activity, colorId));
            binding.label.setTypeface(this.lightFont);

            if (this.activity.getResources().getBoolean(R.bool.config_isTablet)) {
                binding.icon.setColorFilter(ContextHelper.getColor(this.activity, colorId));
            }
        }

        return convertView;
    }
}
