/*
 * Defines the world-screen stage that builds the status labels, animations, HUD, control panel,
 * resource trade panel and loading overlay. It also registers itself in a static field so the
 * static alert, tooltip and loading helpers can reach it. updateViewport lays the actors out from
 * the current stage size, so it has to run after each resize. Each frame, act shows or hides the
 * safe-zone label from the player ship's state. The M key is bound to the chat frame: a short
 * press focuses it, and a long press only shows it while the key is held.
 */
package com.telnetia.wu.world.ui;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.telnetia.wu.S;
import com.telnetia.wu.app.MyStage;
import com.telnetia.wu.app.MyViewport;
import com.telnetia.wu.app.spui.util.ActorKeyboardGestureListener;
import com.telnetia.wu.app.ui.alerts.JustAlert;
import com.telnetia.wu.app.ui.alerts.UIAlert;
import com.telnetia.wu.app.ui.elements.LoadingOverlay;
import com.telnetia.wu.app.ui.elements.SLabel;
import com.telnetia.wu.app.ui.elements.UITooltip;
import com.telnetia.wu.assets.AFonts;
import com.telnetia.wu.world.WorldScreen;
import com.telnetia.wu.world.ui.anims.UIAnimations;
import com.telnetia.wu.world.ui.cpanel.ControlPanel;
import com.telnetia.wu.world.ui.cpanel.equip.resources.ResourceTradePanel;
import com.telnetia.wu.world.ui.cpanel.info.InfoCTab;
import com.telnetia.wu.world.ui.hud.GameHUD;

public class WorldUI extends MyStage {

    /**
     * Holds the most recently constructed WorldUI. The static helpers do nothing while it is null.
     */
    private static WorldUI instance;

    /**
     * Flipped by toggle, and only affects the visibility of the fight bar.
     */
    boolean hidden = false;
    public final WorldScreen screen;
    public Label safeZoneLbl;
    public Label radiationLbl;
    public Label underAttackLbl;
    public UIAnimations anims;
    public GameHUD hud;
    public ControlPanel cp;
    public ResourceTradePanel resourcesTradePanel;
    /**
     * Static so that inload and offload work without a WorldUI reference. Each construction
     * reassigns it.
     */
    static LoadingOverlay lo;

    public WorldUI(WorldScreen screen) {
        this.screen = screen;
        // Assigned before the children are built, so any static helper called during their
        // construction targets this stage.
        instance = this;
        setViewport(new MyViewport());

        // One style object is shared by all three status labels, so a change to it affects all of
        // them.
        Label.LabelStyle safezoneLabelStyle = new Label.LabelStyle();
        safezoneLabelStyle.font = AFonts.get("roboto18.ttf");

        safeZoneLbl = new Label(S.SAFE_ZONE, safezoneLabelStyle);
        safeZoneLbl.setTouchable(Touchable.disabled);
        addActor(safeZoneLbl);

        radiationLbl = new Label(S.RADIATION, safezoneLabelStyle);
        radiationLbl.setVisible(false);
        radiationLbl.setTouchable(Touchable.disabled);
        addActor(radiationLbl);

        underAttackLbl = new SLabel(S.TELEPORT_UNDER_ATTACK, safezoneLabelStyle);
        underAttackLbl.setVisible(false);
        underAttackLbl.setTouchable(Touchable.disabled);
        addActor(underAttackLbl);

        // Actors are drawn in the order they are added, so the loading overlay, added last, covers
        // everything built here.
        addActor(anims = new UIAnimations());
        addActor(hud = new GameHUD(screen));
        addActor(cp = new ControlPanel(screen));
        // Built after the control panel because it takes cp.sr.
        addActor(resourcesTradePanel = new ResourceTradePanel(screen, cp.sr));

        addActor(lo = new LoadingOverlay());

        // Short press focuses the chat, holding the key shows it only while pressed
        addCaptureListener(new ActorKeyboardGestureListener(Input.Keys.M) {
            private boolean longPressed;

            {
                // The key must be held for half a second before it counts as a long press.
                getGestureDetector().setLongPressSeconds(.5f);
            }

            @Override
            public void keyDown(InputEvent event) {
                // Reset on every press so that a long press on an earlier press cannot turn this
                // one into a hide.
                longPressed = false;
                screen.ui.hud.chatFrame.show(false);
                super.keyDown(event);
            }

            @Override
            public void keyUp(InputEvent event) {
                if (longPressed) screen.ui.hud.chatFrame.hide(); else screen.ui.hud.chatFrame.focus();
                super.keyUp(event);
            }

            @Override
            public boolean longPress(Actor actor) {
                // Records the hold so that keyUp hides the chat frame instead of focusing it.
                longPressed = true;
                return true;
            }
        });
    }

