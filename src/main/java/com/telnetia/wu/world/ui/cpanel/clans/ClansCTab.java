/*
 * Builds the clan page of the control panel. It first asks the server for the player's clan
 * status, then shows one of three things: the find/create tab strip, a waiting-for-join page, or
 * the clan tab strip. Each page is an inner class that showTab builds fresh. Its constructor or
 * its refresh method sends a clan action through PacketsSender and registers a
 * ClanActionResponsePacket listener with GameNetwork; the page draws itself only when the matching
 * reply arrives. When a request fails or an action changes membership, show() runs again, so the
 * status query picks the page anew. The shared state is the current page, its id, the two label
 * styles, and the panel's loadStart/loadEnd indicator.
 */
package com.telnetia.wu.world.ui.cpanel.clans;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.HorizontalGroup;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.ui.VerticalGroup;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.telnetia.commons.ClanActions;
import com.telnetia.commons.packets.clan.ClanActionResponsePacket;
import com.telnetia.commons.packets.clan.ClanInPacket;
import com.telnetia.commons.packets.clan.ClanMemberInPacket;
import com.telnetia.wu.S;
import com.telnetia.wu.app.network.GameNetwork;
import com.telnetia.wu.app.network.PacketsSender;
import com.telnetia.wu.app.spui.SpGroup;
import com.telnetia.wu.app.spui.SpScrollPane;
import com.telnetia.wu.app.spui.button.SpAeroButton;
import com.telnetia.wu.app.ui.alerts.ConfirmAlert;
import com.telnetia.wu.app.ui.alerts.JustAlert;
import com.telnetia.wu.app.ui.alerts.UIAlert;
import com.telnetia.wu.app.ui.elements.MyButton;
import com.telnetia.wu.app.ui.elements.UIBar;
import com.telnetia.wu.app.ui.elements.UITab;
import com.telnetia.wu.app.ui.elements.UITabs;
import com.telnetia.wu.assets.AFonts;
import com.telnetia.wu.assets.Assets;
import com.telnetia.wu.world.ui.UI;
import com.telnetia.wu.world.ui.WorldUI;
import com.telnetia.wu.world.ui.cpanel.ControlPanel;
import com.telnetia.wu.world.ui.cpanel.ControlTab;

public class ClansCTab extends ControlTab {

    /**
     * The page actor now attached to this tab. showTab removes it before it attaches the next one.
     */
    Actor currentTab;
    /**
     * Id of the page held in currentTab. showTab returns early when asked for this same id again.
     */
    int currentTabId;
    /**
     * Left inset shared by the top bar, both tab strips and the page. With a panel 800 wide, the
     * page is 770 wide and starts at x = 30.
     */
    int pad = 30;

    /**
     * Space reserved at the top for the tab strips. The page is getHeight() - 44 tall, and the
     * divider bar sits at y = getHeight() - 44.
     */
    int topBarHeight = 44;

    /**
     * Tab ids start at 1, so a currentTabId of 0 means no tab is current and the next showTab call
     * always builds one.
     */
    private final int FIND_CLAN_TAB = 1;
    private final int CREATE_CLAN_TAB = 2;
    private final int CLAN_INFO_TAB = 3;
    private final int CLAN_MEMBERS_TAB = 4;
    private final int CLAN_MANAGE_TAB = 5;
    private final int CLAN_DIPLOMACY_TAB = 6;
    /**
     * This id has no tab in either strip. Only show() reaches it, and it does so with both strips
     * hidden.
     */
    private final int WAITING_JOIN_TAB = 7;

    /**
     * secLStyle is one object used by labels on several pages. The fontColor assignment in
     * ClanInfoTab.render therefore applies to every label built with it.
     */
    Label.LabelStyle mainLStyle;
    Label.LabelStyle secLStyle;

    /**
     * topBar is a 2-pixel divider under the strips. aloneTabs serves players without a clan and
     * clanTabs serves clan members.
     */
    UIBar topBar;
    UITabs aloneTabs;
    UITabs clanTabs;

