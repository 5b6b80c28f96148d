/*
 * Runs background tasks on one pool kept in static fields and reached through the lazily created
 * getInstance singleton. New tasks fill the core threads first, then an 8-slot queue, then extra
 * threads up to the maximum. Once all of these are full, BlockingRejectionHandler makes the
 * submitting thread wait for queue room.
 */
package app.util;

import android.content.Context;
import android.os.SystemClock;

import java.lang.ref.WeakReference;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class TaskExecutor {
    public static TaskExecutor instance;
    public WeakReference<Context> contextRef;
    public static ExecutorService executor;
    public static final int cpuCount = Runtime.getRuntime().availableProcessors();
    /**
     * Clamped to between 2 and 4: 8 CPUs give min(7, 4) = 4, and 2 CPUs give max(2, 1) = 2.
     */
    public static final int corePoolSize = Math.max(2, Math.min(cpuCount - 1, 4));
    public static final int maxPoolSize = cpuCount * 2;
    public static final BlockingQueue<Runnable> taskQueue = new LinkedBlockingQueue<>(8);

    public static final ThreadFactory threadFactory = new ThreadFactory() {
        public final AtomicInteger threadCounter = new AtomicInteger(1);

        @Override
        public Thread newThread(Runnable runnable) {
            return new Thread(runnable, "MangoTask #" + threadCounter.getAndIncrement());
        }
    };

    public TaskExecutor(Context context) {
        this.contextRef = new WeakReference<>(context);
        initExecutor();
    }

    /**
     * The context matters only on the first call; later calls return the existing instance and
     * ignore their argument.
     */
    public static TaskExecutor getInstance(Context context) {
        if (instance == null) {
            instance = new TaskExecutor(context);
        }
        return instance;
    }

    public void execute(Runnable runnable) {
        executor.execute(runnable);
    }

    public ExecutorService getExecutor() {
        return executor;
    }

    public class BlockingRejectionHandler implements RejectedExecutionHandler {
        @Override
        public void rejectedExecution(Runnable runnable, ThreadPoolExecutor threadPoolExecutor) {
            // After shutdown the task is dropped. Otherwise the submitting thread sleeps 100 ms
            // and then blocks in put until a slot frees. If that thread is interrupted, the task
            // is dropped without notice.
            if (!threadPoolExecutor.isShutdown()) {
                try {
                    SystemClock.sleep(100);
                    threadPoolExecutor.getQueue().put(runnable);
                } catch (InterruptedException ignored) {
                }
            }
        }
    }

    public final void initExecutor() {
        ThreadPoolExecutor poolExecutor = new ThreadPoolExecutor(
                corePoolSize, maxPoolSize, 60L, TimeUnit.SECONDS,
                taskQueue, threadFactory, new BlockingRejectionHandler());
        // Core threads also end after 60 idle seconds, so an idle pool keeps no threads.
        poolExecutor.allowCoreThreadTimeOut(true);
        executor = poolExecutor;
    }
}
