package app.form;

import app.model.InputFieldType;

// Switch indices for field types.
public abstract class FieldTypeMap {
    /**
     * This table is indexed by InputFieldType ordinal, and unlisted types stay 0. Catching
     * NoSuchFieldError stops a missing constant from breaking class setup.
     */
    public static final int[] FIELD_TYPE_SWITCH_MAP = new int[InputFieldType.values().length];

    static {
        try {
            FIELD_TYPE_SWITCH_MAP[InputFieldType.TEXT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            FIELD_TYPE_SWITCH_MAP[InputFieldType.MAIL.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            FIELD_TYPE_SWITCH_MAP[InputFieldType.MOBILE_NUMBER.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
    }
}
