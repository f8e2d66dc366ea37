/*
 * Links a WheelButtonModel to the sector actor drawn on the wheel. It listens to the model's
 * amount and state flags to refresh that actor. While reloading, it counts down the reload time
 * each frame. The owning Wheel calls update, open, close and the selection methods, and must call
 * setWheel before setActive can push an icon.
 */
package com.telnetia.wu.world.ui.hud.nfbar.wheel;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.ScaleToAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.actions.VisibleAction;
import com.telnetia.commons.flags.Flag;
import com.telnetia.wu.util.Updatable;

public class WheelButton implements Updatable {

    public WheelButtonModel model;
    WheelSectorButton sectorBtn;
    /**
     * Stored requests; they are forced to false whenever the state is not ENABLED.
     */
    protected boolean active, hover;
    Preview preview;
    float sectorSize = 30;
    Wheel wheel;

    public WheelButton(final WheelButtonModel model) {
        this.model = model;
        model.amount.setOnChangeListener(new Flag.OnValueChangeListener<Integer>() {
            @Override public void onChange(Integer oldValue, Integer newValue) {
                sectorBtn.setAmount(newValue);
            }
        });

        // A toggle type requires the model to be a WheelToggleButtonModel; otherwise the cast
        // fails.
        if (model.type == WheelButtonModel.TYPE_TOGGLE) {
            sectorBtn = new WheelToggleSectorButton((WheelToggleButtonModel) model);

            model.state.addOnChangeListener(
                    new Flag.OnValueChangeListener<WheelButtonModel.State>() {
                        @Override
                        public void onChange(WheelButtonModel.State oldValue, WheelButtonModel.State newValue) {
                            ((WheelToggleSectorButton) sectorBtn).toggle(newValue == WheelButtonModel.State.ENABLED);
                        }
                    }
            );
        }
        else {
            sectorBtn = new WheelSectorButton(model);
        }

        model.state.addOnChangeListener(
                new Flag.OnValueChangeListener<WheelButtonModel.State>() {
                    @Override
                    public void onChange(WheelButtonModel.State oldState, WheelButtonModel.State newState) {
                        if (oldState == newState) return;
                        // Reapplies the stored flags so leaving ENABLED clears hover and active;
                        // they stay cleared after returning to ENABLED until set again.
                        setHover(hover);
                        setActive(active);
                        }
                    }
        );

        if (model.hasPreview) {
            preview = new Preview(model);
        }
    }

    @Override
    public void update(float delta) {
        // reloadTime is counted in milliseconds: a delta of 0.016 subtracts 16.
        if (model.state.get() == WheelButtonModel.State.ACTIVE_RELOAD || model.state.get() == WheelButtonModel.State.RELOAD) {
            model.reloadTime -= (int) (delta * 1000);
            // On running out, the state returns to ENABLED, which fires the state listeners;
            // otherwise progress falls from 1 toward 0, e.g. 500 of 1000 gives 0.5.
            if (model.reloadTime < 0) {
                model.state.set(WheelButtonModel.State.ENABLED);
                model.reloadTime = 0;
            }
            else {
                model.reloadProgress.set(model.reloadTime / model.reloadFullTime);
            }
        }
    }

    public void open() {
        if (model.isHidden()) return;

        getSectorButton().addAction(new OpenAction());
    }

    public void close() {
        getSectorButton().addAction(new CloseAction());
        setHover(false);
    }

    public void buttonOnWheelSelected(WheelButton activeBtn) {
        // A null choice changes nothing. Otherwise the chosen button becomes active, and another
        // is deactivated only when both are singleActive.
        if (activeBtn == null) return;
        if (activeBtn == this) setActive(true);
        else if (model.singleActive && activeBtn.model.singleActive) setActive(false);
    }

    public void setHover(boolean hover) {
        if (model.state.get() != WheelButtonModel.State.ENABLED) this.hover = false;
        else this.hover = hover;

        // A DISABLED button keeps its field updated but leaves the sector actor's look untouched.
        if (model.isDisabled()) return;
        sectorBtn.setHover(this.hover);
    }

    public void setActive(boolean active) {
        if (model.state.get() != WheelButtonModel.State.ENABLED) this.active = false;
        else this.active = active;

        if (model.isDisabled()) return;
        sectorBtn.setActive(this.active);
        // Active buttons that opt in copy their icon, and any colour, onto the wheel's centre
        // icon; that icon's colour resets to the sky colour first.
        if (this.active && model.iconFromActive && model.iconTextureId != null) {
            wheel.setIcon(model.iconTextureId);
            if (model.iconColor != null) {
                wheel.icon.setMainIconColor(model.iconColor);
            }
        }
    }

    public void click() {
        // Clicks are ignored unless the state is ENABLED.
        if (model.clickListener != null && model.state.get() == WheelButtonModel.State.ENABLED) model.clickListener.onClick();
    }

    public void setSectorSize(float size) {
        sectorSize = size;
        getSectorButton().setSectorSize(size);
    }

    public void setSectorInfo(float size, float offset) {
        setSectorSize(size);
        getSectorButton().setSectorOffset(offset);
    }

    static class OpenAction extends SequenceAction {
        float MOVE_DURATION = 0.2f;
        public OpenAction() {
            addAction(new ScaleToAction() {{
                setScale(1);
                setDuration(MOVE_DURATION);
            }});
        }

        /**
         * Clearing actions when attached cancels a running close, so reopening mid-animation
         * starts cleanly from the current scale.
         */
        @Override
        public void setActor(Actor actor) {
            if (actor != null) {
                actor.clearActions();
                actor.setVisible(true);
            }
            super.setActor(actor);
        }
    }

    /**
     * Scales to zero over 0.1 s, then hides the actor so the hidden sector can't be drawn or
     * touched.
     */
    static class CloseAction extends SequenceAction {
        float MOVE_DURATION = 0.1f;
        public CloseAction() {
            addAction(new ScaleToAction() {{
                setScale(0);
                setDuration(MOVE_DURATION);
            }});
            addAction(new VisibleAction() {{
                setVisible(false);
            }});
        }

        @Override
        public void setActor(Actor actor) {
            if (actor != null) {
                actor.clearActions();
                actor.setVisible(true);
            }
            super.setActor(actor);
        }
    }

    public void setWheel(Wheel wheel) {
        this.wheel = wheel;
    }

    public WheelSectorButton getSectorButton() {
        return sectorBtn;
    }

    public Preview getPreview() {
        return preview;
    }
}
