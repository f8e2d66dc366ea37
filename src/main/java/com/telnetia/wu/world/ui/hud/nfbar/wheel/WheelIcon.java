/*
 * Crossfades between a main icon and a close icon drawn at the wheel's centre. The wheel shows the
 * close icon while open and the main icon while closed. Each fade clears the target's pending
 * actions when attached, so switching quickly cancels a running fade instead of queuing behind it.
 * Replacing the main icon swaps in a new image and lays it out again.
 */
package com.telnetia.wu.world.ui.hud.nfbar.wheel;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.AlphaAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.actions.VisibleAction;
import com.badlogic.gdx.utils.Align;
import com.telnetia.wu.app.spui.SpGroup;
import com.telnetia.wu.objects.LazyImage;
import com.telnetia.wu.world.ui.UI;

public class WheelIcon extends SpGroup {

    LazyImage mainIcon, closeIcon;

    public WheelIcon() {
        addActor(closeIcon = new LazyImage("hud/cancel.png"));
        addActor(mainIcon = new LazyImage("hud/deficon.png"));

        closeIcon.setColor(UI.COLOR_SKY2);
        mainIcon.setColor(UI.COLOR_SKY2);
        // The close icon fades out to invisible, so only the main icon shows at rest.
        showMainIcon();
    }

    public void setMainIcon(String texturePath) {
        mainIcon.remove();
        // The new image is added last and therefore draws above the close icon; reapplying the
        // size gives it the target size and centring.
        addActor(mainIcon = new LazyImage(texturePath));
        setSize(getWidth(), getHeight());
    }

    public void setMainIconColor(Color color) {
        mainIcon.setColor(color);
    }

    @Override public void setSize(float width, float height) {
        super.setSize(width, height);
        closeIcon.setTargetSize(getWidth(), getHeight());
        closeIcon.setPosition(getWidth() / 2, getHeight() / 2, Align.center);

        mainIcon.setTargetSize(getWidth(), getHeight());
        mainIcon.setPosition(getWidth() / 2, getHeight() / 2, Align.center);
    }

    public void showMainIcon() {
        closeIcon.addAction(new FadeOutAction());
        mainIcon.addAction(new FadeInAction());
    }

    public void showCloseIcon() {
        mainIcon.addAction(new FadeOutAction());
        closeIcon.addAction(new FadeInAction());
    }

    /**
     * Fades to transparent over 0.1 s and then hides the actor so it is skipped entirely.
     */
    static class FadeOutAction extends SequenceAction {

        public FadeOutAction() {
            addAction(new AlphaAction() {{
                setAlpha(0);
                setDuration(0.1f);
            }});
            addAction(new VisibleAction() {{
                setVisible(false);
            }});
        }

        @Override public void setActor(Actor actor) {
            if (actor != null) {
                actor.clearActions();
            }
            super.setActor(actor);
        }
    }


    static class FadeInAction extends SequenceAction {

        public FadeInAction() {
            addAction(new AlphaAction() {{
                setAlpha(1);
                setDuration(0.1f);
            }});
        }

        @Override public void setActor(Actor actor) {
            if (actor != null) {
                // Made visible before fading, so an actor hidden by a previous fade-out can be
                // seen while alpha rises.
                actor.setVisible(true);
                actor.clearActions();
            }
            super.setActor(actor);
        }
    }
}
