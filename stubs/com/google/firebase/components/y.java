package com.google.firebase.components;

import com.google.firebase.m.b;

/** Stands in for the Firebase library's lazy provider: asks the provider it wraps once, on first use. */
public class y<T> implements b<T> {
    private b<T> provider;
    private T instance;

    public y(b<T> provider) {
        this.provider = provider;
    }

    @Override
    public synchronized T get() {
        if (provider != null) {
            instance = provider.get();
            provider = null;
        }
        return instance;
    }
}
