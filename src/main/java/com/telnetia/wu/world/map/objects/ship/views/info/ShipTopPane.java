/*
 * Builds the pane shown above a ship's info: hull bars, plus optional icons and side circles
 * showing which of two configurations is active. The constructor sizes the pane to the hull bars
 * alone. enableConfis must run before switchConfi, because switchConfi uses the icon and circle
 * fields that only enableConfis creates. switchConfi briefly flashes the icon of the chosen
 * configuration and lights the circle on its side while dimming the other.
 */
package com.telnetia.wu.world.map.objects.ship.views.info;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.actions.AlphaAction;
import com.badlogic.gdx.scenes.scene2d.actions.DelayAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;
import com.telnetia.commons.Settings;
import com.telnetia.wu.app.spui.SpGroup;
import com.telnetia.wu.assets.Assets;

class ShipTopPane extends SpGroup {
    /**
     * Starts at 0, and switchConfi returns early when asked for the current value, so a first
     * switch to 0 changes nothing on screen.
     */
    int confi = 0;

    int topGap = 10;

    ShipHullBars hullBars;
    ConfiIcon confi1Icon;
    ConfiIcon confi2Icon;
    ConfiCircle confi1C;
    ConfiCircle confi2C;

    public ShipTopPane() {
        this.addActor(hullBars = new ShipHullBars());

        setSize(hullBars.getWidth(), hullBars.getHeight());
    }

    public void enableConfis() {
        this.addActor(confi1Icon = new ConfiIcon(Assets.getTexture("icons/confi_1.png")));
        this.addActor(confi2Icon = new ConfiIcon(Assets.getTexture("icons/confi_2.png")));
        this.addActor(confi1C = new ConfiCircle());
        this.addActor(confi2C = new ConfiCircle());
        // The pane grows upward by topGap plus one icon height so the icons fit above the bars.
        setSize(hullBars.getWidth(), hullBars.getHeight() + topGap + confi1Icon.getHeight());
        // Both icons share one spot, centred horizontally topGap above the bars; since each is
        // transparent until shown, only the flashing one is seen.
        confi1Icon.setPosition(getWidth() / 2f, hullBars.getY(Align.top) + topGap, Align.bottom);
        confi2Icon.setPosition(confi1Icon.getX(), confi1Icon.getY());

        // The circles sit 5 units outside the left and right edges, vertically centred on the hull
        // bars.
        confi1C.setPosition(-5, hullBars.getHeight() / 2f, Align.right);
        confi2C.setPosition(getWidth() + 5, hullBars.getHeight() / 2f, Align.left);
    }

    public void switchConfi(int to) {
        if (confi == to) return;

        confi = to;

        // Any value other than CONFI_1 counts as the second configuration, both for the icon and
        // for the circles below.
        if (confi == Settings.CONFI_1) {
            confi1Icon.show();
        } else {
            confi2Icon.show();
        }

        confi1C.setEnabled(confi == Settings.CONFI_1);
        confi2C.setEnabled(confi != Settings.CONFI_1);
    }

    static class ConfiIcon extends Image {
        public ConfiIcon(Texture texture) {
            super(texture);
            // Fully transparent until show runs its fade.
            getColor().a = 0;
        }

        public void show() {
            // Clearing first makes a repeated call restart the flash instead of queueing a second
            // one; the sequence fades in over 0.2 s, holds 0.51 s and fades out over 0.5 s, about
            // 1.21 s in all.
            clearActions();
            addAction(new SequenceAction(new AlphaAction() {{setAlpha(1); setDuration(0.2f);}},
                    new DelayAction(0.51f),
                    new AlphaAction() {{setAlpha(0); setDuration(0.5f);}}));
        }
    }

    static class ConfiCircle extends SpGroup {
        Image circle;
        Image round;

        public ConfiCircle() {
            this.addActor(circle = new Image(Assets.getTexture("icons/confi_circle.png")));
            this.addActor(round = new Image(Assets.getTexture("icons/confi_round.png")));

            setSize(circle.getWidth(), circle.getHeight());

            setEnabled(false);
        }

        /**
         * Exactly one of the two images is visible: circle when enabled, round when not.
         */
        public void setEnabled(boolean is) {
            circle.setVisible(is);
            round.setVisible(!is);
        }
    }
}