    /**
     * Builds the divider and both tab strips once. Pages are not built here, and show() decides
     * which strip becomes visible.
     */
    public ClansCTab(String title, ControlPanel cPanel) {
        super(title, cPanel);
        mainLStyle = new Label.LabelStyle();
        mainLStyle.font = AFonts.get("osans16.ttf");
        secLStyle = new Label.LabelStyle();
        secLStyle.font = mainFont;

        addActor(topBar = new UIBar(sr));

        // A click on any tab goes to showTab with that tab's constant id.
        aloneTabs = new UITabs() {
            @Override
            public void tabClicked(int id) {
                showTab(id);
            }
        };
        aloneTabs.addTab(new UITab(FIND_CLAN_TAB, S.FIND.toUpperCase()));
        aloneTabs.addTab(new UITab(CREATE_CLAN_TAB, S.CREATE.toUpperCase()));
        addActor(aloneTabs);
        clanTabs = new UITabs() {
            @Override
            public void tabClicked(int id) {
                showTab(id);
            }
        };
        // clanTabs stays hidden until a status reply says the player is in a clan.
        clanTabs.setVisible(false);
        clanTabs.addTab(new UITab(CLAN_INFO_TAB, S.INFO.toUpperCase()));
        clanTabs.addTab(new UITab(CLAN_MEMBERS_TAB, S.MEMBERS.toUpperCase()));
        clanTabs.addTab(new UITab(CLAN_DIPLOMACY_TAB, S.DIPLOMACY.toUpperCase()));
        addActor(clanTabs);
    }

    @Override
    public void show() {
        // Hides both strips and clears currentTabId. The old page stays attached until the status
        // reply makes showTab replace it.
        super.show();

        aloneTabs.setVisible(false);
        clanTabs.setVisible(false);
        // Resetting to 0 lets showTab rebuild even the same page. For example, after a successful
        // join from FindClanTab (id 1), the reply may lead to showTab(7), or back to showTab(1)
        // with a freshly loaded list.
        currentTabId = 0;

        // loadStart here is matched by the loadEnd in the listener. That loadEnd runs for every
        // ClanActionResponsePacket the listener receives, whatever its actionId.
        cPanel.loadStart();
        PacketsSender.sendClanActionRequest(ClanActions.GET_PLAYER_CLAN_STATUS, null);
        GameNetwork.setOnReceiveListener(ClanActionResponsePacket.class, response -> {
            ClanActionResponsePacket packet = (ClanActionResponsePacket) response;
            // Only a GET_PLAYER_CLAN_STATUS reply picks a page. Any status other than PLAYER_ALONE
            // or PLAYER_WAITING_JOIN is treated as being in a clan, so the clan strip opens on the
            // info page.
            if (packet.actionId == ClanActions.GET_PLAYER_CLAN_STATUS) {
                if (packet.status == ClanActions.PLAYER_ALONE) {
                    aloneTabs.setVisible(true);
                    showTab(FIND_CLAN_TAB);
                } else if (packet.status == ClanActions.PLAYER_WAITING_JOIN) {
                    // The waiting page is shown with no strip visible, so the player cannot switch
                    // away from it.
                    showTab(WAITING_JOIN_TAB);
                } else {
                    clanTabs.setVisible(true);
                    showTab(CLAN_INFO_TAB);
                }
            }
            cPanel.loadEnd();
        });
    }

    protected void showTab(int id) {
        // The guard stops a click on the already active tab from rebuilding the page and resending
        // its request.
        if (currentTabId == id) return;
        currentTabId = id;

        if (currentTab != null) currentTab.remove();

        // Both strips receive the id, but only one of them holds a tab with it: aloneTabs has 1
        // and 2, clanTabs has 3, 4 and 6.
        aloneTabs.switchTab(id);
        clanTabs.switchTab(id);
        
        if (id == FIND_CLAN_TAB) {
            currentTab = new FindClanTab();
        } else if (id == CREATE_CLAN_TAB) {
            currentTab = new CreateClanTab();
        } else if (id == WAITING_JOIN_TAB) {
            currentTab = new WaitingJoinTab();
        } else if (id == CLAN_INFO_TAB) {
            currentTab = new ClanInfoTab();
        } else if (id == CLAN_MEMBERS_TAB) {
            currentTab = new ClanMembersTab();
        } else if (id == CLAN_DIPLOMACY_TAB) {
            // Unlike the other pages, the diplomacy page gets the outer tab and its id. Its show()
            // is called in an instance initializer right after construction.
            currentTab = new ClanDiplomacyTab(this, CLAN_DIPLOMACY_TAB) {{ show(); }};
        }

        // Page constructors run before this sizing, so they see zero width and height. Layout that
        // needs the size is done in render, which runs on the reply, or in a page's setSize
        // override. For a panel of 800x500, the page is 770x456 with its bottom-left corner at
        // (30, 0).
        currentTab.setSize(getWidth()-pad, getHeight()-topBarHeight);
        currentTab.setPosition(pad, 0, Align.bottomLeft);
        addActor(currentTab);
    }

    @Override
    public void setSize(float width, float height) {
        // Only the bar and the strips are laid out here. The current page keeps the size showTab
        // gave it.
        super.setSize(width, height);

        // The bar spans from x = pad to the right edge, 2 pixels high, along the lower edge of the
        // strip area.
        topBar.setSize(getWidth()-pad, 2);
        topBar.setPosition(pad, getHeight()-topBarHeight, Align.bottomLeft);

        clanTabs.setPosition(pad, getHeight(), Align.topLeft);
        aloneTabs.setPosition(pad, getHeight(), Align.topLeft);
    }

