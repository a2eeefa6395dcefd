package com.google.firebase.components;

/**
 * Stands in for the Firebase library's component: the factory that makes it from a container. Its
 * dependencies are for the container that the caller supplies; nothing here resolves them.
 */
public final class m<T> {
    private final q<T> factory;

    private m(q<T> factory) {
        this.factory = factory;
    }

    public static <T> b<T> a(Class<T> type) {
        return new b<>();
    }

    /** Makes the component from the instances that the container holds. */
    public T create(n container) {
        return factory.a(container);
    }

    public static final class b<T> {
        private q<T> factory;

        public b<T> b(t dependency) {
            return this;
        }

        public b<T> e(q<T> factory) {
            this.factory = factory;
            return this;
        }

        public m<T> c() {
            return new m<>(factory);
        }
    }
}
