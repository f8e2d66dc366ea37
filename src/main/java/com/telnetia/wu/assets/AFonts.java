/*
 * Queues each font in NAMES with the shared AssetManager under its own name, with the pixel size
 * taken from the digits in that name. Fonts are read back later through Assets, and they exist
 * only after Assets.update has finished the queue.
 */
package com.telnetia.wu.assets;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.freetype.FreetypeFontLoader.FreeTypeFontLoaderParameter;

/**
 * FreeType fonts by name. The name is also the TTF file, and its digits are the pixel size:
 * "osans16.ttf" is Open Sans at 16 px, "roboto12b.ttf" (a copy of Roboto Bold) is 12 px.
 */
public class AFonts extends TypedAssets<BitmapFont, FreeTypeFontLoaderParameter> {

    /**
     * Package-visible so the skin loader can pass every font to the skin; any new name must
     * contain its size digits.
     */
    static final String[] NAMES = {
            "osans12.ttf", "osans16.ttf", "osans30.ttf", "roboto12b.ttf", "roboto14.ttf", "roboto18.ttf"
    };

    AFonts(AssetManager manager) {
        super(manager, BitmapFont.class);
    }

    /**
     * Glyphs are made when first drawn, so Cyrillic and other non-Latin text needs no fixed
     * character list.
     */
    @Override
    void pullToLoader() {
        for (String name : NAMES) {
            FreeTypeFontLoaderParameter param = new FreeTypeFontLoaderParameter();
            param.fontFileName = name;
            // Non-digits are stripped, so "roboto12b.ttf" gives 12; a name without digits makes
            // parseInt throw NumberFormatException.
            param.fontParameters.size = Integer.parseInt(name.replaceAll("\\D", ""));
            param.fontParameters.incremental = true;
            load(name, param);
        }
    }

    /**
     * The font must already be loaded (Assets.loadFonts and then update).
     */
    public static BitmapFont get(String name) {
        return Assets.getFont(name);
    }
}
