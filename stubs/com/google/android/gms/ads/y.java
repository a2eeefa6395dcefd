package com.google.android.gms.ads;

/** Plain stand-in for the ads library's start types: its status (b) and the listener told of it (c). */
public final class y {
    public static class b {
    }

    public interface c {
        void a(b status);
    }
}
