/*
 * Full-size black layer under the minimap. The dimmed-minimap preference sets its alpha to 0.5
 * when on and 1 when off.
 */
package com.telnetia.wu.world.ui.hud.minimap;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.telnetia.wu.app.config.OnChangeListener;
import com.telnetia.wu.app.config.UserPrefs;
import com.telnetia.wu.assets.Assets;

class BlackLayer extends Image {


    BlackLayer() {
        super(Assets.getTexture("icons/dot.png"));
        // Alpha starts at 1 from Color.BLACK and only changes when the preference changes.
        setColor(Color.BLACK);
        setFillParent(true);

        UserPrefs.DIMMED_MINIMAP.addOnValueChangeListener(new OnChangeListener<Boolean>() {
            @Override
            public void onValueChange(Boolean oldValue, Boolean newValue) {
                getColor().a = newValue ? 0.5f : 1;
            }
        });
    }
}
