/*
 * Builds a contact screen. It inflates a layout, checks that each required child view exists,
 * wraps the views in a binding, and adds a footer view inside the header frame before showing the
 * screen. Rows whose string resources are empty are hidden, and the group that holds the first
 * three rows is hidden only when all three of those strings are empty. The header image, the
 * footer image and eleven rows each get a ContactClickListener with this activity and a distinct
 * code from 0 to 12, so one listener class can tell the taps apart. launchFirstAvailableApp opens
 * a URI with the first package in a list that can handle it.
 */
package com.garsazo.amamobileapp.activity;

import compat.ContextHelper;

import app.dispatch2.ViewFinder;

import app.listeners.ContactClickListener;

import app.binding.RelativeRowBinding;
import app.binding.ImageLayoutBinding;
import app.binding.ActivityContactUsBinding;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ContactUsActivity extends BaseActivity {

    public static final int REQUEST_CODE = 0;
    /**
     * Filled in onCreate once every required child view has been found.
     */
    public ActivityContactUsBinding binding;
    /**
     * Wraps the footer view that onCreate inflates into the header frame.
     */
    public ImageLayoutBinding footerBinding;

    /**
     * Packages are tried in array order, and the first one that handles ACTION_VIEW for the parsed
     * URI ends the loop with true. For example, with {"a", "b"} where "a" has no matching
     * activity, "b" is tried next. A null array, an empty array, or every package failing gives
     * false.
     */
    public final boolean launchFirstAvailableApp(String content, String[] targetPackages) {
        if (targetPackages == null) {
            return false;
        }
        for (String packageName : targetPackages) {
            Uri data = Uri.parse(content);
            // A new Intent is built on each pass, so the package set on a failed attempt does not
            // carry over to the next one.
            Intent whatsappIntent = new Intent(Intent.ACTION_VIEW, data);
            whatsappIntent.setPackage(packageName);
            if (startIntentSafely(whatsappIntent)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Turns ActivityNotFoundException into false so a caller can fall through to its next option.
     * Any other exception from startActivity still propagates.
     */
    public final boolean startIntentSafely(Intent whatsappIntent) {
        try {
            startActivity(whatsappIntent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }

    // Looks up a required child view and fails with the view's resource name when it is missing.
    private static View requireView(View root, int id) {
        View child = ViewFinder.findChildViewById(root, id);
        if (child == null) {
            String resourceName = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        return child;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view is inflated with no parent. It is cast to LinearLayout when the binding is
        // built, so the layout's root must be a LinearLayout.
        View root = getLayoutInflater().inflate(2131558444, null, false);
        RelativeRowBinding headerBinding = RelativeRowBinding.bind(requireView(root, 2131361877));
        LinearLayout layout1 = (LinearLayout) requireView(root, 2131362072);
        LinearLayout layout2 = (LinearLayout) requireView(root, 2131362073);
        LinearLayout layout3 = (LinearLayout) requireView(root, 2131362074);
        LinearLayout layout4 = (LinearLayout) requireView(root, 2131362076);
        LinearLayout layout5 = (LinearLayout) requireView(root, 2131362077);
        LinearLayout layout6 = (LinearLayout) requireView(root, 2131362078);
        LinearLayout layout7 = (LinearLayout) requireView(root, 2131362079);
        LinearLayout layout8 = (LinearLayout) requireView(root, 2131362081);
        LinearLayout layout9 = (LinearLayout) requireView(root, 2131362082);
        LinearLayout layout10 = (LinearLayout) requireView(root, 2131362083);
        LinearLayout layout11 = (LinearLayout) requireView(root, 2131362084);
        LinearLayout layout12 = (LinearLayout) requireView(root, 2131362085);
        ImageView icon = (ImageView) requireView(root, 2131362202);
        // Required in the layout but not kept in the binding.
        requireView(root, 2131362337);
        requireView(root, 2131362338);
        requireView(root, 2131362339);
        requireView(root, 2131362383);
        TextView text1 = (TextView) requireView(root, 2131362928);
        TextView text2 = (TextView) requireView(root, 2131362929);
        TextView text3 = (TextView) requireView(root, 2131362930);
        // The arguments are positional, so their order must match the ActivityContactUsBinding
        // constructor exactly.
        binding = new ActivityContactUsBinding((LinearLayout) root, headerBinding, layout1, layout2, layout3,
                layout4, layout5, layout6, layout7, layout8, layout9, layout10, layout11, layout12, icon,
                text1, text2, text3);
        final ViewGroup header = (ViewGroup) binding.header.frameView;
        // Passing header as the parent supplies its layout params, but attachToRoot is false, so
        // the view is added explicitly on the next line, exactly once.
        View footerView = getLayoutInflater().inflate(2131558431, header, false);
        header.addView(footerView);
        ImageView footerImage = (ImageView) requireView(footerView, 2131362442);
        // The footer is cast to LinearLayout, so the footer layout's root must also be one.
        footerBinding = new ImageLayoutBinding((LinearLayout) footerView, footerImage, 0);
        View view = binding.rootView;
        // The content view is set only after the footer has been placed in the header.
        setContentView(view);
        ((TextView) binding.header.titleView).setText(2131951929);
        binding.iconView.setColorFilter(ContextHelper.getColor(this, 2131099744));

        String val1 = getString(2131951917);
        String val2 = getString(2131951930);
        String val3 = getString(2131951918);
        String val4 = getString(2131951932);
        String val5 = getString(2131951914);

        // A row is hidden when its string is null or empty. For example, an empty val1 with a
        // non-empty val2 hides row1 but keeps contactGroup.
        if (TextUtils.isEmpty(val1)) binding.row1.setVisibility(View.GONE);
        if (TextUtils.isEmpty(val2)) binding.row2.setVisibility(View.GONE);
        if (TextUtils.isEmpty(val3)) binding.row3.setVisibility(View.GONE);
        // contactGroup is hidden only when all three strings are empty, so a single non-empty
        // contact keeps the group visible.
        if (TextUtils.isEmpty(val1) && TextUtils.isEmpty(val2) && TextUtils.isEmpty(val3))
            binding.contactGroup.setVisibility(View.GONE);
        if (TextUtils.isEmpty(val4)) binding.row4.setVisibility(View.GONE);
        if (TextUtils.isEmpty(val5)) binding.row5.setVisibility(View.GONE);

        ((ImageView) binding.header.imageView).setOnClickListener(new ContactClickListener(this, 0));

        // Listeners are attached even to rows hidden above, and GONE views receive no taps.
        binding.row6.setOnClickListener(new ContactClickListener(this, 7));
        binding.row1.setOnClickListener(new ContactClickListener(this, 8));

        binding.row2.setOnClickListener(new ContactClickListener(this, 9));
        binding.row3.setOnClickListener(new ContactClickListener(this, 10));


        binding.row7.setOnClickListener(new ContactClickListener(this, 11));
        binding.row8.setOnClickListener(new ContactClickListener(this, 12));

        binding.row9.setOnClickListener(new ContactClickListener(this, 1));
        binding.row4.setOnClickListener(new ContactClickListener(this, 2));
        binding.row5.setOnClickListener(new ContactClickListener(this, 3));
        binding.row10.setOnClickListener(new ContactClickListener(this, 4));
        binding.row11.setOnClickListener(new ContactClickListener(this, 5));

        // Code 6 is the only code given to the footer image.
        footerBinding.imageBinding.setOnClickListener(new ContactClickListener(this, 6));
    }

}
