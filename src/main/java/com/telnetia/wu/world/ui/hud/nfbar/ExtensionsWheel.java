/*
 * A wheel offering six extension buttons, each built from an extension constant and the handler
 * that sends the player's commands.
 */
package com.telnetia.wu.world.ui.hud.nfbar;

import com.telnetia.commons.equip.Extension;
import com.telnetia.wu.app.network.NetOutUserHandler;
import com.telnetia.wu.world.ui.hud.nfbar.wheel.Wheel;
import com.telnetia.wu.world.ui.hud.nfbar.wheel.models.ExtensionButtonModel;

public class ExtensionsWheel extends Wheel {
  public ExtensionsWheel(NetOutUserHandler shipHandler) {
    // The direction of 270 and the sector size of 180 are passed to Wheel, which uses them to lay
    // out the children; the children are added after these settings, in the order listed.
    setDirection(270);
    setSectorSize(180);
    setIcon("hud/chbtn_icon_exts.png");

    addChild(new ExtensionButtonModel(Extension.ENERGY_TRANSFER, shipHandler));
    addChild(new ExtensionButtonModel(Extension.NB_MODULE, shipHandler));
    addChild(new ExtensionButtonModel(Extension.EMP_MODULE, shipHandler));
    addChild(new ExtensionButtonModel(Extension.WS_MODULE, shipHandler));
    addChild(new ExtensionButtonModel(Extension.INVIS_MODULE, shipHandler));
    addChild(new ExtensionButtonModel(Extension.FAST_REPAIR, shipHandler));
  }
}
