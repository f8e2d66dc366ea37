/*
 * Show and hide sequence for one item. It grows the item's height from 0 to full, fades it in and
 * holds it for the showing delay. It then fades the item out, shrinks the height back to 0 and
 * removes it from its parent. Only the hold time can be set, and the other durations are fixed, so
 * with a 10-second hold the run lasts 0.3 + 0.15 + 10 + 0.15 + 0.2 = 10.8 seconds.
 */
package com.telnetia.wu.world.ui.hud.flog;

import com.badlogic.gdx.scenes.scene2d.actions.AlphaAction;
import com.badlogic.gdx.scenes.scene2d.actions.DelayAction;
import com.badlogic.gdx.scenes.scene2d.actions.RemoveActorAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.actions.TemporalAction;

class ItemActions extends SequenceAction {
    private final Item item;
    /**
     * Kept as a field because setShowingDelay changes its duration, which is 0.15 s until it is
     * set.
     */
    private DelayAction stayingAction = new StayingAction();

    ItemActions(final Item item) {
        this.item = item;

        addAction(new ExpandingAction());
        addAction(new AppearingAction());
        addAction(stayingAction);
        addAction(new DisappearingAction());
        addAction(new CollapsingAction());
        // Removal calls the item's remove(), which for items from MessageItemsPool also frees them
        // back to the pool.
        addAction(new RemovingAction());
    }

    void setShowingDelay(float delay) {
        stayingAction.setDuration(delay);
    }

    private static class RemovingAction extends RemoveActorAction {
        @Override
        public boolean act(float delta) {
            return super.act(delta);
        }
    }

    private class CollapsingAction extends TemporalAction {
        CollapsingAction() {
            setDuration(0.2f);
        }

        @Override
        protected void begin() {
            item.setVisible(false);
            super.begin();
        }

        @Override
        protected void update(float percent) {
            // Shrinks from the full height to 0 as percent goes from 0 to 1, while the item is
            // already hidden, so only the space it took closes.
            item.setHeight(item.getMaxHeight() * (1 - percent));
        }
    }

    private static class DisappearingAction extends AlphaAction {
        DisappearingAction() {
            setDuration(0.15f);
            setAlpha(0);
        }

        @Override
        protected void begin() {
            super.begin();
        }
    }

    private static class StayingAction extends DelayAction {
        StayingAction() {
            setDuration(0.15f);
        }
    }

    private class AppearingAction extends AlphaAction {
        AppearingAction() {
            setDuration(0.15f);
            setAlpha(1);
        }

        @Override
        protected void begin() {
            item.setVisible(true);
            // Alpha is forced to 0 before AlphaAction reads its start value, so the fade runs from
            // transparent to opaque even on a reused item.
            item.getColor().a = 0;
            super.begin();
        }
    }

    private class ExpandingAction extends TemporalAction {

        ExpandingAction() {
            setDuration(0.3f);
        }

        @Override
        protected void begin() {
            super.begin();
            // Kept hidden while its height grows, so the slot opens before the text fades in.
            item.setVisible(false);
            item.setHeight(0);
        }

        @Override
        protected void update(float percent) {
            item.setHeight(item.getMaxHeight() * percent);
        }

        @Override
        protected void end() {
            super.end();
        }
    }
}
