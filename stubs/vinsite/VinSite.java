package vinsite;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.function.Function;

/**
 * Stand-in for the VIN site that VinDecoder reads (baseUrl + VIN), which cannot be had here: a small
 * HTTP server on loopback that decodes each VIN itself from its own small tables. Run it with
 * java -cp target/classes vinsite.VinSite PORT
 */
public final class VinSite {
    private static final Map<String, String[]> MAKERS = Map.of(
            "WVW", new String[]{"Volkswagen", "Germany"},
            "WAU", new String[]{"Audi", "Germany"});
    /** Model code (characters 7-8): the model, then its equipment. */
    private static final Map<String, String[]> MODELS = Map.of(
            "1K", new String[]{"Golf V", "ABS", "ESP", "Air conditioning"},
            "8P", new String[]{"A3", "ABS", "Xenon headlights"});
    /** Plant code (character 11): the plant, its two address lines and a note. */
    private static final Map<String, String[]> PLANTS = Map.of(
            "W", new String[]{"Wolfsburg", "Berliner Ring 2", "38440 Wolfsburg", "Main plant"},
            "A", new String[]{"Ingolstadt", "Auto-Union-Straße 1", "85057 Ingolstadt", "Main plant"});
    /** Character 10: the model year from 1980 on, or from 2010 on where character 7 is a letter. */
    private static final String YEARS = "ABCDEFGHJKLMNPRSTVWXY123456789";

    public static void main(String[] args) throws IOException {
        serve(Integer.parseInt(args[0]), VinSite::page);
        System.out.println("VIN site at http://127.0.0.1:" + args[0] + "/");
    }

    /** Serves pages(path without its leading slash) on the loopback port given, or a free one for 0. */
    public static HttpServer serve(int port, Function<String, String> pages) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            byte[] body = pages.apply(exchange.getRequestURI().getPath().substring(1)).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        return server;
    }

    /** A VIN of 17 characters with a known WMI gets two tables; any other, the Entered VIN table alone. */
    public static String page(String vin) {
        String code = vin.toUpperCase();
        String[] maker = code.length() == 17 ? MAKERS.get(code.substring(0, 3)) : null;
        int year = code.length() >= 10 ? YEARS.indexOf(code.charAt(9)) : -1;
        if (year >= 0) {
            year += Character.isLetter(code.charAt(6)) ? 2010 : 1980;
        }
        StringBuilder html = new StringBuilder("<html><body><div class=\"u-text18px u-blockCenter u-maxWidth640"
                + " u-paddingH10px u-isHidden js-decodeDetails\">");
        gridRow(html, "VIN", vin);
        if (year >= 0) {
            gridRow(html, "Model Year", String.valueOf(year));
        }
        html.append("</div><table>");
        if (maker != null) {
            String[] model = MODELS.getOrDefault(code.substring(6, 8), new String[]{null, "No data"});
            String[] plant = PLANTS.get(code.substring(10, 11));
            row(html, "Manufacturer", maker[0]);
            row(html, "Country", maker[1]);
            row(html, "Model", model[0]);
            row(html, "Model Year", year >= 0 ? String.valueOf(year) : null);
            row(html, "Serial Number", code.substring(11));
            row(html, "Entered VIN", vin);
            html.append("</table><table>");
            if (plant != null) {
                row(html, "Assembly Plant", plant[0]);
                row(html, "Adress line 1", plant[1]);
                row(html, "Adress line 2", plant[2]);
                row(html, "Note", plant[3]);
            }
            for (int i = 1; i < model.length; i++) {
                row(html, "", model[i]);
            }
        } else {
            row(html, "Entered VIN", vin);
        }
        return html.append("</table></body></html>").toString();
    }

    private static void gridRow(StringBuilder html, String name, String value) {
        html.append("<div class=\"Grid Grid--multiCol Grid--2to3 Grid--gutterH20px\"><div class=\"Grid-cell Grid-cell--1\">")
                .append(name).append("</div><div class=\"Grid-cell Grid-cell--2\">").append(value).append("</div></div>");
    }

    /** A row of the tables; none where the value is unknown. */
    private static void row(StringBuilder html, String name, String value) {
        if (value != null) {
            html.append("<tr><th>").append(name).append("</th><td>").append(value).append("</td></tr>");
        }
    }
}
