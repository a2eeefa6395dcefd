/*
 * Classifies a tag's beat state by asking the storage object held in storageProvider two questions
 * at one timestamp: the tag-specific check d and the global check c. It maps the pair of answers
 * to one of four f_2.a values. The static b() registers the class as a component. That component
 * needs one Context and a set of e. Its factory calls the private constructor, which builds the
 * storage provider from the Context and builds the executor.
 */
package com.google.firebase.l;

import android.content.Context;

import com.google.firebase.components.m;
import com.google.firebase.components.t;
import com.google.firebase.components.y;
import com.google.firebase.m.b;

import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class d implements f_2 {
    private static final ThreadFactory threadFactory = runnable -> new Thread(runnable, "heartbeat-information-executor");
    private final Executor executor;
    private b<g_2> storageProvider;

    private d(final Context context, Set<e> consumers) {
        // The pool has zero core threads and a maximum of one. An idle worker ends after 30
        // seconds. The queue is unbounded, so submitted tasks never get rejected and run one at a
        // time in submit order.
        this(new y(() -> g_2.a(context)), consumers, new ThreadPoolExecutor(0, 1, 30, TimeUnit.SECONDS, new LinkedBlockingQueue(), threadFactory));
    }

    /**
     * Takes the storage provider and executor ready-made, so another provider or executor can be
     * passed in. The consumer set is accepted here but not stored.
     */
    d(b<g_2> storageProvider, Set<e> consumers, Executor executor) {
        this.storageProvider = storageProvider;
        this.executor = executor;
    }

    public static m<f_2> b() {
        m.b builder = m.a(f_2.class);
        builder.b(t.h(Context.class));
        builder.b(t.i(e.class));
        builder.e(container -> new d(container.a(Context.class), container.b(e.class)));
        return builder.c();
    }

    @Override
    public f_2.a a(String tag) {
        // The time is read once and passed to both checks, so they judge the same instant.
        long currentTimeMillis = System.currentTimeMillis();
        boolean sdkBeat = this.storageProvider.get().d(tag, currentTimeMillis);
        boolean globalBeat = this.storageProvider.get().c(currentTimeMillis);
        // Both true gives COMBINED, only global gives GLOBAL, only the tag check gives SDK, and
        // neither gives NONE. For example, sdkBeat true with globalBeat false falls through to
        // SDK.
        return (sdkBeat && globalBeat) ? f_2.a.COMBINED : globalBeat ? f_2.a.GLOBAL : sdkBeat ? f_2.a.SDK : f_2.a.NONE;
    }
}
