/*
 * A SwitchCompat with a public changeListenerLocked flag, set through setChangeListenerLocked.
 * Nothing in this class reads the flag.
 */
package com.garsazo.amamobileapp.widgets.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.SwitchCompat;

public class CustomSwitchView extends SwitchCompat {
    public boolean changeListenerLocked = false;

    public CustomSwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setChangeListenerLocked(boolean locked) { this.changeListenerLocked = locked; }
}
