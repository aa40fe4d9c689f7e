package androidx.a.a.a;

/**
 * Contract that a implements by delegating to another c, and that b implements directly.
 */
public abstract class c {
    public abstract void b(Runnable runnable);
    public abstract void c(Runnable runnable);
    public abstract boolean eY();
}
