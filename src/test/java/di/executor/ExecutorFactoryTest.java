package di.executor;

import static org.junit.Assert.assertSame;

import com.google.firebase.annotations.concurrent.Background;
import com.google.firebase.annotations.concurrent.Blocking;
import com.google.firebase.annotations.concurrent.Lightweight;
import com.google.firebase.annotations.concurrent.UiThread;
import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentRuntime;
import com.google.firebase.components.Qualified;

import kotlinx.coroutines.ExecutorCoroutineDispatcher;

import org.junit.Test;

import java.util.concurrent.Executor;

public class ExecutorFactoryTest {

    private static Executor executor() {
        return Runnable::run;
    }

    @Test
    public void eachVariantWrapsTheExecutorOfItsQualifierAsADispatcher() {
        Executor background = executor(), lightweight = executor(), blocking = executor(), ui = executor();
        ComponentRuntime runtime = ComponentRuntime.builder(Runnable::run)
                .addComponent(Component.of(background, Qualified.qualified(Background.class, Executor.class)))
                .addComponent(Component.of(lightweight, Qualified.qualified(Lightweight.class, Executor.class)))
                .addComponent(Component.of(blocking, Qualified.qualified(Blocking.class, Executor.class)))
                .addComponent(Component.of(ui, Qualified.qualified(UiThread.class, Executor.class)))
                .build();

        assertSame(background, ((ExecutorCoroutineDispatcher) new ExecutorFactory(0).create(runtime)).getExecutor());
        assertSame(lightweight, ((ExecutorCoroutineDispatcher) new ExecutorFactory(1).create(runtime)).getExecutor());
        assertSame(blocking, ((ExecutorCoroutineDispatcher) new ExecutorFactory(2).create(runtime)).getExecutor());
        assertSame(ui, ((ExecutorCoroutineDispatcher) new ExecutorFactory(3).create(runtime)).getExecutor());
    }
}
