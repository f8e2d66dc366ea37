/*
 * Builds the combat HUD group: attack button, laser, rocket and extension wheels, a row of
 * extension buttons, and config, control-panel and chat buttons. The constructor creates each
 * child and wires its listener to WorldScreen.shipHandler, the packet sender or the screen's UI.
 * It then calls setSize, whose override lays the children out from the attack button's position
 * and the group width. changeExtensionState maps incoming ExtensionState objects onto the row
 * buttons. setLaser keeps mrsBtn's previous laser type. toggleOldExtsPanel swaps the row for the
 * wheel and re-runs the layout.
 */
package com.telnetia.wu.world.ui.hud.fbar;

import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.HorizontalGroup;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.telnetia.commons.equip.Extension;
import com.telnetia.commons.equip.ExtensionState;
import com.telnetia.commons.equip.LaserAmmo;
import com.telnetia.wu.app.config.UserPrefs;
import com.telnetia.wu.app.network.PacketsSender;
import com.telnetia.wu.app.spui.SpGroup;
import com.telnetia.wu.app.ui.elements.CircleImageButton;
import com.telnetia.wu.world.WorldScreen;
import com.telnetia.wu.world.ui.hud.nfbar.AttackButton;
import com.telnetia.wu.world.ui.hud.nfbar.CPButton;
import com.telnetia.wu.world.ui.hud.nfbar.ExtensionsWheel;
import com.telnetia.wu.world.ui.hud.nfbar.LaserWheel;
import com.telnetia.wu.world.ui.hud.nfbar.RocketWheel;
import com.telnetia.wu.world.ui.hud.nfbar.wheel.Wheel;

public class FightBar extends SpGroup {

    int margin = 4;
    public WorldScreen screen;
    /**
     * One ShapeRenderer for the bar, passed to mrsBtn so it draws with the same renderer.
     */
    public ShapeRenderer sr;

    public ExtensionButton rocketBtn;
    Actor cPanelBtn;
    CircleImageButton confiBtn;
    CircleImageButton chatBtn;

    public HorizontalGroup oldExts;
    ExtensionButton enTransferBtn;
    ExtensionButton fastRepBtn;
    ExtensionButton nbombBtn;
    ExtensionButton empBtn;
    ExtensionButton wsBtn;
    ExtensionButton invisBtn;

    public ReloadableAmmoButton mrsBtn;
    AttackButton atkBtn;
    Wheel laserChooseBtn;
    Wheel rocketChooseBtn;

    Wheel extChooseBtn;

