/*
 * Tests each of the six extensions through its hotkey, plus the configuration switch and the
 * teleport, on one pilot prepared once in enter(). The client's extension states reach the shared
 * states map through listeners registered before anything is bought. use() reads that map to learn
 * when a hotkey press has been accepted. NAME_ASCENDING runs a_ and b_ first, then
 * configurationSwitch, energyTransfer, fastRepair, invisibility and teleport, with wallShield
 * last.
 */
package com.telnetia.wu.world;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.telnetia.commons.Settings;
import com.telnetia.commons.equip.Equipment;
import com.telnetia.commons.equip.Extension;
import com.telnetia.commons.equip.ExtensionState;
import com.telnetia.wu.S;
import com.telnetia.wu.app.config.Hotkeys;
import com.telnetia.wu.objects.animation.EnTransferAnimation;
import com.telnetia.wu.objects.animation.FastRepAnimation;
import com.telnetia.wu.objects.animation.WallShieldAnimation;
import com.telnetia.wu.world.map.objects.ship.Ship;
import com.telnetia.wu.world.ui.cpanel.equip.equip.EquipItemView;
import com.telnetia.wu.world.ui.cpanel.equip.equip.ItemsPanel;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import standin.Account;

import static com.telnetia.wu.TestClient.*;
import static com.telnetia.wu.world.WorldHelp.lock;
import static com.telnetia.wu.world.WorldHelp.waitForText;
import static com.telnetia.wu.world.ui.cpanel.CPanelDriver.*;
import static org.junit.Assert.assertEquals;

