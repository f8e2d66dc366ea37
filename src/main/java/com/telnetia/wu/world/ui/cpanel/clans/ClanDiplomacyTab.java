/*
 * Shows how the clan stands toward other clans, in three parts: a vertical strip of filter tabs, a
 * scrolling list of clans and a detail pane with action buttons. show() starts the panel's loading
 * state and asks the server for diplomacy data. The listener registered in the constructor fills
 * the shared clans list, pairing each clan with its diplomacy record; render() then resets the
 * filter to all and ends loading. A row's button opens that clan in the detail pane, whose buttons
 * send a change request. The change response shows an alert and calls show() again, so the list is
 * fetched anew after each change.
 */
package com.telnetia.wu.world.ui.cpanel.clans;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.VerticalGroup;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.telnetia.commons.ClanActions;
import com.telnetia.commons.packets.clan.ClanActionResponsePacket;
import com.telnetia.commons.packets.clan.ClanDiplomacyInPacket;
import com.telnetia.commons.packets.clan.ClanInPacket;
import com.telnetia.wu.GameClient;
import com.telnetia.wu.S;
import com.telnetia.wu.app.network.GameNetwork;
import com.telnetia.wu.app.network.PacketsSender;
import com.telnetia.wu.app.network.ReceiveListener;
import com.telnetia.wu.app.spui.SpGroup;
import com.telnetia.wu.app.ui.alerts.UIAlert;
import com.telnetia.wu.app.ui.elements.MyButton;
import com.telnetia.wu.app.ui.elements.UITab;
import com.telnetia.wu.app.ui.elements.UITabs;
import com.telnetia.wu.assets.Assets;
import com.telnetia.wu.world.ui.UI;
import com.telnetia.wu.world.ui.WorldUI;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class ClanDiplomacyTab extends ClanChildTab{

    /**
     * Filter ids, used both as tab ids and as the argument to renderList.
     */
    private static final int ALL_CLANS = 0;
    private static final int PENDING_CLANS = 1;
    private static final int ACCEPTED_CLANS = 2;

    /**
     * Width of each list row in pixels; the scroll pane is set 20 px wider than this.
     */
    private static final int LIST_WIDTH=440;

    UITabs dipTypesTabs;
    Label infoLbl;
    ScrollPane clansScrollPane;
    VerticalGroup clansList;
    ClanView clanView;

    /**
     * Clan and diplomacy pairs from the latest successful fetch; cleared and refilled on each one,
     * and re-sorted in place by renderList.
     */
    ArrayList<ClanAndDiplomacy> clans=new ArrayList<ClanAndDiplomacy>();

    public ClanDiplomacyTab(final ClansCTab parent, int id) {
        super(parent, S.DIPLOMACY, id);


        // Switching the filter tab rebuilds the list for that filter id from the data already
        // held, without a new server request.
        dipTypesTabs=new UITabs() {
            @Override
            public void tabClicked(int id) {
                super.tabClicked(id);
                renderList(id);
            }
        };
        dipTypesTabs.setVertical(true);
        dipTypesTabs.addTab(new UITab(ALL_CLANS,S.ALL));
        dipTypesTabs.addTab(new UITab(PENDING_CLANS,S.PENDING));
        dipTypesTabs.addTab(new UITab(ACCEPTED_CLANS,S.ACCEPTED));
        addActor(dipTypesTabs);


        clansList=new VerticalGroup();
        clansList.space(15);
        clansList.columnAlign(Align.left);

        // Created without a widget; renderList attaches the row group each time it rebuilds.
        clansScrollPane=new ScrollPane(null, Assets.getSkin("uiskin.json"));
        clansScrollPane.setFadeScrollBars(false);
        addActor(clansScrollPane);

        clanView = new ClanView();
        addActor(clanView);

        infoLbl=new Label("", UI.LABEL_STYLE_MAIN);
        addActor(infoLbl);

        //LISTENERS
        GameClient game = parent.cPanel.game;
        GameNetwork net = game.net;
        // One listener handles both the fetch response and the change response, telling them apart
        // by actionId.
        net.setOnReceiveListener(ClanActionResponsePacket.class, new ReceiveListener(){
            @Override
            public void onReceive(Object packet) {
                ClanActionResponsePacket cap=(ClanActionResponsePacket)packet;

                if(cap.actionId== ClanActions.GET_CLANS_DIPLOMACY){
                    if(cap.status==ClanActions.SUCCESS){
                        try {
                            // The payload holds two arrays, clans at index 0 and diplomacy records
                            // at index 1; entry i of each describes the same clan.
                            Object[] data=(Object[])cap.data;
                            ClanInPacket[] clans=(ClanInPacket[])data[0];
                            ClanDiplomacyInPacket[] dip=(ClanDiplomacyInPacket[])data[1];
                            // The list is cleared only after the casts succeed, so a payload of
                            // the wrong shape leaves the previous list in place.
                            ClanDiplomacyTab.this.clans.clear();
                            for (int i=0;i<clans.length;i++){
                                if(clans[i]!=null){
                                    ClanAndDiplomacy cdd=new ClanAndDiplomacy();
                                    cdd.clan=clans[i];
                                    // dip is read with the same index as clans, so it must be at
                                    // least as long; a null clan slot skips both entries.
                                    cdd.dip=dip[i];

                                    ClanDiplomacyTab.this.clans.add(cdd);
                                }
                            }

                        }
                        catch (Exception e){
                            e.printStackTrace();
                        }
                        // Runs even after a caught exception, so loadEnd is still reached when
                        // parsing fails.
                        render();
                    }
                }

                if(cap.actionId==ClanActions.CHANGE_CLAN_DIPLOMACY){
                    if(cap.status==ClanActions.SUCCESS)
                        WorldUI.showAlert(S.SUCCESS, UIAlert.Style.Success);
                    else
                        WorldUI.showAlert(S.ERROR, UIAlert.Style.Danger);

                    // Runs whatever the status: it clears the detail pane and fetches again, and
                    // the fresh data comes back through the GET_CLANS_DIPLOMACY branch above.
                    show();
                }
            }
        });
    }

    /**
     * Tabs sit at the top left, the list 20 px to their right and the detail pane in the width
     * left over after another 20 px gap, both 10 px shorter than this tab. Example: with width
     * 1000 and tabs ending at x=150, the list spans 170..630 and the pane starts at 650 with width
     * 1000-630-20=350.
     */
    @Override
    public void setSize(float width, float height) {
        super.setSize(width, height);

        dipTypesTabs.setPosition(0,getHeight()-10, Align.topLeft);
        clansScrollPane.setSize(LIST_WIDTH+20,getHeight()-10);
        clansScrollPane.setPosition(dipTypesTabs.getX(Align.right)+20,0,Align.bottomLeft);
        clanView.setSize(getWidth()-clansScrollPane.getX(Align.right)-20,getHeight()-10);
        clanView.setPosition(clansScrollPane.getX(Align.right)+20, 0, Align.bottomLeft);
    }

    @Override
    public void show() {
        // Loading starts here and ends in render once the fetch response arrives; reset hides any
        // clan selected before.
        parent.cPanel.loadStart();
        clanView.reset();

        // No payload is needed; the reply arrives as a ClanActionResponsePacket handled by the
        // constructor's listener.
        PacketsSender.sendClanActionRequest(ClanActions.GET_CLANS_DIPLOMACY, null);
    }

    private void render(){
        if(clans==null)return;

        // Each fresh fetch returns the view to the all filter, whatever tab was selected before.
        dipTypesTabs.switchTab(0);
        renderList(0);

        parent.cPanel.loadEnd();
    }

    /**
     * Clears and rebuilds the rows for one filter, sorting by tag first. The all filter shows
     * every pair, pending keeps those neither neutral nor accepted, and accepted keeps only
     * accepted ones; any other id leaves the list empty.
     */
    private void renderList(int typeId){
        clansList.clear();

        if(typeId==ALL_CLANS){
            // Sorting in place also changes the shared list's order. Tags compare as
            // case-sensitive Strings, so "Zed" sorts before "abc".
            Collections.sort(clans, new Comparator<ClanAndDiplomacy>() {
                @Override
                public int compare(ClanAndDiplomacy cdd, ClanAndDiplomacy cdd2) {
                    if(cdd==null||cdd2==null)return -1;
                    return cdd.clan.tag.compareTo(cdd2.clan.tag);
                }
            });

            for(final ClanAndDiplomacy cdd:clans){
                ClanInList cil=new ClanInList(cdd);
                clansList.addActor(cil);
            }
        }
        else if(typeId==PENDING_CLANS) {
            Collections.sort(clans, new Comparator<ClanAndDiplomacy>() {
                @Override
                public int compare(ClanAndDiplomacy cdd, ClanAndDiplomacy cdd2) {
                    if(cdd==null||cdd2==null)return -1;
                    return cdd.clan.tag.compareTo(cdd2.clan.tag);
                }
            });

            for(final ClanAndDiplomacy cdd:clans){
                // A pair with both neutral and accepted false counts as pending.
                if(cdd==null)continue;
                if(cdd.dip.neutral)continue;
                if(cdd.dip.accepted)continue;

                ClanInList cil=new ClanInList(cdd);
                clansList.addActor(cil);
            }
        }
        else if(typeId==ACCEPTED_CLANS) {
            Collections.sort(clans, new Comparator<ClanAndDiplomacy>() {
                @Override
                public int compare(ClanAndDiplomacy cdd, ClanAndDiplomacy cdd2) {
                    if(cdd==null||cdd2==null)return -1;
                    return cdd.clan.tag.compareTo(cdd2.clan.tag);
                }
            });

            for(final ClanAndDiplomacy cdd:clans){
                if(cdd==null)continue;

                if(cdd.dip.accepted){
                    final ClanInList cil=new ClanInList(cdd);
                    clansList.addActor(cil);
                }
            }
        }

        // Setting the widget again and calling layout makes the pane take the new rows' size at
        // once.
        clansScrollPane.setWidget(clansList);
        clansScrollPane.layout();
    }

    private void showClan(ClanAndDiplomacy clan){
        clanView.show(clan);
    }

    /**
     * Sends the target clan id and one DIPLOMACY_ACTION_* code as a two-int array. The loading
     * started here stays on until a fetch response reaches render.
     */
    private void sendAction(int targetClanId, int action){
        parent.cPanel.loadStart();
        int[] data=new int[2];
        data[0]=targetClanId;//targetClanId
        data[1]=action;//Action
        PacketsSender.sendClanActionRequest(ClanActions.CHANGE_CLAN_DIPLOMACY, data);
    }

    private String getDiplomacyStatus(ClanDiplomacyInPacket dip){
        // Flags are checked in a fixed order, so a record with both inNAP and inWar reports
        // non-aggression; with none set it reports neutral.
        return dip.inNAP?S.NON_AGRESS:dip.inWar?S.WAR:dip.inAli?S.ALIANCE:S.NEUTRAL;
    }

    private String getPendingState(ClanDiplomacyInPacket dip){
        // Empty for neutral or accepted records; otherwise a suffix of the form " / pending -
        // incoming", with the incoming flag choosing the direction word.
        String res=
            dip.neutral||dip.accepted?"":
                " / "+S.PENDING+" "+(dip.incoming?"- "+S.INCOMING:"- "+S.OUTCOMING);

        return res;
    }

    /**
     * Same priority as getDiplomacyStatus: NAP, then war, then alliance, otherwise white. White is
     * a fresh copy, while the other branches return shared Color constants.
     */
    private Color getDiplomacyColor(ClanDiplomacyInPacket dip){
        Color res=new Color(Color.WHITE);

        if(dip.inNAP)res=UI.RED_COLOR;
        else if(dip.inWar)res=Color.RED;
        else if(dip.inAli)res=UI.GREEN_COLOR;

        return res;
    }

    /**
     * Pairs a clan with the diplomacy record taken from the same index of the server payload.
     */
    static class ClanAndDiplomacy{
        public ClanInPacket clan;
        public ClanDiplomacyInPacket dip;
    }

    /**
     * Detail pane with two layers, a hint shown when nothing is selected and the clan's details
     * with action buttons; reset and show switch which layer is visible.
     */
    class ClanView extends SpGroup{

        SpGroup emptyView;
        SpGroup clanView;

        Label emptyLbl;
        Image clanIcon;
        Label clanTag;
        Label clanTitle;
        Label topLbl;
        Label status;
        Label statusL;
        VerticalGroup btnsGroup;

        ClanAndDiplomacy cad;

        public ClanView(){
            emptyView = new SpGroup();
            addActor(emptyView);
            clanView=new SpGroup();
            addActor(clanView);

            btnsGroup=new VerticalGroup();
            clanView.addActor(btnsGroup);
            btnsGroup.space(10);
            btnsGroup.setWidth(300);

            emptyLbl = new Label(S.SELECT_CLAN_TO_MNG_DIPLOMACY, UI.LABEL_STYLE_MAIN);
            emptyView.addActor(emptyLbl);
            emptyLbl.setWrap(true);
            emptyLbl.setAlignment(Align.center);

            clanIcon=new Image(Assets.getTexture("icons/clan.png"));
            clanView.addActor(clanIcon);
            topLbl=new Label(S.RELATION_TO_CLAN, UI.LABEL_STYLE_MINOR_MUTED);
            clanView.addActor(topLbl);
            clanTag=new Label("", UI.LABEL_STYLE_MAIN);
            clanView.addActor(clanTag);
            clanTitle = new Label("", UI.LABEL_STYLE_MAIN);
            clanView.addActor(clanTitle);
            clanTitle.setAlignment(Align.center);
            clanTitle.setWrap(true);
            status = new Label("", UI.LABEL_STYLE_MAIN);
            clanView.addActor(status);
            statusL = new Label(S.STATUS.toLowerCase(), UI.LABEL_STYLE_MINOR_MUTED);
            clanView.addActor(statusL);

            reset();
        }

        /**
         * Fills in the details for one pair and rebuilds the buttons from the record's flags, so
         * only the actions the response allows appear.
         */
        public void show(ClanAndDiplomacy cad){
            this.cad=cad;
            emptyView.setVisible(false);
            clanView.setVisible(true);

            btnsGroup.clear();

            ClanInPacket cip=cad.clan;
            ClanDiplomacyInPacket dip=cad.dip;

            clanTag.setText("["+cip.tag+"]");
            UI.refreshLabelSize(clanTag);

            // The width is set before the text so wrapping uses the pane width; the height then
            // comes from the wrapped preferred height.
            clanTitle.setWidth(getWidth()-20);
            clanTitle.setText(cip.name);
            clanTitle.setHeight(clanTitle.getPrefHeight());

            status.setText(getDiplomacyStatus(dip));
            UI.refreshLabelSize(status);


            // The clan id is baked into each button's click handler as the target of the request.
            int valC=cad.clan.id;

            if(dip.canBeAccepted){
                addButton(S.ACCEPT,valC, ClanActions.DIPLOMACY_ACTION_ACCEPT);
            }

            if(dip.canBeDeclined){
                addButton(S.DECLINE,valC, ClanActions.DIPLOMACY_ACTION_DECLINE);
            }

            if(dip.canBeCancelled){
                addButton(S.CANCEL,valC, ClanActions.DIPLOMACY_ACTION_CANCEL);
            }

            if(dip.aliCanBeSent){
                addButton(S.SEND_ALIANCE,valC, ClanActions.DIPLOMACY_ACTION_MAKE_ALI);
            }

            if(dip.warCanBeSent){
                addButton(S.SEND_WAR,valC, ClanActions.DIPLOMACY_ACTION_MAKE_WAR);
            }

            if(dip.napCanBeSent){
                addButton(S.SEND_NON_AGRESS,valC, ClanActions.DIPLOMACY_ACTION_MAKE_NAP);
            }

            // Sizing the group to its preferred size lets the bottom-anchored placement in setSize
            // use the real height of the button stack.
            btnsGroup.setSize(btnsGroup.getPrefWidth(), btnsGroup.getPrefHeight());

            // Runs the layout again at the current size, since the label sizes changed above.
            setSize(getWidth(),getHeight());
        }

        private MyButton addButton(String text, final int val, final int action){
            MyButton btn=new MyButton(text);
            // Buttons are 40 px narrower than the pane, so the 350 px pane from the earlier
            // example gives 310 px buttons.
            btn.setWidth(getWidth()-40);
            btn.setHeight(40);
            btn.addListener(new ClickListener(){
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    sendAction(val,action);
                }
            });

            btnsGroup.addActor(btn);
            return btn;
        }

        /**
         * Stacks the details downward from the top center, each placed against the bottom of the
         * one above; the buttons are anchored 30 px above the bottom.
         */
        @Override
        public void setSize(float width, float height) {
            super.setSize(width, height);

            emptyLbl.setWidth(getWidth()-20);
            emptyLbl.setPosition(getWidth()/2, getHeight()-50, Align.center);

            clanIcon.setPosition(getWidth()/2, getHeight()-30, Align.top);
            topLbl.setPosition(getWidth()/2, clanIcon.getY(Align.bottom)-15,Align.top);
            clanTag.setPosition(getWidth()/2, topLbl.getY(Align.bottom)-5,Align.top);
            clanTitle.setPosition(getWidth()/2, clanTag.getY(Align.bottom),Align.top);
            status.setPosition(getWidth()/2, clanTitle.getY(Align.bottom)-40,Align.top);
            statusL.setPosition(getWidth()/2, status.getY(Align.bottom),Align.top);

            btnsGroup.setPosition(getWidth()/2, 30, Align.bottom);
        }

        public void reset(){
            emptyView.setVisible(true);
            clanView.setVisible(false);
        }
    }

    /**
     * One list row: tag and name on the top line, a Show button and the status text below it; the
     * tag is colored by relation.
     */
    class ClanInList extends SpGroup{

        ClanAndDiplomacy cad;
        ClanInPacket clan;
        ClanDiplomacyInPacket cdp;
        Label clanTag;
        Label clanTitle;
        Label dipStatus;
        MyButton changeBtn;

        public ClanInList(final ClanAndDiplomacy cad){
            setSize(LIST_WIDTH,55);

            this.cad=cad;
            clan=cad.clan;
            cdp=cad.dip;

            Color statusColor=null;
            // Later checks override earlier ones, so NAP wins over alliance, which wins over war;
            // with no flag set the tag keeps the label style's color.
            if(cad.dip.inWar)statusColor=Color.valueOf("cb6060");
            if(cad.dip.inAli)statusColor= UI.GREEN_COLOR;
            if(cad.dip.inNAP)statusColor=Color.ORANGE;

            clanTag=new Label("["+clan.tag+"]", UI.LABEL_STYLE_MAIN);
            addActor(clanTag);
            if(statusColor!=null)clanTag.setColor(statusColor);

            clanTitle=new Label(clan.name, UI.LABEL_STYLE_MAIN);
            addActor(clanTitle);
            clanTitle.setAlignment(Align.left);

            dipStatus=new Label(S.STATUS +": "+ getDiplomacyStatus(cdp)+" "+ getPendingState(cdp),
                    UI.LABEL_STYLE_MINOR);
            addActor(dipStatus);

            changeBtn=new MyButton(S.SHOW);
            addActor(changeBtn);
            changeBtn.setBgColor(UI.BG_COLOR_2);
            changeBtn.setHoverColor(UI.ACTIVE_COLOR);
            changeBtn.setActiveColor(UI.ACTIVE_COLOR);

            // Each position depends on the sizes of elements already placed, so the tag must be
            // placed before the title 10 px to its right, and the button before the status text.
            clanTag.setPosition(0,getHeight(),Align.topLeft);
            clanTitle.setPosition(clanTag.getX(Align.right)+10,clanTag.getY(Align.center),Align.left);
            changeBtn.setPosition(0,0,Align.bottomLeft);
            dipStatus.setPosition(changeBtn.getX(Align.right)+10,changeBtn.getY(Align.center),Align.left);

            changeBtn.addListener(new ClickListener(){
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    // Opens this row's pair in the detail pane; nothing is sent to the server
                    // until an action button there is clicked.
                    showClan(cad);
                }
            });
        }
    }
}
