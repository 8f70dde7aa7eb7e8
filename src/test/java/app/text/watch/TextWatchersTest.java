/*
 * Attaches the app's text watchers to real EditText views and drives them with setText, insert and
 * delete. The tests then check the resulting text and cursor. PhoneMaskWatcher fills a fixed mask
 * with digits. PrefixFilterWatcher pairs radio buttons with prefixes and allowed characters by
 * index. TextTransformWatcher cleans text according to the settings of a ViewState.
 */
package app.text.watch;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;
import android.widget.RadioButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.wallet.ViewState;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class TextWatchersTest {

    private static EditText editText() {
        return new EditText(RuntimeEnvironment.getApplication());
    }

    @Test
    public void phoneMaskGroupsTheDigitsAndFillsTheFreeSlots() {
        EditText field = editText();
        // The watcher holds the field through a WeakReference.
        field.addTextChangedListener(new PhoneMaskWatcher(new WeakReference<>(field)));

        field.setText("12a345");
        // The letter is dropped and the five digits fill the mask's # slots in order; unused slots
        // stay #.
        assertEquals("(+123) 45# ### ###", field.getText().toString());

        // Index 9 is the first # after "45", so the inserted digit takes that slot instead of
        // shifting the mask.
        field.getText().insert(9, "6");
        assertEquals("(+123) 456 ### ###", field.getText().toString());

        // A deletion leaves the cursor right after the last digit before it.
        field.getText().delete(9, 10);
        assertEquals("(+123) 45# ### ###", field.getText().toString());
        // Removing the 6 at index 9 turns that slot back into #, and the cursor rests at 9, just
        // after the 5.
        assertEquals(9, field.getSelectionStart());
    }

    @Test
    public void prefixFilterAddsTheCheckedPrefixAndDropsCharactersOutsideItsSet() {
        EditText field = editText();
        RadioButton seven = new RadioButton(RuntimeEnvironment.getApplication());
        RadioButton other = new RadioButton(RuntimeEnvironment.getApplication());
        other.setChecked(true);
        // Buttons, prefixes and allowed sets are matched by position: the first button goes with
        // "+7" and digits only, the second with "+33" and an empty set.
        field.addTextChangedListener(new PrefixFilterWatcher(field, new ArrayList<>(Arrays.asList(seven, other)),
                Arrays.asList("+7", "+33"), Arrays.asList("0123456789", "")));

        field.setText("95");
        // With the second button checked, "+33" is put in front. The empty set lets the typed 9
        // and 5 through unchanged.
        assertEquals("+3395", field.getText().toString());

        seven.setChecked(true);
        other.setChecked(false);
        field.setText("+7a9-1");
        // Under "+7" only digits are allowed, so the letter and the hyphen are removed, leaving 9
        // and 1 after the prefix.
        assertEquals("+791", field.getText().toString());

        // A deletion inside the prefix gives it back, without the prefix's remains.
        field.getText().delete(1, 2);
        assertEquals("+791", field.getText().toString());
    }

    @Test
    public void prefixFilterDetachesWhenTheListsDoNotMatch() {
        EditText field = editText();
        RadioButton only = new RadioButton(RuntimeEnvironment.getApplication());
        only.setChecked(true);
        // One button but two prefixes makes the lists unequal in size.
        field.addTextChangedListener(new PrefixFilterWatcher(field, new ArrayList<>(Arrays.asList(only)),
                Arrays.asList("+7", "+33"), Arrays.asList("", "")));

        field.setText("95");
        field.setText("96");
        // With unequal lists the watcher removes itself and adds no prefix; the second setText
        // shows that later changes also pass through untouched.
        assertEquals("96", field.getText().toString());
    }

    @Test
    public void transformWatcherCleansTheTextWithTheStatesSettings() {
        EditText field = editText();
        ViewState state = new ViewState();
        // The tag holds a regex character class; matching characters (hyphen and parentheses) are
        // removed.
        state.tag = "[-()]";
        field.addTextChangedListener(new TextTransformWatcher(field, state));

        field.setText("  (a\u200B-b)\t  \u0661\u0662   3 ");
        // Leading and trailing spaces go, along with the tagged characters and the zero-width
        // space. Arabic-Indic digits become ASCII, and each run of spaces shrinks to one; the tab
        // is kept.
        assertEquals("ab\t 12 3", field.getText().toString());

        state.enabled = false;
        state.visible = false;
        field.setText(" \u0661 ");
        // With the state disabled and hidden, the text is left exactly as set.
        assertEquals(" \u0661 ", field.getText().toString());
    }
}
