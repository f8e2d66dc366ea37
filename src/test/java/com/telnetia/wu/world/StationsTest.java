/*
 * Drives a logged-in client end to end through world actions: collecting a spawned resource box
 * and a reward box, selling ore at a trade station, sending and reopening chat, a bonus-box fade,
 * and leaving. Each test sets or reads server-side account state through onServer, acts on the
 * client through click, key, run and call, then polls with waitFor until the screen matches. Every
 * test shares the one session opened in enter, so order matters: zLeaveTheWorldByEscape sorts last
 * by name and ends that session.
 */
package com.telnetia.wu.world;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.telnetia.commons.CommonCollectables;
import com.telnetia.commons.CommonResources;
import com.telnetia.commons.Settings;
import com.telnetia.wu.S;
import com.telnetia.wu.app.ui.elements.ButtonRectangle;
import com.telnetia.wu.objects.animation.BonusBoxAnimation;
import com.telnetia.wu.screens.login.LoginScreen;
import com.telnetia.wu.world.map.objects.CollectableObject;
import com.telnetia.wu.world.map.objects.TradeStation;
import com.telnetia.wu.world.ui.cpanel.equip.resources.ResourceTradePanel;
import com.telnetia.wu.world.ui.cpanel.equip.resources.TradeActionModal;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import standin.Account;

