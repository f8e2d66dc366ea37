/*
 * Viewport whose world size follows the screen size, in density-independent units on dense
 * displays. It is scaled up uniformly until it reaches a minimum size, then set and applied.
 */
package com.telnetia.wu.app;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.utils.viewport.Viewport;

public class MyViewport extends Viewport {
    protected static int MIN_WIDTH = 1200;
    protected static int MIN_HEIGHT = 680;

    public MyViewport() {
        setCamera(new OrthographicCamera());
    }

    @Override
    public void update(int screenWidth, int screenHeight, boolean centerCamera) {
        setScreenBounds(0, 0, screenWidth, screenHeight);

        // These guards keep the scale ratios below from dividing by zero; the screen bounds above
        // were already set from the raw size.
        if (screenWidth == 0)  screenWidth = 1;
        if (screenHeight == 0) screenHeight = 1;

        // isPortrait always returns true, so the minimum becomes 320 wide and MIN_HEIGHT keeps
        // 680.
        if (App.isPortrait()) {
            MIN_WIDTH = 320;
        } else {
            MIN_WIDTH = 1200;
            MIN_HEIGHT = 680;
        }

        float density = Gdx.graphics.getDensity();
        float targetWidth = screenWidth;
        float targetHeight = screenHeight;
        float worldWidthDP = App.pxToDp(targetWidth);
        float worldHeightDP = App.pxToDp(targetHeight);
        if (density > 1) { // high-density display: work in DP
            targetWidth = worldWidthDP;
            targetHeight = worldHeightDP;
        }

        // Scale up uniformly so both sides reach at least the minimum size
        if (targetWidth < MIN_WIDTH || targetHeight < MIN_HEIGHT) {
            // Example: a 720x1280 screen at density 2 is 360x640 dp. The factor is max(320/360,
            // 680/640) = 1.0625, which gives 382.5x680.
            float scaleFactor = Math.max(MIN_WIDTH / targetWidth, MIN_HEIGHT / targetHeight);
            targetWidth *= scaleFactor;
            targetHeight *= scaleFactor;
        }
        // Truncation turns 382.5x680 into 382x680.
        targetWidth = (int) targetWidth;
        targetHeight = (int) targetHeight;
        setWorldSize(targetWidth, targetHeight);
        apply(centerCamera);
        App.log("/////////////////");
        App.log("Viewport Update");
        App.log("Screen resolution: " + screenWidth + "x" + screenHeight);
        App.log("Screen density: " + density);
        App.log("Screen resolution in DP: " + worldWidthDP + "x" + worldHeightDP);
        App.log("Target resolution: " + targetWidth + "x" + targetHeight);
        App.log("/////////////////");
    }
}
