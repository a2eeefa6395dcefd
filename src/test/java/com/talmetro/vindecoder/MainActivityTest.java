/*
 * Runs MainActivity in Robolectric against a local VinSite and checks the table rows and toasts
 * for submitted, typed, short and unknown VINs, for the Back button, and for when the site stops
 * answering.
 */
package com.talmetro.vindecoder;

import static android.os.Looper.getMainLooper;
import static com.talmetro.vindecoder.StartApp.perform;
import static com.talmetro.vindecoder.StartApp.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.sun.net.httpserver.HttpServer;

import java.time.Duration;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import vinsite.VinSite;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * These are the rows expected for this Škoda VIN while the site answers; each label and each
     * value is a row of its own.
     */
    private static final List<String> SKODA = List.of("Main information:", "VIN code:", "TMBZZZ1ZZ8B123456",
            "Manufacturer:", "Škoda Auto", "Country of Origin:", "Czech Republic", "Model:", "Octavia II",
            "Assembly Place:", "Mladá Boleslav", "Year of production:", "2008", "Vehicle type:", "Passenger car");
    private HttpServer site;
    private MainActivity activity;

    @Before
    public void open() throws Exception {
        // Port 0 takes a free port. baseUrl is static and is set before the activity is built, so
        // every decode in a test goes to this server.
        site = VinSite.serve(0, VinSite::page);
        VinDecoder.baseUrl = "http://127.0.0.1:" + site.getAddress().getPort() + "/";
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @After
    public void close() {
        site.stop(0);
    }

    @Test
    public void opensWithItsViews() {
        assertNotNull(activity.findViewById(R.id.searchView));
        assertNotNull(activity.findViewById(R.id.searchButton));
        assertNotNull(activity.findViewById(R.id.tableLayout));
        assertNotNull(activity.findViewById(R.id.adView));
    }

    @Test
    public void backClosesOnlyOnASecondPressWithinTwoSeconds() throws Exception {
        perform(activity, "back");
        assertEquals("Press again to close application", ShadowToast.getTextOfLatestToast());
        // Advancing the main looper's clock by two seconds lets the first press lapse, so the next
        // press only toasts again.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        perform(activity, "back");
        assertEquals(2, ShadowToast.shownToastCount());
        assertFalse(activity.isFinishing());
        // A third press right after the second falls inside the window and finishes the activity.
        perform(activity, "back");
        assertTrue(activity.isFinishing());
    }

    @Test
    public void submittedVinIsDecodedBySite() throws Exception {
        perform(activity, "submit=");
        assertEquals(List.of(), rows(activity));
        perform(activity, "submit=WVWZZZ1KZ5W123456");
        assertEquals(List.of("Main information:", "Manufacturer:", "Volkswagen", "Country:", "Germany",
                "Model:", "Golf V", "Model Year:", "2005", "Serial Number:", "123456", "Assembly Plant:", "Wolfsburg",
                "Assembly Address:", "Berliner Ring 2", "Equipment details:", "Equipment of your car:",
                "ABS, ESP, Air conditioning"), rows(activity));
    }

    @Test
    public void searchButtonDecodesTextLastTyped() throws Exception {
        activity.findViewById(R.id.searchButton).performClick();
        assertEquals("Please enter VIN number", ShadowToast.getTextOfLatestToast());
        perform(activity, "button=WAUZZZ8P99A123456");
        // Rows 5 and 6 are the model pair, after the heading and the manufacturer and country
        // pairs.
        assertEquals(List.of("Model:", "A3"), rows(activity).subList(5, 7));
        assertEquals("ABS, Xenon headlights", rows(activity).get(rows(activity).size() - 1));
    }

    @Test
    public void vinUnknownToSiteFallsBackToLocalTables() throws Exception {
        perform(activity, "submit=TMBZZZ1ZZ8B123456");
        assertEquals(SKODA, rows(activity));
        // With the site stopped, the same VIN gives the same rows except the year pair at indexes
        // 11 and 12, so the year came from the site.
        site.stop(0);
        perform(activity, "submit=TMBZZZ1ZZ8B123456");
        assertEquals(SKODA.subList(0, 11), rows(activity).subList(0, 11));
        assertEquals(SKODA.subList(13, 15), rows(activity).subList(11, 13));
    }

    @Test
    public void shortOrUnknownVinShowsWhatTheTablesKnow() throws Exception {
        // With only eight characters, the site finds no maker and no year. The test expects the
        // Škoda rows without assembly place or year.
        perform(activity, "submit=TMBZZZ1Z");
        assertEquals(List.of("Main information:", "VIN code:", "TMBZZZ1Z", "Manufacturer:", "Škoda Auto",
                "Country of Origin:", "Czech Republic", "Model:", "Octavia II", "Vehicle type:", "Passenger car"),
                rows(activity));
        perform(activity, "submit=XYZ123");
        assertEquals(List.of("Main information:", "VIN code:", "XYZ123"), rows(activity));
        assertEquals("Please check if entered VIN is correct", ShadowToast.getTextOfLatestToast());
    }
}
