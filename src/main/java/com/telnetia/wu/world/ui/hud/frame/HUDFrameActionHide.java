/*
 * A sequence that waits the given number of seconds and then makes its actor invisible. HUDFrame
 * reuses one instance and restarts it on each hide.
 */
package com.telnetia.wu.world.ui.hud.frame;

import com.badlogic.gdx.scenes.scene2d.actions.DelayAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.actions.VisibleAction;

class HUDFrameActionHide extends SequenceAction {
    HUDFrameActionHide(float timeToHide) {
        addAction(new DelayAction(timeToHide));
        addAction(new VisibleAction() {{
            setVisible(false);
        }});
    }
}
