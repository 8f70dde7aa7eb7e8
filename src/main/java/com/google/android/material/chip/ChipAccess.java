package com.google.android.material.chip;

import android.widget.CompoundButton;

import java.lang.reflect.Field;

/**
 * Library piece: reads a Chip's own checked-change listener (set through its package-private
 * setOnCheckedChangeListenerInternal, kept private), for the copy of Chip's wrapper listener.
 */
public final class ChipAccess {
    private ChipAccess() {
    }

    public static CompoundButton.OnCheckedChangeListener internalListener(Chip chip) {
        try {
            Field field = Chip.class.getDeclaredField("onCheckedChangeListenerInternal");
            field.setAccessible(true);
            return (CompoundButton.OnCheckedChangeListener) field.get(chip);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