    public FightBar(WorldScreen screen) {
        this.screen = screen;
        sr = new ShapeRenderer();

        // Only the children receive touches; the group's own empty area lets input through.
        setTouchable(Touchable.childrenOnly);

        rocketBtn = new ExtensionButton();
        rocketBtn.reloadAuto = true;
        cPanelBtn = new CPButton();
        confiBtn = new CircleImageButton();
        confiBtn.setIcon("icons/swap.png");
        chatBtn = new CircleImageButton();
        chatBtn.setIcon("icons/message.png");

        // Its visibility comes from the user preference and is always the inverse of
        // extChooseBtn's. It is sized to its preferred size because setSize places it with
        // setPosition rather than a parent layout.
        addActor(oldExts = new HorizontalGroup());
        oldExts.space(5);
        oldExts.addActor(enTransferBtn = new ExtensionButton("hud/ext_slot_entransfer.png"));
        oldExts.addActor(fastRepBtn = new ExtensionButton("hud/ext_slot_fastrep.png"));
        oldExts.addActor(nbombBtn = new ExtensionButton("hud/ext_slot_nbomb.png"));
        oldExts.addActor(empBtn = new ExtensionButton("hud/ext_slot_emp.png"));
        oldExts.addActor(wsBtn = new ExtensionButton("hud/ext_slot_shield.png"));
        oldExts.addActor(invisBtn = new ExtensionButton("hud/ext_slot_invis.png"));
        oldExts.setVisible(UserPrefs.OLD_EXTS_PANEL_ON.get());
        oldExts.setSize(oldExts.getPrefWidth(), oldExts.getPrefHeight());

        rocketBtn.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                PacketsSender.sendRocketShotRequest();
            }
        });

        cPanelBtn.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                screen.ui.cp.show();
            }
        });

        confiBtn.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                WorldScreen.shipHandler.switchConfi();
            }
        });

        // The chat frame opens on touch; after a long press it closes again on release.
        chatBtn.addListener(new ActorGestureListener() {
            {
                // A hold of 0.5 seconds counts as a long press.
                getGestureDetector().setLongPressSeconds(0.5f);
            }

            private boolean longPress;

            @Override public void tap(InputEvent event, float x, float y, int count, int button) {
                longPress = false;
                super.tap(event, x, y, count, button);
            }

            @Override public boolean longPress(Actor actor, float x, float y) {
                longPress = true;
                return true;
            }

            @Override
            public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // Cleared on every press, so a long press from an earlier gesture cannot close the
                // frame on this release.
                longPress = false;
                screen.ui.hud.chatFrame.show();
                super.touchDown(event, x, y, pointer, button);
            }

            @Override public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                if(longPress) screen.ui.hud.chatFrame.hide();
                super.touchUp(event, x, y, pointer, button);
            }
        });

        nbombBtn.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                WorldScreen.shipHandler.nuclearBombActivate();
            }
        });

        wsBtn.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                WorldScreen.shipHandler.wallShieldActivate();
            }
        });

        empBtn.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                WorldScreen.shipHandler.EmpActivate();
            }
        });

        invisBtn.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                WorldScreen.shipHandler.invisActivate();
            }
        });

        enTransferBtn.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                WorldScreen.shipHandler.enTransferActivate();
            }
        });

        fastRepBtn.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                WorldScreen.shipHandler.fastRepActivate();
            }
        });

        addActor(cPanelBtn);
        addActor(confiBtn);
        addActor(chatBtn);

        invisBtn.activate(0, 10000);

        mrsBtn = new ReloadableAmmoButton(sr, new LaserAmmo(6), this);
        mrsBtn.addListener(new ClickListener() {
            @Override public void clicked(InputEvent event, float x, float y) {
                // Clicks are ignored while the button is reloading.
                if(!mrsBtn.isReady()) return;
                // setLaser runs before the switch request, so mrsBtn records the laser type the
                // ship reports before the switch.
                setLaser(6);
                WorldScreen.shipHandler.switchLaser(6);
            }
        });
        addActor(atkBtn = new AttackButton(WorldScreen.shipHandler));
        addActor(laserChooseBtn = new LaserWheel(WorldScreen.shipHandler));
        addActor(rocketChooseBtn = new RocketWheel());
        addActor(extChooseBtn = new ExtensionsWheel(WorldScreen.shipHandler));
        // Exactly one extension control shows: the wheel when the row is hidden, the row when it
        // is shown.
        extChooseBtn.setVisible(!oldExts.isVisible());

        // This must come after every child exists, because the override positions cPanelBtn,
        // atkBtn, the wheels, oldExts, confiBtn and chatBtn.
        setSize(300, 300);
    }

    /**
     * Picks the row button matching state.extType; any extType not listed falls back to nbombBtn.
     * It updates that button's ammo and then its display. For an enabled state, ready takes
     * precedence over activated: ready=true with activated=true resets the button, while
     * ready=false with activated=false starts a cooldown from cooldownTimeout and
     * fullCooldownTime. A disabled state hides the button.
     */
    public void changeExtensionState(ExtensionState state) {
        ExtensionButton b = nbombBtn;
        if(state.extType == Extension.NB_MODULE) b = nbombBtn;
        if(state.extType == Extension.WS_MODULE) b = wsBtn;
        if(state.extType == Extension.EMP_MODULE) b = empBtn;
        if(state.extType == Extension.INVIS_MODULE) b = invisBtn;
        if(state.extType == Extension.ENERGY_TRANSFER) b = enTransferBtn;
        if(state.extType == Extension.FAST_REPAIR) b = fastRepBtn;
        b.ammo(state.ammo);
        if(state.enabled) {
            b.setVisible(true);
            if(state.ready) b.reset();
            else if(state.activated) b.activate(state.activeTimeout, state.fullActiveTime);
            else b.reload(state.cooldownTimeout, state.fullCooldownTime);
        }
        else b.setVisible(false);
    }

    /**
     * Type 6 arms mrsBtn and stores the current laser type to return to. Any other type is only
     * stored, without touching the button's state.
     */
    public void setLaser(int type) {
        if(type == 6) mrsBtn.activate(WorldScreen.ship.getLaserType());
        else mrsBtn.setPrevAmmoType(type);
    }

    /**
     * Only sends the switch request; no local button state changes here.
     */
    public void setRocket(int rocketType) {
        PacketsSender.sendRocketSwitchRequest(rocketType);
    }

    @Override
    public void setSize(float width, float height) {
        // With width 300, cPanelBtn is bottom-centred at x 150, y 0, atkBtn has its bottom-right
        // corner at (300, 10), and extChooseBtn its bottom-right at x 120. Every other child is
        // placed from these. So atkBtn must be placed before rocketBtn, the wheels, confiBtn and
        // chatBtn, and laserChooseBtn before rocketChooseBtn.
        super.setSize(width, height);
        cPanelBtn.setPosition(getWidth()/2, 0, Align.bottom);
        atkBtn.setPosition(getWidth(), 10, Align.bottomRight);
        // rocketBtn's right edge sits 10 units left of atkBtn, and they share a bottom edge.
        rocketBtn.setPosition(atkBtn.getX(Align.left) - 10, atkBtn.getY(Align.bottom), Align.bottomRight);
        // The laser wheel stacks 40 above atkBtn's top with right edges aligned; the rocket wheel
        // stacks 50 above that.
        laserChooseBtn.setPosition(atkBtn.getX(Align.right), atkBtn.getY(Align.top) + 40, Align.bottomRight);
        rocketChooseBtn.setPosition(laserChooseBtn.getX(Align.right), laserChooseBtn.getY(Align.top) + 50, Align.bottomRight);
        extChooseBtn.setPosition(getWidth() - 180, 10, Align.bottomRight);
        oldExts.setPosition(cPanelBtn.getX(Align.right) + 20, 8);
        // confiBtn goes 20 left of whichever control is on the right: the extension wheel when
        // shown, otherwise the attack button.
        if(extChooseBtn.isVisible()) {
            confiBtn.setPosition(extChooseBtn.getX(Align.left) - 20, 10, Align.bottomRight);
        }
        else confiBtn.setPosition(atkBtn.getX(Align.left) - 20, 10, Align.bottomRight);
        // Sits on top of atkBtn with left edges aligned.
        chatBtn.setPosition(atkBtn.getX(Align.left), atkBtn.getY(Align.top), Align.bottomLeft);
    }

    public void toggleOldExtsPanel(boolean val) {
        oldExts.setVisible(val);
        extChooseBtn.setVisible(!oldExts.isVisible());
        // Re-runs the layout because confiBtn's position depends on extChooseBtn's visibility.
        setSize(getWidth(), getHeight());
    }
}
