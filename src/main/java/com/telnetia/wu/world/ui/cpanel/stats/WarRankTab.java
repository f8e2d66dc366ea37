/*
 * Ranks players by war rank points using stats request type 7, in the same three-column layout as
 * TotalScoreTab.
 */
package com.telnetia.wu.world.ui.cpanel.stats;

import com.telnetia.commons.packets.stats.RegularStatsResponse;
import com.telnetia.wu.world.ui.UI;

class WarRankTab extends TopTab<RegularStatsResponse> {

    WarRankTab() {
        statsRequestType = 7;
        responseClass = RegularStatsResponse.class;
        description = "Top by War Rank";
        statsLink = "https://game.example/stats/players.html?top=battle-score";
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
    protected void handleData(RegularStatsResponse data) {
        for (int i = 0; i < data.stats.length; i++) {
            // The field order here is name first and then points, the reverse of TotalScoreTab's
            // entries; a non-numeric points field throws, and TopTab then shows its failure label.
            String[] player = data.stats[i].split("&&&");

            row().padTop(5);

            add((i + 1) + ". ", UI.LABEL_STYLE_MINOR_MUTED).right();
            add(player[0], UI.LABEL_STYLE_MAIN).left().padLeft(10).padRight(10);
            add(UI.numDelimit(Integer.parseInt(player[1]), ","), UI.LABEL_STYLE_MAIN).right();
        }
    }
}
