/*
 * A full-size black pane that fades to 0.8 alpha on show and back to transparent on hide. It
 * reuses one AlphaAction for each direction.
 */
package com.telnetia.wu.world.ui.hud.frame;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.actions.AlphaAction;
import com.telnetia.wu.app.ui.elements.UIPane;

class HUDFrameOverlay extends UIPane {
    private AlphaAction showAction = new AlphaAction();
    private AlphaAction hideAction = new AlphaAction();

    private static final float TARGET_ALPHA = 0.8f;

    HUDFrameOverlay(float timeToShow, float timeToHide) {
        this.setFillParent(true);
        this.setColor(Color.BLACK);
        this.getColor().a = 0.0f;

        showAction.setAlpha(TARGET_ALPHA);
        showAction.setDuration(timeToShow);

        hideAction.setAlpha(0.0f);
        hideAction.setDuration(timeToHide);
    }

    void show() {
        // Clearing first stops an opposite fade that is still running. restart makes the reused
        // action take its start alpha from the current colour again.
        clearActions();
        showAction.restart();
        addAction(showAction);
    }

    void hide() {
        clearActions();
        hideAction.restart();
        addAction(hideAction);
    }
}
