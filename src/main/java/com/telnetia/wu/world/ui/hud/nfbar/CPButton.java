/*
 * An 80-by-80 HUD button with a background anchored at its bottom centre and an optional tinted
 * icon centred on it. setSize scales the background to 1.5 times the button and the icon to
 * iconScale of it, then repositions both. setIcon calls setSize so that a new icon takes the
 * current size.
 */
package com.telnetia.wu.world.ui.hud.nfbar;

import com.badlogic.gdx.utils.Align;
import com.telnetia.wu.app.spui.SpGroup;
import com.telnetia.wu.objects.LazyImage;
import com.telnetia.wu.world.ui.CursorListener;
import com.telnetia.wu.world.ui.UI;

public class CPButton extends SpGroup {

  LazyImage icon;
  float iconScale = 0.7f;
  LazyImage bg;

  public CPButton(){
    addListener(new CursorListener());

    addActor(bg = new LazyImage("hud/cpbtn.png"){
      @Override
      public void setup() {
        super.setup();
        CPButton.this.bg.setPosition(CPButton.this.getWidth()/2, 0, Align.bottom);
      }
    });

    setSize(80,80);

  }

  public void setIcon(String path){
    // Removes the previous icon so that repeated calls leave only one.
    if (icon != null) icon.remove();

    icon = new LazyImage(path){
      @Override
      public void setup() {
        super.setup();
        // Re-centres the icon once its texture is set up.
        setPosition(CPButton.this.getWidth()/2, CPButton.this.getHeight()/2, Align.center);
      }
    };
    icon.setColor(UI.COLOR_SKY2);
    addActor(icon);

    setSize(getWidth(), getHeight());
  }

  @Override
  public void setSize(float width, float height) {
    super.setSize(width, height);
    // At the default 80 by 80, the background targets 120 by 120 and the icon 56 by 56.
    bg.setTargetSize(getWidth()*1.5f,getHeight()*1.5f);
    bg.setPosition(getWidth()/2, 0, Align.bottom);
    if (icon != null) {
      icon.setTargetSize(getWidth()*iconScale, getHeight()*iconScale);
      icon.setPosition(getWidth()/2, getHeight()/2, Align.center);
    }
  }
}
