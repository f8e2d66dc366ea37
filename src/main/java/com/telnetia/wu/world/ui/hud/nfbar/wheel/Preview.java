/*
 * A small marker for one wheel button model, shown only while the model's state is RELOAD or
 * ACTIVE_RELOAD. It listens to the model's state flag and, for reloadable models, to
 * reloadProgress as well. Those listeners tint the loader green or red and drive its radial
 * progress. Real visibility changes are reported through an optional listener, which
 * PreviewsContainer uses to re-lay out its visible previews.
 */
package com.telnetia.wu.world.ui.hud.nfbar.wheel;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.Align;
import com.telnetia.commons.flags.Flag;
import com.telnetia.wu.app.spui.SpGroup;
import com.telnetia.wu.objects.LazyImage;

public class Preview extends SpGroup {

  interface VisibilityChangeListener { void changed(boolean visibility); }

  LoaderView loader;
  LazyImage icon;
  VisibilityChangeListener visibilityChangeListener;

  float loaderSizeCX = 2;

  public Preview(final WheelButtonModel model){
    // hide runs before any visibilityChangeListener is set, so no one hears this first change.
    hide();
    addActor(loader = new LoaderView());

    // Without an icon texture id, only the loader is drawn.
    if (model.iconTextureId != null) {
      addActor(icon = new LazyImage(model.iconTextureId));
      if (model.iconColor != null) icon.setColor(model.iconColor);
    }

    model.state.addOnChangeListener(new Flag.OnValueChangeListener<WheelButtonModel.State>() {
      @Override
      public void onChange(WheelButtonModel.State oldValue, WheelButtonModel.State newValue) {
        if (oldValue == newValue) return;
        if (newValue == WheelButtonModel.State.RELOAD || newValue == WheelButtonModel.State.ACTIVE_RELOAD)
          show();
        else hide();
      }
    });

    // Only reloadable models get the loader colour and progress updates.
    if (model.reloadable){

      model.state.addOnChangeListener(new Flag.OnValueChangeListener<WheelButtonModel.State>() {
        @Override
        public void onChange(WheelButtonModel.State oldValue, WheelButtonModel.State newValue) {
          if (oldValue == newValue) return;
          // ACTIVE_RELOAD shows green and RELOAD red; any other state hides the loader, matching
          // the states in which the whole preview is hidden.
          loader.setVisible(true);
          if (newValue == WheelButtonModel.State.ACTIVE_RELOAD) {
            loader.setColor(Color.GREEN);
          } else if (newValue == WheelButtonModel.State.RELOAD) {
            loader.setColor(Color.RED);
          } else {
            loader.setVisible(false);
          }
        }
      });

      model.reloadProgress.addOnChangeListener(new Flag.OnValueChangeListener<Float>() {
        @Override
        public void onChange(Float oldValue, Float newValue) {
          loader.setProgress(newValue);
        }
      });
    }

    setSize(20, 20);
  }

  void show(){
    setVisible(true);
  }

  void hide(){
    setVisible(false);
  }

  @Override
  public void setVisible(boolean visible) {
    // Comparing with the old visibility makes the listener fire only on a real change, not on a
    // repeated show or hide.
    boolean oldValue = isVisible();
    super.setVisible(visible);
    if (visible!=oldValue && visibilityChangeListener != null) visibilityChangeListener.changed(visible);
  }

  @Override
  public void setSize(float width, float height) {
    super.setSize(width, height);
    if (icon != null) {
      icon.setSize(getWidth(), getHeight());
      icon.setPosition(getWidth() / 2, getHeight() / 2, Align.center);
    }
    // A loaderSizeCX of 2 makes the loader twice the preview's size: 40 by 40 at the default 20 by
    // 20, centred on it.
    loader.setSize(getWidth()*loaderSizeCX, getHeight()*loaderSizeCX);
    loader.setPosition(getWidth()/2, getHeight()/2, Align.center);
  }
}
