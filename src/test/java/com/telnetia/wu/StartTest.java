/*
 * Smoke test of start-up: boots the headless client and waits for the login screen and its
 * language-detection scene.
 */
package com.telnetia.wu;

import com.telnetia.wu.screens.login.LoginScreen;
import com.telnetia.wu.screens.login.langdetect.LoginSceneLangDetect;

import org.junit.Test;

/** The desktop start: GameClient loads its assets behind the loading screen, then shows the login screen. */
public class StartTest {

    @Test
    public void loadingHandsOverToLoginScreen() {
        TestClient.start();
        // Polls the render thread until this holds, failing after 20 seconds.
        TestClient.waitFor("login screen", () -> TestClient.game.getScreen() instanceof LoginScreen);
        // a first start opens on the detected language
        TestClient.waitFor("language scene", () -> TestClient.find(LoginSceneLangDetect.class) != null);
    }
}
