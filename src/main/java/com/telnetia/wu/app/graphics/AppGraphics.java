/*
 * Holds the current graphics level, set at construction from the stored user preference, and one
 * GraphicsProfile. The profile's options compare their minimum level against the level of
 * App.graphics.
 */
package com.telnetia.wu.app.graphics;

import com.telnetia.wu.app.config.UserPrefs;

public class AppGraphics implements IAppGraphics {

    /**
     * The HIGHEST default is overwritten by the constructor before any getter can run.
     */
    private GraphicsLevel graphicsLevel = GraphicsLevel.HIGHEST;
    private GraphicsProfile graphicsProfile = new GraphicsProfile();

    public AppGraphics() {
        setGraphicsLevel(UserPrefs.GRAPHICS_LEVEL.get());
    }

    @Override
    public void setGraphicsLevel(GraphicsLevel graphicsLevel) {
        this.graphicsLevel = graphicsLevel;
    }

    @Override
    public GraphicsLevel getGraphicsLevel() {
        return graphicsLevel;
    }

    @Override
    public GraphicsProfile getProfile() {
        return graphicsProfile;
    }
}
