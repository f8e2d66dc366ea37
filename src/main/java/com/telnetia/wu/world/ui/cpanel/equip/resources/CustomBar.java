/*
 * A UIBar tinted with UI.BG_COLOR_2 at half opacity, used as a thin divider.
 */
package com.telnetia.wu.world.ui.cpanel.equip.resources;

import com.telnetia.wu.app.ui.elements.UIBar;
import com.telnetia.wu.world.ui.UI;

class CustomBar extends UIBar {
    protected CustomBar() {
        setColor(UI.BG_COLOR_2);
        getColor().a = 0.5F;
    }
}
