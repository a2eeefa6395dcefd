package i;

import kotlin.KotlinVersion;

/** Stands in for the Kotlin standard library's version holder; hands on to that library. */
public final class c {
    public static final KotlinVersion n = KotlinVersion.CURRENT;
}
