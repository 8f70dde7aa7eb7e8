/*
 * Runs under Robolectric to check two helpers: ResourceStringLookup finding strings by resource
 * name in the app's package, and CompatViewHelper.setVisibilityFlag changing only a view's
 * visibility.
 */
package app.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.view.View;

import com.garsazo.amamobileapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ClientHelpersTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void stringsAreLookedUpByNameInTheAppsPackage() {
        ResourceStringLookup lookup = new ResourceStringLookup(context);
        assertEquals(context.getString(R.string.app_name), lookup.getStringByName("app_name"));
        // An unknown name gives null rather than throwing.
        assertNull(lookup.getStringByName("no_such_string"));
    }

    @Test
    public void theVisibilityFlagReplacesOnlyTheVisibilityBits() {
        View view = new View(context);
        // Disabling first sets a separate flag bit, so the later isEnabled check shows
        // setVisibilityFlag left it alone.
        view.setEnabled(false);

        new CompatViewHelper().setVisibilityFlag(view, View.GONE);
        assertEquals(View.GONE, view.getVisibility());
        assertFalse(view.isEnabled());

        // Going from GONE to INVISIBLE shows the old visibility bits are replaced, not combined.
        new CompatViewHelper().setVisibilityFlag(view, View.INVISIBLE);
        assertEquals(View.INVISIBLE, view.getVisibility());
    }
}
