/*
 * Holds every parsed map definition in a list and finds one by its numeric id. Construction runs
 * the whole parse at once, timed and logged. DataParser fills the list through add, and checks
 * exists first so an id is never stored twice.
 */
package com.telnetia.wu.world.map.background;

import com.badlogic.gdx.utils.Array;
import com.telnetia.commons.util.time.TimeMetric;
import com.telnetia.wu.AppDebug;

class DataOfAllMaps {
    private Array<DataOfMap> maps;

    DataOfAllMaps() {
        maps = new Array<>();
        TimeMetric.Case tc = TimeMetric.startCase("Maps parsing");
        AppDebug.MAPS_DATA.log("Data parsing started");

        DataParser parser = new DataParser(this);
        // The default folder is passed first and the override folder second; DataParser decides
        // which of the two wins.
        parser.parse("maps/", "modified/maps/");
        tc.point("Maps parsed");
    }

    /**
     * Linear search by id; an unknown id falls back to the first stored map rather than returning
     * null.
     */
    DataOfMap get(int id) {
        for (DataOfMap map : maps) {
            if (map.id == id) return map;
        }
        return maps.get(0);
    }

    boolean exists(int id) {
        for (DataOfMap map : maps)
            if (map.id == id) return true;
        return false;
    }

    void add(DataOfMap map) {
        maps.add(map);
    }


}
