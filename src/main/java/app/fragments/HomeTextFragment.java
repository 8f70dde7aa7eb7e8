/*
 * Displays one text argument, either as HTML in a WebView or as plain text in a TextView. onCreate
 * reads the text and the HTML flag from the arguments. onCreateView binds the two views and throws
 * if either is missing. onViewCreated then makes the chosen view visible and loads the text into
 * it.
 */
package app.fragments;

import android.os.Bundle;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.garsazo.amamobileapp.R;

import app.binding.ImageRowBinding2;
import app.dispatch2.ViewFinder;

import java.nio.charset.StandardCharsets;

public class HomeTextFragment extends Fragment {

    /**
     * Argument keys; callers must store the text and the flag under these names.
     */
    private static final String HOME_TXT_PARAM = "homeTextParam";

    private static final String IS_HTML = "isHtmlParam";

    public String homeText;

    /**
     * Boxed so that null can mean no arguments were given.
     */
    public Boolean isHtml;

    public ImageRowBinding2 binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.image_row_layout, container, false);

        int id = R.id.badgeView;
        missingId: {
            TextView badgeView = (TextView) ViewFinder.findView(rootView, id);
            if (badgeView == null) {
                break missingId;
            }

            id = R.id.iconView;
            WebView iconView = (WebView) ViewFinder.findView(rootView, id);
            if (iconView == null) {
                break missingId;
            }

            FrameLayout rootLayout = (FrameLayout) rootView;
            binding = new ImageRowBinding2(rootLayout, badgeView, iconView, 4);
            return rootLayout;
        }

        throw new NullPointerException("Missing required view with ID: ".concat(
                rootView.getResources().getResourceName(id)
        ));

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // With no arguments at all, isHtml is null and defaults to true, but homeText is null too,
        // so nothing is shown.
        boolean isHtml = this.isHtml != null ? this.isHtml : true;

        if (homeText != null) {
            if (isHtml) {
                ((WebView) binding.iconBinding).setVisibility(View.VISIBLE);
                ((WebView) binding.iconBinding).getSettings().setJavaScriptEnabled(true);

                // Encoding the text to Base64 and passing "base64" as the encoding lets loadData
                // take characters such as # and % unchanged, which raw HTML passed to loadData
                // would not.
                String homeText = Base64.encodeToString(this.homeText.getBytes(StandardCharsets.UTF_8), Base64.DEFAULT);

                ((WebView) binding.iconBinding).loadData(homeText, "text/html; charset=utf-8", "base64");
            }
            else {
                ((TextView) binding.titleBinding).setVisibility(View.VISIBLE);
                ((TextView) binding.titleBinding).setText(homeText);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            this.homeText = getArguments().getString(HOME_TXT_PARAM);

            // getBoolean returns false when the key is absent, so text given without the flag is
            // shown as plain text.
            this.isHtml = getArguments().getBoolean(IS_HTML);
        }
    }

}
