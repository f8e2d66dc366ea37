/*
 * Ranks players by total score using stats request type 2, turning each reply entry into a
 * numbered row with a name and comma-grouped points.
 */
package com.telnetia.wu.world.ui.cpanel.stats;

import com.telnetia.commons.packets.stats.ScoreStatsResponse;
import com.telnetia.wu.world.ui.UI;

class TotalScoreTab extends TopTab<ScoreStatsResponse> {

    TotalScoreTab() {
        statsRequestType = 2;
        responseClass = ScoreStatsResponse.class;
        description = "Top by Total Score";
        statsLink = "https://game.example/stats/players.html?top=score";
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
    protected void handleData(ScoreStatsResponse data) {
        for (int i = 0; i < data.top.length; i++) {
            // Entries here carry the score in field 0 and the name in field 1; a non-numeric score
            // throws, and TopTab reports it with its failure label.
            String[] player = data.top[i].split("&&&");

            row().padTop(5);

            add((i + 1) + ". ", UI.LABEL_STYLE_MINOR_MUTED).right();
            add(player[1], UI.LABEL_STYLE_MAIN).left().padLeft(10).padRight(10);
            add(UI.numDelimit(Integer.parseInt(player[0]), ","), UI.LABEL_STYLE_MAIN).right();
        }
    }
}
