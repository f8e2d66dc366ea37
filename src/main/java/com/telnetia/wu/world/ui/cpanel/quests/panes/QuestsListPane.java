/*
 * Lists the available quests as clickable buttons, grouped under level headings. setQuests
 * rebuilds the list from quest records, and clicks go to whatever listener setOnItemClickListener
 * installs.
 */
package com.telnetia.wu.world.ui.cpanel.quests.panes;

import com.telnetia.wu.S;
import com.telnetia.wu.app.ui.elements.ListPane;
import com.telnetia.wu.world.ui.cpanel.quests.QuestsCTab;

public class QuestsListPane extends QuestsPane {
    ListPane list;

    public QuestsListPane(QuestsCTab rootTab) {
        super(rootTab, S.CP_QU_PANE_LIST_TITLE);
        this.addActor(this.list = new ListPane());
        this.list.padTop(5);
    }

    @Override
    public void setSize(float width, float height) {
        super.setSize(width, height);
        this.list.setSize(this.getWidth(), this.getTopBorder());
    }

    public void setOnItemClickListener(ListPane.OnItemClickListener onItemClickListener) {
        this.list.setOnItemClickListener(onItemClickListener);
    }

    public void setQuests(Object[][] quests) {
        this.list.blank();
        // An empty array yields a single no-quests divider.
        if (quests.length == 0) {
            this.list.addDivider(S.CP_QU_PANE_LIST_NO_QUESTS);
            return;
        }

        // A heading is written whenever a record's level differs from the previous record's, so
        // levels 1, 1, 2 give "Level 1" before the first and "Level 2" before the third. Because
        // this starts at 0, a first quest at level 0 gets no heading.
        int lastLevel = 0;
        for (int i = 0; i < quests.length; i++) {
            Object[] questInfo = quests[i]; // (int)DBID, (int)level, (string)title
            int questId = (Integer) questInfo[0];

            // An id of -9 inserts the level-requirement divider instead of a button, and its other
            // fields are never read.
            if (questId == -9) {
                this.list.addDivider(S.CP_QU_PANE_LIST_LEVEL_REQ);
                continue;
            }

            int lvlReq = (Integer) questInfo[1];
            String title = (String) questInfo[2];

            if (lvlReq != lastLevel) {
                this.list.addDivider(S.LEVEL + " " + lvlReq);
                lastLevel = lvlReq;
            }
            this.list.addButton(questId, title);
        }
    }

    @Override
    public void blank() {
        this.list.blank();
    }
}
