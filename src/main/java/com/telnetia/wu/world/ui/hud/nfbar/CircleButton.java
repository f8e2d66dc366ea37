/*
 * A 50-by-50 round HUD button whose background is centred and drawn at 1.3 times its size, with an
 * optional tinted icon at iconScale of it. setIcon swaps the icon and reruns setSize to lay it
 * out.
 */
package com.telnetia.wu.world.ui.hud.nfbar;

import com.badlogic.gdx.utils.Align;
import com.telnetia.wu.app.spui.SpGroup;
import com.telnetia.wu.objects.LazyImage;
import com.telnetia.wu.world.ui.UI;

public class CircleButton extends SpGroup {

  LazyImage icon;
  float iconScale = 0.6f;
  LazyImage bg;

  public CircleButton(){

    addActor(bg = new LazyImage("hud/circlebtn.png"));

    setSize(50,50);
  }

  public void setIcon(String path){
    if (icon != null) icon.remove();

    icon = new LazyImage(path);
    icon.setColor(UI.COLOR_SKY2);
    addActor(icon);
    setSize(getWidth(), getHeight());
  }

  @Override
  public void setSize(float width, float height) {
    super.setSize(width, height);
    // At the default 50 by 50, the background targets 65 by 65 and the icon 30 by 30, both
    // centred.
    bg.setTargetSize(getWidth()*1.3f,getHeight()*1.3f);
    bg.setPosition(getWidth()/2, getHeight()/2, Align.center);
    if (icon != null) {
      icon.setTargetSize(getWidth()*iconScale,getHeight()*iconScale);
      icon.setPosition(getWidth()/2, getHeight()/2, Align.center);
    }
  }
}