/**
 * The six ship extensions by their hotkeys, the configuration switch and the
 * teleport. Given money and energy, the player buys the ship with six extension slots and
 * one extension of each type in the shop and mounts them in the equipment tab. The bomb sorts
 * first and EMP second, which drops the locks of the NPCs the bomb made fight back (they would keep
 * the ship from teleporting); energy transfer sorts before fast repair, which would heal as well.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class ExtensionsTest {
    static final String LOGIN = "engineer";
    /** The last EXTENTION_STATE the client passed on, by extension type. */
    static final Map<Integer, ExtensionState> states = new ConcurrentHashMap<>();

    @BeforeClass
    public static void enter() {
        enterWorld(LOGIN, Settings.SOLAR);
        // Listeners for types 1 to 6 go in before the purchases, so no state update from mounting
        // is missed.
        run(() -> {
            for (int type = 1; type <= 6; type++)
                WorldScreen.playerState.extensionStateChangeListener.addListener(type, s -> states.put(s.extType, s));
        });
        onServer(() -> {
            // The server gets enough money and ten of each extension ammo, then sendUserInfo
            // passes the new totals to the client before the shop is used.
            account().plt = 200000;
            Arrays.fill(account().eammo, 10);
            account().session.sendUserInfo();
            return null;
        });
        openTab(S.SHOP);
        clickLabel(S.SHIPS.toUpperCase());
        buy("Caviar");
        clickLabel(S.EXTS.toUpperCase());
        for (int type = 1; type <= 6; type++)
            buy(S.getEquipName(Equipment.EXTENSION, type));
        openTab(S.EQUIPMENT);
        clickLabel(S.EQUIP_ONSHIP.toUpperCase());
        // There are six rounds, one per bought extension, and each takes whichever extension the
        // Hangar panel shows first.
        for (int i = 0; i < 6; i++) {
            waitFor("an extension in storage", () -> stored() != null);
            int id = call(() -> stored().getEquip().id);
            click(call(ExtensionsTest::stored));
            // Clicking moves the item out of storage, so the wait ends when the panel is empty or
            // its first extension has another id; waiting on the id keeps a round from clicking
            // the same item twice.
            waitFor("extension " + id + " mounted", () -> stored() == null || stored().getEquip().id != id);
        }
        closePanel();
        // All six types must be reported, each enabled, ready and with ammo above zero; only then
        // can use() read a starting ammo for any type.
        waitFor("the extensions ready", () -> states.size() == 6
            && states.values().stream().allMatch(s -> s.enabled && s.ready && s.ammo > 0));
    }

    /** Clicks the shop offer with this title and buys it. */
    static void buy(String title) {
        clickLabel(title);
        clickButton(S.BUY);
        confirm(S.BUY_THIS_ITEM_FOR, title);
        ok(alert(S.ITEM_BOUGHT));
        waitLoaded();
    }

    /** An extension in the equipment tab's storage panel (titled Hangar), or null. */
    static EquipItemView stored() {
        // The Hangar title exists only while that panel is shown, so null here means there is no
        // storage panel at all.
        Label title = find(Label.class, l -> S.HANGAR.contentEquals(l.getText()));
        // Only extension items count, and only those under the ItemsPanel that holds the Hangar
        // title, so items shown elsewhere in the tab are skipped.
        return title == null ? null : find(EquipItemView.class, v -> v.getEquip() != null
            && v.getEquip().type == Equipment.EXTENSION && v.isDescendantOf(title.firstAscendant(ItemsPanel.class)));
    }

    static Account account() {
        return WorldHelp.account(LOGIN);
    }

    static Ship npcNear(int type) {
        return WorldHelp.npcNear(LOGIN, type, 250, 0);
    }

    /** Presses the hotkey and waits until the client holds the extension as used: one use spent, not ready. */
    static void use(Hotkeys key, int type) {
        // states must already hold the type, as enter() makes sure. The wait then needs exactly
        // one use spent (ammo 10 before becomes 9) and the extension no longer ready.
        int ammo = states.get(type).ammo;
        key(key.getKeyCode());
        waitFor("extension " + type + " used", () -> !states.get(type).ready && states.get(type).ammo == ammo - 1);
    }

    @Test
    public void a_nuclearBombHitsTheEnemiesAround() {
        Ship npc = npcNear(130);
        // Waiting for 8000 first makes sure the client shows the NPC's hit points before the bomb,
        // so the drop below comes after it.
        waitFor("npc hit points", () -> npc.getHP() == 8000);
        use(Hotkeys.EXT_NBOMB, Extension.NB_MODULE);
        waitFor("the blast's damage", () -> npc.getHP() < 8000);
    }

    @Test
    public void b_empDropsTheLocksOnTheShip() {
        Ship npc = npcNear(130);
        lock(npc);
        // ATTACK toggles firing: this press starts it and the second one stops it, so only the
        // NPC's lock is left for EMP to drop.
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
    }

    @Test
    public void energyTransferTurnsDamageIntoHitPoints() {
        Ship npc = npcNear(120);
        onServer(() -> {
            account().ship.hp = 1000;
            // The ship goes down to 1000 and the NPC to 100, so the ship has room to gain hit
            // points and the NPC falls to the first shots.
            return account().ship.map.ships.get(npc.getId()).hp = 100;
        });
        waitFor("damaged", () -> WorldScreen.ship.getHP() == 1000);
        lock(npc);
        // The transfer is switched on before ATTACK, so the shots that destroy the NPC are made
        // while it is on.
        use(Hotkeys.EXT_ENTRANS, Extension.ENERGY_TRANSFER);
        key(Hotkeys.ATTACK.getKeyCode());
        waitFor("hit points from the damage", () -> find(EnTransferAnimation.class) != null
            && WorldScreen.ship.getHP() > 1000 && npc.isDestroyed());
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
        // 3 - confi toggles between the two configurations: 1 becomes 2 and 2 becomes 1.
        waitFor("the other configuration", () -> WorldScreen.ship.model.confi.get() == 3 - confi);
        // After sleep(1100) a second press must be refused; 4000 more, 5100 in all, puts the third
        // press past the five seconds in the test's name, and it must be accepted.
        sleep(1100);
        key(Hotkeys.CONFI_CHANGE.getKeyCode());
        waitForText(S.CAN_NOT_SWITCH_CONFI);
        sleep(4000);
        key(Hotkeys.CONFI_CHANGE.getKeyCode());
        waitFor("back", () -> WorldScreen.ship.model.confi.get() == confi);
    }

    @Test
    public void teleportAtAGateOnly() {
        // The first press comes away from any gate and must only bring the refusal text.
        key(Hotkeys.TELEPORT.getKeyCode());
        waitForText(S.NOT_NEAR_TELEPORT);
        onServer(() -> {
            account().ship.place(7150, 4150);
            return null;
        });
        waitFor("at the gate", () -> WorldScreen.ship.getRealPosition().dst(7150, 4150) < 5);
        // There is a 600 pause once the ship is at the gate; the test then expects the landing
        // point 800, 800 on the map with id 2.
        sleep(600);
        key(Hotkeys.TELEPORT.getKeyCode());
        waitFor("on map 1-2", () -> WorldScreen.ship.getRealPosition().dst(800, 800) < 5);
        assertEquals(2, (int) onServer(() -> account().ship.map.id));
    }
}
