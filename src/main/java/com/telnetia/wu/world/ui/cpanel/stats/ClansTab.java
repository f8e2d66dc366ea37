/*
 * Top-clans table: adds header cells, then one row per clan from a ClanStatsResponse, splitting
 * each clan string on "&&&".
 */
package com.telnetia.wu.world.ui.cpanel.stats;

import com.telnetia.commons.packets.stats.ClanStatsResponse;
import com.telnetia.wu.world.ui.UI;

class ClansTab extends TopTab<ClanStatsResponse> {
    ClansTab() {
        statsRequestType = 5;
        responseClass = ClanStatsResponse.class;

        description = "Top clans";

        // Called only after the request type, response class and description are assigned, so they
        // are in place when it runs.
        setup();
    }

    @Override
    protected void setupTableHeader() {
        super.setupTableHeader();
        addHeaderCell("#").right();
        addHeaderCell("Clan").left().padLeft(10).padRight(10);
        addHeaderCell("Members").padRight(10).right();
        addHeaderCell("Points").right();
    }

    @Override
    protected void handleData(ClanStatsResponse newData) {
        for (int i = 0; i < newData.clans.length; i++) {
            // Fields are read as [0] points, [1] members and [2] name. Fewer than three fields
            // throws ArrayIndexOutOfBoundsException, and non-numeric points throw
            // NumberFormatException.
            String[] clan = newData.clans[i].split("&&&");

            row().padTop(5);
            // The rank comes from the loop index, so the first clan shows "1. ".
            add((i + 1) + ". ", UI.LABEL_STYLE_MINOR_MUTED).right();
            add(clan[2], UI.LABEL_STYLE_MAIN).left().padLeft(10).padRight(10);
            add(clan[1], UI.LABEL_STYLE_MINOR_MUTED).padRight(10).right();
            add(UI.numDelimit(Integer.parseInt(clan[0]), ","), UI.LABEL_STYLE_MAIN).right();
        }
    }
}
