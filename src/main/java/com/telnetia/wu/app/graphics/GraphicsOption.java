/*
 * A feature switch that is on when the global level's id is at least its minimum, e.g. LOW (2)
 * against NORMAL (3) is off.
 */
package com.telnetia.wu.app.graphics;

import com.telnetia.wu.app.App;

public class GraphicsOption{

    private GraphicsLevel minimalLevel;

    GraphicsOption(GraphicsLevel minimalLevel) {
        this.minimalLevel = minimalLevel;
    }

    public boolean isEnabled(){
        return App.graphics.getGraphicsLevel().getId() >= minimalLevel.getId();
    }
}
