package com.bumptech.glide.request.b;

import com.bumptech.glide.load.DataSource;

/**
 * 一个无转换动画
 * @param <R> 转码的资源类型
 * */

public class NoTransition<R> implements b<R> {

    @SuppressWarnings("rawtypes")
    private static final c NO_TRANSITION_FACTORY = new NoTransitionFactory();

    /**
     *  返回无转换工厂
     * @param <R> resource的转码类型
     */
    @SuppressWarnings("unchecked")
    public static <R> c<R> getFactory() {
        // Every R shares this one factory; the unchecked cast holds because the factory keeps no
        // R-typed state.
        return (c<R>) NO_TRANSITION_FACTORY;
    }

    @SuppressWarnings("rawtypes")
    static final NoTransition<?> NO_TRANSITION = new NoTransition();

    public static class NoTransitionFactory<R> implements c<R> {

        @Override
        @SuppressWarnings("unchecked")
        public b<R> a(DataSource dataSource, boolean isFirstResourceSet) {
            // Ignores both arguments and always returns the one shared instance.
            return (b<R>) NO_TRANSITION;
        }

    }

    /**
     * {@inheritDoc}
     * <p> This implementation does nothing.</p>
     */
    @Override
    public boolean a(R current, a adapter) {
        // Always false; neither argument is read.
        return false;
    }
}
