/*
 * A round 140-by-140 HUD button that sends an attack request through the given handler when
 * clicked. It stacks four images: a background, an active middle, a wheel and an active wheel.
 * They are added as untouchable children, so clicks reach the button itself. The two active layers
 * are shown only while the base class's active flag is set, through refreshState. Both wheel
 * layers spin while the button is hovered.
 */
package com.telnetia.wu.world.ui.hud.nfbar;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Scaling;
import com.telnetia.wu.app.network.NetOutUserHandler;
import com.telnetia.wu.app.ui.elements.BaseButton;
import com.telnetia.wu.objects.LazyImage;
import com.telnetia.wu.objects.LoadEndListener;

public class AttackButton extends BaseButton {
  LazyImage bg;
  LazyImage middleActive;
  LazyImage wheel;
  LazyImage wheelActive;

  public AttackButton(final NetOutUserHandler shipHandler) {
    circleBounds = true;

    prepareImg(bg = new LazyImage("hud/atkbtn_bg.png"));
    prepareImg(middleActive = new LazyImage("hud/atkbtn_active.png"));
    prepareImg(wheel = new LazyImage("hud/atkbtn_wheel.png"));
    prepareImg(wheelActive = new LazyImage("hud/atkbtn_wheel_active.png"));
    // The active layers start hidden until refreshState runs with active set.
    middleActive.setVisible(false);
    wheelActive.setVisible(false);

    setSize(140, 140);

    addListener(new ClickListener(){
      @Override
      public void clicked(InputEvent event, float x, float y) {
        shipHandler.attack();
      }
    });
  }

  @Override
  public void act(float delta) {
    super.act(delta);
    if (hover){
      // The turn is scaled by frame time, so the wheels rotate 30 degrees per second; at 60 frames
      // a second a delta of about 0.0167 gives 0.5 degrees per frame.
      float angle = delta * 30;
      wheel.rotateBy(angle);
      wheelActive.rotateBy(angle);
    }
  }

  private void prepareImg(final LazyImage img){
    addActor(img);
    img.setScaling(Scaling.fit);
    img.setFillParent(true);
    // An image's size depends on its texture having loaded, so size, centred origin and 1.2 scale
    // are applied again once loading ends, using the button's size at that moment.
    img.setLoadEndListener(new LoadEndListener() {
      @Override
      public void loadEnd() {
        img.setSize(AttackButton.this.getWidth(), AttackButton.this.getHeight());
        img.setOrigin(Align.center);
        img.setScale(1.2f);
        img.setOrigin(Align.center);
      }
    });
    // The constructor calls this before setSize(140, 140), so the size read here is whatever the
    // button had then; the load-end listener reapplies the current size.
    img.setSize(getWidth(), getHeight());
    img.setOrigin(Align.center);
    img.setScale(1.2f);
    img.setTouchable(Touchable.disabled);
  }

  @Override
  protected void refreshState() {
    wheelActive.setVisible(active);
    middleActive.setVisible(active);
  }

}
