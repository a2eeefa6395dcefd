/*
 * Serves a made-up page to lookupVin and checks which rows become main info and which become
 * equipment.
 */
package com.talmetro.vindecoder;

import static org.junit.Assert.assertEquals;

import com.sun.net.httpserver.HttpServer;

import java.util.List;
import java.util.Map;

import org.junit.Test;

import vinsite.VinSite;

public class VinDecoderTest {
    @Test
    public void lookupVinReadsThePageTablesByItsRules() throws Exception {
        HttpServer server = VinSite.serve(0, vin -> "<table>"
                + "<tr><th>Make</th><td>Old</td></tr><tr><th></th><td>Radio</td></tr>"
                + "<tr><th>Entered VIN</th><td>" + vin + "</td></tr><tr><th>Hidden</th><td>H</td></tr></table><table>"
                + "<tr><th>Adress line 1</th><td>Street 1</td></tr><tr><th>Adress line 2</th><td>City</td></tr>"
                + "<tr><th>Note</th><td>N</td></tr><tr><th>Make</th><td>New</td></tr><tr><th></th><td>ABS</td></tr>"
                + "<tr><th></th><td>No data</td></tr><tr><th></th><td>ABS</td></tr><tr><th></th><td>ESP</td></tr></table>");
        VinDecoder.baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        DecodeResult result = new VinDecoder().lookupVin("X1");
        // The server is stopped before asserting, so a failed assertion leaves no server running.
        server.stop(0);
        assertEquals(List.of(Map.entry("Make", "New"), Map.entry("Assembly Address", "Street 1")),
                List.copyOf(result.getMainInfo().entrySet()));
        assertEquals(Map.of("Equipment of your car", "ABS, ESP"), result.getEquipment());
    }
}
