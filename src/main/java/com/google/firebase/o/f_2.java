/*
 * Returns i.c.n as a string, or null when a class it needs is absent at runtime.
 */
package com.google.firebase.o;

public final class f_2 {
    public static String a() {
        try {
            return i.c.n.toString();
        } catch (NoClassDefFoundError e) {
            return null;
        }
    }
}
