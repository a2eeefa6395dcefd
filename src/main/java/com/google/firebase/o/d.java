/*
 * Produces a space-separated list of "name/version" pairs. Pairs from the injected set are joined
 * once in the constructor and cached. Each a() call joins the registrar's current b() set again
 * and appends it, so later additions there still show up.
 */
package com.google.firebase.o;

import com.google.firebase.components.m;
import com.google.firebase.components.t;

import java.util.Iterator;
import java.util.Set;

public class d implements i_2 {
    private final e registrar;
    private final String libraryVersions;

    d(Set<g_2> libraries, e registrar) {
        this.libraryVersions = joinVersions(libraries);
        this.registrar = registrar;
    }

    /**
     * Declares a set dependency on g_2. The factory passes that set and e.a() to the constructor.
     */
    public static m<i_2> b() {
        m.b builder = m.a(i_2.class);
        builder.b(t.i(g_2.class));
        builder.e(container -> new d(container.b(g_2.class), e.a()));
        return builder.c();
    }

    /**
     * Joins each entry as "name/version", one space between entries and no trailing space. Two
     * entries give "x/1 y/2". An empty set gives an empty string.
     */
    private static String joinVersions(Set<g_2> libraries) {
        StringBuilder sb = new StringBuilder();
        Iterator<g_2> it = libraries.iterator();
        while (it.hasNext()) {
            g_2 next = it.next();
            sb.append(next.b());
            sb.append('/');
            sb.append(next.c());
            if (it.hasNext()) {
                sb.append(' ');
            }
        }
        return sb.toString();
    }

    @Override
    public String a() {
        // An empty registrar set returns the cached string as is. Otherwise "x/1" plus " " plus
        // "z/3" gives "x/1 z/3". If the cached part is empty, the result starts with a space, as
        // in " z/3".
        if (this.registrar.b().isEmpty()) {
            return this.libraryVersions;
        }
        return this.libraryVersions + ' ' + joinVersions(this.registrar.b());
    }
}
