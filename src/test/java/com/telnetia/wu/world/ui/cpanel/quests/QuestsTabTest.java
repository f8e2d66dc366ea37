/*
 * Drives the Quests tab and the HUD's quests panel. A quest is accepted in the tab, and NPC kills
 * are reported straight to Quests on the server instead of being fought. Progress is then read
 * from labels under the HUD panel. The tests cover a kill quest up to its reward, an ordered quest
 * that is then declined, and a quest refused for the player's level.
 */
package com.telnetia.wu.world.ui.cpanel.quests;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.SelectBox;
import com.telnetia.commons.Settings;
import com.telnetia.wu.S;
import com.telnetia.wu.world.WorldScreen;
import com.telnetia.wu.world.ui.cpanel.quests.panes.QuestsDescriptionPane;
import com.telnetia.wu.world.ui.hud.QuestsPanel;

import org.junit.BeforeClass;
import org.junit.Test;

import standin.Account;
import standin.Quests;
import standin.Ship;

import static com.telnetia.wu.TestClient.*;
import static com.telnetia.wu.world.ui.cpanel.CPanelDriver.*;
import static org.junit.Assert.assertNotNull;

/** The Quests tab, and the HUD's quests panel following an accepted quest. */
public class QuestsTabTest {
    static final String LOGIN = "questpilot";

    @BeforeClass
    public static void enter() {
        enterWorld(LOGIN, Settings.VEGA);
    }

    /** Opens the quests tab on a list (Available, Accepted, ...) and shows a quest's details. */
    static void showQuest(String list, String title) {
        openTab(S.QUESTS);
        clickLabel(list);
        clickLabel(title);
        // The quest counts as shown once the description pane has a label with exactly this title.
        waitFor("the quest's details", () -> find(Label.class, l -> l.getParent() instanceof QuestsDescriptionPane
            && title.contentEquals(l.getText())) != null);
    }

    /** The stand-in's combat calls Quests.destroyed when the player destroys an NPC. */
    static void destroyNpc(int type) {
        // Finds the first NPC of this type on the player's map and reports it destroyed. If none
        // is found, the AssertionError fails the test. return null ends the search with a value
        // for onServer.
        onServer(() -> {
            Account a = server.world.accounts.get(LOGIN);
            for (Ship s : a.ship.map.ships.values())
                if (s.npc != null && s.npc.type == type) {
                    Quests.destroyed(a.session, s);
                    return null;
                }
            throw new AssertionError("no NPC " + type);
        });
    }

    /** A label the HUD's quests panel shows (render thread). */
    static Label hudLabel(String text) {
        // The cast assumes the current screen is the WorldScreen.
        QuestsPanel hud = ((WorldScreen) game.getScreen()).ui.hud.quests;
        return find(Label.class, l -> l.isDescendantOf(hud) && text.contentEquals(l.getText()));
    }

    @Test
    public void acceptedKillQuestIsFollowedToItsReward() {
        showQuest(S.CP_QU_AVAILABLE_TAB_TITLE, "Hydro hunt");
        clickButton(S.CP_QU_ACCEPT_QUEST);
        ok(alert(S.CP_QU_QUEST_ACCEPTED));
        closePanel();
        waitFor("the quest in the HUD", () -> {
            // The HUD's select box must show the accepted quest with its first count at "0 / 3".
            SelectBox<?> box = find(SelectBox.class, b -> b.isDescendantOf(((WorldScreen) game.getScreen()).ui.hud.quests));
            return box != null && "Hydro hunt".equals(String.valueOf(box.getSelected())) && hudLabel("0 / 3") != null;
        });
        destroyNpc(110);
        waitFor("progress 1 / 3", () -> hudLabel("1 / 3") != null);
        // BTC is read after the first kill, so the reward after the last two is measured from
        // here.
        long btc = call(() -> WorldScreen.user.btc);
        destroyNpc(110);
        destroyNpc(110);
        // The reward is 5000 BTC plus premium time, and the HUD falls back to its no-quest text.
        waitFor("the reward and the quest gone", () -> WorldScreen.user.btc == btc + 5000
            && WorldScreen.user.premiumRemaining > 0 && hudLabel(S.HUD_QU_NO_ACCEPTED) != null);
        showQuest(S.CP_QU_COMPLETED_TAB_TITLE, "Hydro hunt");
        waitFor("completed", () -> find(Label.class, l -> S.CP_QU_QUEST_COMPLETED.contentEquals(l.getText())) != null);
    }

    /** In an ordered group only the first open condition counts. */
    @Test
    public void orderedConditionsAndDecline() {
        showQuest(S.CP_QU_AVAILABLE_TAB_TITLE, "Patrol");
        clickButton(S.CP_QU_ACCEPT_QUEST);
        ok(alert(S.CP_QU_QUEST_ACCEPTED));
        closePanel();
        // Kills come in the order 120, then 110. The HUD is expected to show one condition done
        // while another still reads "0 / 1".
        destroyNpc(120);
        destroyNpc(110);
        waitFor("the first condition done", () -> hudLabel(S.DONE) != null && hudLabel("0 / 1") != null);
        showQuest(S.CP_QU_ACCEPTED_TAB_TITLE, "Patrol");
        // Rejecting needs a confirm, then shows an alert. Afterwards the HUD shows no accepted
        // quest.
        clickButton(S.CP_QU_REJECT_QUEST);
        confirm(S.CP_QU_REJECT_QUEST_CONFIRM);
        ok(alert(S.CP_QU_QUEST_REJECTED));
        closePanel();
        waitFor("no quest in the HUD", () -> hudLabel(S.HUD_QU_NO_ACCEPTED) != null);
    }

    @Test
    public void questAboveThePlayersLevel() {
        showQuest(S.CP_QU_AVAILABLE_TAB_TITLE, "Mali");
        // The list shows the level requirement divider above this quest.
        assertNotNull("the level divider", call(() -> find(Label.class, l -> S.CP_QU_PANE_LIST_LEVEL_REQ.contentEquals(l.getText()))));
        clickButton(S.CP_QU_ACCEPT_QUEST);
        // Accepting is refused with the low-level error.
        ok(alert(S.CP_QU_QUEST_ERR_LOW_LEVEL));
    }
}
