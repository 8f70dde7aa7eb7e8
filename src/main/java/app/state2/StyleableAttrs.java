/*
 * Holds two constant int arrays of attribute ids. The class is abstract with no other members, so
 * it is reached only through these static fields.
 */
package app.state2;

public abstract class StyleableAttrs {
    public static final int[] styleableAttrs = {
        16842948,
        16842964,
        2130968758,
        2130969073,
        2130969548,
        2130969596,
        2130969676,
        2130969723,
        2130969724
    };
    public static final int[] extraStyleableAttrs = {
        16842964,
        2130968758,
        2130969136,
        2130969331,
        2130969635,
        2130969724,
        2130969928
    };
}
