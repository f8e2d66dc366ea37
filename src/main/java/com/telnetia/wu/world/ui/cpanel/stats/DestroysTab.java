/*
 * Top-players-by-destroys table: adds header cells, then one row per entry of a
 * RegularStatsResponse, splitting each string on "&&&" into a name and points.
 */
package com.telnetia.wu.world.ui.cpanel.stats;

import com.telnetia.commons.packets.stats.RegularStatsResponse;
import com.telnetia.wu.world.ui.UI;

class DestroysTab extends TopTab<RegularStatsResponse> {
    DestroysTab() {
        statsRequestType = 8;
        responseClass = RegularStatsResponse.class;

        description = "Top by Destroys";
        statsLink = "https://game-stats.example/stats/players.html?top=destroys";

        // Called after the request type, response class, description and link are set, so they are
        // in place when it runs.
        setup();
    }

    @Override
    protected void setupTableHeader() {
        super.setupTableHeader();
        addHeaderCell("#").right();
        addHeaderCell("Player").left().padLeft(10).padRight(10);
        addHeaderCell("Points").right();
    }

    @Override
    protected void handleData(RegularStatsResponse response) {
        for (int i = 0; i < response.stats.length; i++) {
            // Read as [0] name and [1] points. A missing second field throws
            // ArrayIndexOutOfBoundsException, and non-numeric points throw NumberFormatException.
            String[] player = response.stats[i].split("&&&");

            row().padTop(5);
            add((i + 1) + ". ", UI.LABEL_STYLE_MINOR_MUTED).right();
            add(player[0], UI.LABEL_STYLE_MAIN).left().padLeft(10).padRight(10);
            // The parsed points go through UI.numDelimit with "," as the delimiter.
            add(UI.numDelimit(Integer.parseInt(player[1]), ","), UI.LABEL_STYLE_MAIN).right();
        }
    }
}
