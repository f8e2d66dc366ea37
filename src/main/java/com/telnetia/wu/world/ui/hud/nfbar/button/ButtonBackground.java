/*
 * A filled-circle image tinted with the UI background colour, switched to the active colour while
 * highlighted.
 */
package com.telnetia.wu.world.ui.hud.nfbar.button;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.telnetia.wu.assets.Assets;
import com.telnetia.wu.world.ui.UI;

public class ButtonBackground extends Image {
  Color bgColor = UI.BG_COLOR;
  Color bgActiveColor = UI.ACTIVE_COLOR;

  public ButtonBackground() {
    super(Assets.getTexture("icons/circlefilled.png"));
    setColor(bgColor);
  }

  public void setHighlight(boolean mode) {
    // true selects the active colour; false restores the background colour.
    if (mode) setColor(bgActiveColor);
    else setColor(bgColor);
  }
}
