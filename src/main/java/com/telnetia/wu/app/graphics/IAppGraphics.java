/*
 * Contract for setting and reading the graphics level and reading its profile.
 */
package com.telnetia.wu.app.graphics;

public interface IAppGraphics {
    public void setGraphicsLevel(GraphicsLevel gLevel);
    public GraphicsLevel getGraphicsLevel();
    public GraphicsProfile getProfile();
}
