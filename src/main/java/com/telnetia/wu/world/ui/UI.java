/*
 * Holds the shared label styles and colors and a set of static UI helpers, including digit
 * grouping, sprite and image fitting, laser-color lookup, and syncing shape-renderer matrices.
 */
package com.telnetia.wu.world.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.telnetia.wu.app.App;
import com.telnetia.wu.assets.AFonts;

public class UI {
    /**
     * The four label styles stay null until a UI instance is constructed, and every construction
     * replaces them with new objects.
     */
    public static Label.LabelStyle LABEL_STYLE_MAIN;
    public static Label.LabelStyle LABEL_STYLE_MAIN_MUTED;

    public static Label.LabelStyle LABEL_STYLE_MINOR;
    public static Label.LabelStyle LABEL_STYLE_MINOR_MUTED;

    /**
     * All of these colors are public, static and mutable, so changing one in place changes it
     * everywhere it is used.
     */
    public static Color BG_COLOR = Color.valueOf("002d5f");
    public static Color BG_COLOR_2 = Color.valueOf("284A7E");
    public static Color ACTIVE_COLOR = Color.valueOf("4273B9");
    public static Color SKY_COLOR = Color.valueOf("48f5f3");
    public static Color GREEN_COLOR = Color.valueOf("28966a");
    public static Color RED_COLOR = Color.valueOf("e30b15");

    public static Color COLOR_SKY2 = Color.valueOf("21cad1");

    /**
     * This has the same hex value as SKY_COLOR but is a separate Color object, so each can be
     * changed without affecting the other.
     */
    public static Color COLOR_THEME_BLUE_TEXT = Color.valueOf("48f5f3");

    public static Color COLOR_10 = Color.valueOf("d12121");
    public static Color COLOR_11 = Color.valueOf("21d136");
    public static Color COLOR_12 = Color.valueOf("059eff");
    public static Color COLOR_13 = Color.valueOf("bdcded");
    public static Color COLOR_14 = Color.valueOf("ed8621");

    /**
     * The constructor fills the static label styles, so it must run after AFonts can provide the
     * named fonts and before any code reads the styles.
     */
    public UI() {

        LABEL_STYLE_MAIN = new Label.LabelStyle();
        LABEL_STYLE_MAIN.font = AFonts.get("osans16.ttf");

        LABEL_STYLE_MAIN_MUTED = new Label.LabelStyle();
        LABEL_STYLE_MAIN_MUTED.font = AFonts.get("osans16.ttf");
        LABEL_STYLE_MAIN_MUTED.fontColor = SKY_COLOR;

        LABEL_STYLE_MINOR = new Label.LabelStyle();
        LABEL_STYLE_MINOR.font = AFonts.get("roboto14.ttf");

        LABEL_STYLE_MINOR_MUTED = new Label.LabelStyle();
        LABEL_STYLE_MINOR_MUTED.font = AFonts.get("roboto14.ttf");
        LABEL_STYLE_MINOR_MUTED.fontColor = COLOR_THEME_BLUE_TEXT;
    }


    /**
     * Copies the batch's projection and transform matrices so shapes drawn between batch calls
     * line up with sprites drawn by the batch.
     */
    public static void batchMatrixToShape(Batch batch, ShapeRenderer shapeRenderer) {
        shapeRenderer.setProjectionMatrix(batch.getProjectionMatrix());
        shapeRenderer.setTransformMatrix(batch.getTransformMatrix());
        // This recomputes the renderer's combined matrix from the two matrices just set.
        shapeRenderer.updateMatrices();
    }

    /** Formats the number with a space between each group of three digits. */
    public static String numDelimit(long n) {
        // Builds the result right to left, where sn.length() - i - 1 counts the digits already
        // placed, and a space goes in before each full group of three. For example, 1234567 gives
        // "1 234 567".
        String s = "";
        String sn = n + "";
        for (int i = sn.length() - 1; i >= 0; i--) {
            if ((sn.length() - i - 1) % 3 == 0 && i != sn.length() - 1) {
                s = " " + s;
            }
            s = sn.charAt(i) + s;
        }
        return s;
    }

    /**
     * Follows the same grouping as numDelimit(long) but inserts the given delimiter, so 1234 with
     * "," gives "1,234".
     */
    public static String numDelimit(long n, String delimiter) {
        String s = "";
        String sn = n + "";
        for (int i = sn.length() - 1; i >= 0; i--) {
            if ((sn.length() - i - 1) % 3 == 0 && i != sn.length() - 1) {
                s = delimiter + s;
            }
            s = sn.charAt(i) + s;
        }
        return s;
    }

    /**
     * Returns at once only if both sides are strictly under the limits. Otherwise the longer side
     * is set to its limit and the other side follows the aspect ratio.
     */
    public static void setMaxSpriteSize(Sprite sprite, int maxw, int maxh) {
        if (sprite.getWidth() < maxw && sprite.getHeight() < maxh) {
            return;
        }
        float ar = sprite.getWidth() / sprite.getHeight();

        if (sprite.getWidth() > sprite.getHeight()) {
            // For example, a 400x200 sprite with limits 100x100 has ar = 2 and becomes 100x50.
            sprite.setSize(maxw, maxw / ar);
        } else {
            sprite.setSize(maxh * ar, maxh);
        }
    }

    /**
     * Scales the image from its preferred size so that it fits inside maxw by maxh, choosing the
     * limiting side by comparing the image's aspect ratio with the box's.
     */
    public static void setMaxImageSize(Image image, float maxw, float maxh) {
        if (image.getPrefWidth() < maxw && image.getPrefHeight() < maxh) {
            return;
        }

        float ar = image.getPrefWidth() / image.getPrefHeight();
        float ar2 = maxw / maxh;


        // For example, a preferred size of 300x100 in a 200x200 box gives ar = 3 > 1, so the image
        // becomes 200 by about 66.7.
        if (ar > ar2) {
            image.setSize(maxw, maxw / ar);
        } else {
            image.setSize(maxh * ar, maxh);
        }
    }

    public static boolean isMobile() {
        return App.isMobile();
    }

    /**
     * Types 1, 2, 3, 4 and 6 map to their own colors. Type 5 and any other value fall back to
     * COLOR_12, the same color as type 3.
     */
    public static Color getLaserColor(int laserType) {
        if (laserType == 1) {
            return COLOR_10;
        } else if (laserType == 2) {
            return COLOR_11;
        } else if (laserType == 3) {
            return COLOR_12;
        } else if (laserType == 4) {
            return COLOR_13;
        } else if (laserType == 6) {
            return COLOR_14;
        } else {
            return COLOR_12;
        }
    }

    /** Sets the width and height of the label to its prefered size. */
    public static void refreshLabelSize(Label a) {
        a.setSize(a.getPrefWidth(), a.getPrefHeight());
    }
}
