package constraints;

import kotlin.jvm.functions.Function1;

/**
 * Names a constraint controller in the constraint log (a library piece).
 */
public final class ControllerFormatter implements Function1 {
    public static final ControllerFormatter INSTANCE = new ControllerFormatter();

    @Override
    public Object invoke(Object controller) {
        return controller.getClass().getSimpleName();
    }
}
