/*
 * libGDX entry point. create sets up App, the language, fullscreen and the network, then shows the
 * loading screen, and later calls switch to the login or world screen. Each render frame bumps
 * App's frame counter, updates App and the network, then renders the current screen. resume, pause
 * and dispose pass to Game first and then to App.
 */
package com.telnetia.wu;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.telnetia.commons.Lang;
import com.telnetia.commons.util.time.TimeCounter;
import com.telnetia.wu.app.App;
import com.telnetia.wu.app.AppState;
import com.telnetia.wu.app.config.UserPrefs;
import com.telnetia.wu.app.network.GameNetwork;
import com.telnetia.wu.screens.loading.LoadingScreen;
import com.telnetia.wu.screens.login.LoginScreen;
import com.telnetia.wu.world.WorldScreen;
import com.telnetia.wu.world.ui.UI;

public class GameClient extends Game {
    public static int[] version = {0, 8, 4, 1};

    /**
     * Static so other code can reach the network, and it stays null until create assigns it.
     */
    public static GameNetwork net;

    private App app;
    private Screen loadingScreen;
    private Screen loginScreen;
    private Screen worldScreen;

    private boolean assetsLoaded;

    /**
     * Started at construction, so the first log shows the time until create runs.
     */
    private TimeCounter tc = new TimeCounter(true);

    @Override
    public void create() {
        App.log("GameClient create() call time: " + tc);
        // Resetting the tick makes the next log measure create's own setup.
        tc.tick();

        app = new App(AppState.DEBUG);

        Lang lang;
        // On first start the language comes from the system code and is saved. After that the
        // stored preference is used.
        if (UserPrefs.FIRST_START.get()) {
            lang = Lang.getFromString(App.SYS_LANG_CODE);
            UserPrefs.setLang(lang);
        } else {
            lang = UserPrefs.LANG;
        }

        new S(lang);

        if (UserPrefs.FULLSCREEN.get()) {
            setFullscreen(true);
        }

        // Must be set before the first render, which calls net.update.
        net = new GameNetwork(this);

        App.log("Time to show LoadingScreen: " + tc);

        showLoadingScreen();
    }

    private void showLoadingScreen() {
        // Each show method builds a new screen and replaces the stored reference.
        loadingScreen = new LoadingScreen(this);
        setScreen(loadingScreen);
    }

    public void showLogin() {
        loginScreen = new LoginScreen(this);
        setScreen(loginScreen);
    }

    public void showWorld() {
        worldScreen = new WorldScreen(this);
        setScreen(worldScreen);
    }

    public void setFullscreen(boolean enable) {
        // Does nothing when already in the requested mode, and leaving fullscreen uses a fixed
        // 1280x720 window.
        if(Gdx.graphics.isFullscreen() == enable) return;
        if(enable) {
            Gdx.graphics.setFullscreenMode(Gdx.graphics.getDisplayMode());
        } else {
            Gdx.graphics.setWindowedMode(1280, 720);
        }
    }

    //creates the UI once, after assets have loaded
    public void assetsLoaded() {
        if(assetsLoaded) return;

        App.log("Assets loaded");

        new UI();

        // Set after the UI is built, so if the UI constructor throws, the next call tries again.
        assetsLoaded = true;
    }

    @Override
    public void render() {
        App.FRAME++;

        // App and network state advance before super.render draws the current screen for this
        // frame.
        App.update(Gdx.graphics.getDeltaTime());

        net.update();

        super.render();
    }

    @Override
    public void resume() {
        super.resume();
        app.resume();
    }

    @Override
    public void pause() {
        super.pause();
        app.pause();
    }

    @Override
    public void dispose() {
        super.dispose();
        app.dispose();
    }
}
