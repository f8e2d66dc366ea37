/*
 * Test harness that boots GameClient once per JVM inside a libGDX HeadlessApplication, with
 * fixed-size mock graphics, captured input and a GL that does nothing. It can also start
 * GameServer from the standin package on a loopback port. Tests never touch game state from the
 * JUnit thread: call and run post work to the render thread and block on a future, waitFor polls
 * through call, and find, click and key walk the stages behind the input processor. Any uncaught
 * throwable is recorded and fails the next call.
 */
package com.telnetia.wu;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.backends.headless.mock.graphics.MockGraphics;
import com.badlogic.gdx.backends.headless.mock.input.MockInput;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Array;
import com.telnetia.wu.app.config.UserPrefs;
import com.telnetia.wu.screens.login.LoginScene;
import com.telnetia.wu.screens.login.LoginScreen;
import com.telnetia.wu.screens.login.signin.LoginSceneSignIn;
import com.telnetia.wu.world.WorldScreen;

import standin.Account;
import standin.GameServer;

import java.io.File;
import java.io.IOException;
import java.net.ServerSocket;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.util.concurrent.Callable;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;

import static org.junit.Assert.fail;

/**
 * Runs the client as the desktop start does, on libGDX's headless backend: GameClient in a
 * 1280x720 frame with a GL that draws nothing. Each test class runs in a JVM of its own, so one
 * client serves the whole class. The test thread acts through the screen's input, like a user,
 * and reads back on the render thread.
 */
public final class TestClient {

    /**
     * Reported by the replacement MockGraphics, matching the desktop window's 1280x720.
     */
    public static final int WIDTH = 1280, HEIGHT = 720;

    /**
     * The password enterWorld gives every account it creates, and the one it then signs in with.
     */
    public static final String PASSWORD = "secret1";

    /**
     * Set once by start; a non-null value means the client is already running.
     */
    public static GameClient game;
    /**
     * null until startServer runs, and reused after that.
     */
    public static GameServer server;
    private static HeadlessApplication app;
    /**
     * Written by whatever thread failed and read by the test thread in checkCrash, hence volatile.
     */
    private static volatile Throwable crash;

    private TestClient() {
    }