import static com.telnetia.wu.TestClient.*;
import static com.telnetia.wu.world.WorldHelp.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Boxes, the trade station, chat and leaving. Leaving sorts last.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class StationsTest {
    /**
     * Used both to enter the world and to look up the server-side account in account().
     */
    static final String LOGIN = "trader";

    @BeforeClass
    public static void enter() {
        enterWorld(LOGIN, Settings.ORION);
    }

    static Account account() {
        return WorldHelp.account(LOGIN);
    }

    @Test
    public void clickedBoxIsCollectedIntoTheCargo() {
        int id = onServer(() -> {
            standin.Ship me = account().ship;
            // The box goes at the ship's position truncated to int, plus 300 on x and 100 on y;
            // the returned id is what the client later matches on.
            return server.world.spawnBox(me.map, CommonCollectables.RESOURCE, CommonResources.ORE_3,
                (int) me.x + 300, (int) me.y + 100).id;
        });
        clickWhenShown(CollectableObject.class, b -> b.getId() == id);
        waitForText("Collected");
        // Both must hold at once: no client box with that id remains and the ship reports nonzero
        // cargo.
        waitFor("the box gone and the cargo filled", () -> find(CollectableObject.class, b -> b.getId() == id) == null
            && WorldScreen.ship.getCargo() > 0);
        // Client cargo must equal the server's ORE_3 count, so the cargo is assumed to hold only
        // this ore.
        assertEquals((int) call(WorldScreen.ship::getCargo), (int) onServer(() -> account().resources[CommonResources.ORE_3]));
        // The server map must also have dropped the box by id.
        assertEquals(null, onServer(() -> account().ship.map.boxes.get(id)));
    }

    @Test
    public void bonusBoxPaysRedLaserAmmo() {
        int id = onServer(() -> {
            standin.Ship me = account().ship;
            // Reward box placed 300 to the left of the ship; the resource argument is 0 here.
            return server.world.spawnBox(me.map, CommonCollectables.REWARD_BOX, 0, (int) me.x - 300, (int) me.y).id;
        });
        clickWhenShown(CollectableObject.class, b -> b.getId() == id);
        // The pickup message must name the ammo for laser index 1, followed by the ammo word.
        waitForText(S.getLaserAmmoName(1) + " " + S.AMMO);
    }

    @Test
    public void resourcesSoldAtTheTradeStation() {
        onServer(() -> {
            // Gives 30 units of ORE_2 and moves the ship to 2200,1550, which the test treats as
            // the station's spot.
            account().resources[CommonResources.ORE_2] = 30;
            account().ship.place(2200, 1550);
            return null;
        });
        // Within 5 units counts as arrived, so a slightly off client position still passes.
        waitFor("at the station", () -> WorldScreen.ship.getRealPosition().dst(2200, 1550) < 5);
        // Balance before the sale, used to check the exact payment later.
        long btc = call(() -> WorldScreen.user.btc);
        click(call(() -> find(TradeStation.class).getActionButton()));
        waitFor("the trade panel", () -> find(ResourceTradePanel.class) != null);
        // The panel must show the 30 units given above.
        waitForText("30");
        // Returns the ItemView child whose position among ItemView children equals ORE_2's index,
        // so tiles must appear in resource index order; n++ compares before incrementing, so if
        // ORE_2 were 2 the third ItemView is returned, and null if there are too few.
        Actor tile = call(() -> {
            int n = 0;
            for (Actor a : find(ResourceTradePanel.class).getChildren())
                if (a.getClass().getSimpleName().equals("ItemView") && n++ == CommonResources.ORE_2)
                    return a;
            return null;
        });
        click(tile);
        waitFor("the amount", () -> find(TradeActionModal.class) != null);
        // The amount modal must default to the full 30 held.
        assertEquals(30, (int) call(() -> find(TradeActionModal.class).getValue()));
        // OK is the ButtonRectangle inside the modal that holds a Label reading exactly OK.
        clickWhenShown(ButtonRectangle.class, b -> b.isDescendantOf(find(TradeActionModal.class))
            && find(Label.class, l -> l.isDescendantOf(b) && l.getText().toString().equals("OK")) != null);
        // Payment must be 30 times the unit cost of ORE_2, added to the earlier balance.
        waitFor("paid", () -> WorldScreen.user.btc == btc + 30 * CommonResources.getResourceCost(CommonResources.ORE_2));
        // The server must show all ORE_2 sold.
        assertEquals(0, (int) onServer(() -> account().resources[CommonResources.ORE_2]));
        key(Input.Keys.ESCAPE);
        waitFor("the panel closed", () -> find(ResourceTradePanel.class) == null);
    }

    @Test
    public void chatMessageGoesToTheRoom() {
        // M opens chat; the text is then fed one keyTyped call per character straight to the
        // current input processor.
        key(Input.Keys.M);
        run(() -> {
            for (char c : "hello pilots".toCharArray())
                Gdx.input.getInputProcessor().keyTyped(c);
        });
        key(Input.Keys.ENTER);
        waitForText("hello pilots");
        key(Input.Keys.ESCAPE);
    }

    /** Chat opened again while it is still closing stays open. */
    @Test
    public void chatReopenedWhileClosingStaysOpen() {
        run(() -> {
            InputProcessor in = Gdx.input.getInputProcessor();
            // M, Escape, M are sent as down/up pairs in one run, so the second M arrives while the
            // chat is still closing; the 500 ms sleep lets the close finish before the check.
            for (int k : new int[]{Input.Keys.M, Input.Keys.ESCAPE, Input.Keys.M}) {
                in.keyDown(k);
                in.keyUp(k);
            }
        });
        sleep(500);
        assertTrue(call(() -> ((WorldScreen) game.getScreen()).ui.hud.chatFrame.isVisible()));
        key(Input.Keys.ESCAPE);
    }

    /** A new bonus box fades in over its half second, one step a frame. */
    @Test
    public void bonusBoxFadesInOverHalfASecond() {
        // act(0) is repeated until the art loads, so no fade time passes before the measured step.
        BonusBoxAnimation box = call(BonusBoxAnimation::new);
        waitFor("the box art", () -> {
            box.act(0);
            return box.isLoaded();
        });
        // One 0.25 s step, half of the half-second fade, must leave alpha at 0.5 within 0.01.
        assertEquals(0.5f, call(() -> {
            box.act(0.25f);
            return box.getColor().a;
        }), 0.01f);
    }

    @Test
    public void zLeaveTheWorldByEscape() {
        key(Input.Keys.ESCAPE);
        waitFor("the login screen", () -> game.getScreen() instanceof LoginScreen);
        // Logging out must also clear the server-side session.
        waitFor("gone from the stand-in", () -> onServer(() -> account().session == null));
    }
}
