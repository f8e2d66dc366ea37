/*
 * A 30-unit icon for a wheel sector, optionally backed by a loader ring twice its size that shows
 * reload state. The loader is attached only when the icon is reloadable. A non-reloadable sector
 * icon stays zero-sized until setIcon gives it SIZE.
 */
package com.telnetia.wu.world.ui.hud.nfbar.wheel;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Scaling;
import com.telnetia.wu.app.spui.SpGroup;
import com.telnetia.wu.objects.LazyImage;

public class SectorIcon extends SpGroup {
  LazyImage icon;
  float SIZE = 30;
  LoaderView loader;
  final boolean reloadable;

  public SectorIcon(boolean reloadable) {
    this.reloadable = reloadable;

    loader = new LoaderView();

    loader.setVisible(false);
    // Non-reloadable icons never attach the loader, though setSize still sizes it.
    if (reloadable) addActor(loader);

    if (reloadable) setSize(SIZE, SIZE);
    else setSize(0,0);
  }

  public void setIcon(String path){
    if (icon != null) icon.remove();

    icon = new LazyImage(path);
    // The icon is fixed at SIZE and scaled to fit, so any texture fits inside 30 by 30.
    icon.setSize(SIZE, SIZE);
    icon.setScaling(Scaling.fit);
    addActor(icon);

    setSize(SIZE, SIZE);
  }

  @Override
  public void setSize(float width, float height) {
    super.setSize(width, height);
    // At 30 by 30, the loader is 60 by 60, centred on the icon.
    loader.setSize(getWidth()*2, getHeight()*2);
    loader.setPosition(getWidth()/2, getHeight()/2, Align.center);
    if (icon != null) icon.setPosition(getWidth()/2, getHeight()/2, Align.center);
  }

  public void setLoaderState(WheelButtonModel.State state) {
    // ACTIVE_RELOAD shows green, RELOAD red, and any other state hides the loader; non-reloadable
    // icons ignore the call.
    if (!reloadable) return;
    loader.setVisible(true);
    if (state == WheelButtonModel.State.ACTIVE_RELOAD) loader.setColor(Color.GREEN);
    else if (state == WheelButtonModel.State.RELOAD) loader.setColor(Color.RED);
    else loader.setVisible(false);
  }

  @Override
  public void setColor(Color color) {
    // Only the icon is tinted; the group's own colour and the loader are left alone, and before
    // setIcon the call does nothing.
    if (icon != null) icon.setColor(color);
  }
}
