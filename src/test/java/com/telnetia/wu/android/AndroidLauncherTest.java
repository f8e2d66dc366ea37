/*
 * Starts AndroidLauncher through Robolectric's activity lifecycle and checks that one driven GL
 * frame leaves GameClient on its LoadingScreen. Two shadows give fixed answers to the backend's
 * GL20 check, to the GL version string and to the shader and program status queries, and a dynamic
 * proxy serves as the GL10 object. The test then calls setupGL, onSurfaceChanged and onDrawFrame
 * in that order, as a GL thread would, and only then reads the screen.
 */
package com.telnetia.wu.android;

import static org.junit.Assert.assertTrue;

import android.opengl.GLES20;

import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.telnetia.wu.GameClient;
import com.telnetia.wu.screens.loading.LoadingScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowGLES20;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;

import javax.microedition.khronos.opengles.GL10;

/**
 * The Android start: AndroidLauncher builds the libGDX application around GameClient, and the GL
 * thread's first calls reach create() and the loading screen. Robolectric has no EGL and no GL
 * thread, so the test answers the GL checks and makes those calls itself.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {AndroidLauncherTest.ShadowGdxGraphics.class, AndroidLauncherTest.ShadowGdxGLES20.class},
        instrumentedPackages = {"com.badlogic.gdx.backends.android"})
public class AndroidLauncherTest {

    // The instrumentedPackages entry in the Config makes Robolectric instrument the libGDX Android
    // backend, which is what lets this shadow replace AndroidGraphics methods at all.
    @Implements(AndroidGraphics.class)
    public static class ShadowGdxGraphics {
        /**
         * Always answering true keeps the backend on its GLES 2.0 path.
         */
        @Implementation
        protected boolean checkGL20() {
            return true;
        }

        /** The GL view is never attached to a window here, so it has no insets to read. */
        @Implementation
        protected void updateSafeAreaInsets() {
        }
    }

    @Implements(GLES20.class)
    public static class ShadowGdxGLES20 extends ShadowGLES20 {
        @Implementation
        protected static String glGetString(int name) {
            return "OpenGL ES 2.0";
        }

        /**
         * Whatever parameter is queried reads 1, so shader compile status checks pass.
         */
        @Implementation
        protected static void glGetShaderiv(int shader, int pname, IntBuffer params) {
            params.put(0, 1);
        }

        /**
         * The same for programs, so link status checks pass.
         */
        @Implementation
        protected static void glGetProgramiv(int program, int pname, IntBuffer params) {
            params.put(0, 1);
        }
    }

    @Test
    public void launcherReachesLoadingScreen() throws Exception {
        AndroidLauncher activity = Robolectric.buildActivity(AndroidLauncher.class).create().start().resume().get();
        AndroidGraphics graphics = (AndroidGraphics) activity.getGraphics();
        // Only glGetString gets an answer and every other call returns null, which the proxy can
        // hand back only for methods that return void or an object.
        GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class[]{GL10.class},
                (proxy, method, args) -> method.getName().equals("glGetString") ? "OpenGL ES 2.0" : null);

        // setupGL is private, so it is reached by reflection; it runs first, before the size and
        // frame calls.
        Method setupGL = AndroidGraphics.class.getDeclaredMethod("setupGL", GL10.class);
        setupGL.setAccessible(true);
        setupGL.invoke(graphics, gl);
        graphics.onSurfaceChanged(gl, 1280, 720);
        graphics.onDrawFrame(gl);

        GameClient game = (GameClient) activity.getApplicationListener();
        assertTrue(game.getScreen() instanceof LoadingScreen);
    }
}
