/*
 * Builds the quests control tab from filter tabs, a quest list and an info area over a background,
 * all created lazily in onFirstShow. A tab click or show requests the quest list for that tab id
 * and blanks the info area. Clicking a quest requests its info. Accept and decline start the
 * panel's loading state and send their requests. A single reply listener routes list, info and
 * accept or decline results to the list pane, the info wrap and alerts.
 */
package com.telnetia.wu.world.ui.cpanel.quests;

import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Scaling;
import com.telnetia.commons.ActionStatus;
import com.telnetia.commons.CommonQuests;
import com.telnetia.commons.packets.quests.missions.QuestsActionResponsePacket;
import com.telnetia.wu.S;
import com.telnetia.wu.app.network.GameNetwork;
import com.telnetia.wu.app.network.PacketsSender;
import com.telnetia.wu.app.network.ReceiveListener;
import com.telnetia.wu.app.ui.alerts.UIAlert;
import com.telnetia.wu.app.ui.elements.ListPane;
import com.telnetia.wu.app.ui.elements.UITab;
import com.telnetia.wu.app.ui.elements.UITabs;
import com.telnetia.wu.objects.LazyImage;
import com.telnetia.wu.world.ui.WorldUI;
import com.telnetia.wu.world.ui.cpanel.ControlPanel;
import com.telnetia.wu.world.ui.cpanel.ControlTab;
import com.telnetia.wu.world.ui.cpanel.quests.panes.QuestsInfoWrap;
import com.telnetia.wu.world.ui.cpanel.quests.panes.QuestsListPane;

public class QuestsCTab extends ControlTab {

    private static final int LIST_WIDTH = 440;

    UITabs tabs;
    QuestsListPane questsList;
    QuestsInfoWrap infoWrap;

    int hGap = 30;
    int topPad = 30;
    int bottomPad = 40;
    LazyImage background;

    public QuestsCTab(String name, ControlPanel cPanel) {
        super(name, cPanel);
    }

    /**
     * Children and the reply listener are created here rather than in the constructor.
     * setPositions runs at the end so the first layout uses the current size.
     */
    @Override
    public void onFirstShow() {
        addActor(background = new LazyImage("ui/missions_bg.jpg"));

        addActor(tabs = new UITabs() {
            @Override
            public void tabClicked(int id) {
                super.tabClicked(id);
                QuestsCTab.this.switchList(id);
            }
        });
        // Tab ids are sent as the argument of the list request. The all tab is id 0 but is added
        // last, and id 1 is selected first.
        tabs.addTab(new UITab(1, S.CP_QU_AVAILABLE_TAB_TITLE));
        tabs.addTab(new UITab(2, S.CP_QU_ACCEPTED_TAB_TITLE));
        tabs.addTab(new UITab(3, S.CP_QU_COMPLETED_TAB_TITLE));
        tabs.addTab(new UITab(0, S.CP_QU_ALL_TAB_TITLE));
        tabs.switchTab(1);


        // list
        addActor(questsList = new QuestsListPane(this));
        // A quest click only sends a request; the info area changes when the ACT_GET_QUEST_INFO
        // reply arrives.
        questsList.setOnItemClickListener(new ListPane.OnItemClickListener() {
            @Override
            public void onClick(int id) {
                switchQuest(id);
            }
        });

        // quest info
        addActor(infoWrap = new QuestsInfoWrap(this));

        // server responses to quest actions
        GameNetwork.setOnReceiveListener(QuestsActionResponsePacket.class, new ReceiveListener() {
            @Override
            public void onReceive(Object object) {

                QuestsActionResponsePacket p = (QuestsActionResponsePacket) object;
                try {
                    if (p.actionId == CommonQuests.ACT_GET_QUESTS_LIST) {
                        Object[][] questsList = (Object[][]) p.data;
                        QuestsCTab.this.questsList.setQuests(questsList);
                        // Ends the loading state started by show.
                        cPanel.loadEnd();
                    } else if (p.actionId == CommonQuests.ACT_GET_QUEST_INFO) {
                        Object[] questInfo = (Object[]) p.data;
                        infoWrap.setData(questInfo);
                    } else if (p.actionId == CommonQuests.ACT_ACCCEPT_QUEST || p.actionId == CommonQuests.ACT_DECLINE_QUEST) {
                        // Accept and decline share one status reply. loadEnd runs before any
                        // alert, whatever the status, closing the loadStart from acceptQuest or
                        // declineQuest.
                        int status = (Integer)p.data;
                        cPanel.loadEnd();
                        if (status == ActionStatus.SUCCESS) {
                            if (p.actionId == CommonQuests.ACT_ACCCEPT_QUEST) {
                                WorldUI.showAlert(S.CP_QU_QUEST_ACCEPTED, UIAlert.Style.Success);
                            } else {
                                WorldUI.showAlert(S.CP_QU_QUEST_REJECTED, UIAlert.Style.Success);
                            }
                        } else if (status == ActionStatus.QUEST_MAX_AMOUNT_ACCEPTED) {
                            // The limit shown in the message is the constant 3 passed to the
                            // format string.
                            WorldUI.showAlert(S.format(S.CP_QU_QUEST_ERR_MAX_AMOUNT_ACCEPTED, Integer.valueOf(3)), UIAlert.Style.Danger);
                        } else if (status == ActionStatus.QUEST_ALREADY_ACCEPTED) {
                            WorldUI.showAlert(S.CP_QU_QUEST_ERR_ALREADY_ACCEPTED, UIAlert.Style.Danger);
                        } else if (status == ActionStatus.QUEST_LOW_LEVEL) {
                            WorldUI.showAlert(S.CP_QU_QUEST_ERR_LOW_LEVEL, UIAlert.Style.Danger);
                        } else {
                            // Any status not matched above, including unknown codes, shows the
                            // generic error.
                            WorldUI.showAlert(S.ERROR, UIAlert.Style.Danger);
                        }
                    }
                } catch (Exception e) {
                    // Cast failures are printed and the rest of that reply is skipped.
                    e.printStackTrace();
                }

            }
        });


        setPositions();
    }

