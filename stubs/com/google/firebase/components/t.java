package com.google.firebase.components;

/** Stands in for the Firebase library's component dependency: one instance of a class, or the set of them. */
public final class t {
    private final Class<?> type;
    private final boolean set;

    private t(Class<?> type, boolean set) {
        this.type = type;
        this.set = set;
    }

    public static t h(Class<?> type) {
        return new t(type, false);
    }

    public static t i(Class<?> type) {
        return new t(type, true);
    }
}
