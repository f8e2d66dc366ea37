/*
 * A wheel with a 200-degree sector holding, in order, an auto-rocket toggle, rocket buttons for
 * types 1 to 3 and a rocket-shot button. It follows the player's rocket type and activates the
 * child for each new value.
 */
package com.telnetia.wu.world.ui.hud.nfbar;

import com.telnetia.commons.flags.Flag;
import com.telnetia.wu.world.WorldScreen;
import com.telnetia.wu.world.ui.hud.nfbar.wheel.Wheel;
import com.telnetia.wu.world.ui.hud.nfbar.wheel.WheelButton;
import com.telnetia.wu.world.ui.hud.nfbar.wheel.models.RocketButtonModel;
import com.telnetia.wu.world.ui.hud.nfbar.wheel.models.RocketShotButtonModel;
import com.telnetia.wu.world.ui.hud.nfbar.wheel.models.ToggleAutoRocketButtonModel;

public class RocketWheel extends Wheel{

  public RocketWheel(){
    setSectorSize(200);

    addChild(new ToggleAutoRocketButtonModel());
    addChild(new RocketButtonModel(1));
    addChild(new RocketButtonModel(2));
    addChild(new RocketButtonModel(3));
    addChild(new RocketShotButtonModel());

    WorldScreen.playerState.rocketType.addOnChangeListener(new Flag.OnValueChangeListener<Integer>() {
      @Override
      public void onChange(Integer oldValue, Integer newValue) {
        // The rocket type is passed unchanged, so which child lights up depends on how Wheel maps
        // this value onto the five children in the order they were added.
        activateChild(newValue);
      }
    });
  }

  /**
   * Only forwards to Wheel and adds no behaviour.
   */
  @Override
  protected void addChild(WheelButton button) {
    super.addChild(button);
  }
}
