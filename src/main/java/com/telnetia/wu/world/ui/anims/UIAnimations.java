/*
 * Holds transient UI animations; levelUp adds a LevelUpAnimation, which removes itself once it
 * finishes.
 */
package com.telnetia.wu.world.ui.anims;

import com.telnetia.wu.app.spui.SpGroup;

public class UIAnimations extends SpGroup {

    public UIAnimations() {

    }

    public void levelUp(int level){
        addActor(new LevelUpAnimation(level));
    }
}
