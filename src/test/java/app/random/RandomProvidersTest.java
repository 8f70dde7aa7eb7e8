package app.random;

import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class RandomProvidersTest {

    @Test
    public void fromApi34TheProviderIsThePlatformsPerThreadGenerator() {
        // Robolectric runs on API 35.
        assertSame(ThreadLocalRandom.current(), RandomProviders.provider.getRandom());
    }

    @Test
    public void thePooledProviderKeepsOneGeneratorPerThread() throws InterruptedException {
        PooledRandomProvider pooled = new PooledRandomProvider();
        Random mine = pooled.getRandom();
        assertSame(mine, pooled.getRandom());

        AtomicReference<Random> theirs = new AtomicReference<>();
        Thread other = new Thread(() -> theirs.set(pooled.getRandom()));
        other.start();
        other.join();
        assertNotSame(mine, theirs.get());
        assertTrue(theirs.get() != null);
    }
}
