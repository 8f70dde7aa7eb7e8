package com.garsazo.amamobileapp.widgets.views;

import static org.junit.Assert.assertEquals;

import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import app.menu.MenuSide;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EditTextWithClickableDrawableTest {

    private static void tap(View view, float x) {
        long now = SystemClock.uptimeMillis();
        view.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 10, 0));
        view.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, 10, 0));
    }

    @Test
    public void aTapOnADrawableGoesToTheListenerWithItsSide() {
        EditTextWithClickableDrawable field = new EditTextWithClickableDrawable(RuntimeEnvironment.getApplication(), null);
        ColorDrawable left = new ColorDrawable(0xff00ff00);
        left.setBounds(0, 0, 20, 20);
        ColorDrawable right = new ColorDrawable(0xffff0000);
        right.setBounds(0, 0, 20, 20);
        field.setCompoundDrawables(left, null, right, null);
        field.setPadding(0, 0, 0, 0);
        field.layout(0, 0, 200, 40);
        List<MenuSide> sides = new ArrayList<>();
        field.setDrawableClickListener(sides::add);

        tap(field, 195);
        tap(field, 5);
        tap(field, 100);

        assertEquals(List.of(MenuSide.RIGHT, MenuSide.LEFT), sides);
    }
}
