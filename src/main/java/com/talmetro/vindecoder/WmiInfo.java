package com.talmetro.vindecoder;

/**
 * One entry of the WMI table. toString is meant for logging and includes the wmi code, which has
 * no getter.
 */
public class WmiInfo {
    String wmi;
    String manufacturer;
    String country;
    String addition;

    public String getAddition() {
        return addition;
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
                ", addition='" + addition + '\'' +
                '}';
    }
}
