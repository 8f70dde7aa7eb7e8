/*
 * Names the validator rules a dynamic field can carry: relative and absolute date bounds, and a
 * phone number pattern.
 */
package app.model;

public enum ValidatorType {
    DATE_MIN_RELATIVE,
    DATE_MAX_RELATIVE,
    DATE_MIN_ABS,
    DATE_MAX_ABS,
    PHONE_NB_PATTERN
}
