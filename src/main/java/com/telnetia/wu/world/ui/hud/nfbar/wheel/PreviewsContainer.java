/*
 * Lays out previews on an arc around the container's origin at a fixed distance, placing only the
 * visible ones. The layout reruns when a preview's visibility changes or when the direction is
 * set.
 */
package com.telnetia.wu.world.ui.hud.nfbar.wheel;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.telnetia.wu.app.spui.SpGroup;

class PreviewsContainer extends SpGroup {

  Array<Preview> previews;
  float directionAngle;
  float distance = 80;
  float sectorSize = 25;

  public PreviewsContainer(){

    previews = new Array<>();
  }

  public void setDirectionAngle(float angle){
    directionAngle = angle;
    updatePositions();
  }

  public void addPreview(Preview preview){
    super.addActor(preview);
    // Each added preview reports its visibility changes here, so showing or hiding one re-spreads
    // the rest.
    preview.visibilityChangeListener = new Preview.VisibilityChangeListener() {
      @Override
      public void changed(boolean visibility) {
        updatePositions();
      }
    };
    previews.add(preview);
  }

  // Spreads the visible previews evenly around directionAngle
  private void updatePositions(){
    Vector2 v = new Vector2();
    int n = 0;
    for (Preview p : previews) if (p.isVisible()) n++;
    v.set(distance, 0);
    // Starting half the spread before directionAngle centres the visible previews on it: with 3
    // visible, a sector of 25 and a direction of 90, they sit at 65, 90 and 115 degrees, 80 units
    // out.
    v.rotate(directionAngle - sectorSize*(n-1)/2);
    for (Preview p : previews){
      if (!p.isVisible()) continue;
      p.setPosition(v);
      v.rotate(sectorSize);
    }
  }
}
