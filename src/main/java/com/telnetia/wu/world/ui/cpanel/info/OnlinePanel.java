/*
 * Lists online players, numbered, each with a faction icon. show() only sends a stats request; the
 * reply reaches render() through the listener set in the constructor. render() swaps in a fresh
 * scroll pane and list, so rows from earlier replies never accumulate.
 */
package com.telnetia.wu.world.ui.cpanel.info;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.VerticalGroup;
import com.badlogic.gdx.utils.Align;
import com.telnetia.commons.Settings;
import com.telnetia.commons.packets.stats.OnlineStatsResponse;
import com.telnetia.wu.S;
import com.telnetia.wu.app.network.GameNetwork;
import com.telnetia.wu.app.network.PacketsSender;
import com.telnetia.wu.app.network.ReceiveListener;
import com.telnetia.wu.app.spui.SpGroup;
import com.telnetia.wu.app.ui.elements.UIBar;
import com.telnetia.wu.assets.AFonts;
import com.telnetia.wu.assets.Assets;
import com.telnetia.wu.world.ui.UI;

class OnlinePanel extends SpGroup {

    Label onlineLabel;
    UIBar oBar;
    ScrollPane onlinePane;

    OnlinePanel() {
        onlineLabel = new Label(S.ONLINE_PLAYERS, UI.LABEL_STYLE_MAIN);
        addActor(onlineLabel);

        oBar = new UIBar(1);
        addActor(oBar);

        onlinePane = new ScrollPane(null, Assets.getSkin("uiskin.json"));
        addActor(onlinePane);

        // Set once per panel; each OnlineStatsResponse packet is cast and handed to render.
        GameNetwork.setOnReceiveListener(OnlineStatsResponse.class, new ReceiveListener() {
            @Override
            public void onReceive(Object packet) {
                render((OnlineStatsResponse) packet);
            }
        });
    }

    void show() {
        PacketsSender.sendStatsRequest(6);
    }

    @Override
    public void setSize(float width, float height) {
        super.setSize(width, height);

        oBar.setWidth(getWidth());

        onlineLabel.setPosition(0, getHeight(), Align.topLeft);
        oBar.setPosition(onlineLabel.getX(Align.bottomLeft), onlineLabel.getY(Align.bottom) - 10, Align.topLeft);
        onlinePane.setSize(getWidth(), oBar.getY(Align.bottom) - 2);
    }

    private void render(OnlineStatsResponse packet) {
        if (onlinePane != null) onlinePane.remove();
        addActor(onlinePane = new ScrollPane(null, Assets.getSkin("uiskin.json")));
        onlinePane.setFadeScrollBars(false);

        // The new pane gets the same height rule as setSize, with its bottom at y = 0 and its top
        // 2 below the bar.
        onlinePane.setSize(getWidth(), oBar.getY(Align.bottom) - 2);
        onlinePane.setPosition(onlineLabel.getX(), 0, Align.bottomLeft);

        VerticalGroup group = new VerticalGroup();
        group.setWidth(onlinePane.getWidth());
        onlinePane.setWidget(group);


        Label.LabelStyle style = new Label.LabelStyle();
        style.font = AFonts.get("osans16.ttf");

        for (int i = 0; i < packet.online.length; i++) {
            Group item = new Group();

            // entry format: faction&&&name
            String[] data = packet.online[i].split("\\&\\&\\&");

            // Rows are numbered from 1 in packet order; an entry without the separator has no
            // data[1] and throws here.
            Label name = new Label((i + 1) + ". " + data[1], style);
            item.addActor(name);

            Image fractImg;
            // A non-numeric faction field throws NumberFormatException, and any value other than
            // Settings.VEGA or Settings.SOLAR gets the orion icon.
            int fReputation = Integer.valueOf(data[0]);

            if (fReputation == Settings.VEGA) {
                fractImg = new Image(Assets.getTexture("icons/vega_sm.png"));
            } else if (fReputation == Settings.SOLAR) {
                fractImg = new Image(Assets.getTexture("icons/solar_sm.png"));
            } else fractImg = new Image(Assets.getTexture("icons/orion_sm.png"));

            item.addActor(fractImg);

            // The icon sits 5 to the right of the name, vertically centered on it.
            fractImg.setPosition(name.getX(Align.bottomRight) + 5, name.getY(Align.center), Align.left);

            // The row width ends at the icon's right edge and the height is fixed at 30, so the
            // vertical group can stack the rows.
            item.setSize(fractImg.getX(Align.bottomRight), 30);

            group.addActor(item);
        }

        // Stacks rows from the top and left-aligns them within the column.
        group.align(Align.topLeft);
        group.columnLeft();
    }
}
