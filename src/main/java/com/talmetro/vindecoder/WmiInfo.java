/*
 * A data holder for one WMI table row. VinDecoder's static loader sets the package-private fields
 * directly, and buildLocalInfo reads three of them through the getters. toString prints all four
 * fields.
 */
package com.talmetro.vindecoder;

public class WmiInfo {
    String wmi;
    String manufacturer;
    String country;
    String vehicleType;

    public String getVehicleType() {
        return vehicleType;
    }

    public String getCountry() {
        return country;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    @Override
    public String toString() {
        return "WMI{" +
                "wmi='" + wmi + '\'' +
                ", manufacturer='" + manufacturer + '\'' +
                ", country='" + country + '\'' +
                ", vehicleType='" + vehicleType + '\'' +
                '}';
    }
}
