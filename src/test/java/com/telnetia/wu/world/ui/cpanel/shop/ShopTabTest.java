/*
 * Drives the Shop tab: the listed offers per category, buying ammo by quantity, and a purchase
 * refused for lack of money. buyFirst opens a category and clicks its first Buy button. Balances
 * are read before and after, so each test checks the exact change.
 */
package com.telnetia.wu.world.ui.cpanel.shop;

import com.telnetia.commons.Settings;
import com.telnetia.wu.S;
import com.telnetia.wu.app.ui.elements.MyButton;
import com.telnetia.wu.world.WorldScreen;

import org.junit.BeforeClass;
import org.junit.Test;

import standin.Catalog;

import static com.telnetia.wu.TestClient.*;
import static com.telnetia.wu.world.ui.cpanel.CPanelDriver.*;
import static org.junit.Assert.assertEquals;

/** The Shop tab; a new account has 100000 BTC and 5000 PLT. */
public class ShopTabTest {

    @BeforeClass
    public static void enter() {
        enterWorld("shoppilot", Settings.ORION);
    }

    /** Opens the shop on a category and clicks the first Buy button of its first offer. */
    static void buyFirst(String category) {
        openTab(S.SHOP);
        clickLabel(category);
        // The Buy button is matched by its class's simple name, and the first match is clicked.
        clickWhenShown(MyButton.class, b -> b.getClass().getSimpleName().equals("BuyButton"));
    }

    @Test
    public void listShowsTheOffer() {
        openTab(S.SHOP);
        clickLabel(S.SHIPS.toUpperCase());
        // One preview per ship in Catalog.SHIPS.
        waitFor("the ships", () -> findAll(ShopCTabContent.ShopItemPreview.class).size == Catalog.SHIPS.size());
        clickLabel(S.AMMO.toUpperCase());
        // The ammo category shows 6 + 3 + 4, that is 13, previews.
        waitFor("the ammo", () -> findAll(ShopCTabContent.ShopItemPreview.class).size == 6 + 3 + 4);
    }

    @Test
    public void buyAmmoByQuantity() {
        long btc = call(() -> WorldScreen.user.btc);
        int red = call(() -> WorldScreen.user.rlAmmo);
        buyFirst(S.AMMO.toUpperCase());
        // The first ammo offer sells 100 rounds for 100 BTC, so rlAmmo rises by 100 and BTC falls
        // by 100.
        confirm(S.BUY_THIS_ITEM_FOR, "100 " + S.BTC);
        ok(alert(S.ITEM_BOUGHT));
        waitFor("100 rounds for 100 BTC", () -> WorldScreen.user.rlAmmo == red + 100 && WorldScreen.user.btc == btc - 100);
    }

    @Test
    public void notEnoughMoney() {
        long plt = call(() -> WorldScreen.user.plt);
        // The first drone offer is expected to cost more than the account can pay, so the purchase
        // is refused.
        buyFirst(S.DRONES.toUpperCase());
        confirm(S.BUY_THIS_ITEM_FOR);
        ok(alert(S.NOT_ENOUGH_MONEY));
        // waitLoaded runs before PLT is read again, so any late balance update would have arrived
        // and fail the check.
        waitLoaded();
        assertEquals(plt, (long) call(() -> WorldScreen.user.plt));
    }
}
