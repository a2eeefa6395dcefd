/*
 * Holds one decode's two label-to-value maps: main vehicle facts and equipment. The constructor
 * and getters pass the same map objects around, so a caller's changes show up in every holder.
 */
package com.talmetro.vindecoder;

import java.util.Map;

public class DecodeResult {
    Map<String, String> equipment;
    Map<String, String> mainInfo;

    public DecodeResult(Map<String, String> mainInfo, Map<String, String> equipment) {
        this.mainInfo = mainInfo;
        this.equipment = equipment;
    }

    public Map<String, String> getEquipment() {
        return equipment;
    }

    public Map<String, String> getMainInfo() {
        return mainInfo;
    }
}
