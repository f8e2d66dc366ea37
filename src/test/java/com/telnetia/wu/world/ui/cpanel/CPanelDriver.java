/*
 * Helpers that work the control panel only through key presses and clicks. They open or close it
 * with the CONTROL_PANEL hotkey, switch tabs, find alerts by their text and confirm them, and read
 * or click a MyButton by the text it draws. openTab and the buy steps end on waitLoaded, so the
 * next step starts only after the LoadingOverlay is gone.
 */
package com.telnetia.wu.world.ui.cpanel;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.telnetia.wu.app.config.Hotkeys;
import com.telnetia.wu.app.ui.alerts.UIAlert;
import com.telnetia.wu.app.ui.elements.ButtonRectangle;
import com.telnetia.wu.app.ui.elements.LoadingOverlay;
import com.telnetia.wu.app.ui.elements.MyButton;
import com.telnetia.wu.world.WorldScreen;

import java.lang.reflect.Field;

import static com.telnetia.wu.TestClient.*;

/**
 * Drives the control panel as the user does: hotkey, navigation, buttons, alerts. Shared by the
 * tab tests; they read results from what the client shows or holds.
 */
public final class CPanelDriver {

    private CPanelDriver() {
    }

    /** Opens the panel with its hotkey if it is closed, clicks the tab in the navigation and waits
     * until the tab's request is answered. */
    public static void openTab(String name) {
        // The same hotkey opens and closes the panel, so it is pressed only when the panel is
        // hidden; closePanel presses it only when the panel is shown.
        if (!call(() -> ((WorldScreen) game.getScreen()).ui.cp.isVisible()))
            key(Hotkeys.CONTROL_PANEL.getKeyCode());
        clickLabel(name);
        waitLoaded();
    }

    public static void closePanel() {
        if (call(() -> ((WorldScreen) game.getScreen()).ui.cp.isVisible()))
            key(Hotkeys.CONTROL_PANEL.getKeyCode());
    }

    public static void waitLoaded() {
        waitFor("the loading overlay to go", () -> find(LoadingOverlay.class) == null);
    }

    /** Waits for an alert whose text contains all the parts. */
    public static UIAlert alert(String... parts) {
        // This waits first, then looks the alert up again to return it; with no parts, every
        // UIAlert matches.
        waitFor("an alert with " + String.join(" ", parts), () -> find(UIAlert.class, a -> has(a, parts)) != null);
        return call(() -> find(UIAlert.class, a -> has(a, parts)));
    }

    private static boolean has(UIAlert a, String... parts) {
        for (String p : parts)
            if (!a.text.getText().toString().contains(p)) return false;
        return true;
    }

    /** Clicks the alert's OK button. */
    public static void ok(UIAlert a) {
        // The click goes to the OK Label inside a ButtonRectangle inside this alert, so another
        // alert's OK is not hit.
        click(call(() -> find(Label.class, l -> "OK".contentEquals(l.getText())
                && l.getParent() instanceof ButtonRectangle && l.isDescendantOf(a))));
    }

    /** Waits for the alert and confirms it. */
    public static void confirm(String... parts) {
        ok(alert(parts));
    }

    /** The text a MyButton draws (it keeps its label out of the actor tree). */
    public static String text(MyButton b) {
        try {
            // The label is a private field, read by reflection; a missing field or denied access
            // becomes an AssertionError, so the test fails.
            Field f = MyButton.class.getDeclaredField("label");
            f.setAccessible(true);
            return ((Label) f.get(b)).getText().toString();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Clicks the MyButton that draws this text. */
    public static void clickButton(String text) {
        // This needs an exact text match, unlike waitForText.
        clickWhenShown(MyButton.class, b -> text.equals(text(b)));
    }
}
