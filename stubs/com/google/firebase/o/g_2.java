package com.google.firebase.o;

/** Stands in for the Firebase library's library version: a name b() and a version c(). */
public final class g_2 {
    private final String name;
    private final String version;

    public g_2(String name, String version) {
        this.name = name;
        this.version = version;
    }

    public String b() {
        return name;
    }

    public String c() {
        return version;
    }
}
