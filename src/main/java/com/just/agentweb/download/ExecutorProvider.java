/*
 * Provides one ThreadPoolExecutor for downloads. It is created when the nested Holder class is
 * first loaded, which the JVM does once and without races on the first getInstance call. Pool
 * sizes are fixed from the CPU count at construction. Threads are named in sequence, run at low
 * priority, are not daemons, and all time out when idle.
 */
package com.just.agentweb.download;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Shared download thread pool. Only one instance exists per process, and it is reached through
 * getInstance().
 */
public class ExecutorProvider {

    /**
     * Static queue capped at 128 tasks. Threads beyond the core count start only once it is full;
     * after that the default policy rejects new tasks.
     */
    private static final BlockingQueue<Runnable> workQueue = new LinkedBlockingQueue<Runnable>(128);

    /**
     * Assigned only by initPool, which the constructor calls once.
     */
    private ThreadPoolExecutor threadPoolExecutor;

    /**
     * Read once, when the single instance is built.
     */
    private final int cpuCount = Runtime.getRuntime().availableProcessors();
    /**
     * Core size is one less than the CPU count, held between 2 and 4. For example, 8 CPUs give 4
     * and 2 CPUs give 2.
     */
    private final int corePoolSize = Math.max(2, Math.min(cpuCount - 1, 4) );
    /**
     * Maximum thread count: 4 CPUs give 9.
     */
    private final int maxPoolSize = cpuCount * 2 + 1;
    /**
     * How long an idle thread waits for work before exiting. Because of initPool, this also
     * applies to core threads.
     */
    private final int keepAliveSeconds = 15;

    public String TAG = this.getClass().getSimpleName();

    private final ThreadFactory threadFactory;

    private ExecutorProvider() {
        threadFactory = new ThreadFactory() {

            // Starts at 1, so threads are named pool-agentweb-thread-1, -2 and so on. It is atomic
            // because the pool may create threads from several submitting threads.
            private final AtomicInteger threadNumber = new AtomicInteger(1);
            private SecurityManager securityManager = System.getSecurityManager();
            private ThreadGroup group;

            {
                // Threads join the security manager's group when one is installed, otherwise the
                // group of the thread that built this factory.
                group = (securityManager != null ? securityManager.getThreadGroup() : Thread.currentThread().getThreadGroup());
            }

            @Override
            public Thread newThread(Runnable r) {
                Thread thread = new Thread(group, r, "pool-agentweb-thread-" + threadNumber.getAndIncrement());
                // Pool threads are never daemons, so queued work can finish.
                if (thread.isDaemon()) {
                    thread.setDaemon(false);
                }
                // Minimum priority lets download threads yield to other work.
                thread.setPriority(Thread.MIN_PRIORITY);
                return thread;
            }
        };
        initPool();
    }

    private void initPool() {
        // Shuts down a previous live pool first. In the constructor the field is still null, so
        // this matters only on a repeat call.
        if (threadPoolExecutor != null && !threadPoolExecutor.isShutdown()) {
            threadPoolExecutor.shutdownNow();
        }

        // Tasks fill the core threads, then wait in the 128-slot queue, and only then start extra
        // threads. For example, 4 CPUs give 3 core threads and 9 at most, so with 137 tasks
        // pending, the 138th throws RejectedExecutionException.
        threadPoolExecutor = new ThreadPoolExecutor(corePoolSize, maxPoolSize,
                keepAliveSeconds, TimeUnit.SECONDS, workQueue, threadFactory);
        // Core threads also exit after 15 idle seconds, so an idle pool keeps no threads.
        threadPoolExecutor.allowCoreThreadTimeOut(true);
    }

    static ExecutorProvider getInstance() {
        // Package-private, so only classes in this package can reach the pool.
        return Holder.INSTANCE;
    }

    public Executor getExecutor() {
        // Typed as Executor, so callers see only the submit side, not the sizing or shutdown
        // methods.
        return threadPoolExecutor;
    }

    //单例类
    static class Holder {
        /**
         * Built when Holder is first touched, which is the first getInstance call, so construction
         * is lazy and happens once without locking.
         */
        private static final ExecutorProvider INSTANCE = new ExecutorProvider();
    }
}
