/*
 * Signs in with an account created on the server without a faction, picks the second faction
 * panel, and once the world opens checks that the server stored SOLAR.
 */
package com.telnetia.wu.screens.login.fchoose;

import com.telnetia.commons.Settings;
import com.telnetia.wu.screens.login.LoginScene;
import com.telnetia.wu.screens.login.signin.LoginSceneSignIn;

import org.junit.Test;

import standin.Account;

import static com.telnetia.wu.TestClient.*;
import static com.telnetia.wu.screens.login.LoginDriver.*;
import static org.junit.Assert.assertEquals;

/** The stand-in asks a new account for its faction; the choice is sent and the world opens. */
public class FactionChooseTest {

    @Test
    public void chosenFactionIsSentAndTheWorldOpens() {
        startServer();
        // This account has no faction set, and that is what leads the sign-in to the faction
        // choice.
        server.run(() -> server.world.accounts.put("recruit", new Account(server.world, "recruit", PASSWORD)));
        loginOn(LoginScene.Type.SIGN_IN);
        LoginSceneSignIn signIn = scene(LoginSceneSignIn.class);
        // signIn is called directly; SignInTest exercises the form itself.
        run(() -> signIn.signIn("recruit", PASSWORD));
        SceneFactionChoose choose = scene(SceneFactionChoose.class);
        click(choose.fractFrag.panels[1]);
        click(choose.continueBtn);
        waitWorld();
        assertEquals(Settings.SOLAR, (int) call(() -> server.world.accounts.get("recruit").faction));
    }
}
