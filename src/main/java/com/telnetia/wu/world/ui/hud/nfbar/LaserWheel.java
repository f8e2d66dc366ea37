/*
 * A wheel of laser buttons for levels 1 to 6, each bound to the stored handler. A listener on the
 * player's laser type calls activateChild with the new value whenever that value changes.
 */
package com.telnetia.wu.world.ui.hud.nfbar;

import com.telnetia.commons.flags.Flag;
import com.telnetia.wu.app.network.NetOutUserHandler;
import com.telnetia.wu.world.WorldScreen;
import com.telnetia.wu.world.ui.hud.nfbar.wheel.Wheel;
import com.telnetia.wu.world.ui.hud.nfbar.wheel.models.LaserButtonModel;

public class LaserWheel extends Wheel{
  NetOutUserHandler shipHandler;

  public LaserWheel(final NetOutUserHandler shipHandler) {
    // This must be set before addButton runs, because addButton reads the field.
    this.shipHandler = shipHandler;

    addButton(1);
    addButton(2);
    addButton(3);
    addButton(4);
    addButton(5);
    addButton(6);

    WorldScreen.playerState.laserType.addOnChangeListener(new Flag.OnValueChangeListener<Integer>() {
      @Override
      public void onChange(Integer oldValue, Integer newValue) {
        // The laser type is passed to activateChild unchanged, so its numbering must match how
        // Wheel picks a child.
        activateChild(newValue);
      }
    });
  }

  private void addButton(int lvl){
    addChild(new LaserButtonModel(lvl, shipHandler));
  }
}
