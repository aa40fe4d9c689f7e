/*
 * Gives the app one process-wide TaskExecutor whose calls all pass through mDelegate. The delegate
 * is a DefaultTaskExecutor created when the singleton is first built. The two static Executor
 * fields wrap the singleton's post and disk-IO methods, so they can be handed to code that expects
 * a java.util.concurrent.Executor.
 */
package androidx.a.a.a;

import java.util.concurrent.Executor;

/**
 * Singleton that forwards every call to mDelegate, which starts as a DefaultTaskExecutor.
 */
public class ArchTaskExecutor extends TaskExecutor {

    /**
     * Built once in the constructor and also used as the first value of mDelegate.
     */
    private TaskExecutor mDefaultTaskExecutor;
    /**
     * Every TaskExecutor call below is routed through this field.
     */
    private TaskExecutor mDelegate;

    private ArchTaskExecutor() {
        mDefaultTaskExecutor = new DefaultTaskExecutor();
        mDelegate = mDefaultTaskExecutor;
    }

    /**
     * Double-checked lazy creation. Because sInstance is volatile, other threads see a fully built
     * instance.
     */
    public static ArchTaskExecutor getInstance() {
        // Fast path with no lock once the instance exists. The second null check inside the lock
        // stops two racing threads from each building one.
        if (sInstance != null) {
            return sInstance;
        }
        synchronized (ArchTaskExecutor.class) {
            if (sInstance == null) {
                sInstance = new ArchTaskExecutor();
            }
        }
        return sInstance;
    }
    private static volatile ArchTaskExecutor sInstance;

    @Override
    public void executeOnDiskIO(Runnable runnable) {
        mDelegate.executeOnDiskIO(runnable);
    }

    @Override
    public void postToMainThread(Runnable runnable) {
        mDelegate.postToMainThread(runnable);
    }

    @Override
    public boolean isMainThread() {
        return mDelegate.isMainThread();
    }

    /**
     * sMainThreadExecutor routes to postToMainThread and sIOThreadExecutor routes to executeOnDiskIO
     * of the singleton.
     */
    private static final Executor sMainThreadExecutor = new Executor() {
        @Override
        public void execute(Runnable command) {
            // Looks the singleton up on every call rather than capturing it, so this static
            // Executor works even if it is used before getInstance has run.
            getInstance().postToMainThread(command);
        }
    };

    private static final Executor sIOThreadExecutor = new Executor() {
        @Override
        public void execute(Runnable command) {
            getInstance().executeOnDiskIO(command);
        }
    };
}
