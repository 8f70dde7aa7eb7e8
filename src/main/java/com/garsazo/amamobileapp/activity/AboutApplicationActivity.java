package com.garsazo.amamobileapp.activity;

import startup.AppInitializer;

import androidx.viewbinding.ViewBindings;

import app.listeners.AboutClickListener;

import app.binding.PagerLayoutBinding;
import app.binding.RelativeRowBinding;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garsazo.amamobileapp.R;

/**
 * About screen: header title, fixed text values and three clickable targets.
 */
public class AboutApplicationActivity extends BaseActivity {

    public PagerLayoutBinding binding;

    public static final int DEFAULT_MODE = 0;
    public int clickCount = DEFAULT_MODE;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated without a parent and attached only by setContentView below.
        View root = getLayoutInflater().inflate(2131558434, null, false);

        // id of the view that is looked up next, reported when it is missing
        int missingId = 2131361877;
        // Required views are looked up one at a time. missingId is updated before each lookup, so
        // the exception at the end names the first view that is absent.
        View headerView = ViewBindings.findChildViewById(root, 2131361877);
        if (headerView != null) {
            RelativeRowBinding header = RelativeRowBinding.bind(headerView);
            missingId = 2131361937;
            LinearLayout firstRow = (LinearLayout) ViewBindings.findChildViewById(root, 2131361937);
            if (firstRow != null) {
                missingId = 2131361938;
                LinearLayout secondRow = (LinearLayout) ViewBindings.findChildViewById(root, 2131361938);
                if (secondRow != null) {
                    missingId = 2131362051;
                    LinearLayout thirdRow = (LinearLayout) ViewBindings.findChildViewById(root, 2131362051);
                    if (thirdRow != null) {
                        missingId = 2131362611;
                        TextView firstText = (TextView) ViewBindings.findChildViewById(root, 2131362611);
                        if (firstText != null) {
                            missingId = 2131363018;
                            TextView secondText = (TextView) ViewBindings.findChildViewById(root, 2131363018);
                            if (secondText != null) {
                                missingId = 2131363019;
                                TextView thirdText = (TextView) ViewBindings.findChildViewById(root, 2131363019);
                                if (thirdText != null) {
                                    // The layout root must be a LinearLayout; any other type fails
                                    // here with ClassCastException.
                                    LinearLayout rootLayout = (LinearLayout) root;
                                    binding = new PagerLayoutBinding(rootLayout, header, firstRow, secondRow,
                                            thirdRow, firstText, secondText, thirdText);
                                    setContentView(rootLayout);

                                    ((TextView) ((RelativeRowBinding) binding.titleBinding).titleView)
                                            .setText(getString(R.string.content_desc_btn_about));

                                    ((TextView) binding.iconBinding).setText("1.1.9");
                                    ((TextView) binding.bodyBinding).setText(
                                            String.format(AppInitializer.getLocale(), "%d", 249));

                                    // The label is hidden when the layout gives it no text, so it
                                    // leaves no empty gap.
                                    if (TextUtils.isEmpty(((TextView) binding.subtitleBinding).getText())) {

                                        ((TextView) binding.subtitleBinding).setVisibility(View.GONE);
                                    }

                                    // The optional view is always hidden on this screen.
                                    binding.dividerBinding.setVisibility(View.GONE);

                                    ((LinearLayout) binding.footerBinding).setOnClickListener(new AboutClickListener(this,0));
                                    ((LinearLayout) binding.extraBinding).setOnClickListener(new AboutClickListener(this,1));
                                    ((ImageView) ((RelativeRowBinding) binding.titleBinding).iconView)
                                            .setOnClickListener(new AboutClickListener(this,2));
                                    // Returning here skips the throw below, which runs only when a
                                    // required view is missing.
                                    return;
                                }
                            }
                        }
                    }
                }
            }
        }
        // The id is turned into its resource name so the crash message says which view is missing.
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

}
