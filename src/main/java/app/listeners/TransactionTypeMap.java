package app.listeners;

import app.model.AttachmentSource;

/**
 * Maps AttachmentSource ordinals to switch case numbers 1 and 2. A slot left at 0 matches no case,
 * so a constant missing at runtime is simply skipped.
 */
public abstract class TransactionTypeMap {
    public static final int[] $SwitchMap$app$model$AttachmentSource = new int[AttachmentSource.values().length];

    static {
        try {
            $SwitchMap$app$model$AttachmentSource[AttachmentSource.IMAGE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
            // constant missing at runtime
        }
        try {
            $SwitchMap$app$model$AttachmentSource[AttachmentSource.CAMERA.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
            // constant missing at runtime
        }
    }
}
