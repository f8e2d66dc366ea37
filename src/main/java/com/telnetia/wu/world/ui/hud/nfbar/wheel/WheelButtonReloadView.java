/*
 * Group holding a lazily loaded icon field; its act only defers to the base group.
 */
package com.telnetia.wu.world.ui.hud.nfbar.wheel;

import com.telnetia.wu.app.spui.SpGroup;
import com.telnetia.wu.objects.LazyImage;

class WheelButtonReloadView extends SpGroup {
    LazyImage icon;

    void setIcon(String texturePath) {

    }

    @Override public void act(float delta) {
        super.act(delta);
    }
}
