/*
 * A panel background that fits a lazily loaded image to its own bounds and keeps it centred.
 * setSizeByInner wraps a requested content size in the InnerZone margins. Each setSize call, and
 * the image's load-end callback, reruns setupPositions. When the group is smaller than the image's
 * preferred size, the image keeps that size and is scaled down instead of shrunk.
 */
package com.telnetia.wu.world.ui.hud.hudpanel;

import com.badlogic.gdx.utils.Align;
import com.telnetia.wu.app.spui.SpGroup;
import com.telnetia.wu.objects.LazyImage;
import com.telnetia.wu.objects.LoadEndListener;

class Background extends SpGroup {

    BackgroundImage bg;
    InnerZone adjust;

     Background(BackgroundImage bg, InnerZone adjust) {
        this.bg = bg;
        this.addActor(bg);
        this.bg.setLoadEndListener(new LoadEndListener() {
            @Override
            public void loadEnd() {
                setupPositions();
            }
        });

         this.adjust = adjust;
    }

    Background() {
        this(new BackgroundImage("hud/panel.png", 77, 86, 92, 35), new InnerZone() {
            {
                this.left = 27;
                this.right = 18;
                this.top = 12;
                this.bottom = 23;
            }
        });
    }

    /**
     * With the default zone, an inner size of 100 by 50 gives 145 (100 + 27 + 18) by 85 (50 + 12 +
     * 23).
     */
    public void setSizeByInner(float innerWidth, float innerHeight) {
        this.setSize(innerWidth + adjust.left + adjust.right,
                innerHeight + adjust.top + adjust.bottom);
    }

    @Override
    public void setSize(float width, float height) {
        super.setSize(width, height);
        setupPositions();
    }

    /**
     * Until the image has loaded only the centring runs. The load-end listener calls this again
     * once the preferred size is known.
     */
    void setupPositions() {
        if (bg.isLoaded()) {
            // For example, a preferred width of 80 in a group 40 wide keeps width 80 with X scale
            // 0.5. A group 200 wide resets the scale to 1 and stretches the width to 200.
            if (bg.getPrefWidth() > this.getWidth()) {
                bg.setWidth(bg.getPrefWidth());
                bg.setScaleX(this.getWidth() / bg.getPrefWidth());
            } else {
                bg.setScaleX(1f);
                bg.setWidth(this.getWidth());
            }

            if (bg.getPrefHeight() > this.getHeight()) {
                bg.setHeight(bg.getPrefHeight());
                bg.setScaleY(this.getHeight() / bg.getPrefHeight());
            } else {
                bg.setScaleY(1f);
                bg.setHeight(this.getHeight());
            }
        }

        bg.setPosition(this.getWidth() / 2, this.getHeight() / 2, Align.center);
    }

    static class BackgroundImage extends LazyImage {
        BackgroundImage(String path, int width, int height, int originX, int originY) {
            super(path, width, height, originX, originY);
        }
    }

    static class InnerZone {
        public int left;
        public int right;
        public int top;
        public int bottom;
    }
}
