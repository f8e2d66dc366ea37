/*
 * Each test opens a fresh sign-in scene through LoginDriver, drives the form or the saved-login
 * list, and checks the outcome on the client and in the server's account map. The server starts
 * once for the whole class, so accounts and prefs persist from test to test. Each test therefore
 * uses its own logins, and the remember test restores the flag it changes.
 */
package com.telnetia.wu.screens.login.signin;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.telnetia.commons.Settings;
import com.telnetia.wu.app.config.Credentials;
import com.telnetia.wu.app.config.UserPrefs;
import com.telnetia.wu.app.ui.elements.LoadingOverlay;
import com.telnetia.wu.screens.login.LoginScene;
import com.telnetia.wu.screens.login.LoginScreen;

import org.junit.BeforeClass;
import org.junit.Test;

import standin.Account;

import static com.telnetia.wu.TestClient.*;
import static com.telnetia.wu.screens.login.LoginDriver.*;
import static org.junit.Assert.*;

/** Signing in through the form and the saved logins, against the stand-in. */
public class SignInTest {

    @BeforeClass
    public static void server() {
        startServer();
    }

    /**
     * Giving the account a faction lets sign-in go straight to the world, without the faction
     * choice that FactionChooseTest reaches.
     */
    static void account(String login) {
        server.run(() -> {
            Account a = new Account(server.world, login, PASSWORD);
            a.faction = Settings.VEGA;
            server.world.accounts.put(login, a);
        });
    }

    static LoginSceneSignIn signInScene() {
        loginOn(LoginScene.Type.SIGN_IN);
        return scene(LoginSceneSignIn.class);
    }

    /** Types login and password into the form and clicks play. */
    static void signIn(String login, String password) {
        // A new screen each time, so the fields start from the screen's own state.
        MainFrame frame = signInScene().mainFrame;
        type(frame.formGroup.nickField, login);
        type(frame.formGroup.passField, password);
        click(frame.playBtn);
    }

    @Test
    public void goodSignInReachesTheWorld() {
        account("pilotok");
        signIn("pilotok", PASSWORD);
        waitWorld();
        assertNotNull(call(() -> server.world.accounts.get("pilotok").session));
    }

    @Test
    public void emptyPasswordSendsNothing() {
        // No account exists for this login; the checks expect the empty password to stop the
        // attempt before anything is sent or saved.
        signIn("pilotempty", "");
        assertNotEquals("pilotempty", call(UserPrefs.LOGIN::get));
        assertNull(call(() -> find(LoadingOverlay.class)));
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() {
        account("pilotwrong");
        signIn("pilotwrong", "wrong1");
        assertEquals("Wrong password", alertOk());
        // After the failure the client stays on the login screen and the loading overlay is gone.
        assertTrue(call(() -> game.getScreen() instanceof LoginScreen && find(LoadingOverlay.class) == null));
    }

    @Test
    public void savedLoginSignsInAtOnce() {
        account("savedone");
        account("savedtwo");
        run(() -> {
            Credentials.put("savedone", PASSWORD);
            Credentials.put("savedtwo", PASSWORD);
        });
        signInScene();
        // The match is limited to the saved-login list, so a label elsewhere with the same text is
        // never the one clicked.
        click(call(() -> find(Label.class, l -> "savedone".contentEquals(l.getText())
                && l.isDescendantOf(find(CredsListFrame.class)))));
        waitWorld();
        assertNotNull(call(() -> server.world.accounts.get("savedone").session));
    }

    @Test
    public void savedLoginIsForgottenWithItsX() {
        run(() -> {
            Credentials.put("forgetone", PASSWORD);
            Credentials.put("forgettwo", PASSWORD);
        });
        signInScene();
        CredsListFrame.CredItem row = call(() -> find(CredsListFrame.CredItem.class,
                i -> find(Label.class, l -> "forgetone".contentEquals(l.getText()) && l.isDescendantOf(i)) != null));
        click(row.remove);
        // The row is taken off the list at once, and the stored text loses the login.
        assertFalse(call(() -> row.hasParent()));
        assertFalse(call(UserPrefs.CREDENTIALS::get).contains("forgetone"));
    }

    @Test
    public void rememberOffKeepsNoPassword() {
        account("pilotforget");
        // A single click turns remember off, and the assert confirms that it started on.
        click(signInScene().mainFrame.formGroup.remember);
        assertFalse(call(UserPrefs.REMEMBER_CREDENTIALS::get));
        signIn("pilotforget", PASSWORD);
        waitWorld();
        assertEquals("", call(UserPrefs.PASSWORD::get));
        assertEquals("", call(() -> Credentials.get("pilotforget").password));
        // Prefs outlive the test, so remember is turned back on for the tests that follow.
        run(() -> UserPrefs.REMEMBER_CREDENTIALS.set(true));
    }
}
