package app.listeners;

import app.model.PhotoSource;

/**
 * Maps PhotoSource ordinals to switch case numbers 1 and 2. A slot left at 0 matches no case,
 * so a constant missing at runtime is simply skipped.
 */
public abstract class TransactionTypeMap {
    public static final int[] $SwitchMap$app$model$PhotoSource = new int[PhotoSource.values().length];

    static {
        try {
            $SwitchMap$app$model$PhotoSource[PhotoSource.IMAGE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
            // constant missing at runtime
        }
        try {
            $SwitchMap$app$model$PhotoSource[PhotoSource.CAMERA.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
            // constant missing at runtime
        }
    }
}
