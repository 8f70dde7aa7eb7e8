/*
 * Builds AmaRecyclerView from hand-made attribute sets. A dividerWidth together with a
 * dividerColor must produce one DividerDecoration carrying those values, and a colour alone must
 * add no decoration.
 */
package com.garsazo.amamobileapp.widgets.views;

import static org.junit.Assert.assertEquals;

import com.garsazo.amamobileapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ui.decoration.DividerDecoration;

@RunWith(RobolectricTestRunner.class)
public class AmaRecyclerViewTest {

    @Test
    public void aPositiveDividerWidthFromTheLayoutAddsADivider() {
        AmaRecyclerView list = new AmaRecyclerView(RuntimeEnvironment.getApplication(), Robolectric.buildAttributeSet()
                .addAttribute(R.attr.dividerColor, "#ff112233")
                .addAttribute(R.attr.dividerWidth, "3px")
                .build());

        assertEquals(1, list.getItemDecorationCount());
        DividerDecoration divider = (DividerDecoration) list.getItemDecorationAt(0);
        assertEquals(3, divider.height);
        // The colour is parsed from its hex text with the alpha byte kept.
        assertEquals(0xff112233, divider.paint.getColor());
    }

    @Test
    public void noDividerWithoutAWidth() {
        AmaRecyclerView list = new AmaRecyclerView(RuntimeEnvironment.getApplication(), Robolectric.buildAttributeSet()
                .addAttribute(R.attr.dividerColor, "#ff112233")
                .build());

        // With no width, no decoration is added even though a colour is set.
        assertEquals(0, list.getItemDecorationCount());
    }
}
