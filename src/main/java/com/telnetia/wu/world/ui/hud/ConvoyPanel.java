/*
 * Shows four convoy captions in a row with a status string under each. The constructor places the
 * captions at fifths of the inner width and the value labels below them. updateInfo fills the
 * values from a 16-entry int array, four entries per caption, and re-centres each value label
 * after its text width changes.
 */
package com.telnetia.wu.world.ui.hud;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.telnetia.wu.S;
import com.telnetia.wu.app.ui.elements.UIBar;
import com.telnetia.wu.world.ui.UI;
import com.telnetia.wu.world.ui.hud.hudpanel.HUDPanelModel;
import com.telnetia.wu.world.ui.hud.hudpanel.HUDSmallPanel;

public class ConvoyPanel extends HUDSmallPanel {

    Label expLbl, hnrLbl, btcLbl, pltLbl;
    Label expILbl, hnrILbl, btcILbl, pltILbl;

    UIBar leaderBar;

    int margin = 8, lineWidth = 200, lineHeight = 15, captionMargin = 50;

    public ConvoyPanel() {
        super(new HUDPanelModel("convoy"), S.CONV.toUpperCase(), "convoy");
        setSize(50 + 170, 68);
        // Starts near the top-right corner, 200 px in from the right edge.
        setPosition(Gdx.graphics.getWidth() - lineWidth, Gdx.graphics.getHeight() - 50);

        Label.LabelStyle lStyleNormal = UI.LABEL_STYLE_MAIN;
        addActor(expLbl = new Label(S.EXP, lStyleNormal));
        addActor(hnrLbl = new Label(S.HNR, lStyleNormal));
        addActor(btcLbl = new Label(S.BTC, lStyleNormal));
        addActor(pltLbl = new Label(S.PLT, lStyleNormal));
        addActor(expILbl = new Label("...", UI.LABEL_STYLE_MINOR_MUTED));
        addActor(hnrILbl = new Label("...", UI.LABEL_STYLE_MINOR_MUTED));
        addActor(btcILbl = new Label("...", UI.LABEL_STYLE_MINOR_MUTED));
        addActor(pltILbl = new Label("...", UI.LABEL_STYLE_MINOR_MUTED));

        // Captions are centred at fifths of the inner width minus 10, shifted right by 5. With an
        // inner width of 210, cw is 40 and the centres fall at 45, 85, 125 and 165.
        float w = getInnerWidth() - 10;
        float cw = w / 5;
        expLbl.setPosition(5 + cw, getHeight() - 5, Align.top);
        hnrLbl.setPosition(5 + cw * 2, getHeight() - 5, Align.top);
        btcLbl.setPosition(5 + cw * 3, getHeight() - 5, Align.top);
        pltLbl.setPosition(5 + cw * 4, getHeight() - 5, Align.top);

        // Each value label is centred on its own caption and hangs 8 px below the bottom of the
        // first caption.
        expILbl.setPosition(expLbl.getX(Align.center), expLbl.getY(Align.bottom) - 8, Align.top);
        hnrILbl.setPosition(hnrLbl.getX(Align.center), expLbl.getY(Align.bottom) - 8, Align.top);
        btcILbl.setPosition(btcLbl.getX(Align.center), expLbl.getY(Align.bottom) - 8, Align.top);
        pltILbl.setPosition(pltLbl.getX(Align.center), expLbl.getY(Align.bottom) - 8, Align.top);

        addActor(leaderBar = new UIBar());
        leaderBar.setVisible(false);
        leaderBar.setHeight(3);
    }

    /**
     * Entries 0-3 go to EXP, 4-7 to HNR, 8-11 to BTC and 12-15 to PLT. If the array has fewer than
     * 16 entries, the try block throws. Labels set before the throw keep their new text, the rest
     * keep their old text, and layout still runs.
     */
    public void updateInfo(int[] rangesLvl) {
        try {
            expILbl.setText(dataToString(rangesLvl, 0));
            hnrILbl.setText(dataToString(rangesLvl, 4));
            btcILbl.setText(dataToString(rangesLvl, 8));
            pltILbl.setText(dataToString(rangesLvl, 12));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Sizes are refreshed before repositioning so each value stays centred under its caption.
        UI.refreshLabelSize(expILbl);
        UI.refreshLabelSize(hnrILbl);
        UI.refreshLabelSize(btcILbl);
        UI.refreshLabelSize(pltILbl);
        expILbl.setPosition(expLbl.getX(Align.center), expLbl.getY(Align.bottom) - 8, Align.top);
        hnrILbl.setPosition(hnrLbl.getX(Align.center), expLbl.getY(Align.bottom) - 8, Align.top);
        btcILbl.setPosition(btcLbl.getX(Align.center), expLbl.getY(Align.bottom) - 8, Align.top);
        pltILbl.setPosition(pltLbl.getX(Align.center), expLbl.getY(Align.bottom) - 8, Align.top);
    }

    /**
     * Maps four entries starting at offset: -1 to X, 0 to ".", 1 to V and 2 to O; any other value
     * adds nothing. Example: 1, 0, -1, 2 gives "V.XO".
     */
    String dataToString(int[] rl, int offset) {
        String c = "";
        for (int i = offset; i < offset + 4; i++) {
            int l = rl[i];
            if (l == -1) c += "X";
            if (l == 0) c += ".";
            if (l == 1) c += "V";
            if (l == 2) c += "O";
        }
        return c;
    }

}