    static class ClansList {

    }

    /**
     * A scrollable list of clans from GET_CLANS_LIST, with a join button on each row.
     */
    class FindClanTab extends SpScrollPane {

        ClanInPacket[] clans;
        VerticalGroup list;

        public FindClanTab() {
            // The pane starts with no widget. The list is created below and attached with
            // setActor.
            super(null);
            cPanel.loadStart();
            PacketsSender.sendClanActionRequest(ClanActions.GET_CLANS_LIST, null);
            GameNetwork.setOnReceiveListener(ClanActionResponsePacket.class, response -> {
                ClanActionResponsePacket packet = (ClanActionResponsePacket) response;
                // Only a successful GET_CLANS_LIST reply fills the list. Any other reply,
                // including one for a different action, restarts the whole clan tab through
                // show().
                if (packet.actionId == ClanActions.GET_CLANS_LIST && packet.status == ClanActions.SUCCESS) {
                    clans = (ClanInPacket[]) packet.data;
                    render();
                } else {
                    ClansCTab.this.show();
                }
                cPanel.loadEnd();
            });
            list = new VerticalGroup();
            list.space(10f);
            list.pad(10f, 0, 10f, 0);
            // The list width leaves the same 30-pixel margin as the outer pad.
            list.setSize(ControlPanel.innerWidth-30, 400);
            setActor(list);
        }

        private void render() {
            // Adds one UClan row per entry in the order the server sent them. An empty array
            // leaves the list empty.
            for (ClanInPacket packet : clans) {
                UClan clan = new UClan(packet);
                list.addActor(clan);
            }
            list.left();
            list.columnLeft();
        }

        /**
         * One clan row: the clan icon, then a column with the name above a sub-row. The sub-row
         * holds the join button and two label columns (leader and created date, then members and
         * score).
         */
        private class UClan extends HorizontalGroup {

            Image usImg;
            private VerticalGroup mainGroup;
            Label nameLbl;
            private HorizontalGroup subGroup;
            SpAeroButton joinClanBtn;
            private VerticalGroup column1Group;
            Label leaderLbl;
            Label createdLbl;
            private VerticalGroup column2Group;
            Label membersLbl;
            Label scoreLbl;

            UClan(ClanInPacket data) {
                space(20f);
                rowCenter();

                addActor(usImg = new Image(Assets.getTexture("icons/clan.png")));

                mainGroup = new VerticalGroup();
                mainGroup.columnLeft();
                addActor(mainGroup);
                // The tag is shown in brackets before the name. Tag "ABC" with name "Wolves" gives
                // "[ABC] Wolves".
                mainGroup.addActor(nameLbl = new Label("["+data.tag+"] "+data.name, UI.LABEL_STYLE_MAIN_MUTED));
                subGroup = new HorizontalGroup();
                subGroup.space(10f);
                subGroup.rowBottom();
                mainGroup.addActor(subGroup);
                subGroup.addActor(joinClanBtn = new SpAeroButton(S.JOIN_CLAN));
                joinClanBtn.addListener(new ClickListener() {
                    @Override
                    public void clicked(InputEvent event, float x, float y) {
                        // Sends this row's clan id as the request payload. On success, show() asks
                        // for the player's status again and lets the reply choose the page.
                        PacketsSender.sendClanActionRequest(ClanActions.JOIN_CLAN_REQUEST, data.id);
                        GameNetwork.setOnReceiveListener(ClanActionResponsePacket.class, response -> {
                            ClanActionResponsePacket packet = (ClanActionResponsePacket) response;
                            if (packet.actionId == ClanActions.JOIN_CLAN_REQUEST && packet.status == ClanActions.SUCCESS) {
                                ClansCTab.this.show();
                            } else {
                                // On any other reply the list stays as it is, and a Danger-styled
                                // error alert is shown.
                                JustAlert alert = new JustAlert(S.ERROR);
                                alert.setStyle(UIAlert.Style.Danger);
                                WorldUI.showAlert(alert);
                            }
                            cPanel.loadEnd();
                        });
                    }
                });

                column1Group = new VerticalGroup();
                column1Group.columnLeft();
                subGroup.addActor(column1Group);
                column1Group.addActor(leaderLbl = new Label(S.LEADER + ": " + data.leader, secLStyle));
                column1Group.addActor(createdLbl = new Label(S.CREATED + ": " + data.created, secLStyle));

                column2Group = new VerticalGroup();
                column2Group.columnLeft();
                subGroup.addActor(column2Group);
                column2Group.addActor(membersLbl = new Label(S.MEMBERS + ": " + data.membersCount, secLStyle));
                column2Group.addActor(scoreLbl = new Label(S.SCORE +": " + data.score, secLStyle));
            }
        }
    }

