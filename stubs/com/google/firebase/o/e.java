package com.google.firebase.o;

import java.util.LinkedHashSet;
import java.util.Set;

/** Stands in for the Firebase library's global registrar of library versions. */
public class e {
    private static final e INSTANCE = new e();
    private final Set<g_2> versions = new LinkedHashSet<>();

    public static e a() {
        return INSTANCE;
    }

    /** The versions registered at this moment. */
    public synchronized Set<g_2> b() {
        return new LinkedHashSet<>(versions);
    }

    public synchronized void c(String name, String version) {
        versions.add(new g_2(name, version));
    }
}
