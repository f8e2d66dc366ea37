/*
 * Child of an SpButton that supplies the actor to attach and restyles itself when the button's
 * state changes.
 */
package com.telnetia.wu.app.ui.base.button;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.Layout;

public interface SpButtonChildInterface extends Layout {

    Actor getActor();

    void onButtonStateChange(SpButtonState state);
}
