/*
 * Decodes a VIN by downloading a page for it and reading its table rows. It falls back to local
 * lookup tables when the page is missing, has at most one table, or throws while parsing. The
 * three static maps are filled once at class load from a bundled CSV and shared by all instances.
 * fetchPage blocks its caller until a worker thread finishes downloading. The fallback
 * buildLocalInfo reads fixed VIN positions and calls getModelYear, which fetches the same page
 * again, so both paths wait on the network.
 */
package com.talmetro.vindecoder;

import j.a0;
import j.c0;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import l.a.f.f_2;
import l.a.f.h_2;

class VinDecoder {
    /**
     * Keys are 3-character WMIs. Lookups upper-case the VIN slice, so keys must be stored in upper
     * case to match.
     */
    static Map<String, WmiInfo> wmiTable = new HashMap<>();
    static Map<String, String> modelCodes = new HashMap<>();
    static Map<String, String> plantCodes = new HashMap<>();
    /**
     * Every request URL is this value followed by the raw VIN, without encoding.
     */
    static String baseUrl = "https://www.vindecoder.pl/";

    // Fills the local tables from vin_tables.csv, one entry a line: "wmi;code;manufacturer;country;
    // vehicle type", "model;code;model" or "plant;code;plant".
    static {
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                VinDecoder.class.getResourceAsStream("vin_tables.csv"), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // A wmi line needs five fields and a model or plant line three; a shorter line
                // throws an unchecked exception that this catch does not handle. Lines with any
                // other first field are skipped.
                String[] fields = line.split(";");
                if (fields[0].equals("wmi")) {
                    WmiInfo wmiInfo = new WmiInfo();
                    wmiInfo.wmi = fields[1];
                    wmiInfo.manufacturer = fields[2];
                    wmiInfo.country = fields[3];
                    wmiInfo.vehicleType = fields[4];
                    // A repeated WMI replaces the earlier entry, so the last line wins.
                    wmiTable.put(wmiInfo.wmi, wmiInfo);
                } else if (fields[0].equals("model")) {
                    modelCodes.put(fields[1], fields[2]);
                } else if (fields[0].equals("plant")) {
                    plantCodes.put(fields[1], fields[2]);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses 0-based slices: the WMI from 0 to 3, the model code from 6 to 8 and the plant code at
     * 10. For "ABCDEFGHJKL" that gives "ABC", "GH" and "L". A VIN too short for a slice leaves
     * that field empty.
     */
    private DecodeResult buildLocalInfo(String vin) {
        String manufacturer = "";
        String country = "";
        String vehicleType = "";
        String model = "";
        String assemblyPlace = "";

        // LinkedHashMap keeps insertion order, so the rows display in the put order below.
        Map<String, String> mainInfo = new LinkedHashMap<>();
        Map<String, String> equipment = new HashMap<>();
        DecodeResult decodeResult = new DecodeResult(mainInfo, equipment);

        String wmi;
        if (vin.length() >= 3) {
            wmi = vin.substring(0, 3);
            // Upper-casing the slice lets lowercase input still match the table.
            if (wmi != null && wmi.length() == 3 && wmiTable.containsKey(wmi.toUpperCase())) {
                manufacturer = wmiTable.get(wmi.toUpperCase()).getManufacturer();
                country = wmiTable.get(wmi.toUpperCase()).getCountry();
                vehicleType = wmiTable.get(wmi.toUpperCase()).getVehicleType();
            }
        }

        if (vin.length() >= 8) {
            String modelCode = vin.substring(6, 8);
            if (modelCode != null && modelCode.length() == 2 && modelCodes.containsKey(modelCode.toUpperCase())) {
                model = modelCodes.get(modelCode.toUpperCase());
            }
        }

        if (vin.length() >= 11) {
            String plantCode = vin.substring(10, 11);
            if (plantCode != null && plantCode.length() == 1 && plantCodes.containsKey(plantCode.toUpperCase())) {
                assemblyPlace = plantCodes.get(plantCode.toUpperCase());
            }
        }

        // This makes a separate network fetch and returns "" if it fails.
        String year = getModelYear(vin);

        // Each row is added only when non-empty. An unmatched VIN yields just "VIN code", plus the
        // year if found, and an empty VIN yields an empty map.
        if (!vin.isEmpty()) {
            mainInfo.put("VIN code", vin);
        }
        if (!manufacturer.isEmpty()) {
            mainInfo.put("Manufacturer", manufacturer);
        }
        if (!country.isEmpty()) {
            mainInfo.put("Country of Origin", country);
        }
        if (!model.isEmpty()) {
            mainInfo.put("Model", model);
        }
        if (!assemblyPlace.isEmpty()) {
            mainInfo.put("Assembly Place", assemblyPlace);
        }
        if (!year.isEmpty()) {
            mainInfo.put("Year of production", year);
        }
        if (!vehicleType.isEmpty()) {
            mainInfo.put("Vehicle type", vehicleType);
        }

        return decodeResult;
    }

    /**
     * Downloads on a new thread and then join()s, so the caller blocks for the whole fetch. Any
     * exception in the worker leaves the result null. An interrupt while waiting is printed and
     * may return before the worker has set the page.
     */
    private f_2 fetchPage(String url) {
        // A one-element array lets the inner thread hand back a value, since captured locals must
        // be effectively final. join() makes the worker's write visible here.
        final f_2[] page = {null};

        // Download and parse the page on a separate thread, then wait for it
        Thread thread = new Thread() {
            @Override
            public void run() {
                try {
                    a0 httpClient = new a0.a()
                            .b(10, TimeUnit.SECONDS)
                            .G(20, TimeUnit.SECONDS)
                            .a();

                    c0 request = new c0.a()
                            .g(url)
                            .b()
                            .a();

                    page[0] = l.a.a.a(httpClient.u(request).B().k().P());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        thread.start();
        try {
            thread.join();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        return page[0];
    }

    /**
     * Uses the remote page only when it has more than one table. In each table row, the th text is
     * the label and the selected td text is the value.
     */
    DecodeResult lookupVin(String vin) {
        DecodeResult decodeResult;
        String url = baseUrl + vin;

        String dataCategoryName = "";
        String dataName;
        String data;
        Map<String, String> mainInfo = new LinkedHashMap<>();
        Map<String, String> equipment = new HashMap<>();
        decodeResult = new DecodeResult(mainInfo, equipment);

        h_2 page = fetchPage(url);

        try {
            if (page != null) {
                ArrayList<h_2> tables = page.E0("table");
                if (tables.size() > 1) {
                    for (h_2 table : tables) {
                        Set<String> equipmentFromTable = new LinkedHashSet<>();
                        for (h_2 trElem : table.E0("tr")) {
                            h_2 tdElement = trElem.E0("td").c();
                            dataCategoryName = trElem.E0("th").f();
                            data = tdElement.J0();

                            // Rows with data but no header are equipment items. The set drops
                            // duplicates, keeps first-seen order and skips "No data" placeholders.
                            if (dataCategoryName.isEmpty() && !data.isEmpty() && !data.contains("No data")) {
                                equipmentFromTable.add(data);
                            }

                            // This runs after the equipment check, so the "Entered VIN" row's
                            // value can still enter the equipment set but never mainInfo.
                            if (dataCategoryName.contains("Entered VIN")) {
                                //stop reading the remaining rows of this table
                                break;
                            }

                            if (!dataCategoryName.isEmpty() && !data.isEmpty() && !dataCategoryName.contains("Adress line 2") && !dataCategoryName.contains("Note")) {
                                if (dataCategoryName.contains("Adress line 1")) {
                                    dataName = "Assembly Address";
                                } else {
                                    dataName = dataCategoryName;
                                }

                                // A label seen again in a later table overwrites the value but
                                // keeps its first position in the LinkedHashMap.
                                mainInfo.put(dataName, data);
                            }
                        }

                        if (!equipmentFromTable.isEmpty()) {
                            StringBuilder stringBuilder = new StringBuilder();
                            for (String item : equipmentFromTable) {
                                stringBuilder.append(item).append(", ");
                            }

                            String joinedString = stringBuilder.toString();
                            // drop the trailing ", "
                            joinedString = joinedString.substring(0, joinedString.lastIndexOf(" ") - 1);

                            // Every table uses the same key, so only the last table with equipment
                            // items survives.
                            equipment.put("Equipment of your car", joinedString);
                        }
                    }
                } else {
                    decodeResult = buildLocalInfo(vin);
                }
            } else {
                decodeResult = buildLocalInfo(vin);
            }
        } catch (Exception e) {
            e.printStackTrace();
            decodeResult = buildLocalInfo(vin);
        }

        return decodeResult;
    }

    /**
     * Fetches the page independently of lookupVin and scans the rows under the summary block. The
     * last row whose label contains "Model Year" supplies the value. A null page or any exception
     * prints a message and returns "".
     */
    String getModelYear(String vin) {
        String yearOfProd = "";
        String url = baseUrl + vin;

        final h_2 page = fetchPage(url);

        try {
            if (page != null) {

                //Get rows of the summary table
                for (h_2 ele : page.n0("u-text18px u-blockCenter u-maxWidth640 u-paddingH10px u-isHidden js-decodeDetails")
                        .c().n0("Grid Grid--multiCol Grid--2to3 Grid--gutterH20px")) {
                    //Get column with name
                    String dataName = ele.n0("Grid-cell Grid-cell--1").f();

                    //Get column with value
                    String data = ele.n0("Grid-cell Grid-cell--2").f();

                    if (dataName.contains("Model Year")) {
                        yearOfProd = data;
                    }
                }

            } else {
                System.out.println("Internet connection error");
            }
        } catch (Exception e) {
            System.out.println("Internet connection error");
        }

        return yearOfProd;
    }
}
