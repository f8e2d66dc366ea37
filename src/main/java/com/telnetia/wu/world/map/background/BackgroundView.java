/*
 * Contract for a map view that takes a map's layer data and scrolls by a fractional position
 * within that map.
 */
package com.telnetia.wu.world.map.background;

interface BackgroundView {
    void setOffset(float offsetX, float offsetY);

    void setMapData(DataOfMap data);
}
