/*
 * Attaches HomeTextFragment to a Robolectric activity with the arguments its pager passes, and
 * checks which view shows the text. shown builds the host, sets the arguments and commits at once,
 * so the views exist when it returns. With isHtmlParam false the text goes to the TextView bound
 * as titleBinding. With true it goes to the WebView bound as iconBinding.
 */
package app.fragments;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeTextFragmentTest {

    private static HomeTextFragment shown(Bundle args) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        HomeTextFragment fragment = new HomeTextFragment();
        fragment.setArguments(args);
        // commitNow rather than commit, so onCreateView has run before the test reads binding.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    @Test
    public void showsPlainTextAsThePagerPassesIt() {
        Bundle args = new Bundle();
        args.putString("homeTextParam", "Send money in seconds");
        args.putBoolean("isHtmlParam", false);

        HomeTextFragment fragment = shown(args);

        TextView text = (TextView) fragment.binding.titleBinding;
        assertEquals(View.VISIBLE, text.getVisibility());
        assertEquals("Send money in seconds", text.getText().toString());
    }

    @Test
    public void showsHtmlInTheWebViewWhenAskedTo() {
        Bundle args = new Bundle();
        args.putString("homeTextParam", "<b>Welcome</b>");
        args.putBoolean("isHtmlParam", true);

        HomeTextFragment fragment = shown(args);

        WebView web = (WebView) fragment.binding.iconBinding;
        assertEquals(View.VISIBLE, web.getVisibility());
        // An empty TextView shows the HTML was not also written there as plain text.
        assertEquals("", ((TextView) fragment.binding.titleBinding).getText().toString());
    }
}