    /** Starts the client once per JVM, with fresh preferences, and waits for its first frame. */
    public static synchronized GameClient start() {
        // The early return, together with synchronized, makes repeated or concurrent calls boot
        // only one client.
        if (game != null) return game;
        // Wipes preferences kept under ~/.prefs, so every run behaves as a first start;
        // StartTest's language scene depends on that.
        deleteDir(new File(System.getProperty("user.home"), ".prefs"));
        // The default handler sees exceptions from the render thread and any other thread, so a
        // client crash fails the test instead of hanging it.
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> {
            crash = e;
            e.printStackTrace();
        });
        game = new GameClient();
        HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
        // Paces the headless loop at about 16 ms a frame, so waitFor's 30 ms pauses span roughly
        // two frames.
        config.updatesPerSecond = 60;
        app = new HeadlessApplication(new ApplicationListener() {
            MockGraphics sized;

            @Override
            public void create() {
                // The backend's own MockGraphics still keeps the frame timing, so the replacement
                // forwards delta time, frame id and fps to it and fixes only the size.
                final MockGraphics timing = (MockGraphics) Gdx.graphics;
                sized = new MockGraphics() {
                    @Override public int getWidth() { return WIDTH; }
                    @Override public int getHeight() { return HEIGHT; }
                    @Override public int getBackBufferWidth() { return WIDTH; }
                    @Override public int getBackBufferHeight() { return HEIGHT; }
                    @Override public float getDeltaTime() { return timing.getDeltaTime(); }
                    @Override public long getFrameId() { return timing.getFrameId(); }
                    @Override public int getFramesPerSecond() { return timing.getFramesPerSecond(); }
                };
                // Installed before game.create, so the client sees 1280x720 from its first call.
                Gdx.graphics = sized;
                // This override keeps the processor the screen sets, which stages() and key read
                // back.
                Gdx.input = new MockInput() {
                    InputProcessor processor;
                    @Override public void setInputProcessor(InputProcessor p) { processor = p; }
                    @Override public InputProcessor getInputProcessor() { return processor; }
                };
                // Both fields point to the same proxy, so code using either one sees the same GL.
                Gdx.gl = Gdx.gl20 = gl();
                game.create();
                // Called by hand so the first screen lays itself out for the fixed size before the
                // first render.
                game.resize(WIDTH, HEIGHT);
            }

            @Override public void resize(int width, int height) { game.resize(width, height); }
            @Override public void render() { game.render(); }
            @Override public void pause() { game.pause(); }
            @Override public void resume() { game.resume(); }
            @Override public void dispose() { game.dispose(); }
        }, config);
        // An empty round trip: it returns only once the render thread has run create and started
        // taking posted tasks.
        call(() -> null);
        return game;
    }

    /**
     * Starts the stand-in server on a free loopback port and points the client's server address
     * at it; the client is started first, since the address lives in its preferences.
     */
    public static synchronized GameServer startServer() {
        // Idempotent, like start, and start runs first because the address is written into the
        // client's preferences.
        if (server != null) return server;
        start();
        // Port 0 lets the operating system pick a free port; the probe socket is closed so that
        // GameServer can bind that number.
        try (ServerSocket free = new ServerSocket(0)) {
            int port = free.getLocalPort();
            free.close();
            server = GameServer.start(port);
            // Written on the render thread, where the client owns UserPrefs.
            run(() -> {
                UserPrefs.SERVER_IP.set("127.0.0.1");
                UserPrefs.SERVER_PORT.set(port);
            });
        } catch (IOException e) {
            // Turns I/O errors into a test failure that carries the cause.
            throw new AssertionError(e);
        }
        return server;
    }

    /** Waits for the login screen and opens its sign-in scene. */
    public static LoginScreen toSignIn() {
        start();
        waitFor("login screen", () -> game.getScreen() instanceof LoginScreen);
        // switchToScene runs on the render thread, and the screen is returned through a second
        // round trip.
        run(() -> ((LoginScreen) game.getScreen()).switchToScene(LoginScene.Type.SIGN_IN));
        return call(() -> (LoginScreen) game.getScreen());
    }

    /**
     * Gives the stand-in an account of the faction, signs in through the sign-in scene and waits
     * until the world shows the player's ship.
     */
    public static WorldScreen enterWorld(String login, int faction) {
        startServer();
        // The account is made on the server's own thread, so that world.accounts is only touched
        // there.
        server.run(() -> {
            Account a = new Account(server.world, login, PASSWORD);
            a.faction = faction;
            server.world.accounts.put(login, a);
        });
        toSignIn();
        // toSignIn has already switched scenes, so find should see LoginSceneSignIn; if it returns
        // null, the resulting exception fails the call.
        run(() -> find(LoginSceneSignIn.class).signIn(login, PASSWORD));
        waitWorld();
        return call(() -> (WorldScreen) game.getScreen());
    }

    /** Waits until a new world screen shows the player's ship. */
    public static void waitWorld() {
        // A ship with an id of 0 or less does not count yet; only a positive id ends the wait.
        waitFor("the world", () -> game.getScreen() instanceof WorldScreen
                && WorldScreen.ship != null && WorldScreen.ship.getId() > 0);
    }

    /** Runs the task on the stand-in's thread and returns its result. */
    public static <T> T onServer(Callable<T> task) {
        // The future carries the result or exception from the server thread back to the test
        // thread.
        CompletableFuture<T> result = new CompletableFuture<>();
        server.run(() -> {
            try {
                result.complete(task.call());
            } catch (Exception e) {
                result.completeExceptionally(e);
            }
        });
        try {
            // Waits at most 20 seconds; a timeout, an exception from the task or an interrupt all
            // become an AssertionError.
            return result.get(20, TimeUnit.SECONDS);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the task on the render thread, between two frames, and returns its result. */
    public static <T> T call(Callable<T> task) {
        CompletableFuture<T> result = new CompletableFuture<>();
        // Runs between frames, so the task sees game state that no render is changing at the same
        // time.
        Gdx.app.postRunnable(() -> {
            try {
                // Catches Throwable, so assertion errors raised inside tasks reach the test thread
                // rather than the uncaught handler.
                result.complete(task.call());
            } catch (Throwable e) {
                result.completeExceptionally(e);
            }
        });
        // A 20-second deadline, taken in 50 ms steps, so a crash recorded on another thread is
        // noticed within one step instead of after the whole wait.
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            checkCrash();
            try {
                return result.get(50, TimeUnit.MILLISECONDS);
            } catch (java.util.concurrent.TimeoutException e) {
                // the render thread has not reached the task yet
            } catch (Exception e) {
                // The ExecutionException is unwrapped so the failure shows the task's own
                // exception.
                throw new AssertionError(e.getCause() != null ? e.getCause() : e);
            }
        }
        throw new AssertionError("render thread did not answer");
    }

    public static void run(Runnable task) {
        // Wraps the Runnable as a Callable that returns null, reusing call's wait and crash
        // checks.
        call(() -> {
            task.run();
            return null;
        });
    }

    /** Waits, frame by frame, until the condition holds on the render thread. */
    public static void waitFor(String what, Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            // Each check is its own render-thread round trip with a 30 ms pause between; after 20
            // seconds the test fails, naming what it waited for.
            if (call(condition)) return;
            sleep(30);
        }
        fail("timed out waiting for " + what);
    }

    /** The first visible actor of the type on the screen's stages that matches, or null. */
    public static <T extends Actor> T find(Class<T> type, Predicate<T> match) {
        // Returns the first match in stage order, then depth-first order within each stage.
        for (T actor : findAll(type)) if (match.test(actor)) return actor;
        return null;
    }

    public static <T extends Actor> T find(Class<T> type) {
        return find(type, a -> true);
    }

    /** Every visible actor of the type on the stages that receive the screen's input. */
    public static <T extends Actor> Array<T> findAll(Class<T> type) {
        Array<T> found = new Array<>();
        // Only stages reachable from the input processor are searched, so actors on a stage that
        // takes no input are never found.
        for (Stage stage : stages()) collect(stage.getRoot(), type, found);
        return found;
    }

    /** Waits until such an actor shows, then clicks it. */
    public static <T extends Actor> T clickWhenShown(Class<T> type, Predicate<T> match) {
        // The wait only proves a match exists; the actor is then fetched again on the render
        // thread and clicked.
        waitFor(type.getSimpleName(), () -> find(type, match) != null);
        T actor = call(() -> find(type, match));
        click(actor);
        return actor;
    }

    /** Waits for the label with exactly this text (or the button it sits on) and clicks it. */
    public static void clickLabel(String text) {
        // contentEquals compares the label's character sequence with the text, whatever
        // CharSequence type getText returns.
        clickWhenShown(Label.class, l -> text.contentEquals(l.getText()));
    }

    public static void click(Actor actor) {
        click(actor, Input.Buttons.LEFT);
    }

    /** Presses and releases the pointer button over the actor's centre, through the stage's input. */
    public static void click(Actor actor, int button) {
        run(() -> {
            Stage stage = actor.getStage();
            // Only an actor attached to a stage can be clicked.
            if (stage == null) throw new AssertionError("not on a stage: " + actor);
            // The centre goes from local to stage coordinates and then to screen coordinates, with
            // y pointing down. Example: a 40x20 actor at stage (100, 100) has its centre at (120,
            // 110), which becomes screen y 610 when the viewport fills the 720-high frame.
            Vector2 p = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
            stage.stageToScreenCoordinates(p);
            // Pointer 0, down then up at the same point inside a single task, so no frame passes
            // between the two.
            stage.touchDown((int) p.x, (int) p.y, 0, button);
            stage.touchUp((int) p.x, (int) p.y, 0, button);
        });
    }

    /** Presses and releases a key on the screen's input. */
    public static void key(int keycode) {
        run(() -> {
            // Goes to whatever processor the screen installed, a stage or a multiplexer.
            InputProcessor in = Gdx.input.getInputProcessor();
            in.keyDown(keycode);
            in.keyUp(keycode);
        });
    }

    private static Array<Stage> stages() {
        Array<Stage> stages = new Array<>();
        InputProcessor in = Gdx.input.getInputProcessor();
        // A Stage processor is taken directly; for a multiplexer, only its direct Stage entries
        // are taken. A null processor gives an empty array.
        if (in instanceof Stage) stages.add((Stage) in);
        if (in instanceof InputMultiplexer) {
            for (InputProcessor p : ((InputMultiplexer) in).getProcessors()) {
                if (p instanceof Stage) stages.add((Stage) p);
            }
        }
        return stages;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Actor> void collect(Actor actor, Class<T> type, Array<T> found) {
        // An invisible actor hides its whole subtree from the search.
        if (!actor.isVisible()) return;
        if (type.isInstance(actor)) found.add((T) actor);
        if (actor instanceof Group) {
            for (Actor child : ((Group) actor).getChildren()) collect(child, type, found);
        }
    }

    private static void checkCrash() {
        // Checked before every wait step in call, so a crash ends the test at once.
        if (crash != null) throw new AssertionError("the client crashed", crash);
    }

    public static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            // Restores the interrupt flag that Thread.sleep cleared.
            Thread.currentThread().interrupt();
        }
    }

    private static void deleteDir(File dir) {
        File[] files = dir.listFiles();
        // listFiles returns null for a plain file or a missing path, so the same method deletes
        // files and ignores a missing folder.
        if (files != null) for (File f : files) deleteDir(f);
        dir.delete();
    }

    /** A GL that draws nothing: handles are 1, shaders compile and link, everything else is 0. */
    static GL20 gl() {
        // Every GL20 call goes to this one handler, which answers by method name and return type.
        return (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class[]{GL20.class}, (proxy, m, args) -> {
            String name = m.getName();
            // Compile and link status read as 1, so shader programs count as valid; any other
            // parameter read through these calls is 0.
            if ((name.equals("glGetShaderiv") || name.equals("glGetProgramiv")) && args[2] instanceof IntBuffer) {
                int pname = (Integer) args[1];
                boolean ok = pname == GL20.GL_COMPILE_STATUS || pname == GL20.GL_LINK_STATUS;
                ((IntBuffer) args[2]).put(0, ok ? 1 : 0);
                return null;
            }
            // Every integer query reads 4096, so size limits such as the largest texture are never
            // the cause of a failure.
            if (name.equals("glGetIntegerv") && args[1] instanceof IntBuffer) {
                ((IntBuffer) args[1]).put(0, 4096);
                return null;
            }
            Class<?> r = m.getReturnType();
            // glCreate and glGen methods that return an int give handle 1, so the objects look
            // created; any other int is 0.
            if (r == int.class) return name.startsWith("glCreate") || name.startsWith("glGen") ? 1 : 0;
            // Other return types get fixed answers, and void methods get null.
            if (r == boolean.class) return false;
            if (r == float.class) return 0f;
            if (r == String.class) return "";
            return null;
        });
    }
}
