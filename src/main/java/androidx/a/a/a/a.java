package androidx.a.a.a;

import java.util.concurrent.Executor;

/**
 * Singleton that forwards every call to xo, which starts as a b.
 */
public class a extends c {

    private c xp;
    private c xo;

    private a() {
        xp = new b();
        xo = xp;
    }

    /**
     * Double-checked lazy creation. Because xn is volatile, other threads see a fully built
     * instance.
     */
    public static a eX() {
        if (xn != null) {
            return xn;
        }
        synchronized (a.class) {
            if (xn == null) {
                xn = new a();
            }
        }
        return xn;
    }
    private static volatile a xn;

    @Override
    public void b(Runnable runnable) {
        xo.b(runnable);
    }

    @Override
    public void c(Runnable runnable) {
        xo.c(runnable);
    }

    @Override
    public boolean eY() {
        return xo.eY();
    }

    /**
     * xq routes to c and xr routes to b of the singleton.
     */
    private static final Executor xq = new Executor() {
        @Override
        public void execute(Runnable command) {
            eX().c(command);
        }
    };

    private static final Executor xr = new Executor() {
        @Override
        public void execute(Runnable command) {
            eX().b(command);
        }
    };
}
