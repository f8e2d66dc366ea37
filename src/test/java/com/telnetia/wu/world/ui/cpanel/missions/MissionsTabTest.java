package com.telnetia.wu.world.ui.cpanel.missions;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.telnetia.commons.Settings;
import com.telnetia.wu.S;
import com.telnetia.wu.app.config.Hotkeys;
import com.telnetia.wu.app.ui.elements.MyButton;
import com.telnetia.wu.assets.Assets;
import com.telnetia.wu.objects.LazyImage;
import com.telnetia.wu.world.WorldScreen;
import com.telnetia.wu.world.map.objects.GameTeleport;
import com.telnetia.wu.world.map.objects.ship.Ship;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import standin.Missions;

import static com.telnetia.wu.TestClient.*;
import static com.telnetia.wu.world.WorldHelp.*;
import static com.telnetia.wu.world.ui.cpanel.CPanelDriver.*;

/**
 * The Star missions tab, a prepared mission flown, and the miner. The ticket spin sorts after
 * the mission that pays the tickets.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class MissionsTabTest {
    static final String LOGIN = "missionpilot";

    @BeforeClass
    public static void enter() {
        enterWorld(LOGIN, Settings.SOLAR);
    }

    static void setParts(int mission, int parts) {
        // The assignment is the lambda's value, which lets onServer return it. mission indexes the
        // parts array.
        onServer(() -> Missions.of(server.world).parts(server.world.accounts.get(LOGIN))[mission] = parts);
    }

    static Label label(String text) {
        // Matches a label only on exact text.
        return find(Label.class, l -> text.contentEquals(l.getText()));
    }

    @Test
    public void a_prepareTheGateOnceItsPartsAreCollected() {
        // With both of mission 1's parts collected, the tab reads "2 / 2" and offers the prepare
        // button.
        setParts(1, 2);
        openTab(S.STAR_MISSIONS);
        waitFor("2 / 2 parts", () -> label("2 / 2") != null);
        clickWhenShown(MyButton.class, b -> S.PREPARE_GATE.equals(text(b)));
        ok(alert("Mission has been prepared!"));
        // Preparing spends the parts: "0 / 2" is shown and the prepare button is gone.
        waitFor("the parts spent", () -> label("0 / 2") != null && find(MyButton.class, b -> S.PREPARE_GATE.equals(text(b))) == null);
        // The parts are given again and the panel is reopened. A second prepare is then refused
        // because mission 1 is already prepared.
        setParts(1, 2);
        closePanel();
        openTab(S.STAR_MISSIONS);
        clickWhenShown(MyButton.class, b -> S.PREPARE_GATE.equals(text(b)));
        ok(alert("You have same mission prepared"));
    }

    @Test
    public void b_minerSpinsForPlatinum() {
        openTab(S.STAR_MISSIONS);
        // Waiting for the priced spin button means the miner pane has loaded before PLT is read.
        waitFor("the spin price", () -> find(MyButton.class, b -> text(b).startsWith(S.SPIN_FOR + " ")) != null);
        long plt = call(() -> WorldScreen.user.plt);
        clickWhenShown(MyButton.class, b -> b.getParent() instanceof MinerPane);
        // One PLT spin costs 50, so the balance drops by 50 and the log holds one entry.
        waitFor("one spin logged and paid", () -> findAll(MinerPane.LogItem.class).size == 1 && WorldScreen.user.plt == plt - 50);
    }

    @Test
    public void c_preparedMissionFlownThroughItsGatePaysTickets() {
        setParts(2, 4);
        openTab(S.STAR_MISSIONS);
        // Selecting mission 2 in the list makes the prepare button apply to it.
        clickLabel(S.getMissionName(2));
        clickWhenShown(MyButton.class, b -> S.PREPARE_GATE.equals(text(b)));
        ok(alert("Mission has been prepared!"));
        closePanel();
        String gate = Assets.getMissionTeleportAssetId(2);
        // The gate is found through its image's texture id, and the image's parent is the
        // GameTeleport.
        waitFor("the mission's gate", () -> find(LazyImage.class, i -> gate.equals(i.textureId)) != null);
        // beside the gate, on its far side from the ship: the gates' action buttons turn toward the ship
        Vector2 at = call(() -> ((GameTeleport) find(LazyImage.class, i -> gate.equals(i.textureId)).getParent())
            .getRealPosition().cpy().add(-180, 0));
        flyTo(at);
        // The client and the server must both see the ship stopped before the teleport key is
        // pressed.
        waitFor("beside the gate", () -> !WorldScreen.ship.isInFlight() && WorldScreen.ship.getRealPosition().dst(at) < 5
            && onServer(() -> !account(LOGIN).ship.flying()));
        key(Hotkeys.TELEPORT.getKeyCode());
        waitForText(S.getMissionName(2));
        // Four ships: the player's and the mission's three enemies.
        waitFor("its three enemies", () -> findAll(Ship.class).size == 4);
        // Setting every NPC's hp and shield to 1 lets one attack destroy it. The lambda returns
        // null so onServer has a value.
        onServer(() -> {
            for (standin.Ship n : account(LOGIN).ship.map.ships.values())
                if (n.npc != null)
                    n.hp = n.shield = 1;
            return null;
        });
        // Each enemy is locked and attacked in turn. The wait also needs the ship to stop firing
        // before the next lock.
        for (Ship npc : call(() -> findAll(Ship.class)))
            if (npc != WorldScreen.ship) {
                lock(npc);
                key(Hotkeys.ATTACK.getKeyCode());
                waitFor("destroyed", () -> npc.isDestroyed() && !WorldScreen.ship.isFiring());
            }
        // The mission reward announces a Miner Ticket.
        waitForText("Miner Ticket");
    }

    @Test
    public void d_minerSpinsForATicket() {
        openTab(S.STAR_MISSIONS);
        long plt = call(() -> WorldScreen.user.plt);
        clickWhenShown(MyButton.class, b -> S.SPIN_FOR_TICKET.equals(text(b)));
        // Spending one ticket leaves the count shown at 3.
        waitFor("a ticket spent", () -> "3".contentEquals(find(MinerPane.class).ticketsCount.getText()));
        // A ticket spin costs no PLT, and it brings the log to two entries, counting b_'s spin.
        waitFor("one more spin logged", () -> findAll(MinerPane.LogItem.class).size == 2 && WorldScreen.user.plt == plt);
    }
}
