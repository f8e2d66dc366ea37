/*
 * Info tab of the control panel that holds several child panels plus a premium notice. Children
 * are created in onFirstShow, except the log, which the constructor makes so that addLogMessage
 * can store messages before the tab is first shown. show and setPositions use the other children,
 * so onFirstShow must have run before either is called.
 */
package com.telnetia.wu.world.ui.cpanel.info;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.telnetia.wu.S;
import com.telnetia.wu.util.TimeUtils;
import com.telnetia.wu.world.WorldScreen;
import com.telnetia.wu.world.ui.UI;
import com.telnetia.wu.world.ui.cpanel.ControlPanel;
import com.telnetia.wu.world.ui.cpanel.ControlTab;

public class InfoCTab extends ControlTab {

    private InfoWheel info;
    private OnlinePanel online;
    private LogPanel log;
    private UpcomingEvents events;
    private RepairPanel repair;

    private Label premiumLbl;

    public InfoCTab(String name, ControlPanel cPanel) {
        super(name, cPanel);
        log = new LogPanel();
    }

    @Override
    public void onFirstShow() {
        addActor(info = new InfoWheel());
        addActor(online = new OnlinePanel());
        addActor(log);
        addActor(events = new UpcomingEvents());
        addActor(repair = new RepairPanel(cPanel));

        addActor(premiumLbl = new Label(S.SHIP_IS_DESTROYED, UI.LABEL_STYLE_MAIN));
    }

    @Override
    public void show() {
        super.show();
        info.show();
        online.show();
        events.show();
        log.show();
        repair.show();

        // The notice is visible only while premiumRemaining is positive, and it is resized to its
        // preferred size after the text changes so the top-center anchor stays correct.
        if (WorldScreen.user.premiumRemaining > 0) {
            premiumLbl.setVisible(true);
            premiumLbl.setText(S.PREMIUM_ACTIVE_FOR + " " + TimeUtils.getPremiumRemainingTime(WorldScreen.user.premiumRemaining));
            premiumLbl.setSize(premiumLbl.getPrefWidth(), premiumLbl.getPrefHeight());
            premiumLbl.setPosition(getWidth() / 2, getHeight() - 10, Align.top);
        } else premiumLbl.setVisible(false);
    }

    @Override
    public void setPositions() {
        info.setPosition(30, getHeight() - 30, Align.topLeft);

        final int padding = 30;
        // Three equal columns with half a padding between them: a getWidthWithPads() of 900 gives
        // 900 / 3 - 15 = 285 for each.
        int width = (int) (getWidthWithPads() / 3) - padding / 2;
        // Needs info to be placed first, because the column height runs from the bottom padding up
        // to 50 plus one padding below the wheel's bottom edge.
        int height = (int) (info.getY(Align.bottom) - padding - 50);

        online.setSize(width, height);
        log.setSize(width, height);
        events.setSize(width, height);


        log.setPosition(padding, padding, Align.bottomLeft);
        online.setPosition(log.getX(Align.bottomRight) + padding / 2, padding, Align.bottomLeft);
        events.setPosition(online.getX(Align.bottomRight) + padding / 2, padding, Align.bottomLeft);

        // Centered horizontally between the wheel's right edge and getWidthWithPads().
        repair.setPosition(info.getX(Align.bottomRight) + (getWidthWithPads() - info.getX(Align.bottomRight)) / 2, getHeight() - 10, Align.top);

        premiumLbl.setPosition(getWidth() / 2, getHeight() - 10, Align.top);
    }

    public void addLogMessage(String message) {
        log.addMessage(message);
    }
}
