/*
 * Groups the feature switches with their minimum levels. Multiple laser shots need LOW or higher,
 * and the other three need NORMAL or higher.
 */
package com.telnetia.wu.app.graphics;

public class GraphicsProfile {

    public final GraphicsOption
            SHIELD_HIT_ANIMATION = new GraphicsOption(GraphicsLevel.NORMAL),
            MULTIPLE_LASER_SHOTS = new GraphicsOption(GraphicsLevel.LOW),
            ROCKET_TRAILS = new GraphicsOption(GraphicsLevel.NORMAL),
            ROCKET_EXPLOSION = new GraphicsOption(GraphicsLevel.NORMAL);

}
