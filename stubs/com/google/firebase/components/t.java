package com.google.firebase.components;

/** Stands in for the Firebase library's component dependency: one instance of a class (h), or the set of them (i). */
public final class t {
    public static t h(Class<?> type) {
        return new t();
    }

    public static t i(Class<?> type) {
        return new t();
    }
}
