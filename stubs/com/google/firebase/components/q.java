package com.google.firebase.components;

/** Stands in for the Firebase library's component factory. */
public interface q<T> {
    T a(n container);
}
