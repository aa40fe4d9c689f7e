/*
 * Default TaskExecutor backed by a two-thread pool for disk work and a Handler on the main looper.
 * The Handler is created lazily on the first post, using double-checked locking on mLock.
 */
package androidx.a.a.a;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * executeOnDiskIO runs work on a fixed pool of two threads, postToMainThread posts to the main
 * looper, and isMainThread tells whether the caller is on the main thread.
 */
public class DefaultTaskExecutor extends TaskExecutor {
    /**
     * Guards only the one-time creation of mMainHandler.
     */
    private final Object mLock = new Object();

    /**
     * The pool is fixed at two threads. A third task submitted while two are running waits in the
     * pool's queue.
     */
    private final ExecutorService mDiskIO =
            Executors.newFixedThreadPool(
                    2,
                    new ThreadFactory() {
                        // Gives each pool thread a distinct name, for example arch_disk_io_0 and
                        // arch_disk_io_1.
                        private final AtomicInteger mThreadId = new AtomicInteger(0);

                        @Override
                        public Thread newThread(Runnable runnable) {
                            Thread result = new Thread(runnable);
                            // getAndIncrement is atomic, so threads created concurrently never get
                            // the same number.
                            result.setName(String.format("arch_disk_io_%d", mThreadId.getAndIncrement()));
                            return result;
                        }
                    });

    @Override
    public void executeOnDiskIO(Runnable runnable) {
       mDiskIO.execute(runnable);
    }

    /**
     * Stays null until the first postToMainThread call. It is read outside the lock, so it must be
     * volatile.
     */
    private volatile Handler mMainHandler;

    @Override
    public void postToMainThread(Runnable runnable) {
        // The handler is created once under the lock. Because mMainHandler is volatile, the
        // published handler is visible to other threads.
        if (mMainHandler == null) {
            synchronized (mLock) {
                if (mMainHandler == null) {
                    mMainHandler = new Handler(Looper.getMainLooper());
                }
            }
        }
        // Always asynchronous, even when called on the main thread.
        mMainHandler.post(runnable);
    }

    @Override
    public boolean isMainThread() {
        // True only when the calling thread is the main looper's own thread.
        return Looper.getMainLooper().getThread() == Thread.currentThread();
    }
}
