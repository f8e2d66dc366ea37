package com.telnetia.wu.world.ui.cpanel;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.telnetia.wu.app.config.Hotkeys;
import com.telnetia.wu.app.ui.alerts.UIAlert;
import com.telnetia.wu.app.ui.elements.ButtonRectangle;
import com.telnetia.wu.app.ui.elements.LoadingOverlay;
import com.telnetia.wu.app.ui.elements.MyButton;
import com.telnetia.wu.world.WorldScreen;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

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
        if (!call(() -> ((WorldScreen) game.getScreen()).ui.cp.isVisible()))
            key(Hotkeys.CONTROL_PANEL.getKeyCode());
        clickLabel(name);
        waitLoaded();
    }

    public static void closePanel() {
        if (call(() -> ((WorldScreen) game.getScreen()).ui.cp.isVisible()))
            key(Hotkeys.CONTROL_PANEL.getKeyCode());
    }

    /** Clicks the visible label with exactly this text (or the button it sits on). */
    public static void clickLabel(String text) {
        clickWhenShown(Label.class, l -> text.contentEquals(l.getText()));
    }

    public static void waitLoaded() {
        waitFor("the loading overlay to go", () -> find(LoadingOverlay.class) == null);
    }

    /** Waits for an alert whose text contains all the parts. */
    public static UIAlert alert(String... parts) {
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
            Field f = MyButton.class.getDeclaredField("label");
            f.setAccessible(true);
            return ((Label) f.get(b)).getText().toString();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the task on the stand-in's thread and returns its result. */
    public static <T> T onServer(Callable<T> task) {
        CompletableFuture<T> result = new CompletableFuture<>();
        server.run(() -> {
            try {
                result.complete(task.call());
            } catch (Exception e) {
                result.completeExceptionally(e);
            }
        });
        try {
            return result.get(20, TimeUnit.SECONDS);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Presses and releases the right mouse button over the actor's centre. */
    public static void rightClick(Actor actor) {
        run(() -> {
            Stage stage = actor.getStage();
            Vector2 p = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
            stage.stageToScreenCoordinates(p);
            stage.touchDown((int) p.x, (int) p.y, 0, Input.Buttons.RIGHT);
            stage.touchUp((int) p.x, (int) p.y, 0, Input.Buttons.RIGHT);
        });
    }
}
