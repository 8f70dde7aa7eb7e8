/*
 * Holds the views of four different screens in one class, one constructor per screen, with mSwitch
 * fixed to 0, 1, 2 or 3. The shared fields are typed View or Object because each screen keeps a
 * different widget in the same slot. Several constructors store a parameter in a field with
 * another name, so the assignments, not the parameter names, show what a field holds. getRoot
 * returns a FrameLayout for variants 0 and 1, a ScrollView for 2 and containerView for 3.
 */
package app.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import com.garsazo.amamobileapp.widgets.views.AutoGridView;
import com.garsazo.amamobileapp.widgets.views.ClickToSelectEditText;
import com.garsazo.amamobileapp.widgets.views.SelectableEditText;
import com.google.android.material.textfield.TextInputEditText;
import com.viewpagerindicator.CirclePageIndicator;
import com.zhpan.indicator.IndicatorView;

import androidx.viewbinding.ViewBinding;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

//Привязка представлений; mSwitch задаёт вариант макета
public final class MainLayoutBinding implements ViewBinding {
    public final int mSwitch;
    /**
     * A FrameLayout in variants 0 and 1, a ScrollView in variant 2 and a ViewPager in variant 3.
     * getRoot returns it only for the first three variants.
     */
    public final ViewGroup rootView;
    /**
     * A LinearLayout in every variant. Only in variant 3 is it the view that getRoot returns.
     */
    public final LinearLayout containerView;
    public final View footerView;

    /**
     * Object because it holds a RelativeRowBinding in variants 0 and 1, a CheckBox in variant 2
     * and a StickyListHeadersListView in variant 3.
     */
    public final Object headerBinding;
    public final View leftIconView;
    /**
     * A ClickToSelectEditText in variants 0 to 2 and a RadioRowBinding in variant 3.
     */
    public final Object bodyBinding;
    public final View progressView;
    /**
     * Every constructor sets progressBar and accountInput to the same object as progressView. That
     * view is a ClickToSelectEditText in variants 0 and 1, a RadioGroup in 2 and a ProgressBar in
     * 3.
     */
    public final View progressBar;
    public final View accountInput;
    public final View rightIconView;
    public final View actionsView;

    public final View indicatorView;
    public final View extraView;
    public final View dotsView;
    public final View overlayView;
    public final View pagerView;

    /** The login screen's (variant 2) login field, remember-me box and policy box, set there only. */
    public View loginInput;
    public View rememberMe;
    public Object policyCheckBox;
    /** The billing screen's (variant 0) favorite label, biller picker, favorite toggle and account picker. */
    public View inputField;
    public Object billerSelector;
    public View icon;
    public View accountField;

    /**
     * Variant 0 also fills the billing aliases: inputField is pagerView, billerSelector is
     * bodyBinding, icon is rightIconView and accountField is progressView.
     */
    public MainLayoutBinding(FrameLayout root,
                             RelativeRowBinding headerBinding,
                             ClickToSelectEditText bodyBinding,
                             ImageView leftIconView,
                             LinearLayout containerView,
                             EditText pagerView,
                             ImageView rightIconView,
                             ClickToSelectEditText progressView,
                             LinearLayout footerView,
                             TextView indicatorView,
                             TextView extraView,
                             GridView dotsView,
                             TextView overlayView,
                             ClickToSelectEditText actionsView) {
        mSwitch = 0;
        this.rootView = root;
        this.headerBinding = headerBinding;
        this.bodyBinding = bodyBinding;
        this.leftIconView = leftIconView;
        this.containerView = containerView;
        this.pagerView = pagerView;
        this.rightIconView = rightIconView;
        this.progressView = progressView;
        this.progressBar = this.progressView;
        this.accountInput = this.progressView;
        this.footerView = footerView;
        this.indicatorView = indicatorView;
        this.extraView = extraView;
        this.dotsView = dotsView;
        this.overlayView = overlayView;
        this.actionsView = actionsView;
        this.inputField = pagerView;
        this.billerSelector = bodyBinding;
        this.icon = rightIconView;
        this.accountField = progressView;
    }

