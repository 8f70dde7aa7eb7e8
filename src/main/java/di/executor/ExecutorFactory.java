/*
 * Supplies coroutine dispatchers to the Firebase component container, with one shared factory
 * instance per executor kind. The variant decides which qualified Executor create fetches from the
 * container. That executor is checked for null and wrapped by ExecutorsKt.from, which turns it
 * into a CoroutineDispatcher.
 */
package di.executor;

import com.google.firebase.annotations.concurrent.Background;
import com.google.firebase.annotations.concurrent.Blocking;
import com.google.firebase.annotations.concurrent.Lightweight;
import com.google.firebase.annotations.concurrent.UiThread;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.components.Qualified;

import java.util.concurrent.Executor;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.ExecutorsKt;

public final class ExecutorFactory implements ComponentFactory {
    /**
     * The four shared instances; their numbers must match the cases in create, so for example
     * variant 2 resolves the Blocking executor.
     */
    public static final ExecutorFactory blockingExecutor = new ExecutorFactory(2);
    public static final ExecutorFactory lightweightExecutor = new ExecutorFactory(1);
    public static final ExecutorFactory backgroundExecutor = new ExecutorFactory(0);
    public static final ExecutorFactory uiThreadExecutor = new ExecutorFactory(3);
    public final int variant;

    public ExecutorFactory(int variant) {
        this.variant = variant;
    }

    /**
     * Each call looks the executor up again in the given container. A null result makes
     * checkNotNullExpressionValue throw NullPointerException before the cast.
     */
    @Override
    public final Object create(ComponentContainer container) {
        // Any variant other than 0, 1 or 2 takes the default branch, so 3 and any unexpected value
        // alike get the Executor qualified by UiThread.
        switch (this.variant) {
            case 0: {
                Object component = container.get(new Qualified(Background.class, Executor.class));
                Intrinsics.checkNotNullExpressionValue(component, "c.get(Qualified.qualifie\u2026a, Executor::class.java))");
                Executor executor = (Executor) component;
                // What is returned is the dispatcher backed by the executor, not the executor
                // itself.
                return ExecutorsKt.from(executor);
            }
            case 1: {
                Object component = container.get(new Qualified(Lightweight.class, Executor.class));
                Intrinsics.checkNotNullExpressionValue(component, "c.get(Qualified.qualifie\u2026a, Executor::class.java))");
                Executor executor = (Executor) component;
                return ExecutorsKt.from(executor);
            }
            case 2: {
                Object component = container.get(new Qualified(Blocking.class, Executor.class));
                Intrinsics.checkNotNullExpressionValue(component, "c.get(Qualified.qualifie\u2026a, Executor::class.java))");
                Executor executor = (Executor) component;
                return ExecutorsKt.from(executor);
            }
            default: {
                Object component = container.get(new Qualified(UiThread.class, Executor.class));
                Intrinsics.checkNotNullExpressionValue(component, "c.get(Qualified.qualifie\u2026a, Executor::class.java))");
                Executor executor = (Executor) component;
                return ExecutorsKt.from(executor);
            }
        }
    }
}
