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

/**
 * Both checks run on every call, in this order. The result is COMBINED when both are true,
 * otherwise GLOBAL, then SDK, then NONE.
 */
public class d implements f_2 {
    /**
     * Named threads make this executor's work easy to spot in thread dumps.
     */
    private static final ThreadFactory c = runnable -> new Thread(runnable, "heartbeat-information-executor");
    private final Executor b;
    private b<g_2> a_4;

    private d(final Context context, Set<e> set) {
        // With a core size of 0 and a maximum of 1, at most one worker thread exists, and it exits
        // after 30 idle seconds.
        this(new y(() -> g_2.a(context)), set, new ThreadPoolExecutor(0, 1, 30, TimeUnit.SECONDS, new LinkedBlockingQueue(), c));
    }

    d(b<g_2> storageProvider, Set<e> set, Executor executor) {
        this.a_4 = storageProvider;
        this.b = executor;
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
        long currentTimeMillis = System.currentTimeMillis();
        boolean sdkBeat = this.a_4.get().d(tag, currentTimeMillis);
        boolean globalBeat = this.a_4.get().c(currentTimeMillis);
        return (sdkBeat && globalBeat) ? f_2.a.COMBINED : globalBeat ? f_2.a.GLOBAL : sdkBeat ? f_2.a.SDK : f_2.a.NONE;
    }
}
