/*
 * Abstract contract for running disk work off the main thread, posting work to the main thread,
 * and asking which thread the caller is on.
 */
package androidx.a.a.a;

/**
 * Contract that ArchTaskExecutor implements by delegating to another TaskExecutor, and that
 * DefaultTaskExecutor implements directly.
 */
public abstract class TaskExecutor {
    public abstract void executeOnDiskIO(Runnable runnable);
    public abstract void postToMainThread(Runnable runnable);
    public abstract boolean isMainThread();
}
