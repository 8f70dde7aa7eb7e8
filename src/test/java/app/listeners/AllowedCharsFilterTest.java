/*
 * Checks AllowedCharsFilter, an InputFilter built from an allowed set and a must-include set, both
 * through a Robolectric EditText and by calling filter directly. typed puts the filter on a fresh
 * field and writes the text through it, so the field holds only what the filter let through.
 */
package app.listeners;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.widget.EditText;

import org.robolectric.RuntimeEnvironment;

import android.text.InputFilter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AllowedCharsFilterTest {

    private static String typed(AllowedCharsFilter filter, CharSequence text) {
        EditText field = new EditText(RuntimeEnvironment.getApplication());
        field.setFilters(new InputFilter[]{filter});
        field.setText(text);
        return field.getText().toString();
    }

    @Test
    public void dropsCharactersOutsideAllowedButKeepsTheMustIncludeOnes() {
        // '+' is not a digit yet survives as a must-include character, while 'a' is dropped.
        assertEquals("+1", typed(new AllowedCharsFilter("0123456789", "+"), "+1a"));
        // With an empty must-include set, only the digits remain.
        assertEquals("12", typed(new AllowedCharsFilter("0123456789", ""), "1-2"));
    }

    @Test
    public void leavesInputAloneWhenAllIsAllowed() {
        // null is InputFilter's way of accepting the source unchanged, as here, where every
        // character is allowed.
        assertNull(new AllowedCharsFilter("0123456789", "+").filter("12", 0, 2, new SpannableStringBuilder(), 0, 0));
        // An empty allowed set lets any text through.
        assertEquals("any text!", typed(new AllowedCharsFilter("", "+"), "any text!"));
    }

    @Test
    public void keepsTheSpansOfStyledInput() {
        SpannableStringBuilder source = new SpannableStringBuilder("1a2");
        source.setSpan(new StyleSpan(1), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        CharSequence kept = new AllowedCharsFilter("0123456789", null).filter(source, 0, 3, new SpannableStringBuilder(), 0, 0);

        assertEquals("12", kept.toString());
        // The style span on '1' survives into the result, so styled input keeps its formatting
        // after filtering; a null must-include set is accepted too.
        assertEquals(1, ((Spanned) kept).getSpans(0, kept.length(), StyleSpan.class).length);
    }
}
