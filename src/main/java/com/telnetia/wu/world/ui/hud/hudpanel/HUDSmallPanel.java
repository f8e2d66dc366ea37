/*
 * An abstract compact panel that uses the small background art and its own inner margins. It has a
 * 24-wide side line, and its toggle button sits 3 units right and 10 below the top-left corner.
 */
package com.telnetia.wu.world.ui.hud.hudpanel;

public abstract class HUDSmallPanel extends HUDPanel {
    public HUDSmallPanel(HUDPanelModel model, String sideLineText, String btnText) {
        super(model, new CSBackground(), sideLineText, btnText);

        this.sideLine.setWidth(2.0f * 12f);
        this.btnOffsetX = 3;
        this.btnOffsetY = -10;
    }

    static class CSBackground extends Background {
        CSBackground() {
            super(new BackgroundImage("hud/panel_small.png", 40, 85, 59, 23), new InnerZone() {{
                left = 30;
                right = 16;
                top = 15;
                bottom = 19;
            }});
        }
    }
}
