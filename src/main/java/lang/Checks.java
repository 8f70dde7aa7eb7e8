/*
 * Static wrappers around Kotlin's runtime checks that take the name or expression text first and
 * the checked value second. The class cannot be instantiated.
 */
package lang;

import kotlin.jvm.internal.Intrinsics;

/**
 * Kotlin's null and equality checks with the name first; each hands on to
 * kotlin.jvm.internal.Intrinsics.
 */
public final class Checks {
    private Checks() {
    }

    /**
     * True when both are null, otherwise the result of first.equals(second).
     */
    public static boolean areEqual(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    /**
     * Intrinsics takes the value first, so the arguments are swapped. A null value throws, and the
     * name goes into the message.
     */
    public static void checkNotNull(String name, Object value) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static void checkParameterNotNull(String name, Object value) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    /**
     * On null, the expression text is what the thrown exception reports.
     */
    public static void checkNotNullExpression(String expression, Object value) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void checkValueNotNull(String expression, Object value) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }
}
