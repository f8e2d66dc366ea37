/*
 * Drives the control panel's Equipment tab from a logged-in client against the server in the same
 * process. It covers moving items between ship, storage and drone, a failed mount, selling, buying
 * and switching a hangar, and drone covers. Items are created on the server through onServer and
 * added to the account's items, then the panel is closed and reopened so the tab shows them. Views
 * are found by equipment id and by whether they sit under the tab's hangarView. All tests share
 * one account entered once, so a test that changes lasting state, such as the active hangar, puts
 * it back at its end.
 */
package com.telnetia.wu.world.ui.cpanel.equip;

import com.badlogic.gdx.Input;
import com.telnetia.commons.Settings;
import com.telnetia.commons.equip.Drone;
import com.telnetia.commons.equip.DroneCover;
import com.telnetia.commons.equip.Equipment;
import com.telnetia.commons.equip.Nimbus;
import com.telnetia.wu.S;
import com.telnetia.wu.world.WorldScreen;
import com.telnetia.wu.world.ui.cpanel.equip.equip.DronePanel;
import com.telnetia.wu.world.ui.cpanel.equip.equip.EquipItemView;

import org.junit.BeforeClass;
import org.junit.Test;

import java.util.concurrent.Callable;

import standin.Account;
import standin.Catalog;
import standin.Hangar;

import static com.telnetia.wu.TestClient.*;
import static com.telnetia.wu.world.ui.cpanel.CPanelDriver.*;
import static org.junit.Assert.assertEquals;

/** The Equipment tab. The player starts with a shuttle (one laser slot), laser + shield on. */
public class EquipTabTest {
    /**
     * Key of this player's account in the server world's accounts map, shared by every test in the
     * class.
     */
    static final String LOGIN = "equippilot";

    @BeforeClass
    public static void enter() {
        enterWorld(LOGIN, Settings.VEGA);
    }

    /**
     * Reads the server's world, so it is only called from code passed to onServer or server.run.
     */
    static Account account() {
        return server.world.accounts.get(LOGIN);
    }

    /** Gives the player an item in storage (on the stand-in) and reopens the tab on a sub-tab. */
    static Equipment stored(Callable<Equipment> make, String subTab) {
        // The item is created and stored on the server, and onServer hands it back so the client
        // side knows its id.
        Equipment e = onServer(() -> {
            Equipment x = make.call();
            account().items.add(x);
            return x;
        });
        // The panel is closed before the tab is opened again, so the tab is shown afresh with the
        // new item.
        closePanel();
        openTab(S.EQUIPMENT);
        clickLabel(subTab);
        // The item counts as stored only once a view with its id appears under hangarView.
        waitFor("the stored item", () -> view(e.id, true) != null);
        return e;
    }

    /** The shown item with this id, in the storage panel or elsewhere (ship, drone). */
    static EquipItemView view(int id, boolean inStorage) {
        // The isDescendantOf(tab) check drops matching views outside this tab. With inStorage
        // false, the view may be anywhere else in the tab, such as a ship slot or a drone panel.
        EquipCTab tab = find(EquipCTab.class);
        return find(EquipItemView.class, v -> v.getEquip() != null && v.getEquip().id == id
                && v.isDescendantOf(tab.hangarView) == inStorage && v.isDescendantOf(tab));
    }

    /**
     * Picks out the shuttle's starting laser without knowing its id: any laser view in the tab
     * that is not under hangarView.
     */
    static boolean laserOnShip(EquipItemView v) {
        return v.getEquip() != null && v.getEquip().type == Equipment.LASER
                && !v.isDescendantOf(find(EquipCTab.class).hangarView);
    }

    @Test
    public void moveItemOffTheShipAndBack() {
        openTab(S.EQUIPMENT);
        clickLabel(S.EQUIP_ONSHIP.toUpperCase());
        waitFor("the laser on the ship", () -> find(EquipItemView.class, EquipTabTest::laserOnShip) != null);
        // The id is read once, while the laser is still on the ship, and then follows the item
        // wherever it moves.
        int id = call(() -> find(EquipItemView.class, EquipTabTest::laserOnShip).getEquip().id);
        click(call(() -> view(id, false)));
        // Both conditions are required, so a moment where the laser shows in both places does not
        // pass the wait.
        waitFor("the laser in storage", () -> view(id, true) != null && view(id, false) == null);
        click(call(() -> view(id, true)));
        waitFor("the laser back on the ship", () -> view(id, false) != null && view(id, true) == null);
    }

