/*
 * Holds the views of a pager layout in three shapes, each chosen by the constructor's parameter
 * types. All shapes are rooted in a LinearLayout, so getRoot returns root whatever mSwitch is. The
 * shapes differ in what the shared fields hold, so mSwitch tells a caller which cast is valid.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.garsazo.amamobileapp.widgets.views.ClickToSelectEditText;
import com.viewpagerindicator.CirclePageIndicator;

import androidx.viewbinding.ViewBinding;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

//Привязка представлений; mSwitch задаёт вариант макета
public final class PagerLayoutBinding implements ViewBinding {
    public final int mSwitch;

    public final LinearLayout root;

    /**
     * A RelativeRowBinding in variants 0 and 1 and an ImageView in variant 2, hence Object.
     */
    public final Object titleBinding;
    /**
     * A TextView in variants 0 and 1 and a ProgressBar in variant 2.
     */
    public final View iconBinding;

    /**
     * Variant 0 stores LinearLayouts in extraBinding and dividerBinding and a TextView in
     * subtitleBinding. Variant 1 stores an EditText and two ClickToSelectEditTexts, and variant 2
     * a ViewPager, a StickyListHeadersListView and a CirclePageIndicator.
     */
    public final View extraBinding;
    public final View dividerBinding;
    public final View subtitleBinding;

    /**
     * A TextView in variants 0 and 1 and a RelativeLayout in variant 2.
     */
    public final View bodyBinding;
    public final LinearLayout footerBinding;

    /**
     * Variants 0 and 1 share their first two parameter types. The third parameter, a LinearLayout
     * here and an EditText in variant 1, is what keeps the two overloads apart.
     */
    public PagerLayoutBinding(LinearLayout root,
                              RelativeRowBinding titleBinding,
                              LinearLayout footerBinding,
                              LinearLayout extraBinding,
                              LinearLayout dividerBinding,
                              TextView iconBinding,
                              TextView bodyBinding,
                              TextView subtitleBinding) {
        mSwitch = 0;
        this.root = root;
        this.titleBinding = titleBinding;
        this.footerBinding = footerBinding;
        this.extraBinding = extraBinding;
        this.dividerBinding = dividerBinding;
        this.iconBinding = iconBinding;
        this.bodyBinding = bodyBinding;
        this.subtitleBinding = subtitleBinding;
    }

    public PagerLayoutBinding(LinearLayout root,
                              RelativeRowBinding titleBinding,
                              EditText extraBinding,
                              TextView iconBinding,
                              ClickToSelectEditText dividerBinding,
                              ClickToSelectEditText subtitleBinding,
                              TextView bodyBinding,
                              LinearLayout footerBinding) {
        mSwitch = 1;
        this.root = root;
        this.titleBinding = titleBinding;
        this.extraBinding = extraBinding;
        this.iconBinding = iconBinding;
        this.dividerBinding = dividerBinding;
        this.subtitleBinding = subtitleBinding;
        this.bodyBinding = bodyBinding;
        this.footerBinding = footerBinding;
    }

    /**
     * Variant 2 takes no RelativeRowBinding: titleBinding gets an ImageView. footerBinding is
     * still a LinearLayout, as in every variant.
     */
    public PagerLayoutBinding(LinearLayout root,
                              ViewPager extraBinding,
                              StickyListHeadersListView dividerBinding,
                              ImageView titleBinding,
                              ProgressBar iconBinding,
                              LinearLayout footerBinding,
                              RelativeLayout bodyBinding,
                              CirclePageIndicator subtitleBinding) {
        mSwitch = 2;
        this.root = root;
        this.extraBinding = extraBinding;
        this.dividerBinding = dividerBinding;
        this.titleBinding = titleBinding;
        this.iconBinding = iconBinding;
        this.footerBinding = footerBinding;
        this.bodyBinding = bodyBinding;
        this.subtitleBinding = subtitleBinding;
    }

    @Override
    public View getRoot() {
        switch (mSwitch) {
            case 0:
                return root;
            case 1:
                return root;
            default:
                return root;
        }
    }
}
