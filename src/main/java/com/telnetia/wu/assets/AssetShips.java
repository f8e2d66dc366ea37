/*
 * Builds a ship preview path from its number, so id 2 gives ships/previews/ship2.png.
 */
package com.telnetia.wu.assets;

public class AssetShips {

    public String getPreviewId(int id) {
        return "ships/previews/ship" + id + ".png";
    }

}