    @Override
    public void act(float delta) {

        // Reads the static WorldScreen.ship, which must be set before the first act. Visibility is
        // only changed when it differs, and it is updated before super.act so the children act on
        // the current state.
        if (WorldScreen.ship.model.inSafe.get()) {
            if (!safeZoneLbl.isVisible()) { safeZoneLbl.setVisible(true); }
        } else {
            if (safeZoneLbl.isVisible()) { safeZoneLbl.setVisible(false); }
        }

        super.act(delta);
    }

    @Override
    public void draw(){
        // Applying this stage's viewport first makes drawing use its own GL viewport, even if
        // another stage set a different one earlier in the frame.
        getViewport().apply();
        super.draw();
    }

    public void updateViewport(int width, int height){

        // The true argument centers the camera. getWidth and getHeight below return the world size
        // that results from this update.
        getViewport().update(width, height, true);
        // For example, with a 1280x720 stage the animations are centered at (640, 432).
        anims.setPosition(this.getWidth() / 2, this.getHeight() * 3 / 5, Align.center);

        cp.setSize(getWidth(), getHeight());
        cp.setPosition(this.getWidth() / 2, this.getHeight() / 2, Align.center);

        safeZoneLbl.setPosition(this.getWidth() / 2, this.getHeight() * 3 / 4, Align.center);

        // Puts the radiation label's bottom center on the safe-zone label's top center, so the
        // safe-zone label must be positioned first.
        radiationLbl.setPosition(safeZoneLbl.getX(Align.center), safeZoneLbl.getY(Align.top), Align.bottom);

        resourcesTradePanel.setPosition(this.getWidth() / 2, this.getHeight() / 2, Align.center);

        lo.setSize(this.getWidth(), this.getHeight());

        hud.setSize(this.getWidth(), this.getHeight());
    }

    private static WorldUI getInstance() {
        return instance;
    }

    /**
     * Stretches the alert over the whole stage from the origin and adds it on top of the current
     * actors. Does nothing if no WorldUI exists yet.
     */
    public static void showAlert(UIAlert alert) {
        Stage instance = WorldUI.getInstance();
        if (instance == null) {
            return;
        }

        alert.setSize(instance.getWidth(), instance.getHeight());
        alert.setPosition(0, 0, Align.bottomLeft);
        instance.addActor(alert);
    }

    /**
     * Uses the Info style by default.
     */
    public static void showAlert(String s) {
        showAlert(s, UIAlert.Style.Info);
    }

    public static void showAlert(String s, UIAlert.Style style) {
        Stage instance = WorldUI.getInstance();
        if (instance == null) {
            return;
        }

        JustAlert alert = new JustAlert(s);
        alert.setStyle(style);
        alert.setSize(instance.getWidth(), instance.getHeight());
        alert.setPosition(0, 0, Align.bottomLeft);
        instance.addActor(alert);
    }

    /**
     * Places the tooltip as a full-stage actor at the origin, the same way alerts are placed.
     */
    public static void showTooltip(UITooltip tooltip){
        Stage instance = WorldUI.getInstance();
        if (instance == null) {
            return;
        }

        tooltip.setSize(instance.getWidth(), instance.getHeight());
        tooltip.setPosition(0, 0, Align.bottomLeft);
        instance.addActor(tooltip);
    }

    /**
     * toFront brings the overlay back above any alerts or tooltips added after it.
     */
    public static void inload() {
        if (lo != null) {
            lo.toFront();
            lo.show();
        }
    }

    public static void offload() {
        if (lo != null) {
            lo.hide();
        }
    }

    /**
     * Only the fight bar reacts to this toggle. The other HUD parts keep their visibility.
     */
    public void toggle() {
        hidden = !hidden;
        hud.fightBar.setVisible(!hidden);
    }

    /**
     * Logs in white with a time value of 5000 passed to the HUD log.
     */
    public void addLogLine(String line) {
        addLogLine(line, Color.WHITE, 5000);
    }

    /**
     * Writes the line both to the HUD log and to the info tab. The cast requires the tab at
     * TAB_INFO to be an InfoCTab, or a ClassCastException is thrown.
     */
    public void addLogLine(String line, Color color, int time) {
        hud.flog.addLine(line, color, time);
        ((InfoCTab) cp.getTab(ControlPanel.TAB_INFO)).addLogMessage(line);
    }
}
