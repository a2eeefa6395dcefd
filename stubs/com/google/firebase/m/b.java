package com.google.firebase.m;

/** Stands in for the Firebase library's provider. */
public interface b<T> {
    T get();
}
