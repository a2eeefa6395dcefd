package com.google.android.gms.ads;

import android.content.Context;

/** Plain stand-in for the ads library's start: there is no ad service, so it reports itself done. */
public final class n {
    public static void a(Context context, y.c listener) {
        listener.a(new y.b());
    }
}