    @Test
    public void mountFailsWithoutAFreeSlot() {
        // The shuttle's only laser slot already holds the starting laser, so a second laser has
        // nowhere to mount.
        Equipment gun = stored(() -> Catalog.laser(server.world, 2, 100), S.EQUIP_ONSHIP.toUpperCase());
        click(call(() -> view(gun.id, true)));
        ok(alert(S.ERR_CANT_MOUNT_EQUIP));
        // After the refusal, the laser must still be in storage.
        assertEquals(true, call(() -> view(gun.id, true) != null));
    }

    @Test
    public void sellItem() {
        Equipment gen = stored(() -> {
            Equipment e = Catalog.speedGen(server.world, 1, 5);
            // A fixed sellPrice of 700 is what both the confirm text and the balance check expect.
            e.sellPrice = 700;
            return e;
        }, S.EQUIP_ONSHIP.toUpperCase());
        long btc = call(() -> WorldScreen.user.btc);
        // A right click opens the item's menu, which holds the Sell label.
        click(call(() -> view(gen.id, true)), Input.Buttons.RIGHT);
        clickLabel(S.SELL);
        confirm(S.SELL_CONFIRM, "700");
        ok(alert(S.CP_EQ_EQUIP_SOLD));
        // For example, with 10000 BTC before the sale, the wait ends at 10700 once the item's view
        // is also gone.
        waitFor("the money and the item gone", () -> WorldScreen.user.btc == btc + 700 && view(gen.id, true) == null);
    }

    @Test
    public void buyAndActivateHangar() {
        openTab(S.EQUIPMENT);
        clickLabel(S.EQUIP_OVERVIEW.toUpperCase());
        // PLT is read before buying. Both the 1000 for the hangar and HANGAR_SWITCH_PRICE come out
        // of it.
        long plt = call(() -> WorldScreen.user.plt);
        clickLabel(S.PURCHASE);
        confirm(S.BUY_THIS_ITEM_FOR);
        ok(alert(S.SUCCESS));
        clickLabel(S.SWITCH);
        confirm(String.valueOf(Settings.HANGAR_SWITCH_PRICE));
        ok(alert(S.SUCCESS));
        waitFor("the hangar bought and switched to", () -> WorldScreen.user.plt == plt - 1000 - Settings.HANGAR_SWITCH_PRICE);
        Account a = onServer(EquipTabTest::account);
        // After the switch, the server has hangar 1 as the account's active hangar.
        assertEquals(1, a.activeHangar);
        // Hangar 0 is made active again and the ship refitted, so the other tests in this class
        // work on the starting hangar.
        server.run(() -> {
            a.activeHangar = 0;
            a.ship.fit(a);
        });
    }

    @Test
    public void mountOnDroneAndBack() {
        // A Nimbus drone is added to every config of the hangar, so the active one has a drone
        // whichever it is. All of them get the same id, 99001.
        server.run(() -> {
            for (Hangar.Config c : account().hangar().configs) {
                Nimbus d = new Nimbus();
                d.id = 99001;
                c.drones.add(d);
            }
        });
        // The item is opened on the Drones sub-tab, where a click in storage mounts it on the
        // drone.
        Equipment gun = stored(() -> Catalog.laser(server.world, 1, 60), S.DRONES.toUpperCase());
        waitFor("the drone", () -> find(DronePanel.class) != null);
        click(call(() -> view(gun.id, true)));
        // Being under DronePanel tells a drone mount apart from a mount on the ship.
        waitFor("the laser on the drone", () -> view(gun.id, false) != null
                && view(gun.id, false).isDescendantOf(find(DronePanel.class)));
        click(call(() -> view(gun.id, false)));
        waitFor("the laser back in storage", () -> view(gun.id, true) != null);
    }

    /** A cover put on a drone of the same type reaches that drone on the ship in the map. */
    @Test
    public void coverOnADroneShowsOnTheShip() {
        // A drone is added only when the config has none, so this test also works when
        // mountOnDroneAndBack already added one. fit then puts the config on the ship, which fills
        // the client model's rawDrones.
        server.run(() -> {
            if (account().config().drones.isEmpty())
                account().config().drones.add(new Nimbus());
            account().ship.fit(account());
        });
        waitFor("the drone on the ship", () -> WorldScreen.ship.model.rawDrones.get() != null);
        Equipment cover = stored(() -> {
            // The cover gets subtype 3, which the final wait checks, and a fresh id from the world
            // so view() can find it.
            DroneCover c = new DroneCover(3);
            c.id = server.world.nextId();
            return c;
        }, S.DRONES.toUpperCase());
        waitFor("the drone", () -> find(DronePanel.class) != null);
        click(call(() -> view(cover.id, true)));
        waitFor("the cover on the ship's drone", () -> {
            // Only the first drone of the client ship model is checked.
            Drone d = WorldScreen.ship.model.rawDrones.get()[0];
            return d.cover != null && d.cover.subtype == 3;
        });
    }
}
