package h.a.b.a.c;

import android.content.Context;

/** Plain stand-in for the device's security-provider update: there is nothing to update here. */
public final class a {
    public static void a(Context context) {
    }
}
