/*
 * Plays a level-up effect: a lazily loaded atlas animation runs while a label with the new level
 * fades in, holds, fades out and removes itself. The label's placement and fade sequence are set
 * only from the animation's setup hook, because the label is placed from the animation's height.
 * act then checks the label's parent every frame, and once the label is gone the whole group
 * removes itself from its parent.
 */
package com.telnetia.wu.world.ui.anims;

import com.badlogic.gdx.scenes.scene2d.actions.AlphaAction;
import com.badlogic.gdx.scenes.scene2d.actions.DelayAction;
import com.badlogic.gdx.scenes.scene2d.actions.RemoveActorAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.telnetia.wu.app.spui.SpGroup;
import com.telnetia.wu.assets.AFonts;
import com.telnetia.wu.objects.LazyAnimatedImage;
import com.telnetia.wu.objects.LazyAnimationData;

public class LevelUpAnimation extends SpGroup {

    private LazyAnimatedImage anim = new LazyAnimatedImage(new LazyAnimationData(0.033f, "anims/levelup.atlas"), true) {

        @Override
        public void setup() {
            super.setup();
            // Runs after the image's own setup, so the label is placed from the anim's height as
            // it stands after that setup.
            LevelUpAnimation.this.setup();
        }
    };
    private int level;
    private Label lvlLbl;

    public LevelUpAnimation(int level) {
        addActor(anim);

        this.level = level;
        Label.LabelStyle st = new Label.LabelStyle();
        st.font = AFonts.get("osans30.ttf");
        lvlLbl = new Label(""+level, st);

        addActor(lvlLbl);
        // Starts fully transparent; only the sequence added in setup makes it visible.
        lvlLbl.getColor().a = 0;
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        // the label removes itself at the end of its sequence; then the whole animation goes
        if(lvlLbl.getParent() == null){
            remove();
        }
    }

    private void setup(){
        lvlLbl.setPosition(0, anim.getHeight() / 2 - 60, Align.bottom);
        // Timeline: 1.2 s hidden, a 0.5 s fade to 0.9, a 1.5 s hold, a 0.5 s fade out, then the
        // label removes itself, 3.7 s in all. If setup never runs, the label keeps its parent and
        // this group stays.
        lvlLbl.addAction(new SequenceAction(
            new DelayAction(1.2f),
            new AlphaAction(){
                {
                    setDuration(0.5f);
                    setAlpha(0.9f);
                }},
            new DelayAction(1.5f),
            new AlphaAction(){
                {
                    setDuration(0.5f);
                    setAlpha(0);
                }},
            new RemoveActorAction()
        ));
    }
}
