package com.google.firebase.components;

import java.util.Set;

/** Stands in for the Firebase library's component container: one instance of a class, or all of them. */
public interface n {
    <T> T a(Class<T> type);

    <T> Set<T> b(Class<T> type);
}
