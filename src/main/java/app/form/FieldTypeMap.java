package app.form;

import app.model.FieldType;

// Switch indices for field types.
public abstract class FieldTypeMap {
    /**
     * This table is indexed by FieldType ordinal, and unlisted types stay 0. Catching
     * NoSuchFieldError stops a missing constant from breaking class setup.
     */
    public static final int[] FIELD_TYPE_SWITCH_MAP = new int[FieldType.values().length];

    static {
        try {
            FIELD_TYPE_SWITCH_MAP[FieldType.TEXT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            FIELD_TYPE_SWITCH_MAP[FieldType.MAIL.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            FIELD_TYPE_SWITCH_MAP[FieldType.MOBILE_NUMBER.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
    }
}
