package app.startup;

import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

/**
 * Appends one element of a joined collection; hands on to Kotlin's appendElement.
 */
public final class AppInitializer {
    private AppInitializer() {
    }

    public static void appendElement(StringBuilder buffer, Object element, Function1 transform) {
        StringsKt.appendElement(buffer, element, transform);
    }
}
