/*
 * Lists the kinds of input a dynamic form field can take, from text and dates to lists and
 * location pickers.
 */
package app.model;

public enum  InputFieldType {
    PASSWORD,
    MAIL,
    MOBILE_NUMBER,
    DATE,
    BOOLEAN,
    TEXT,
    IMAGE,
    CAMERA,
    LIST,
    LIST_CTR,
    CURRENCY,
    AMOUNT,
    COUNTRY,
    REGION,
    CITY
}
