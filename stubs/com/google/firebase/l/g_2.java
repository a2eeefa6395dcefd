package com.google.firebase.l;

import android.content.Context;
import android.content.SharedPreferences;

/** Stands in for the Firebase library's heartbeat storage, kept in the app's SharedPreferences. */
public class g_2 {
    private static final long DAY = 24 * 60 * 60 * 1000L;
    private static final String GLOBAL = "fire-global";
    private final SharedPreferences preferences;

    private g_2(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    /** The app's one storage: SharedPreferences keeps one instance of a file per app. */
    public static g_2 a(Context context) {
        return new g_2(context.getSharedPreferences("FirebaseHeartBeat", Context.MODE_PRIVATE));
    }

    /** Whether the tag's heartbeat is due at now; a due beat is recorded. */
    public boolean d(String tag, long now) {
        return due(tag, now);
    }

    /** Whether the global heartbeat is due at now; a due beat is recorded. */
    public boolean c(long now) {
        return due(GLOBAL, now);
    }

    private synchronized boolean due(String key, long now) {
        if (preferences.contains(key) && now - preferences.getLong(key, 0) < DAY) {
            return false;
        }
        preferences.edit().putLong(key, now).apply();
        return true;
    }
}
