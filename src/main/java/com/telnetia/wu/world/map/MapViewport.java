/*
 * A libGDX viewport that derives the world size from the screen size: it shrinks the target on
 * high density displays, scales it up to a minimum world size unless eagle mode is on, and writes
 * the shared map scale Map.cx from the result. The camera covers exactly the computed world while
 * the GL viewport covers the whole screen.
 */
package com.telnetia.wu.world.map;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.glutils.HdpiUtils;
import com.badlogic.gdx.utils.Scaling;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.telnetia.wu.app.App;
import com.telnetia.wu.app.config.UserPrefs;
import com.telnetia.wu.world.WorldScreen;

public class MapViewport extends Viewport {

  /**
   * These defaults are replaced by the constructor arguments.
   */
  int MIN_WIDTH = 1200;
  int MIN_HEIGHT = 680;

  private Scaling scaling;

  public MapViewport (int MIN_WIDTH, int MIN_HEIGHT) {
    setCamera(new OrthographicCamera());
    this.MIN_WIDTH = MIN_WIDTH;
    this.MIN_HEIGHT = MIN_HEIGHT;
    setWorldSize(MIN_WIDTH, MIN_HEIGHT);
  }

  @Override
  public void update (int screenWidth, int screenHeight, boolean centerCamera) {
    setScreenBounds(0, 0, screenWidth, screenHeight);
    // Zero sizes become 1 to keep the divisions below finite; the screen bounds were already set
    // with the real values.
    if (screenWidth == 0) screenWidth = 1;
    if (screenHeight == 0) screenHeight = 1;

    float dens = Gdx.graphics.getDensity();
    App.log("/// Map Viewport info. In: "+screenWidth+"x"+screenHeight);

    int targetWidth, targetHeight, MIN_WIDTH, MIN_HEIGHT;
    MIN_WIDTH = this.MIN_WIDTH;
    MIN_HEIGHT = this.MIN_HEIGHT;
    float maxDens = 1.5f;

    if(App.isMobile()){
      maxDens = 1;
    }

    // shrink the world on high density screens
    if(dens > maxDens){
      // With density 2 on desktop, where the cap is 1.5, a 2560x1440 screen gives 2560 / 2 * 1.5 =
      // 1920 by 1080.
      targetWidth = (int) (screenWidth / dens * maxDens);
      targetHeight = (int) (screenHeight / dens * maxDens);
      App.log("High dens ("+dens+"). Sized to: "+targetWidth+"x"+targetHeight);
    } else {
      targetWidth = screenWidth;
      targetHeight = screenHeight;
    }

    // scale up to the minimal world size unless eagle mode is on
    if(UserPrefs.EAGLE_MODE.get() || (targetWidth >= MIN_WIDTH && targetHeight >= MIN_HEIGHT)){
    } else {
      float src_cx = (float) targetWidth / targetHeight;
      float dst_cx = (float) MIN_WIDTH / MIN_HEIGHT;
      // The larger ratio is used so both sides reach the minimum: 1000x600 gives max(1.2, 1.133) =
      // 1.2 and a 1200x720 world.
      float scale = Math.max(MIN_WIDTH / (float) targetWidth, MIN_HEIGHT / (float) targetHeight);
      targetHeight *= scale;
      App.log("Less than minimal. Source cx = "+src_cx+". Target cx = "+dst_cx);
      targetWidth *= scale;
    }

    // cx starts at 0.7, or eagleZoom + 0.15 in eagle mode, and is then scaled by the longer side
    // over 1600: a 1920x1080 world gives 0.7 * 1920 / 1600 = 0.84.
    Map.cx = 0.7f;
    if(UserPrefs.EAGLE_MODE.get()){
      Map.cx = WorldScreen.eagleZoom + 0.15f;
    }

    float w = (float) targetWidth;
    float h = (float) targetHeight;
    if(w / h > 1){
      Map.cx *= w / 1600f;
    } else {
      Map.cx *= h / 1600f;
    }

    setWorldSize(w, h);
    App.log("Total resolution: "+targetWidth+"x"+targetHeight);

    // The GL viewport spans the full screen while the camera shows w by h world units, so the
    // world fills the screen with no letterbox bars.
    HdpiUtils.glViewport(getScreenX(), getScreenY(), screenWidth, screenHeight);

    getCamera().viewportWidth = w;
    getCamera().viewportHeight = h;
    if (centerCamera) getCamera().position.set(getWorldWidth() / 2, getWorldHeight() / 2, 0);
    getCamera().update();
  }
}