    /**
     * Needs the children built in onFirstShow. Tabs are pinned top-left, and the list and info
     * share the height from bottomPad up to 30 below the tabs. For a width of 1000, the list spans
     * x 30 to 380, and the info wrap gets 1000 minus 380 minus 60, so it is 560 wide starting at x
     * 410 and ends 30 from the right edge.
     */
    @Override
    public void setPositions() {
        background.setSize(getWidth(), getHeight());
        background.setScaling(Scaling.fill);
        background.setPosition(0, 0, Align.bottomLeft);

        // tabs
        tabs.setPosition(hGap, getHeight(), Align.topLeft);

        // quests list
        float h = tabs.getY(Align.bottom) - bottomPad - topPad;
        questsList.setSize(350, h);
        questsList.setPosition(hGap, bottomPad, Align.bottomLeft);

        // quests info wrap
        infoWrap.setSize(getWidth() - questsList.getX(Align.right) - hGap * 2, h);
        infoWrap.setPosition(questsList.getX(Align.right) + hGap, bottomPad, Align.bottomLeft);
    }

    /**
     * Switching the highlight, requesting the list and blanking the info happen together, so the
     * info area never shows a quest from the previous list.
     */
    void switchList(int id) {
        tabs.switchTab(id);
        PacketsSender.sendQuestActionRequest(CommonQuests.ACT_GET_QUESTS_LIST, id);
        infoWrap.blank(true);
    }

    private void switchQuest(int id) {
        PacketsSender.sendQuestActionRequest(CommonQuests.ACT_GET_QUEST_INFO, id);
    }

    /**
     * This loadStart is closed by the loadEnd in the accept or decline reply branch.
     */
    public void acceptQuest(int id) {
        cPanel.loadStart();
        PacketsSender.sendQuestActionRequest(CommonQuests.ACT_ACCCEPT_QUEST, id);
    }

    public void declineQuest(int id) {
        cPanel.loadStart();
        PacketsSender.sendQuestActionRequest(CommonQuests.ACT_DECLINE_QUEST, id);
    }

    /**
     * Loading starts and the stale list and info are cleared. Then tab 1 is selected, and its list
     * reply ends loading.
     */
    @Override
    public void show() {
        super.show();
        cPanel.loadStart();
        questsList.blank();
        infoWrap.blank(true);
        switchList(1);
    }
}
