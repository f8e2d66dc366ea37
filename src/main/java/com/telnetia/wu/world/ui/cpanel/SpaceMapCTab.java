/*
 * Shows the space map image with a caption giving the current map name and the ship's position.
 * Both actors are created on first show, and the caption text is rebuilt every time the tab opens.
 */
package com.telnetia.wu.world.ui.cpanel;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Scaling;
import com.telnetia.wu.S;
import com.telnetia.wu.objects.LazyImage;
import com.telnetia.wu.world.WorldScreen;
import com.telnetia.wu.world.ui.UI;

public class SpaceMapCTab extends ControlTab {
    
    LazyImage mapImg;
    Label nickLbl;

    public SpaceMapCTab(String name, ControlPanel cPanel) {
        super(name, cPanel);
    }

    @Override
    public void onFirstShow() {
        addActor(mapImg = new LazyImage("maps/spacemap.jpg"));
        mapImg.setFadeIn(true);

        addActor(nickLbl = new Label(WorldScreen.ship.getName(), UI.LABEL_STYLE_MAIN));
        nickLbl.setAlignment(Align.left);
    }

    @Override
    public void show() {
        super.show();

        // The position is truncated to whole units, so (123.7, 45.2) shows as 123 / 45.
        nickLbl.setText(
            S.format(S.CP_MAP_CURRENT_MAP, cPanel.screen.ui.hud.minimap.getName())
            + "\n"
            +S.format(S.CP_MAP_CURRENT_POSITION,
                    ((int)WorldScreen.ship.getRealPosition().x
                    + " / "
                    + (int)WorldScreen.ship.getRealPosition().y))
        );
        nickLbl.setAlignment(Align.left);
        // Sized to its preferred size so that the bottom-left placement fits the new text.
        nickLbl.setSize(nickLbl.getPrefWidth(), nickLbl.getPrefHeight());

        setPositions();
    }

    @Override
    public void setSize(float width, float height) {
        super.setSize(width, height);
        // Needs onFirstShow to have run first; ControlPanel.showTab shows a tab before it sizes
        // it.
        mapImg.setSize(getWidth(), getHeight());
        mapImg.setScaling(Scaling.fit);
        setPositions();
    }

    @Override
    public void setPositions() {
        // actors are created lazily on first show
        if(mapImg == null)
            return;

        mapImg.setPosition(getWidth() / 2, getHeight() / 2, Align.center);

        nickLbl.setPosition(30, 30, Align.bottomLeft);
    }
}