    /**
     * Here parameters go to fields with other names. footerView goes to containerView,
     * progressView (a RecyclerView) to leftIconView, rightIconView to footerView and containerView
     * to progressView. dotsView goes to rightIconView, actionsView to extraView, dataLabel to
     * overlayView, imageSelector to pagerView, overlayView to dotsView and leftIconActions to
     * actionsView.
     */
    public MainLayoutBinding(FrameLayout root,
                             RelativeRowBinding headerBinding,
                             TextView indicatorView,
                             ClickToSelectEditText bodyBinding,
                             LinearLayout footerView,
                             RecyclerView progressView,
                             LinearLayout rightIconView,
                             ClickToSelectEditText containerView,
                             LinearLayout dotsView,
                             TextView actionsView,
                             TextView dataLabel,
                             AutoGridView imageSelector,
                             TextView overlayView,
                             ClickToSelectEditText leftIconActions) {
        mSwitch = 1;
        this.rootView = root;
        this.headerBinding = headerBinding;
        this.indicatorView = indicatorView;
        this.bodyBinding = bodyBinding;
        this.containerView = footerView;
        this.leftIconView = progressView;
        this.footerView = rightIconView;
        this.progressView = containerView;
        this.progressBar = this.progressView;
        this.accountInput = this.progressView;
        this.rightIconView = dotsView;
        this.extraView = actionsView;
        this.overlayView = dataLabel;
        this.pagerView = imageSelector;
        this.dotsView = overlayView;
        this.actionsView = leftIconActions;
    }

    /**
     * Variant 2 keeps each parameter in the field of the same name. It also exposes actionsView as
     * loginInput, footerView as rememberMe and headerBinding as policyCheckBox.
     */
    public MainLayoutBinding(ScrollView rootView,
                             CheckBox headerBinding,
                             ImageView leftIconView,
                             LinearLayout containerView,
                             TextView indicatorView,
                             TextView extraView,
                             TextView overlayView,
                             ClickToSelectEditText bodyBinding,
                             RadioGroup progressView,
                             SelectableEditText actionsView,
                             TextInputEditText rightIconView,
                             CheckBox footerView,
                             TextView pagerView,
                             TextView dotsView) {
        mSwitch = 2;
        this.rootView = rootView;
        this.headerBinding = headerBinding;
        this.leftIconView = leftIconView;
        this.containerView = containerView;
        this.indicatorView = indicatorView;
        this.extraView = extraView;
        this.overlayView = overlayView;
        this.bodyBinding = bodyBinding;

        this.progressView = progressView;
        this.progressBar = this.progressView;
        this.accountInput = this.progressView;
        this.actionsView = actionsView;
        this.rightIconView = rightIconView;
        this.footerView = footerView;
        this.pagerView = pagerView;
        this.dotsView = dotsView;
        this.loginInput = actionsView;
        this.rememberMe = footerView;
        this.policyCheckBox = headerBinding;
    }

    /**
     * The top LinearLayout goes to containerView and rootView receives the ViewPager, which is why
     * getRoot's default returns containerView. headerBinding gets the list view, bodyBinding the
     * RadioRowBinding, and rightIconView the ImageView passed as bodyBinding.
     */
    public MainLayoutBinding(LinearLayout root,
                             ViewPager headerBinding,
                             LinearLayout footerView,
                             StickyListHeadersListView progressView,
                             ImageView leftIconView,
                             RadioRowBinding rightIconView,
                             ProgressBar containerView,
                             ImageView bodyBinding,
                             LinearLayout actionsView,
                             ViewPager2 pager,
                             IndicatorView indicatorView,
                             LinearLayout extraView,
                             RelativeLayout overlayView,
                             CirclePageIndicator dotsView) {
        mSwitch = 3;
        this.containerView = root;
        this.rootView = headerBinding;
        this.footerView = footerView;
        this.headerBinding = progressView;
        this.leftIconView = leftIconView;
        this.bodyBinding = rightIconView;
        this.progressView = containerView;
        this.progressBar = this.progressView;
        this.accountInput = this.progressView;
        this.rightIconView = bodyBinding;
        this.actionsView = actionsView;
        this.pagerView = pager;
        this.indicatorView = indicatorView;
        this.extraView = extraView;
        this.overlayView = overlayView;
        this.dotsView = dotsView;
    }

    //Корневой View с типом, зависящим от варианта макета
    @Override
    public View getRoot() {
        // Each cast matches the type the matching constructor accepts for rootView, so none can
        // fail. Only variant 3 reaches default.
        switch (mSwitch) {
            case 0:
                return (FrameLayout) rootView;
            case 1:
                return (FrameLayout) rootView;
            case 2:
                return (ScrollView) rootView;
            default:
                return containerView;
        }
    }
}
