package di.executor;

import B5.I_2;

import L3.a_2;
import L3.b_2;
import L3.c_2;

import M3.d;
import M3.q_2;

import e4.u_2;

import java.util.concurrent.Executor;

import u5.g;

/**
 * One shared instance per variant; the variant alone decides which qualified Executor is looked up
 * and wrapped.
 */
public final class ExecutorFactory implements d {
    public static final ExecutorFactory blockingExecutor = new ExecutorFactory(0);
    public static final ExecutorFactory lightweightExecutor = new ExecutorFactory(1);
    public static final ExecutorFactory backgroundExecutor = new ExecutorFactory(2);
    public static final ExecutorFactory liteExecutor = new ExecutorFactory(3);
    public final int variant;

    public ExecutorFactory(int variant) {
        this.variant = variant;
    }

    @Override
    public final Object b(u_2 container) {
        // Any variant other than 0, 1 or 2 takes the default branch, so 3 and any unexpected value
        // alike get the Executor qualified by L3.d.
        switch (this.variant) {
            case 0: {
                Object component = container.h(new q_2(a_2.class, Executor.class));
                g.d("c.get(Qualified.qualifie\u2026a, Executor::class.java))", component);
                // The cast assumes the component registered under this key is an Executor;
                // anything else fails here with ClassCastException.
                Executor executor = (Executor) component;
                return new I_2(executor);
            }
            case 1: {
                Object component = container.h(new q_2(c_2.class, Executor.class));
                g.d("c.get(Qualified.qualifie\u2026a, Executor::class.java))", component);
                Executor executor = (Executor) component;
                return new I_2(executor);
            }
            case 2: {
                Object component = container.h(new q_2(b_2.class, Executor.class));
                g.d("c.get(Qualified.qualifie\u2026a, Executor::class.java))", component);
                Executor executor = (Executor) component;
                return new I_2(executor);
            }
            default: {
                Object component = container.h(new q_2(L3.d.class, Executor.class));
                g.d("c.get(Qualified.qualifie\u2026a, Executor::class.java))", component);
                Executor executor = (Executor) component;
                return new I_2(executor);
            }
        }
    }
}
