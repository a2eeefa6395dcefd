package com.google.firebase.components;

import java.util.ArrayList;
import java.util.List;

/** Stands in for the Firebase library's component: what it needs, and the factory that makes it from a container. */
public final class m<T> {
    private final List<t> dependencies;
    private final q<T> factory;

    private m(List<t> dependencies, q<T> factory) {
        this.dependencies = dependencies;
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
        private final List<t> dependencies = new ArrayList<>();
        private q<T> factory;

        public b<T> b(t dependency) {
            dependencies.add(dependency);
            return this;
        }

        public b<T> e(q<T> factory) {
            this.factory = factory;
            return this;
        }

        public m<T> c() {
            return new m<>(dependencies, factory);
        }
    }
}
