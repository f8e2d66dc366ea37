/*
 * Minimap grid overlay, shown at alpha 0.8. The grid preference hides it by setting alpha to 0 and
 * restores 0.8 when turned back on.
 */
package com.telnetia.wu.world.ui.hud.minimap;

import com.telnetia.wu.app.config.OnChangeListener;
import com.telnetia.wu.app.config.UserPrefs;
import com.telnetia.wu.objects.LazyImage;

class GridImage extends LazyImage {

    private final float alpha = 0.8f;

    GridImage() {
        super("maps/grid.png");
        // The starting alpha ignores the preference's current value; only later changes reach the
        // listener.
        getColor().a = alpha;

        UserPrefs.MINIMAP_GRID.addOnValueChangeListener(new OnChangeListener<Boolean>() {
            @Override
            public void onValueChange(Boolean oldValue, Boolean newValue) {
                getColor().a = newValue ? alpha : 0;
            }
        });
    }
}
