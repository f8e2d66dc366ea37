/*
 * Builds equipment preview image paths by appending the number, so a laser with id 3 maps to
 * objects/equipment/gun3.png.
 */
package com.telnetia.wu.assets;

public class AssetEquipments {

    public String getLaserPreviewId(int id) {
        return "objects/equipment/gun" + id + ".png";
    }

    public String getShieldPreviewId(int id) {
        return "objects/equipment/shield" + id + ".png";
    }

    public String getSpeedGenPreviewId(int id) {
        return "objects/equipment/speed" + id + ".png";
    }

}
