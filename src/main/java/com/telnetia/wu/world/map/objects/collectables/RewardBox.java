/*
 * Base for the typed reward boxes that only sets a square size: 50 on desktop and 60 on other
 * platforms.
 */
package com.telnetia.wu.world.map.objects.collectables;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.telnetia.wu.world.map.objects.CollectableObject;

public class RewardBox extends CollectableObject {
    public RewardBox(int type) {
        if(Gdx.app.getType() == Application.ApplicationType.Desktop) {
            setSize(50, 50);
        } else {
            setSize(60, 60);
        }
    }
}