    /**
     * Tells a player with a pending or declined join request about it, and offers a button to
     * apply elsewhere.
     */
    class WaitingJoinTab extends SpGroup {

        Label infoLbl;
        ClanInPacket data;
        MyButton cancelBtn;
        int status;

        public WaitingJoinTab() {
            cPanel.loadStart();
            PacketsSender.sendClanActionRequest(ClanActions.GET_JOIN_STATUS, null);
            GameNetwork.setOnReceiveListener(ClanActionResponsePacket.class, response -> {
                ClanActionResponsePacket packet = (ClanActionResponsePacket) response;
                // Only the actionId is checked here, not SUCCESS. The packet's status is kept
                // as-is because render uses it to choose the message.
                if (packet.actionId == ClanActions.GET_JOIN_STATUS) {
                    data = (ClanInPacket) packet.data;
                    status = packet.status;
                    render();
                } else {
                    ClansCTab.this.show();
                }
                cPanel.loadEnd();
            });
        }

        private void render() {
            String s;
            // Status 0 selects the request-sent message. Any other value selects the declined
            // message. Both are formatted with the clan tag and name from the reply.
            if (status == 0) {
                s = S.format(S.CLAN_JOIN_REQUEST_SENT, data.tag, data.name);
            } else {
                s = S.format(S.CLAN_JOIN_REQUEST_DECLINED, data.tag, data.name);
            }
            addActor(infoLbl = new Label(s, mainLStyle));
            infoLbl.setAlignment(Align.center);
            // The button sends the cancel request and calls show() at once without waiting for a
            // reply. The following status query therefore decides which page comes next.
            addActor(cancelBtn = new MyButton(S.CLAN_JOIN_ANOTHER));
            cancelBtn.setBgColor(UI.GREEN_COLOR);
            cancelBtn.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    cPanel.loadStart();
                    PacketsSender.sendClanActionRequest(ClanActions.JOIN_CLAN_REQUEST_CANCEL, null);
                    ClansCTab.this.show();
                }
            });

            // The label's bottom centre sits at the page's middle, and the button's top sits 30
            // pixels below the label's bottom. On a 770x456 page, the label anchor is (385, 228).
            infoLbl.setPosition(getWidth()/2, getHeight()/2, Align.bottom);
            cancelBtn.setPosition(infoLbl.getX(Align.center), infoLbl.getY(Align.bottom)-30, Align.top);
        }
    }

    /**
     * Shows the player's clan details from a String array returned by GET_CLAN_INFO. It adds close
     * or leave buttons when flags in that array allow them.
     */
    class ClanInfoTab extends SpGroup {

        String[] data;
        Label youAreInClan;
        Label nameLbl;
        Label descrLbl;
        Label leaderLbl;
        Label scoreLbl;
        Label posLbl;
        Label memLbl;
        MyButton closeClanBtn;
        MyButton leaveClanBtn;

        public ClanInfoTab() {
            cPanel.loadStart();
            PacketsSender.sendClanActionRequest(ClanActions.GET_CLAN_INFO, null);
            GameNetwork.setOnReceiveListener(ClanActionResponsePacket.class, response -> {
                ClanActionResponsePacket packet = (ClanActionResponsePacket) response;
                // Only a successful GET_CLAN_INFO reply is rendered. Anything else restarts the
                // clan tab through show().
                if (packet.actionId == ClanActions.GET_CLAN_INFO && packet.status == ClanActions.SUCCESS) {
                    data = (String[]) packet.data;
                    render();
                } else {
                    ClansCTab.this.show();
                }
                cPanel.loadEnd();
            });

        }

        private void render() {
            addActor(youAreInClan = new Label(S.YOU_ARE_IN_THE_CLAN, mainLStyle));
            // render reads the array by position: 0 name, 1 tag, 2 description, 3 leader, 4 score,
            // 5 rating position, 6 members, 8 close flag, 9 leave flag. Shorter arrays fail with
            // an index error.
            addActor(nameLbl = new Label("["+data[1]+"] "+data[0], mainLStyle));
            // An empty description is shown as "-" so its caption still has a value above it.
            addActor(descrLbl = new Label(data[2].length() > 0 ? data[2] : "-", mainLStyle));
            addActor(leaderLbl = new Label(data[3], mainLStyle));
            addActor(scoreLbl = new Label(data[4], mainLStyle));
            addActor(posLbl = new Label(data[5], mainLStyle));
            addActor(memLbl = new Label(data[6], mainLStyle));

            // Set before the caption labels below are built, so they take this colour, as do any
            // other labels that use secLStyle.
            secLStyle.fontColor = UI.SKY_COLOR;

            // Values are stacked from the top. The first line's top is 30 below the page top, the
            // name is 20 lower, and each next value's top is 30 below the previous value's bottom.
            youAreInClan.setPosition(0, getHeight()-30, Align.topLeft);

            nameLbl.setPosition(0, youAreInClan.getY(Align.bottom)-20, Align.topLeft);
            Label clanTitleLbl = new Label(S.CLAN, secLStyle);
            addActor(clanTitleLbl);
            // Each caption is placed with its top 3 pixels above the bottom of its value, so it
            // sits under the value in the 30-pixel gap before the next one.
            clanTitleLbl.setPosition(0, nameLbl.getY()+3, Align.topLeft);

            descrLbl.setPosition(0, nameLbl.getY(Align.bottom)+(-30), Align.topLeft);
            Label descrTitleLbl = new Label(S.DESCRIPTION, secLStyle);
            addActor(descrTitleLbl);
            descrTitleLbl.setPosition(0, descrLbl.getY()+3, Align.topLeft);

            leaderLbl.setPosition(0, descrLbl.getY(Align.bottom)+(-30), Align.topLeft);
            Label leaderTitleLbl = new Label(S.LEADER, secLStyle);
            addActor(leaderTitleLbl);
            leaderTitleLbl.setPosition(0, leaderLbl.getY()+3, Align.topLeft);

            scoreLbl.setPosition(0, leaderLbl.getY(Align.bottom)+(-30), Align.topLeft);
            Label scoreTitleLbl = new Label(S.SCORE, secLStyle);
            addActor(scoreTitleLbl);
            scoreTitleLbl.setPosition(0, scoreLbl.getY()+3, Align.topLeft);

            posLbl.setPosition(0, scoreLbl.getY(Align.bottom)+(-30), Align.topLeft);
            Label posTitleLbl = new Label(S.POSITION_IN_RATING, secLStyle);
            addActor(posTitleLbl);
            posTitleLbl.setPosition(0, posLbl.getY()+3, Align.topLeft);

            memLbl.setPosition(0, posLbl.getY(Align.bottom)+(-30), Align.topLeft);
            Label memTitleLbl = new Label(S.MEMBERS, secLStyle);
            addActor(memTitleLbl);
            memTitleLbl.setPosition(0, memLbl.getY()+3, Align.topLeft);

            // The close button appears only when index 8 is exactly "1". The leave button below
            // uses index 9. Both are anchored at the same top-right spot.
            if (data[8].equals("1")) {
                addActor(closeClanBtn = new MyButton(S.CLOSE_CLAN));
                closeClanBtn.setPosition(getWidth(), getHeight()-30, Align.topRight);
                closeClanBtn.addListener(new ClickListener() {
                    @Override
                    public void clicked(InputEvent event, float x, float y) {
                        // The request is sent only after the player confirms in the alert. On
                        // success, show() rebuilds the clan tab from the new status.
                        ConfirmAlert alert = new ConfirmAlert(S.CLOSE_CLAN_CONFIRM);
                        alert.onOkClick(new ClickListener() {
                            @Override
                            public void clicked(InputEvent event, float x, float y) {
                                PacketsSender.sendClanActionRequest(ClanActions.CLOSE_CLAN, null);
                                GameNetwork.setOnReceiveListener(ClanActionResponsePacket.class, response -> {
                                    ClanActionResponsePacket packet = (ClanActionResponsePacket) response;
                                    if (packet.actionId == ClanActions.CLOSE_CLAN && packet.status == ClanActions.SUCCESS) {
                                        ClansCTab.this.show();
                                    } else {
                                        JustAlert alert = new JustAlert(S.ERROR);
                                        alert.setStyle(UIAlert.Style.Danger);
                                        WorldUI.showAlert(alert);
                                    }
                                });
                            }
                        });
                        WorldUI.showAlert(alert);
                    }
                });
            }

            if (data[9].equals("1")) {
                addActor(leaveClanBtn = new MyButton(S.LEAVE_CLAN));
                leaveClanBtn.setPosition(getWidth(), getHeight()-30, Align.topRight);
                leaveClanBtn.addListener(new ClickListener() {
                    @Override
                    public void clicked(InputEvent event, float x, float y) {
                        // Same confirm-then-send flow as closing, but it sends LEAVE_CLAN. Any
                        // reply other than a successful LEAVE_CLAN shows the error alert.
                        ConfirmAlert alert = new ConfirmAlert(S.LEAVE_CLAN_CONFIRM);
                        alert.onOkClick(new ClickListener() {
                            @Override
                            public void clicked(InputEvent event, float x, float y) {
                                PacketsSender.sendClanActionRequest(ClanActions.LEAVE_CLAN, null);
                                GameNetwork.setOnReceiveListener(ClanActionResponsePacket.class, response -> {
                                    ClanActionResponsePacket packet = (ClanActionResponsePacket) response;
                                    if (packet.actionId == ClanActions.LEAVE_CLAN && packet.status == ClanActions.SUCCESS) {
                                        ClansCTab.this.show();
                                    } else {
                                        JustAlert alert = new JustAlert(S.ERROR);
                                        alert.setStyle(UIAlert.Style.Danger);
                                        WorldUI.showAlert(alert);
                                    }
                                });
                            }
                        });
                        WorldUI.showAlert(alert);
                    }
                });
            }
        }

        @Override
        public void setSize(float width, float height) {
            super.setSize(width, height);

        }
    }

    /**
     * Lists clan members inside a scroll pane. refresh asks for GET_MEMBERS, and render rebuilds
     * the rows. The exclude, accept and decline buttons on each row call refresh after a
     * successful reply.
     */
    class ClanMembersTab extends SpGroup {

        ClanMemberInPacket[] members;
        VerticalGroup list;
        ScrollPane scrPane;
        Label infoLbl;

        public ClanMembersTab() {
            // The request is sent before list and scrPane exist. render, which uses them, runs
            // only when the reply arrives.
            refresh();

            list = new VerticalGroup();
            list.setSize(400, 400);

            // The pane starts with no widget. The list is first added to this group, and setWidget
            // in render moves it into the pane.
            scrPane = new ScrollPane(null, Assets.getSkin("uiskin.json"));
            addActor(list);
            addActor(scrPane);
            scrPane.setFadeScrollBars(false);

            addActor(infoLbl = new Label("", mainLStyle));
        }

        private void refresh() {
            cPanel.loadStart();
            PacketsSender.sendClanActionRequest(ClanActions.GET_MEMBERS, null);
            GameNetwork.setOnReceiveListener(ClanActionResponsePacket.class, response -> {
                ClanActionResponsePacket packet = (ClanActionResponsePacket) response;
                // A failed or unrelated reply restarts the whole clan tab instead of keeping the
                // old list.
                if (packet.actionId == ClanActions.GET_MEMBERS && packet.status == ClanActions.SUCCESS) {
                    members = (ClanMemberInPacket[]) packet.data;
                    render();
                } else {
                    ClansCTab.this.show();
                }
                cPanel.loadEnd();
            });
        }

        private void render() {
            // Clearing first keeps a refresh from duplicating rows. Each row is 90 tall, so 5
            // members on a 770-wide page give a 720x450 list.
            list.clear();
            list.setSize(getWidth()-50, members.length*90);
            list.align(Align.topLeft);
            for (ClanMemberInPacket packet : members) {
                UMember member = new UMember(packet);
                member.setSize(list.getWidth(), 90);
                list.addActor(member);
            }
            scrPane.setSize(getWidth(), getHeight());
            scrPane.setWidget(list);
            // Gives the pane scroll focus so mouse-wheel input scrolls the member list.
            cPanel.screen.ui.setScrollFocus(scrPane);
        }

        @Override
        public void draw(Batch batch, float parentAlpha) {
            // A copy of the batch colour is taken before drawing children and put back afterwards,
            // so tints set by children do not carry into later drawing.
            Color color = batch.getColor().cpy();
            super.draw(batch, parentAlpha);
            batch.setColor(color);
        }

        /**
         * One member row: an icon, then name, role and score stacked down, plus action buttons on
         * the right that the member's permission flags allow.
         */
        private class UMember extends SpGroup {

            UIBar bar;
            /**
             * This pad of 10 is used inside the row instead of the outer tab's pad of 30.
             */
            int pad = 10;

            Label nameLbl;
            Label scoreLbl;
            Label roleLbl;
            MyButton excludeBtn;
            MyButton setRoleBtn;
            MyButton joinAcceptBtn;
            MyButton joinDeclineBtn;
            Image usImg;

            UMember(ClanMemberInPacket data) {
                addActor(nameLbl = new Label(data.name, mainLStyle));
                addActor(scoreLbl = new Label(S.SCORE+": "+data.score, secLStyle));
                addActor(roleLbl = new Label(S.getClanRole(data.role), secLStyle));

                // All buttons are created whatever the flags say, so setSize can position them.
                // Only buttons whose flag is set are added to the row.
                excludeBtn = new MyButton(S.EXCLUDE);
                setRoleBtn = new MyButton("Set role");
                joinAcceptBtn = new MyButton(S.ACCEPT_REQUEST);
                joinDeclineBtn = new MyButton(S.DECLINE_REQUEST);

                if (data.canBeExcluded) {
                    addActor(excludeBtn);
                    excludeBtn.addListener(new ClickListener() {
                        @Override
                        public void clicked(InputEvent event, float x, float y) {
                            cPanel.loadStart();
                            // Sends the member's id. Success reloads the member list, and failure
                            // shows a Danger-styled error alert.
                            PacketsSender.sendClanActionRequest(ClanActions.EXCLUDE_MEMBER, data.id);
                            GameNetwork.setOnReceiveListener(ClanActionResponsePacket.class, response -> {
                                ClanActionResponsePacket packet = (ClanActionResponsePacket) response;
                                if (packet.actionId == ClanActions.EXCLUDE_MEMBER && packet.status == ClanActions.SUCCESS) {
                                    ClanMembersTab.this.refresh();
                                } else {
                                    WorldUI.showAlert(S.ERROR, UIAlert.Style.Danger);
                                }
                                cPanel.loadEnd();
                            });
                        }
                    });
                }
                if (data.roleCanBeSetted) {
                    setRoleBtn.addListener(new ClickListener() {
                        @Override
                        public void clicked(InputEvent event, float x, float y) {

                        }
                    });
                }
                if (data.joinCanBeAccepted) {
                    addActor(joinAcceptBtn);
                    joinAcceptBtn.addListener(new ClickListener() {
                        @Override
                        public void clicked(InputEvent event, float x, float y) {
                            cPanel.loadStart();
                            // Accepting a join request sends the applicant's id, and a successful
                            // reply reloads the list so the applicant's row shows its new state.
                            PacketsSender.sendClanActionRequest(ClanActions.JOIN_CLAN_REQUEST_ACCEPT, data.id);
                            GameNetwork.setOnReceiveListener(ClanActionResponsePacket.class, response -> {
                                ClanActionResponsePacket packet = (ClanActionResponsePacket) response;
                                if (packet.actionId == ClanActions.JOIN_CLAN_REQUEST_ACCEPT && packet.status == ClanActions.SUCCESS) {
                                    ClanMembersTab.this.refresh();
                                } else {
                                    WorldUI.showAlert(S.ERROR, UIAlert.Style.Danger);
                                }
                                cPanel.loadEnd();
                            });
                        }
                    });
                }
                if (data.joinCanBeDeclined) {
                    addActor(joinDeclineBtn);
                    joinDeclineBtn.addListener(new ClickListener() {
                        @Override
                        public void clicked(InputEvent event, float x, float y) {
                            cPanel.loadStart();
                            // Declining follows the same pattern as accepting, with
                            // JOIN_CLAN_REQUEST_DECLINE as both the request and the expected reply
                            // action.
                            PacketsSender.sendClanActionRequest(ClanActions.JOIN_CLAN_REQUEST_DECLINE, data.id);
                            GameNetwork.setOnReceiveListener(ClanActionResponsePacket.class, response -> {
                                ClanActionResponsePacket packet = (ClanActionResponsePacket) response;
                                if (packet.actionId == ClanActions.JOIN_CLAN_REQUEST_DECLINE && packet.status == ClanActions.SUCCESS) {
                                    ClanMembersTab.this.refresh();
                                } else {
                                    WorldUI.showAlert(S.ERROR, UIAlert.Style.Danger);
                                }
                                cPanel.loadEnd();
                            });
                        }
                    });
                }

                addActor(usImg = new Image(Assets.getTexture("icons/user.png")));
            }

            // Places elements
            @Override
            public void setSize(float width, float height) {
                super.setSize(width, height);

                // The icon is vertically centred 10 from the left, and text starts 10 right of the
                // icon. In a 90-high row, the name's top is at 80, with role and score stacked
                // directly under it.
                usImg.setPosition(pad, getHeight()/2, Align.left);
                float xBetweenImgAndText = usImg.getX(Align.right)+pad;
                nameLbl.setPosition(xBetweenImgAndText, getHeight()-pad, Align.topLeft);
                roleLbl.setPosition(xBetweenImgAndText, nameLbl.getY(Align.bottom), Align.topLeft);
                scoreLbl.setPosition(xBetweenImgAndText, roleLbl.getY(Align.bottom), Align.topLeft);

                // The accept button sits at the bottom-right. Exclude and decline are both placed
                // just above it, which works because a row only adds the buttons its flags allow.
                joinAcceptBtn.setPosition(getWidth(), 0, Align.bottomRight);
                excludeBtn.setPosition(getWidth(), joinAcceptBtn.getY(Align.top), Align.bottomRight);
                joinDeclineBtn.setPosition(getWidth(), joinAcceptBtn.getY(Align.top), Align.bottomRight);
            }
        }
    }

    /**
     * A form for founding a clan: a short tag field, a name field, and a create button that sends
     * both to the server.
     */
    class CreateClanTab extends SpGroup {

        Label info;
        TextField tagField;
        TextField nameField;
        Label tagLbl;
        Label nameLbl;
        SpGroup fieldsGroup;
        MyButton createBtn;

        public CreateClanTab() {
            info = new Label(S.CLAN_CREATE_INFO, mainLStyle);
            info.setAlignment(Align.center);
            addActor(info);

            tagField = new TextField("", Assets.getSkin("uiskin.json"));
            tagField.setWidth(70);
            tagField.setAlignment(Align.center);
            // The tag is limited to 4 characters and the name to 50. The server still validates
            // the content and may answer WRONG_TAG_OR_NAME.
            tagField.setMaxLength(4);
            nameField = new TextField("", Assets.getSkin("uiskin.json"));
            nameField.setWidth(300);
            nameField.setMaxLength(50);
            tagLbl = new Label(S.TAG.toUpperCase(), mainLStyle);
            nameLbl = new Label(S.CLAN_NAME.toUpperCase(), mainLStyle);

            addActor(fieldsGroup = new SpGroup());
            fieldsGroup.addActor(tagField);
            fieldsGroup.addActor(nameField);
            fieldsGroup.addActor(nameLbl);
            fieldsGroup.addActor(tagLbl);

            // The tag field stays at the group's origin, and the name field starts 15 to its
            // right. Each caption sits directly on top of its field.
            nameField.setPosition(tagField.getX(Align.right)+15, 0, Align.bottomLeft);
            tagLbl.setPosition(tagField.getX(Align.left), tagField.getY(Align.top), Align.bottomLeft);
            nameLbl.setPosition(nameField.getX(Align.left), nameField.getY(Align.top), Align.bottomLeft);

            // The group width is the name field's right edge: 70 + 15 + 300 = 385.
            fieldsGroup.setSize(nameField.getX(Align.right), tagLbl.getX(Align.top));

            createBtn = new MyButton(S.CREATE_CLAN);
            createBtn.setPadX(15);
            createBtn.setPadY(10);
            addActor(createBtn);
            createBtn.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    String[] data = new String[] {tagField.getText(), nameField.getText()};
                    // Both fields must be non-empty, or the click does nothing and no request or
                    // loading indicator starts.
                    if (data[0].length() > 0 && data[1].length() > 0) {
                        cPanel.loadStart();
                        PacketsSender.sendClanActionRequest(ClanActions.CREATE_CLAN_REQUEST, data);
                        GameNetwork.setOnReceiveListener(ClanActionResponsePacket.class, response -> {
                            ClanActionResponsePacket packet = (ClanActionResponsePacket) response;
                            // Only the success branch checks the actionId. The money, name and
                            // error branches react to the status alone, and any other status just
                            // ends the loading indicator.
                            if (packet.actionId == ClanActions.CREATE_CLAN_REQUEST && packet.status == ClanActions.SUCCESS) {
                                ClansCTab.this.show();
                            } else if (packet.status == ClanActions.NOT_ENOUGH_MONEY) {
                                JustAlert alert = new JustAlert(S.NOT_ENOUGH_MONEY);
                                alert.setStyle(UIAlert.Style.Danger);
                                WorldUI.showAlert(alert);
                            } else if (packet.status == ClanActions.WRONG_TAG_OR_NAME) {
                                JustAlert alert = new JustAlert("Wrong tag or name. Only latin symbols allowed.");
                                alert.setStyle(UIAlert.Style.Danger);
                                WorldUI.showAlert(alert);
                            } else if (packet.status == ClanActions.ERROR) {
                                JustAlert alert = new JustAlert(S.ERROR);
                                alert.setStyle(UIAlert.Style.Danger);
                                WorldUI.showAlert(alert);
                            }
                            cPanel.loadEnd();
                        });
                    }
                }
            });
        }

        @Override
        public void setSize(float width, float height) {
            super.setSize(width, height);

            // The info text's bottom centre sits at the page's middle. The field group hangs
            // centred 70 below it, and the button's top-right corner is 10 below the group's
            // bottom-right. On a 770x456 page, the info anchor is (385, 228).
            info.setPosition(getWidth()/2f, getHeight()/2f, Align.bottom);

            fieldsGroup.setPosition(getWidth()/2f, (info.getY(Align.bottom)-70), Align.top);

            createBtn.setPosition(fieldsGroup.getX(Align.right), fieldsGroup.getY(Align.bottom)-10, Align.topRight);
        }
    }

}
