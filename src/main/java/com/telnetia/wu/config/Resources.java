/*
 * Builds the asset path of a resource preview image from its numeric id; for example, id 7 gives
 * resource_7.png.
 */
package com.telnetia.wu.config;

public class Resources {

    public static String getPreview(int id) {
        return "objects/collectables/resources/previews/resource_"+id+".png";
    }
}
