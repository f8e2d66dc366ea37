/*
 * Marks map objects that expose an action button through getActionButton.
 */
package com.telnetia.wu.objects;

import com.telnetia.wu.world.map.objects.MapActionButton;

public interface MapObjectWithAction {

    MapActionButton getActionButton();

}
