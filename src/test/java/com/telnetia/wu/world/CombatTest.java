/*
 * All tests share one ship of the gunner account, entered into the world once. They act through
 * map clicks, hotkeys and HUD buttons and check both the client's WorldScreen state and, through
 * onServer, the server's account. NAME_ASCENDING runs a_loneLockIsSentAtOnce before the rest
 * because of its prefix. Because state carries over, each test that starts firing presses ATTACK
 * again before it ends.
 */
package com.telnetia.wu.world;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Pools;
import com.telnetia.commons.Settings;
import com.telnetia.wu.S;
import com.telnetia.wu.app.config.Hotkeys;
import com.telnetia.wu.app.ui.alerts.JustAlert;
import com.telnetia.wu.app.ui.elements.ButtonRectangle;
import com.telnetia.wu.app.ui.elements.MyButton;
import com.telnetia.wu.world.map.objects.LaserShot;
import com.telnetia.wu.world.map.objects.RocketShot;
import com.telnetia.wu.world.map.objects.ship.Ship;
import com.telnetia.wu.world.map.objects.ship.views.ShipHitLabel;
import com.telnetia.wu.world.ui.hud.nfbar.RocketWheel;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;


import standin.Account;
import standin.GameMap;

import static com.telnetia.wu.TestClient.*;
import static com.telnetia.wu.world.WorldHelp.lock;
import static com.telnetia.wu.world.WorldHelp.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Flight and combat in the world against the stand-in, driven through the
 * map, hotkeys and the HUD. The lone-lock test sorts first: it needs a handler that has sent nothing.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class CombatTest {
    static final String LOGIN = "gunner";

    @BeforeClass
    public static void enter() {
        // Entered once for the class with the VEGA faction; every test continues from wherever the
        // previous one left the ship.
        enterWorld(LOGIN, Settings.VEGA);
    }

    static Account account() {
        return WorldHelp.account(LOGIN);
    }

    static Ship npcNear(int type, int dx, int dy) {
        return WorldHelp.npcNear(LOGIN, type, dx, dy);
    }

    @Test
    public void a_loneLockIsSentAtOnce() {
        Ship npc = npcNear(110, 250, 0);
        click(npc);
        // The server's targetId must become the npc's id with no action after the click.
        waitFor("the stand-in to get the lock", () -> onServer(() -> account().ship.targetId) == npc.getId());
    }

    @Test
    public void flyToAPointClickedOnTheMap() {
        // to the left: the npcs of the other tests stand to the right, where a click would lock one
        Vector2 to = call(() -> WorldScreen.ship.getRealPosition().cpy().add(-400, -200));
        WorldHelp.flyTo(to);
        // The ship must be within 10 units and no longer flying on the client; the next wait
        // checks that the server reached the same point.
        waitFor("the ship there", () -> WorldScreen.ship.getRealPosition().dst(to) < 10
            && !WorldScreen.ship.isInFlight());
        waitFor("the stand-in's ship there", () -> onServer(() -> {
            standin.Ship me = account().ship;
            return to.dst(me.x, me.y) < 10 && !me.flying();
        }));
    }

    @Test
    public void lockAndAttackAnNpcUntilItIsDestroyedPaysTheReward() {
        Ship npc = npcNear(110, 300, 0);
        // Setting the server-side npc to 100 hp keeps the fight short.
        onServer(() -> account().ship.map.ships.get(npc.getId()).hp = 100);
        // Balances are read before the fight so that the reward is checked as an exact difference.
        long btc = call(() -> WorldScreen.user.btc), exp = call(() -> WorldScreen.user.exp);
        lock(npc);
        // ATTACK toggles firing, so pressing the same key again later stops it.
        key(Hotkeys.ATTACK.getKeyCode());
        waitFor("firing", () -> WorldScreen.ship.isFiring());
        waitFor("the npc destroyed", () -> npc.isDestroyed() && WorldScreen.ship.getTargetLock() == null);
        // Both btc and exp must rise by exactly 400.
        waitFor("the reward", () -> WorldScreen.user.btc == btc + 400 && WorldScreen.user.exp == exp + 400);
        waitForText(S.EARNED);
    }

    @Test
    public void damageToAnotherShipShowsOneLabel() {
        Ship npc = npcNear(120, 300, 0);
        lock(npc);
        key(Hotkeys.ATTACK.getKeyCode());
        // The wait passes only while the count is exactly one, so a duplicate label for the same
        // hit keeps it from passing.
        waitFor("one label for the first hit on the npc", () -> countOther() == 1);
        key(Hotkeys.ATTACK.getKeyCode());
        waitFor("not firing", () -> !WorldScreen.ship.isFiring());
    }

    static int countOther() {
        int n = 0;
        for (ShipHitLabel l : findAll(ShipHitLabel.class))
            if (l.fColor == ShipHitLabel.OTHER_DAMAGE)
                n++;
        return n;
    }

    @Test
    public void laserAmmoKeyChoosesTheTypeTheShipFires() {
        // Index 2 of lammo is set on the server and pushed with sendUserInfo; the callable returns
        // null because onServer expects a value.
        onServer(() -> {
            account().lammo[2] = 500;
            account().session.sendUserInfo();
            return null;
        });
        // The client's glAmmo mirrors lammo[2].
        waitFor("green ammo", () -> WorldScreen.user.glAmmo == 500);
        key(Hotkeys.LASER_TYPE_2.getKeyCode());
        waitFor("the ship's laser type", () -> WorldScreen.ship.getLaserType() == 2);
        Ship npc = npcNear(130, 300, 0);
        lock(npc);
        key(Hotkeys.ATTACK.getKeyCode());
        // Any drop below 500 shows the ship is firing type 2.
        waitFor("green ammo spent", () -> WorldScreen.user.glAmmo < 500);
        key(Hotkeys.ATTACK.getKeyCode());
        // Stops firing, then switches back to type 1 so the later tests fire the default.
        key(Hotkeys.LASER_TYPE_1.getKeyCode());
        waitFor("back to red", () -> WorldScreen.ship.getLaserType() == 1 && !WorldScreen.ship.isFiring());
    }

    @Test
    public void rocketsChosenFiredAndFiredAutomatically() {
        onServer(() -> {
            // Ten type-2 rockets on the server, pushed to the client.
            account().rammo[2] = 10;
            account().session.sendUserInfo();
            return null;
        });
        key(Hotkeys.ROCKET_TYPE_2.getKeyCode());
        waitFor("rocket type 2 on the stand-in", () -> onServer(() -> account().rocketType) == 2);
        Ship npc = npcNear(130, 300, 0);
        lock(npc);
        key(Hotkeys.ROCKET_SHOT.getKeyCode());
        // One shot takes the count from 10 to 9.
        waitFor("a rocket flying", () -> find(RocketShot.class) != null && WorldScreen.user.rocket2 == 9);

        RocketWheel wheel = call(() -> find(RocketWheel.class));
        // Button 0 of the wheel toggles autoRocket, and the second click below turns it off again.
        run(() -> wheel.getButton(0).click());
        waitFor("auto fire on", () -> WorldScreen.playerState.autoRocket.get());
        key(Hotkeys.ATTACK.getKeyCode());
        // With auto on, laser fire also launches rockets, so two more leave at most 7.
        waitFor("rockets fired by themselves", () -> WorldScreen.user.rocket2 <= 7);
        run(() -> wheel.getButton(0).click());
        key(Hotkeys.ATTACK.getKeyCode());
        waitFor("auto fire off", () -> !WorldScreen.playerState.autoRocket.get() && !WorldScreen.ship.isFiring());
    }

    @Test
    public void noDamageInTheSafeZone() {
        // Read straight from the server's world: ssx and ssy give the station point the ship is
        // placed on.
        GameMap home = server.world.maps.get(1);
        onServer(() -> {
            account().ship.place(home.ssx, home.ssy);
            return null;
        });
        Ship npc = npcNear(120, 300, 0);
        lock(npc);
        key(Hotkeys.ATTACK.getKeyCode());
        // Waits until the npc has locked the player's ship and is firing back, so damage would be
        // coming in.
        waitFor("the npc firing back", () -> npc.getTargetLock() == WorldScreen.ship && npc.isFiring());
        int hp = call(() -> WorldScreen.ship.getHP()), shield = call(() -> WorldScreen.ship.getShield());
        sleep(2500);
        // Hull and shield are compared as one sum, so damage to either would show after the 2.5 s
        // wait.
        assertEquals(hp + shield, (int) call(() -> WorldScreen.ship.getHP() + WorldScreen.ship.getShield()));
        key(Hotkeys.ATTACK.getKeyCode());
    }

    @Test
    public void destroyedShipIsRepairedAtTheStation() {
        onServer(() -> {
            account().ship.place(4000, 1000);
            // Away from the station with 1 hp and no shield, the ship is destroyed by the first
            // hit it takes.
            account().ship.hp = 1;
            account().ship.shield = 0;
            return null;
        });
        long plt = call(() -> WorldScreen.user.plt);
        Ship npc = npcNear(110, 300, 0);
        lock(npc);
        key(Hotkeys.ATTACK.getKeyCode());
        waitFor("destroyed", () -> WorldScreen.ship.isDestroyed());
        waitFor("the alert", () -> find(JustAlert.class) != null);
        // The first click answers the destruction alert; the next finds the repair panel's button
        // by its parent's class name.
        clickWhenShown(ButtonRectangle.class, b -> b.isDescendantOf(find(JustAlert.class)));
        clickWhenShown(MyButton.class, b -> b.getParent().getClass().getSimpleName().equals("RepairPanel"));
        // The repair takes exactly Settings.REPAIR_COST plt.
        waitFor("back in space", () -> !WorldScreen.ship.isDestroyed() && WorldScreen.user.plt == plt - Settings.REPAIR_COST);
        GameMap home = server.world.maps.get(1);
        waitFor("at the station", () -> WorldScreen.ship.getRealPosition().dst(home.ssx, home.ssy) < 10);
        // On the server the ship is back on the home map at full hp.
        assertTrue(onServer(() -> home.ships.containsValue(account().ship) && account().ship.hp == account().ship.maxHp));
        clickWhenShown(ButtonRectangle.class, b -> b.isDescendantOf(find(JustAlert.class)));
        // ESC closes the control panel that is still open after the repair.
        key(Input.Keys.ESCAPE);
        waitFor("the control panel closed", () -> !((WorldScreen) game.getScreen()).ui.cp.isVisible());
    }

    /** Shots are pooled: one that faded out at its target is fully visible on its next flight. */
    @Test
    public void pooledLaserShotFliesFullyVisibleAgain() {
        Ship npc = npcNear(130, 500, 0);
        LaserShot faded = call(() -> {
            // Obtaining, fading and freeing leaves this shot on top of the libGDX pool's free
            // list, so the next LaserShot obtained is this one unless others are freed first.
            LaserShot s = Pools.obtain(LaserShot.class);
            s.getColor().a = 0.2f;
            Pools.free(s);
            return s;
        });
        lock(npc);
        key(Hotkeys.ATTACK.getKeyCode());
        float[] alpha = {0};
        // The alpha is recorded on every poll, so the value kept is the one seen when the shot was
        // found in flight; an array is used because the lambda can capture only effectively final
        // locals.
        waitFor("the pooled shot in flight", () -> {
            alpha[0] = faded.getColor().a;
            return find(LaserShot.class, s -> s == faded) != null;
        });
        // Exactly 1, so reuse must have reset the 0.2 alpha.
        assertEquals(1f, alpha[0], 0);
        key(Hotkeys.ATTACK.getKeyCode());
        waitFor("not firing", () -> !WorldScreen.ship.isFiring());
    }
}
