/*
 * Supplies a Glide transition that never animates: a static factory hands out one shared instance,
 * whatever the data source or first-load flag.
 */
package com.bumptech.glide.request.b;

import com.bumptech.glide.load.DataSource;

/**
 * 一个无转换动画
 * @param <R> 转码的资源类型
 * */

public class NoTransition<R> implements com.bumptech.glide.request.transition.Transition<R> {

    @SuppressWarnings("rawtypes")
    private static final com.bumptech.glide.request.transition.TransitionFactory NO_TRANSITION_FACTORY = new NoTransitionFactory();

    /**
     *  返回无转换工厂
     * @param <R> resource的转码类型
     */
    @SuppressWarnings("unchecked")
    public static <R> com.bumptech.glide.request.transition.TransitionFactory<R> getFactory() {
        // The unchecked cast cannot fail at runtime because the factory ignores its type parameter
        // and always returns the same instance.
        return (com.bumptech.glide.request.transition.TransitionFactory<R>) NO_TRANSITION_FACTORY;
    }

    @SuppressWarnings("rawtypes")
    static final NoTransition<?> NO_TRANSITION = new NoTransition();

    public static class NoTransitionFactory<R> implements com.bumptech.glide.request.transition.TransitionFactory<R> {

        @Override
        @SuppressWarnings("unchecked")
        public com.bumptech.glide.request.transition.Transition<R> build(DataSource dataSource, boolean isFirstResourceSet) {
            // Ignores dataSource and isFirstResourceSet, so every request gets the same stateless
            // object.
            return (com.bumptech.glide.request.transition.Transition<R>) NO_TRANSITION;
        }

    }

    /**
     * {@inheritDoc}
     * <p> This implementation does nothing.</p>
     */
    @Override
    public boolean transition(R current, ViewAdapter adapter) {
        // Returns false without touching the adapter, which leaves the caller to set the resource
        // directly.
        return false;
    }
}
