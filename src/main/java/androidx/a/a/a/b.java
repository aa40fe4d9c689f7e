package androidx.a.a.a;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * b runs work on a fixed pool of two threads, c posts to the main looper, and eY tells whether the
 * caller is on the main thread.
 */
public class b extends c {
    private final Object mLock = new Object();

    private final ExecutorService xs =
            Executors.newFixedThreadPool(
                    2,
                    new ThreadFactory() {
                        // Gives each pool thread a distinct name, for example arch_disk_io_0 and
                        // arch_disk_io_1.
                        private final AtomicInteger xu = new AtomicInteger(0);

                        @Override
                        public Thread newThread(Runnable runnable) {
                            Thread result = new Thread(runnable);
                            result.setName(String.format("arch_disk_io_%d", xu.getAndIncrement()));
                            return result;
                        }
                    });

    @Override
    public void b(Runnable runnable) {
       xs.execute(runnable);
    }

    private volatile Handler xt;

    @Override
    public void c(Runnable runnable) {
        // The handler is created once under the lock. Because xt is volatile, the published
        // handler is visible to other threads.
        if (xt == null) {
            synchronized (mLock) {
                if (xt == null) {
                    xt = new Handler(Looper.getMainLooper());
                }
            }
        }
        // Always asynchronous, even when called on the main thread.
        xt.post(runnable);
    }

    @Override
    public boolean eY() {
        return Looper.getMainLooper().getThread() == Thread.currentThread();
    }
}
