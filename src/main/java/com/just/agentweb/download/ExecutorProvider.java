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
 * AL().
 */
public class i {

    /**
     * Static queue capped at 128 tasks. Threads beyond the core count start only once it is full;
     * after that the default policy rejects new tasks.
     */
    private static final BlockingQueue<Runnable> VY = new LinkedBlockingQueue<Runnable>(128);

    private ThreadPoolExecutor aVJ;

    private final int alV = Runtime.getRuntime().availableProcessors();
    /**
     * Core size is one less than the CPU count, held between 2 and 4. For example, 8 CPUs give 4
     * and 2 CPUs give 2.
     */
    private final int aVG = Math.max(2, Math.min(alV - 1, 4) );
    /**
     * Maximum thread count: 4 CPUs give 9.
     */
    private final int aVH = alV * 2 + 1;
    private final int aVI = 15;

    public String TAG = this.getClass().getSimpleName();

    private final ThreadFactory VX;

    private i() {
        VX = new ThreadFactory() {

            private final AtomicInteger Wg = new AtomicInteger(1);
            private SecurityManager aVK = System.getSecurityManager();
            private ThreadGroup group;

            {
                group = (aVK != null ? aVK.getThreadGroup() : Thread.currentThread().getThreadGroup());
            }

            @Override
            public Thread newThread(Runnable r) {
                Thread thread = new Thread(group, r, "pool-agentweb-thread-" + Wg.getAndIncrement());
                // Pool threads are never daemons, so queued work can finish.
                if (thread.isDaemon()) {
                    thread.setDaemon(false);
                }
                thread.setPriority(Thread.MIN_PRIORITY);
                return thread;
            }
        };
        AK();
    }

    private void AK() {
        if (aVJ != null && !aVJ.isShutdown()) {
            aVJ.shutdownNow();
        }

        aVJ = new ThreadPoolExecutor(aVG, aVH,
                aVI, TimeUnit.SECONDS, VY, VX);
        // Core threads also exit after 15 idle seconds, so an idle pool keeps no threads.
        aVJ.allowCoreThreadTimeOut(true);
    }

    static i AL() {
        return a.aVM;
    }

    public Executor AM() {
        return aVJ;
    }

    //单例类
    static class a {
        private static final i aVM = new i();
    }
}
