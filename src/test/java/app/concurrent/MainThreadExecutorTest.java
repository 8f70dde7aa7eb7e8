package app.concurrent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainThreadExecutorTest {

    @Test
    public void postQueuesOnTheMainLooperAndNeverRunsInline() {
        MainThreadExecutor executor = MainThreadExecutor.getInstance();
        assertSame(executor, MainThreadExecutor.getInstance());
        List<Looper> ranOn = new ArrayList<>();

        executor.post(() -> ranOn.add(Looper.myLooper()));
        assertEquals(0, ranOn.size());

        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ranOn.size());
        assertSame(Looper.getMainLooper(), ranOn.get(0));
    }
}
