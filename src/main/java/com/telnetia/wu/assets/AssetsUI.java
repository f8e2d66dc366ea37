/*
 * Fetches a named region from the UI elements atlas, which is obtained through Assets.
 */
package com.telnetia.wu.assets;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class AssetsUI {

    public static TextureRegion getElement(String name) {
        return Assets.getAtlas("ui/ui_els.atlas").findRegion(name);
    }

}
