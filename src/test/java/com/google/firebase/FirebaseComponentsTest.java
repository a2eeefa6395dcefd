/*
 * Checks the heartbeat and user-agent components made from StartApp's container, with Robolectric
 * supplying the Context and SharedPreferences. A heartbeat answer says whether the tag's daily
 * beat, the global one, both or neither is due. A due beat is recorded, so asking twice changes
 * the answer.
 */
package com.google.firebase;

import static com.google.firebase.l.f_2.a.COMBINED;
import static com.google.firebase.l.f_2.a.GLOBAL;
import static com.google.firebase.l.f_2.a.NONE;
import static com.google.firebase.l.f_2.a.SDK;
import static com.talmetro.vindecoder.StartApp.container;
import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.google.firebase.l.g_2;
import com.google.firebase.o.e;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import kotlin.KotlinVersion;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FirebaseComponentsTest {
    private static final long DAY = 24 * 60 * 60 * 1000L;
    private final Context context = RuntimeEnvironment.getApplication();

    private com.google.firebase.l.f_2 heartbeat() {
        return com.google.firebase.l.d.b().create(container(context, Set.of()));
    }

    @Test
    public void heartbeatIsDueOnceADay() {
        // With nothing recorded, fire-a finds both beats due and then finds both recorded; fire-b
        // then has only its own beat due, because the global one was just recorded.
        com.google.firebase.l.f_2 heartbeat = heartbeat();
        assertEquals(COMBINED, heartbeat.a("fire-a"));
        assertEquals(NONE, heartbeat.a("fire-a"));
        assertEquals(SDK, heartbeat.a("fire-b"));
    }

    @Test
    public void heartbeatIsDueAgainADayLater() {
        long now = System.currentTimeMillis();
        g_2 storage = g_2.a(context);
        // Each d call records its time here because nothing is stored yet: fire-a and the global
        // beat a day and a second ago, fire-b a minute ago.
        storage.d("fire-a", now - DAY - 1000);
        storage.d("fire-b", now - 60000);
        storage.c(now - DAY - 1000);
        com.google.firebase.l.f_2 heartbeat = heartbeat();
        // fire-b beat a minute ago, so only the global beat is due; it is recorded now, which
        // leaves fire-a with just its own beat due.
        assertEquals(GLOBAL, heartbeat.a("fire-b"));
        assertEquals(SDK, heartbeat.a("fire-a"));
    }

    @Test
    public void userAgentJoinsGivenThenRegisteredVersions() {
        assertEquals("", com.google.firebase.o.d.b().create(container(context, Set.of())).a());
        Set<com.google.firebase.o.g_2> versions = new LinkedHashSet<>(List.of(
                new com.google.firebase.o.g_2("fire-core", "20.0.0"), new com.google.firebase.o.g_2("kotlin", "1.8")));
        // a() is asked again after registering, so the test expects it to read the shared
        // registrar on each call, not once at creation.
        com.google.firebase.o.i_2 userAgent = com.google.firebase.o.d.b().create(container(context, versions));
        assertEquals("fire-core/20.0.0 kotlin/1.8", userAgent.a());
        e.a().c("fire-iid", "21.1");
        assertEquals("fire-core/20.0.0 kotlin/1.8 fire-iid/21.1", userAgent.a());
    }

    @Test
    public void kotlinDetectorGivesTheKotlinVersion() {
        assertEquals(KotlinVersion.CURRENT.toString(), com.google.firebase.o.f_2.a());
    }
}
