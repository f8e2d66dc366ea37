/*
 * Static helpers that operate the login UI through TestClient. loginOn opens a fresh login screen
 * on a chosen scene, scene waits for a transition to finish, type enters text key by key, and
 * alertOk answers an alert. Every read of client state goes through call or run.
 */
package com.telnetia.wu.screens.login;

import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.telnetia.wu.app.ui.alerts.JustAlert;
import com.telnetia.wu.world.WorldScreen;

import static com.telnetia.wu.TestClient.*;

/** Drives the login screens as the user does; shared by the login tests. */
public final class LoginDriver {

    private LoginDriver() {
    }

    /** A new login screen, as the client opens after leaving the world, on the scene of the type. */
    public static LoginScreen loginOn(LoginScene.Type type) {
        start();
        // Either screen means loading is over; the showLogin below replaces whichever one is
        // shown.
        waitFor("the assets loaded", () -> game.getScreen() instanceof LoginScreen
                || game.getScreen() instanceof WorldScreen);
        run(() -> {
            game.showLogin();
            ((LoginScreen) game.getScreen()).switchToScene(type);
        });
        return call(() -> (LoginScreen) game.getScreen());
    }

    /** Waits until the scene is the only one shown (the previous one has slid away). */
    public static <T extends LoginScene> T scene(Class<T> type) {
        // During a transition the old and new scenes both exist, so a count of one means the slide
        // has ended.
        waitFor(type.getSimpleName(), () -> findAll(LoginScene.class).size == 1 && find(type) != null);
        return call(() -> find(type));
    }

    /** Focuses the field with a click and types the text into it, key by key. */
    public static void type(TextField field, String text) {
        // Clearing first makes the typed text replace any prefilled text instead of being appended
        // to it.
        run(() -> field.setText(""));
        click(field);
        run(() -> {
            // keyTyped goes to the stage's keyboard focus, which the click above gave to this
            // field.
            for (char c : text.toCharArray()) field.getStage().keyTyped(c);
        });
    }

    /** Waits for an alert, returns its text and clicks its OK. */
    public static String alertOk() {
        waitFor("an alert", () -> find(JustAlert.class) != null);
        // The text is read before OK is clicked, because the click dismisses the alert.
        String text = call(() -> find(JustAlert.class).text.getText().toString());
        clickLabel("OK");
        return text;
    }
}
