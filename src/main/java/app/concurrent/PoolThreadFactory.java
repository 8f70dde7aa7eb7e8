package app.concurrent;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Names the worker threads of AppExecutors' pool "arch_disk_io_0", "arch_disk_io_1"...
 */
public final class PoolThreadFactory implements ThreadFactory {
    public final AtomicInteger threadCount = new AtomicInteger(0);

    @Override
    public Thread newThread(Runnable r) {
        return new Thread(r, "arch_disk_io_" + threadCount.getAndIncrement());
    }
}
