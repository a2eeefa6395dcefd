/*
 * Runs MainActivity, or the two Firebase components, in Robolectric under the control of system
 * properties and prints what they produce. app() points VinDecoder at a site and passes each
 * action to perform, which waits for the decode's dialog to come and go. It then prints the rows.
 * firebase() builds both components from container(), which the tests also use.
 */
package com.talmetro.vindecoder;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.SearchView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.google.firebase.components.n;
import com.google.firebase.o.e;
import com.google.firebase.o.g_2;
import com.sun.net.httpserver.HttpServer;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import vinsite.VinSite;

/**
 * The start: runs the app, or the Firebase components, in Robolectric, their host here (see README).
 * Its name keeps it out of the test run; its helpers serve the tests too.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    /** Opens MainActivity, performs -Dactions one by one and prints the screen after each. */
    @Test
    public void app() throws Exception {
        String site = System.getProperty("site");
        // Without -Dsite, a local VinSite starts on a free port and is stopped at the end; with
        // -Dsite, server stays null.
        HttpServer server = site == null ? VinSite.serve(0, VinSite::page) : null;
        VinDecoder.baseUrl = site != null ? site : "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // With -Dactions unset or blank, the split yields one empty string, which perform rejects,
        // so at least one action is needed.
        for (String action : System.getProperty("actions", "").trim().split("\\s+")) {
            perform(activity, action);
            System.out.println("> " + action);
            rows(activity).forEach(row -> System.out.println("  " + row));
            System.out.println("  toast: " + ShadowToast.getTextOfLatestToast() + "\n  finishing: " + activity.isFinishing());
        }
        View screen = activity.getWindow().getDecorView();
        // The decor view is drawn into a bitmap of its own size. NATIVE graphics mode makes real
        // pixels, and the target folder must exist under the working directory.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("last screen: target/screen.png");
        if (server != null) {
            server.stop(0);
        }
    }

    /** Makes both Firebase components from a container and prints their answers. */
    @Test
    public void firebase() {
        Set<g_2> versions = new LinkedHashSet<>();
        // -Dversions holds comma-separated pairs such as fire-core/20.0.0. Empty entries are
        // skipped, an entry without a slash throws, and text after a second slash is dropped.
        for (String version : System.getProperty("versions", "").split(",")) {
            if (!version.isEmpty()) {
                versions.add(new g_2(version.split("/")[0], version.split("/")[1]));
            }
        }
        n container = container(RuntimeEnvironment.getApplication(), versions);
        com.google.firebase.l.f_2 heartbeat = com.google.firebase.l.d.b().create(container);
        for (String tag : System.getProperty("tags", "").split(",")) {
            // Each tag is asked twice because a due beat is recorded. If -Dtags is unset, the loop
            // asks once for the empty tag.
            System.out.println("heartbeat " + tag + ": " + heartbeat.a(tag) + ", then " + heartbeat.a(tag));
        }
        com.google.firebase.o.i_2 userAgent = com.google.firebase.o.d.b().create(container);
        System.out.println("user agent: " + userAgent.a());
        String[] more = System.getProperty("register", "extra/1.0").split("/");
        e.a().c(more[0], more[1]);
        System.out.println("user agent after registering " + more[0] + "/" + more[1] + ": " + userAgent.a());
        System.out.println("Kotlin: " + com.google.firebase.o.f_2.a());
    }

    /** A container holding the Context and the library versions; no heartbeat consumers. */
    public static n container(Context context, Set<g_2> versions) {
        return new n() {
            @Override
            public <T> T a(Class<T> type) {
                // Every single-instance request gets the Context, cast to the type asked for; a
                // type the Context is not throws ClassCastException.
                return type.cast(context);
            }

            @Override
            @SuppressWarnings("unchecked")
            public <T> Set<T> b(Class<T> type) {
                // The given versions set itself goes out for the library-version class, and an
                // empty set goes out for every other class.
                return type == g_2.class ? (Set<T>) versions : Collections.emptySet();
            }
        };
    }

    /**
     * submit=VIN submits VIN in the search field, button=VIN types it and presses Search, back presses
     * Back. A decode that the action starts is waited for.
     */
    static void perform(Activity activity, String action) throws InterruptedException {
        // The VIN is the text after the first '='. It is empty for back and for an empty VIN, and
        // then the wait below is skipped.
        String vin = action.contains("=") ? action.substring(action.indexOf('=') + 1) : "";
        SearchView searchView = activity.findViewById(R.id.searchView);
        // Counting the dialogs shown so far lets the loop tell the dialog this action opens apart
        // from earlier ones.
        int shown = ShadowDialog.getShownDialogs().size();
        if (action.startsWith("submit=")) {
            searchView.setQuery(vin, true);
        } else if (action.startsWith("button=")) {
            searchView.setQuery(vin, false);
            activity.findViewById(R.id.searchButton).performClick();
        } else if (action.equals("back")) {
            activity.onBackPressed();
        } else {
            throw new IllegalArgumentException("unknown action: " + action);
        }
        // Waits up to 60 seconds while no new dialog has appeared or the latest one still shows.
        // Sleeping gives the decode's thread time, and idling runs what it posts. For example,
        // with one dialog shown before, the loop ends once a second dialog has shown and closed.
        long end = System.currentTimeMillis() + 60000;
        while (!vin.isEmpty() && System.currentTimeMillis() < end
                && (ShadowDialog.getShownDialogs().size() == shown || ShadowDialog.getLatestDialog().isShowing())) {
            Thread.sleep(10);
            shadowOf(getMainLooper()).idle();
        }
        // A final idle runs UI updates posted as the dialog closed, before rows are read.
        shadowOf(getMainLooper()).idle();
    }

    /** The texts of the result table's rows, in order. */
    static List<String> rows(Activity activity) {
        TableLayout table = activity.findViewById(R.id.tableLayout);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < table.getChildCount(); i++) {
            // Each child must be a TableRow whose first child is a TextView, or the casts throw.
            rows.add(((TextView) ((TableRow) table.getChildAt(i)).getChildAt(0)).getText().toString());
        }
        return rows;
    }
}
