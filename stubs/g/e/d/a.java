package g.e.d;

import android.content.Context;

/** Stands in for the support library's colour lookup; hands on to the Context. */
public final class a {
    public static int c(Context context, int id) {
        return context.getColor(id);
    }
}
