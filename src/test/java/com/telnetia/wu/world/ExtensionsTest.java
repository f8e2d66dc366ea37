package com.telnetia.wu.world;

import com.telnetia.commons.Settings;
import com.telnetia.commons.equip.Extension;
import com.telnetia.commons.equip.ExtensionState;
import com.telnetia.wu.S;
import com.telnetia.wu.app.config.Hotkeys;
import com.telnetia.wu.objects.animation.EnTransferAnimation;
import com.telnetia.wu.objects.animation.FastRepAnimation;
import com.telnetia.wu.objects.animation.WallShieldAnimation;
import com.telnetia.wu.world.map.objects.ship.Ship;

import org.junit.BeforeClass;
import org.junit.Test;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import standin.Account;

import static com.telnetia.wu.TestClient.*;
import static com.telnetia.wu.world.WorldHelp.lock;
import static com.telnetia.wu.world.WorldHelp.waitForText;
import static org.junit.Assert.assertEquals;

/**
 * The six ship extensions by their hotkeys (job B10), the configuration switch (B11) and the
 * teleport (B12). The player's configuration 1 holds one extension of each type.
 */
public class ExtensionsTest {
    static final String LOGIN = "engineer";
    /** The last EXTENTION_STATE the client passed on, by extension type. */
    static final Map<Integer, ExtensionState> states = new ConcurrentHashMap<>();

    @BeforeClass
    public static void enter() {
        enterWorld(LOGIN, Settings.SOLAR);
        onServer(() -> {
            Account a = account();
            for (int type = 1; type <= 6; type++) {
                Extension e = new Extension();
                e.id = server.world.nextId();
                e.subtype = type;
                e.actionTime = 3;
                e.cooldown = 2;
                e.eEnergyUse = 1;
                a.config().items.add(e);
            }
            a.eammo[1] = 100;
            a.ship.fit(a);
            return null;
        });
        run(() -> {
            for (int type = 1; type <= 6; type++)
                WorldScreen.playerState.extensionStateChangeListener.addListener(type, s -> states.put(s.extType, s));
        });
        waitFor("the extension states", () -> states.size() == 6);
    }

    static Account account() {
        return WorldHelp.account(LOGIN);
    }

    static Ship npcNear(int type) {
        return WorldHelp.npcNear(LOGIN, type, 250, 0);
    }

    /** Presses the hotkey and waits until the client holds the extension as active, one use spent. */
    static void use(Hotkeys key, int type) {
        int ammo = states.get(type).ammo;
        key(key.getKeyCode());
        waitFor("extension " + type + " active", () -> states.get(type).activated && states.get(type).ammo == ammo - 1);
    }

    @Test
    public void nuclearBombHitsTheEnemiesAround() {
        Ship npc = npcNear(130);
        waitFor("npc hit points", () -> npc.getHP() == 8000);
        use(Hotkeys.EXT_NBOMB, Extension.NB_MODULE);
        waitFor("the blast's damage", () -> npc.getHP() < 8000);
    }

    @Test
    public void empDropsTheLocksOnTheShip() {
        Ship npc = npcNear(130);
        lock(npc);
        key(Hotkeys.ATTACK.getKeyCode());
        waitFor("the npc fighting back", () -> npc.getTargetLock() == WorldScreen.ship);
        key(Hotkeys.ATTACK.getKeyCode());
        waitFor("ceasefire", () -> !WorldScreen.ship.isFiring());
        use(Hotkeys.EXT_EMP, Extension.EMP_MODULE);
        waitFor("the npc's lock dropped", () -> npc.getTargetLock() == null);
    }

    @Test
    public void wallShieldShowsUntilItsTimeIsOver() {
        use(Hotkeys.EXT_WSHIELD, Extension.WS_MODULE);
        waitFor("the wall shield", () -> find(WallShieldAnimation.class) != null);
        waitFor("the shield down", () -> !states.get(Extension.WS_MODULE).activated && find(WallShieldAnimation.class) == null);
    }

    @Test
    public void invisibilityMakesTheShipHalfVisible() {
        use(Hotkeys.EXT_INVIS, Extension.INVIS_MODULE);
        waitFor("half visible", () -> WorldScreen.ship.isHalfVisible());
        waitFor("visible again", () -> !WorldScreen.ship.isHalfVisible());
    }

    @Test
    public void energyTransferTakesTheTargetsShield() {
        Ship npc = npcNear(120);
        lock(npc);
        onServer(() -> account().ship.shield = 0);
        waitFor("no shield", () -> WorldScreen.ship.getShield() == 0);
        use(Hotkeys.EXT_ENTRANS, Extension.ENERGY_TRANSFER);
        waitFor("shield taken", () -> find(EnTransferAnimation.class) != null && WorldScreen.ship.getShield() > 0
            && npc.getShield() < 2000);
    }

    @Test
    public void fastRepairRestoresHitPoints() {
        onServer(() -> account().ship.hp = 1000);
        waitFor("damaged", () -> WorldScreen.ship.getHP() == 1000);
        use(Hotkeys.EXT_FASTREP, Extension.FAST_REPAIR);
        waitFor("repairing", () -> find(FastRepAnimation.class) != null && WorldScreen.ship.getHP() > 1000);
    }

    @Test
    public void configurationSwitchOnceInFiveSeconds() {
        int confi = call(() -> WorldScreen.ship.model.confi.get());
        key(Hotkeys.CONFI_CHANGE.getKeyCode());
        waitFor("the other configuration", () -> WorldScreen.ship.model.confi.get() == 3 - confi);
        sleep(1100);
        key(Hotkeys.CONFI_CHANGE.getKeyCode());
        waitForText(S.CAN_NOT_SWITCH_CONFI);
        sleep(4000);
        key(Hotkeys.CONFI_CHANGE.getKeyCode());
        waitFor("back", () -> WorldScreen.ship.model.confi.get() == confi);
    }

    @Test
    public void teleportAtAGateOnly() {
        key(Hotkeys.TELEPORT.getKeyCode());
        waitForText(S.NOT_NEAR_TELEPORT);
        onServer(() -> {
            account().ship.place(7150, 4150);
            return null;
        });
        waitFor("at the gate", () -> WorldScreen.ship.getRealPosition().dst(7150, 4150) < 5);
        sleep(600);
        key(Hotkeys.TELEPORT.getKeyCode());
        waitFor("on map 1-2", () -> WorldScreen.ship.getRealPosition().dst(800, 800) < 5);
        assertEquals(2, (int) onServer(() -> account().ship.map.id));
    }
}
