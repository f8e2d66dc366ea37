/*
 * A 50-by-50 HUD button made of a circular background that fills it and a 40-by-40 icon centred on
 * it. Highlighting is passed through to the background.
 */
package com.telnetia.wu.world.ui.hud.nfbar.button;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;
import com.telnetia.wu.app.spui.SpGroup;
import com.telnetia.wu.assets.Assets;

public class Button extends SpGroup {
  static final int DEFAULT_SIZE = 50;
  static final int ICON_SIZE = 40;

  Image icon;
  ButtonBackground background;

  public Button(String icon_path) {
    super();
    addActor(background = new ButtonBackground());
    background.setFillParent(true);
    addActor(icon = new Image(Assets.getTexture(icon_path)));
    icon.setSize(ICON_SIZE, ICON_SIZE);
    // setSize is overridden to re-centre the icon, so this call also places it: at 50 by 50, the
    // 40-by-40 icon sits at 5,5.
    setSize(DEFAULT_SIZE, DEFAULT_SIZE);
  }

  @Override
  public void setSize(float width, float height) {
    super.setSize(width, height);
    setupPositions();
  }

  public void setupPositions(){
    icon.setPosition(getWidth()/2, getHeight()/2, Align.center);
  }

  public void setHighlight(boolean mode){
    background.setHighlight(mode);
  }

  public Image getIcon() {
    return icon;
  }
}
