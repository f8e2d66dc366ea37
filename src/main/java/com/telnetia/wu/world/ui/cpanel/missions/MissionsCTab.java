/*
 * Builds the missions control tab as three side-by-side panes over a background image: a mission
 * list, the selected mission's details and a miner pane. It drives them from server replies.
 * Showing the tab blanks all three panes and requests the mission list and the miner info. The
 * list reply fills the list, selects its first entry and asks for that mission's details.
 * Selecting a mission, by a click or by that reply, hands the id to the info pane and requests its
 * details. The details reply then marks the matching list entry active and fills the info pane.
 */
package com.telnetia.wu.world.ui.cpanel.missions;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.VerticalGroup;
import com.badlogic.gdx.utils.Align;
import com.telnetia.commons.ActionStatus;
import com.telnetia.commons.CommonMissions;
import com.telnetia.commons.packets.missions.MissionsActionResponsePacket;
import com.telnetia.wu.S;
import com.telnetia.wu.app.network.GameNetwork;
import com.telnetia.wu.app.network.PacketsSender;
import com.telnetia.wu.app.network.ReceiveListener;
import com.telnetia.wu.app.ui.alerts.UIAlert;
import com.telnetia.wu.app.ui.elements.UITabs;
import com.telnetia.wu.assets.Assets;
import com.telnetia.wu.world.ui.WorldUI;
import com.telnetia.wu.world.ui.cpanel.ControlPanel;
import com.telnetia.wu.world.ui.cpanel.ControlTab;

public class MissionsCTab extends ControlTab {

    private static final int LIST_WIDTH = 440;

    private static final int ALL_CLANS = 0;
    private static final int ACCEPTED_CLANS = 2;
    private static final int PENDING_CLANS = 1;
    UITabs MissionTabs;

    VerticalGroup clansList;
    ScrollPane clansScrollPane;
    Label infoLbl;

    int hGap = 20;
    int topPad = 30;
    int bottomPad = 40;
    Image background;
    MissionsListPane missionsList;
    MissionInfoPane missionInfo;
    MinerPane miner;

    public MissionsCTab(String name, ControlPanel cPanel) {
        super(name, cPanel);

        // Background
        addActor(background = new Image(Assets.getTexture("ui/missions_bg.jpg")));

        // box 1
        missionsList = new MissionsListPane(this) {
            // Keeps the list's own highlighting from super.itemClicked and adds the detail
            // request, so every click in the list also loads that mission.
            @Override
            public void itemClicked(int id) {
                super.itemClicked(id);
                switchMission(id);
            }
        };
        addActor(missionsList);


        // box 2
        missionInfo = new MissionInfoPane(this);
        addActor(missionInfo);

        // box 3
        miner = new MinerPane(this);
        addActor(miner);


        // server responses to mission actions
        GameNetwork.setOnReceiveListener(MissionsActionResponsePacket.class, new ReceiveListener() {
            @Override
            public void onReceive(Object object) {

                // One listener handles every mission action reply and dispatches on actionId. The
                // payload type differs by action: an int array for list, info and miner data, an
                // Integer status for preparation, and an untyped object for miner activation.
                MissionsActionResponsePacket p = (MissionsActionResponsePacket) object;
                try {
                    if (p.actionId == CommonMissions.GET_MISSIONS_LIST) {
                        int[] missions = (int[])p.data;
                        missionsList.setMissions(missions);
                        // The first id becomes the default selection, so the reply must hold at
                        // least one mission; otherwise the exception is caught below before
                        // loadEnd runs.
                        missionsList.itemClicked(missions[0]);
                        switchMission(missions[0]);
                        MissionsCTab.this.cPanel.loadEnd();
                    }  else if (p.actionId == CommonMissions.GET_MISSION_INFO) {
                        // The first element of the info payload is the mission id, used to re-sync
                        // the highlight with the mission the server answered for.
                        missionsList.setActive(((int[])p.data)[0]);
                        missionInfo.setData((int[])p.data);
                    } else if (p.actionId == CommonMissions.GET_MINER_INFO) {
                        miner.setData((int[])p.data);
                    } else if (p.actionId == CommonMissions.MINER_ACTIVATION) {
                        miner.handleData(p.data);
                    } else if (p.actionId == CommonMissions.PREPARE_MISSION) {
                        // Status values other than the three handled here show no alert.
                        int status = (Integer)p.data;
                        if (status == ActionStatus.ERROR) {
                            WorldUI.showAlert(S.ERROR, UIAlert.Style.Danger);
                        } else if (status == ActionStatus.MISSION_ALREADY_PREPARED) {
                            WorldUI.showAlert("You have same mission prepared\nGo to your base map to finish it", UIAlert.Style.Danger);
                        } else if (status == ActionStatus.MISSION_PREPARED) {
                            WorldUI.showAlert("Mission has been prepared!\nGo to your base map and use gate of the mission", UIAlert.Style.Success);
                        }
                    }
                } catch (Exception e) {
                    // A cast or index failure while handling a reply is only printed, and the rest
                    // of that reply is skipped.
                    e.printStackTrace();
                }

            }
        });


    }

    /**
     * The info pane is told the id immediately, while its details arrive later through the
     * GET_MISSION_INFO reply handled above.
     */
    private void switchMission(int missionId) {
        missionInfo.setMission(missionId);
        PacketsSender.sendMissionActionRequest(CommonMissions.GET_MISSION_INFO, missionId);
    }

    /**
     * Lays out the panes right to left from the tab's right edge, all sharing height h. For a 1000
     * by 600 tab, h is 530 and the miner spans x 650 to 1000. The info pane spans 280 to 630. The
     * list gets 280 minus 40, so it is 240 wide starting at x 20, with a 20 gap on each side.
     */
    @Override
    public void setSize(float width, float height) {
        super.setSize(width, height);
        float h = getHeight() - bottomPad - topPad;
        background.setSize(getWidth(), getHeight());
        background.setPosition(0, 0, Align.bottomLeft);

        // miner
        miner.setSize(350, h);
        miner.setPosition(getWidth(), bottomPad, Align.bottomRight);

        // box 2
        missionInfo.setSize(350, h);
        missionInfo.setPosition(miner.getX(Align.left) - hGap, bottomPad, Align.bottomRight);

        // box 1
        missionsList.setSize(missionInfo.getX(Align.left) - hGap * 2, h);
        missionsList.setPosition(hGap, bottomPad, Align.bottomLeft);


    }

    /**
     * Stale data is cleared before the requests go out. The loadStart here is closed by loadEnd in
     * the list reply, not in the miner reply.
     */
    @Override
    public void show() {
        super.show();
        cPanel.loadStart();
        missionsList.blank();
        miner.blank();
        missionInfo.blank();
        PacketsSender.sendMissionActionRequest(CommonMissions.GET_MISSIONS_LIST, null);
        PacketsSender.sendMissionActionRequest(CommonMissions.GET_MINER_INFO, null);
    }
}
