/*
 * Exercises the control panel's Auction tab against a server whose lots start at 1000 BTC: listing
 * lots, a winning and a losing bid, the countdown, and shader release when the list reloads. Lots
 * are found as MyButton instances whose text is the upper-cased BID string, and bid drives the
 * whole flow through the amount alert. All tests share one session from enter and their order is
 * not fixed, so each reopens the tab and compares balances with a value read earlier in the same
 * test.
 */
package com.telnetia.wu.world.ui.cpanel.auction;

import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.telnetia.commons.Settings;
import com.telnetia.wu.S;
import com.telnetia.wu.app.ui.alerts.InputAlert;
import com.telnetia.wu.app.ui.elements.MyButton;
import com.telnetia.wu.world.WorldScreen;

import org.junit.BeforeClass;
import org.junit.Test;

import static com.telnetia.wu.TestClient.*;
import static com.telnetia.wu.world.ui.cpanel.CPanelDriver.*;
import static org.junit.Assert.assertEquals;

/** The Auction tab; the stand-in's lots start at 1000 BTC, one of five is not for sale. */
public class AuctionTabTest {
    static final String LOGIN = "auctpilot";

    @BeforeClass
    public static void enter() {
        enterWorld(LOGIN, Settings.VEGA);
    }

    /**
     * A button counts as a lot's BID when its text equals S.BID upper-cased.
     */
    static boolean bidButton(MyButton b) {
        return S.BID.toUpperCase().equals(text(b));
    }

    /** Clicks the first lot's BID, types the amount and confirms. */
    static void bid(int amount) {
        openTab(S.AUCTION);
        waitFor("the lots", () -> find(MyButton.class, AuctionTabTest::bidButton) != null);
        // Clicks whichever BID button find returns first; an alert titled BID_AMOUNT must then
        // appear.
        click(call(() -> find(MyButton.class, AuctionTabTest::bidButton)));
        InputAlert in = (InputAlert) alert(S.BID_AMOUNT);
        run(() -> in.getInputField().setText("" + amount));
        ok(in);
    }

    @Test
    public void listShowsLots() {
        openTab(S.AUCTION);
        // Four BID buttons plus the not-available label make five lots, one not for sale.
        waitFor("four lots for sale and one not", () -> count() == 4 && find(Label.class, l -> S.AUCTION_LOT_NOT_AVAILABLE.contentEquals(l.getText())) != null);
    }

    static int count() {
        int n = 0;
        for (MyButton b : findAll(MyButton.class)) if (bidButton(b)) n++;
        return n;
    }

    @Test
    public void higherBidLeadsAndHoldsTheMoney() {
        long btc = call(() -> WorldScreen.user.btc);
        bid(1500);
        // 1500 beats the 1000 start, so the made-and-leader alert must come and the lot must name
        // this login as leader.
        ok(alert(S.BID_MADE, S.NOW_AUCTION_LEADER));
        waitFor("the leader shown", () -> find(Label.class, l -> (S.AUCTION_LEADER + ": " + LOGIN).contentEquals(l.getText())) != null);
        // The 1500 is held from the balance at once.
        assertEquals(btc - 1500, (long) call(() -> WorldScreen.user.btc));
    }

    @Test
    public void lowerBidFails() {
        long btc = call(() -> WorldScreen.user.btc);
        bid(10);
        // 10 is below the 1000 start, so the small-bid alert appears and the balance must be
        // unchanged after waitLoaded.
        ok(alert(S.SMALL_BID));
        waitLoaded();
        assertEquals(btc, (long) call(() -> WorldScreen.user.btc));
    }

    /** The countdown keeps time: ten seconds of frames take ten seconds off the time left. */
    @Test
    public void countdownKeepsTime() {
        openTab(S.AUCTION);
        waitFor("the lots", () -> find(MyButton.class, AuctionTabTest::bidButton) != null);
        long taken = call(() -> {
            AuctionCTab tab = find(AuctionCTab.class);
            long before = tab.timeLeft;
            // 600 frames of 1/60 s make 10 s; timeLeft counts milliseconds, so 10000 is expected,
            // within 2 for float rounding.
            for (int i = 0; i < 600; i++)
                tab.act(1 / 60f);
            return before - tab.timeLeft;
        });
        assertEquals(10000, taken, 2);
    }

    /** Reloading the list releases the renderers of the BID buttons it drops. */
    @Test
    public void reloadedListReleasesDroppedButtons() {
        openTab(S.AUCTION);
        waitFor("the lots", () -> count() == 4);
        // Records the managed shader count with four lots shown, closes and reopens the tab, and
        // expects the same count once four lots are back.
        int shaders = call(ShaderProgram::getNumManagedShaderPrograms);
        closePanel();
        openTab(S.AUCTION);
        waitFor("the lots", () -> count() == 4);
        assertEquals(shaders, (int) call(ShaderProgram::getNumManagedShaderPrograms));
    }
}
