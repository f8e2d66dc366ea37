/*
 * Holds the game's shared services in static fields, so any code can reach them as App.music,
 * App.assets and so on. Constructing App fills those fields, reads the system language and prints
 * system info. Until then, update would call methods on null music and sounds. The per-frame
 * update passes time to music and sounds, and the lifecycle methods drive only the music. The
 * static helpers wrap libGDX platform queries, logging and dp/pixel conversion.
 */
package com.telnetia.wu.app;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.utils.Disposable;
import com.telnetia.wu.app.audio.music.AppMusic;
import com.telnetia.wu.app.audio.music.IAppMusic;
import com.telnetia.wu.app.audio.sounds.AppSounds;
import com.telnetia.wu.app.audio.sounds.prototype.IAppSounds;
import com.telnetia.wu.app.config.AppConfig;
import com.telnetia.wu.app.graphics.AppGraphics;
import com.telnetia.wu.app.graphics.IAppGraphics;
import com.telnetia.wu.assets.Assets;

import java.util.ArrayList;
import java.util.Locale;

public class App implements Disposable {

    /* .~~~~~~~~~~~~~~.
     * |    PUBLIC    |
     * `-,,,,,,,,,,,,,·
     */
    public static String           SYS_LANG_CODE  = "en";
    public static Assets           assets;
    public static IAppMusic        music;
    public static IAppSounds       sounds;
    public static IAppGraphics     graphics;
    public static AppConfig        config         = new AppConfig();
    public static AppMods          mods;
    /**
     * Keeps the most recent 100 log messages. It is created only on non-mobile platforms, so on
     * Android and iOS it stays null and log skips it.
     */
    public static ArrayList<Object> desktopOutput;
    /**
     * Printed in front of every log line; nothing in this class advances it.
     */
    public static int              FRAME          = 0;


    /* .~~~~~~~~~~~~~.
     * |   PRIVATE   |
     * `-,,,,,,,,,,,,·
     */
    private static AppState        state;
    private static ShapeRenderer   debugRenderer  = new ShapeRenderer();

    public App(AppState state) {
        App.state = state;
        // On iOS the language code keeps its initial value "en".
        if (Gdx.app.getType() != Application.ApplicationType.iOS) {
            SYS_LANG_CODE = Locale.getDefault().getLanguage();
        }
        if (!isMobile()) {
            desktopOutput = new ArrayList<Object>();
        }
        assets = new Assets();
        music = AppMusic.getInstance();
        sounds = new AppSounds();
        graphics = new AppGraphics();
        mods = new AppMods();
        printSystemInfo();
    }

    public static void update(float delta) {
        music.update(delta);
        sounds.update(delta);
    }

    /**
     * Goes to the same output as log, without the error banner that logError adds.
     */
    public static void logPublicError(Object message) {
        log(message);
    }
    public static void log(Object message) {
        System.out.println(FRAME + "|   " + message);
        if (desktopOutput != null) {
            desktopOutput.add(message);
            // Once the 101st message arrives, the oldest is dropped, so at most 100 are kept.
            if (desktopOutput.size() > 100) {
                desktopOutput.remove(0);
            }
        }

    }

    public static void logError(Object message) {
        log("++++++ ERROR ++++++\n" + message + "\n++++++++++++");
    }


    public static void sleep(int millis) {
        try { Thread.sleep(millis); } catch (InterruptedException e) { e.printStackTrace(); }
    }

    /**
     * Keeps the lowest zerosAmount decimal digits, padded with leading zeros. For example,
     * addZerosTo(7, 3) gives "007", while addZerosTo(1234, 3) loses the top digit and gives "234".
     */
    public static String addZerosTo(int integer, int zerosAmount) {
        String result = "";
        for (int i=0; i<zerosAmount; i++) {
            int digit = integer % 10;
            result = digit+result;
            integer /= 10;
        }
        return result;
    }

    public static void printSystemInfo() {
        log("/ / System Info");
        log("OS: "                 + System.getProperty("os.name"));
        log("Locale: "              + Locale.getDefault().toString());
        log("Language: "            + SYS_LANG_CODE);
        log("Screen Resolution: "   + Gdx.graphics.getWidth() + " x " + Gdx.graphics.getHeight());
        log("Screen Density: "      + Gdx.graphics.getDensity());
        log("/ / /");
    }

    public static boolean isMobile() {
        return Gdx.app.getType() == Application.ApplicationType.iOS || Gdx.app.getType() == Application.ApplicationType.Android;
    }

    public static boolean isAndroid() {
        return Gdx.app.getType() == Application.ApplicationType.Android;
    }

    public static boolean isDesktop() {
        return Gdx.app.getType() == Application.ApplicationType.Desktop;
    }

    public static boolean isAccelerometerAvailable() {
        return Gdx.input.isPeripheralAvailable(Input.Peripheral.Accelerometer);
    }

    public static void vibrate(int milliseconds) {
        Gdx.input.vibrate(milliseconds);
    }

    /**
     * Fixed to true, so MyViewport always takes its portrait minimum sizes.
     */
    public static boolean isPortrait() {
        return true;
    }

    public static boolean isDebug() {
        return state == AppState.DEBUG;
    }


    /**
     * Multiplies by the libGDX density factor: at density 2, 10 dp becomes 20 px. pxToDp divides
     * by the same factor.
     */
    public static float dpToPx(float dp) {
        float ppi = Gdx.graphics.getDensity();
        return dp * ppi;
    }

    public static float pxToDp(float px) {
        float ppi = Gdx.graphics.getDensity();
        return px / ppi;
    }




    /**
     * Lets callers rethrow a checked exception from a method that declares none. The null second
     * argument only selects the generic overload.
     */
    public static void throwException(Throwable exception) {
        throwException(exception, null);
    }

    // Rethrows any Throwable without declaring it (the generic cast hides checked exceptions)
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> void throwException(Throwable exception, Object compileJunk) throws T {
        throw (T)exception;
    }

    /***********************
     *                     *
     *      Lifecycle      *
     *                     *
     ***********************/
    public void resume() {
        // Resume, pause and dispose act only on music; assets, sounds and graphics are not touched
        // here.
        music.play();
    }
    public void pause() {
        music.pause();
    }
    @Override
    public void dispose() {
        music.dispose();
    }
}
