/*
 * Drives the Resources sub-tab of the Equipment tab, where ores are refined and lasers enriched.
 * open() writes amounts straight into the server account's resources array, reopens the panel and
 * waits until the client's resAmounts matches the first amount given. The tests then click in the
 * tab and check the labels under its res and enrich views, which hold the counts.
 */
package com.telnetia.wu.world.ui.cpanel.equip.resources;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.telnetia.commons.Settings;
import com.telnetia.wu.S;

import org.junit.BeforeClass;
import org.junit.Test;

import static com.telnetia.commons.CommonResources.*;
import static com.telnetia.wu.TestClient.*;
import static com.telnetia.wu.world.ui.cpanel.CPanelDriver.*;

/** The Equipment tab's Resources sub-tab: refine ores, enrich lasers. */
public class ResourcesTabTest {
    static final String LOGIN = "respilot";

    @BeforeClass
    public static void enter() {
        enterWorld(LOGIN, Settings.SOLAR);
    }

    /** Gives the player resources on the stand-in and opens the sub-tab. */
    static ResourcesTab open(int... idAmount) {
        // idAmount holds (id, amount) pairs, so its length must be even and at least two. An odd
        // length throws at idAmount[i + 1].
        server.run(() -> {
            for (int i = 0; i < idAmount.length; i += 2)
                server.world.accounts.get(LOGIN).resources[idAmount[i]] = idAmount[i + 1];
        });
        closePanel();
        openTab(S.EQUIPMENT);
        clickLabel(S.RESOURCES.toUpperCase());
        // Only the first pair is waited on. For example, open(ORE_1, 40, ORE_2, 20) returns once
        // resAmounts[ORE_1] is 40.
        waitFor("the stock", () -> find(ResourcesTab.class).resAmounts != null
                && find(ResourcesTab.class).resAmounts[idAmount[0]] == idAmount[1]);
        return call(() -> find(ResourcesTab.class));
    }

    /**
     * Matches a label under the view whose text equals the given text exactly, not one that merely
     * contains it.
     */
    static boolean shows(Actor view, String text) {
        return find(Label.class, l -> text.contentEquals(l.getText()) && l.isDescendantOf(view)) != null;
    }

    @Test
    public void refine() {
        ResourcesTab tab = open(ORE_1, 40, ORE_2, 20);
        // Clicking the mineral's name starts refining it, which asks for confirmation.
        clickLabel(S.getResourceName(MINERAL_1).toUpperCase());
        confirm(S.CP_EQ_RES_REFINE_MODAL_TITLE);
        // Starting from 40 ORE_1 and 20 ORE_2, refining leaves ORE_1 at 0 and MINERAL_1 at 2.
        waitFor("2 pieces refined from all ore", () -> shows(tab.res[MINERAL_1], "2") && shows(tab.res[ORE_1], "0"));
    }

    @Test
    public void enrichLasers() {
        ResourcesTab tab = open(MINERAL_2, 7);
        click(tab.enrich[0]);
        // alert returns the shown modal, which here is the mineral chooser, so the next lookup can
        // be limited to it.
        EnrichResChooseModal choose = (EnrichResChooseModal) alert(S.CP_EQ_RES_ENRICH_SELECT_MODAL_TITLE);
        click(call(() -> find(Label.class, l -> S.getResourceName(MINERAL_2).toUpperCase().contentEquals(l.getText())
                && l.isDescendantOf(choose))));
        confirm(S.CP_EQ_RES_ENRICH_MODAL_TITLE);
        // The assertion expects all 7 MINERAL_2 pieces to be used, leaving 70 shots on the first
        // enrich view.
        waitFor("70 shots from 7 pieces", () -> shows(tab.enrich[0], "70") && shows(tab.res[MINERAL_2], "0"));
    }
}
