package com.telnetia.wu.world.ui.cpanel.missions;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.telnetia.commons.Settings;
import com.telnetia.wu.S;
import com.telnetia.wu.app.ui.elements.MyButton;
import com.telnetia.wu.world.WorldScreen;

import org.junit.BeforeClass;
import org.junit.Test;

import standin.Account;
import standin.Missions;

import static com.telnetia.wu.TestClient.*;
import static com.telnetia.wu.world.ui.cpanel.CPanelDriver.*;

/** D6: the Star missions tab and its miner. */
public class MissionsTabTest {
    static final String LOGIN = "missionpilot";

    @BeforeClass
    public static void enter() {
        enterWorld(LOGIN, Settings.SOLAR);
    }

    static void setParts(int mission, int parts) {
        onServer(() -> Missions.of(server.world).parts(server.world.accounts.get(LOGIN))[mission] = parts);
    }

    static Label label(String text) {
        return find(Label.class, l -> text.contentEquals(l.getText()));
    }

    @Test
    public void prepareTheGateOnceItsPartsAreCollected() {
        setParts(1, 8);
        openTab(S.STAR_MISSIONS);
        waitFor("8 / 8 parts", () -> label("8 / 8") != null);
        clickWhenShown(MyButton.class, b -> S.PREPARE_GATE.equals(text(b)));
        ok(alert("Mission has been prepared!"));
        waitFor("the parts spent", () -> label("0 / 8") != null && find(MyButton.class, b -> S.PREPARE_GATE.equals(text(b))) == null);
        setParts(1, 8);
        closePanel();
        openTab(S.STAR_MISSIONS);
        clickWhenShown(MyButton.class, b -> S.PREPARE_GATE.equals(text(b)));
        ok(alert("You have same mission prepared"));
    }

    @Test
    public void minerSpinsForPlatinum() {
        openTab(S.STAR_MISSIONS);
        waitFor("the spin price", () -> find(MyButton.class, b -> text(b).startsWith(S.SPIN_FOR + " ")) != null);
        long plt = call(() -> WorldScreen.user.plt);
        clickWhenShown(MyButton.class, b -> b.getParent() instanceof MinerPane);
        waitFor("one spin logged and paid", () -> findAll(MinerPane.LogItem.class).size == 1 && WorldScreen.user.plt == plt - 50);
    }
}
