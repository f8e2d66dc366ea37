/*
 * Describes one asset entry read from JSON: its id, plus a type and path taken from the "src"
 * value, which has the form type:path.
 */
package com.telnetia.wu.assets;

import org.json.JSONException;
import org.json.JSONObject;

class Asset {

    private String id;
    private Type type;
    private String path;

    void parse(String id, JSONObject object) throws JSONException {

        this.id = id;
        // Splits on colons, so "img:ui/a.png" gives IMAGE and "ui/a.png"; a value with no colon
        // throws at pair[1].
        final String[] pair = object.getString("src").split(":");
        type = Type.parseType(pair[0]);
        path = pair[1];
    }

    String getId() {
        return id;
    }

    Type getType() {
        return type;
    }

    enum Type {
        ATLAS_IMAGE("atlas"),
        IMAGE("img"),
        ANIMATION("anim"),
        OBJECT_3D("3d"),
        SOUND("sound");

        /**
         * Scans the constants for an exact match; an unknown id throws instead of returning null.
         */
        public static Type parseType(String stringId) {
            for (Type pt : Type.values()) {
                if (pt.stringId.equals(stringId)) {
                    return pt;
                }
            }
            throw new RuntimeException("Wrong asset type: " + stringId);
        }

        private Type(String stringId) {
            this.stringId = stringId;
        }

        private String stringId;

    }
}
