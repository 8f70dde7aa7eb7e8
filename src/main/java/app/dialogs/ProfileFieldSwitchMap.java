/*
 * Gives each ProfileField constant a case number from 1 to 13 through its ordinal, so code that
 * switches over the enum can work with fixed labels that don't change when the ordinals do. The
 * array has one slot for each constant, and a constant that is not given a number keeps the
 * default value 0. Each assignment sits in its own try block. If a constant is missing at run
 * time, its NoSuchFieldError is ignored and the remaining entries still load.
 */
package app.dialogs;

import app.model.ProfileField;

public abstract class ProfileFieldSwitchMap {

    /**
     * Indexed by ordinal, so looking up FIRSTNAME gives 1 and LANG gives 12, whatever order the
     * enum declares them in.
     */
    public static final int[] $SwitchMap$model$ProfileField = new int[ProfileField.values().length];

    static {
        try {
            $SwitchMap$model$ProfileField[ProfileField.FIRSTNAME.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}

        try {
            $SwitchMap$model$ProfileField[ProfileField.MIDDLENAME.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}

        try {
            $SwitchMap$model$ProfileField[ProfileField.SURNAME.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {}

        try {
            $SwitchMap$model$ProfileField[ProfileField.LASTNAME.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {}

        try {
            $SwitchMap$model$ProfileField[ProfileField.MOBILEPHONE.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {}

        try {
            $SwitchMap$model$ProfileField[ProfileField.ADDRESS.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {}

        try {
            $SwitchMap$model$ProfileField[ProfileField.MAIL.ordinal()] = 7;
        } catch (NoSuchFieldError ignored) {}

        try {
            $SwitchMap$model$ProfileField[ProfileField.BIRTHDATE.ordinal()] = 8;
        } catch (NoSuchFieldError ignored) {}

        try {
            $SwitchMap$model$ProfileField[ProfileField.CITY.ordinal()] = 9;
        } catch (NoSuchFieldError ignored) {}

        try {
            $SwitchMap$model$ProfileField[ProfileField.REGION.ordinal()] = 10;
        } catch (NoSuchFieldError ignored) {}

        try {
            $SwitchMap$model$ProfileField[ProfileField.COUNTRY.ordinal()] = 11;
        } catch (NoSuchFieldError ignored) {}

        try {
            $SwitchMap$model$ProfileField[ProfileField.LANG.ordinal()] = 12;
        } catch (NoSuchFieldError ignored) {}

        try {
            $SwitchMap$model$ProfileField[ProfileField.CORPORATENAME.ordinal()] = 13;
        } catch (NoSuchFieldError ignored) {}
    }
}
