/*
 * Stage sized by MyViewport; resize recentres the camera on every update.
 */
package com.telnetia.wu.app;

import com.badlogic.gdx.scenes.scene2d.Stage;

public class MyStage extends Stage {
    protected MyStage() {
        super(new MyViewport());
    }

    public void resize(int width, int height) {
        getViewport().update(width, height, true);
    }
}
