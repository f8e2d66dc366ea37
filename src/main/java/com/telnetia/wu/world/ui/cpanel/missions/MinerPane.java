/*
 * Miner tab of the missions panel: a picture, a ticket count, a spin button and a scrolling log of
 * prizes, with a platinum balance shown below the pane. Spinning sends a miner-activation request
 * carrying the amount chosen in the select box. Server state arrives through setData (tickets,
 * price, whether spinning is allowed), and prizes arrive through handleData, which turns each
 * known one into a colored LogItem. act() polls the user's platinum each frame. setSize lays every
 * child out relative to the splitter under the picture, so setData calls it again after changing
 * text.
 */
package com.telnetia.wu.world.ui.cpanel.missions;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.List;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.SelectBox;
import com.badlogic.gdx.scenes.scene2d.ui.VerticalGroup;
import com.badlogic.gdx.scenes.scene2d.utils.BaseDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.telnetia.commons.CommonMissions;
import com.telnetia.commons.Reward;
import com.telnetia.commons.RewardItem;
import com.telnetia.wu.S;
import com.telnetia.wu.app.network.PacketsSender;
import com.telnetia.wu.app.spui.SpGroup;
import com.telnetia.wu.app.ui.elements.MyButton;
import com.telnetia.wu.app.ui.elements.UIBar;
import com.telnetia.wu.app.ui.elements.UIPane;
import com.telnetia.wu.assets.AFonts;
import com.telnetia.wu.assets.Assets;
import com.telnetia.wu.world.WorldScreen;
import com.telnetia.wu.world.ui.CursorListener;
import com.telnetia.wu.world.ui.UI;

public class MinerPane extends MissionsPane {
    Image minerImage;
    /**
     * Hidden at start; sized and placed with minerImage so the two overlap exactly.
     */
    Image minerShineImage;
    UIBar splitter;
    Label tickets;
    Label ticketsCount;
    Label pltLbl;
    Label pltAmount;
    MyButton spinBtn;
    ScrollPane logPane;
    VerticalGroup log;
    SelectBox sb;
    /**
     * Last platinum value shown; it starts at 0, matching the label's initial "0", so act()
     * rewrites the label only when the balance differs.
     */
    private long lastPlt;

    protected MinerPane(MissionsCTab tab) {
        super(tab, S.MINER);

        addActor(minerImage = new Image(Assets.getTexture("ui/miner.png")));
        addActor(minerShineImage = new Image(Assets.getTexture("ui/miner_shine.png")));
        minerShineImage.setVisible(false);

        addActor(splitter = new UIBar(tab.sr));
        splitter.setColor(Color.valueOf("28497dFF"));

        addActor(tickets = new Label(S.TICKETS, UI.LABEL_STYLE_MAIN));
        addActor(ticketsCount = new Label("12",UI.LABEL_STYLE_MAIN));

        addActor(pltLbl = new Label(S.PLATINUM + ":", UI.LABEL_STYLE_MINOR_MUTED));
        addActor(pltAmount = new Label("0",UI.LABEL_STYLE_MINOR_MUTED));

        addActor(spinBtn = new MyButton("Spin"));
        spinBtn.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
               // Sends whichever amount is currently selected in sb, from 1 to 250.
               PacketsSender.sendMissionActionRequest(CommonMissions.MINER_ACTIVATION, sb.getSelected());
            }
        });


        addActor(logPane = new ScrollPane(null, Assets.getSkin("uiskin.json")));
        logPane.setFadeScrollBars(false);
        ScrollPane.ScrollPaneStyle logStyle = new ScrollPane.ScrollPaneStyle(logPane.getStyle());
        // An empty drawable leaves the log with no backdrop behind its items.
        logStyle.background = new BaseDrawable();
        logPane.setStyle(logStyle);
        // Vertical scrolling only; the log's width is pinned to the pane width minus the scroll
        // bar.
        logPane.setScrollingDisabled(true,false);
        log = new VerticalGroup();
        logPane.setActor(log);

        logPane.layout();
        log.align(Align.topLeft);
        log.padBottom(2);
        log.space(2);


        SelectBox.SelectBoxStyle sbs = new SelectBox.SelectBoxStyle(Assets.getSkin("uiskin.json").get(SelectBox.SelectBoxStyle.class));
        sbs.font = AFonts.get("osans12.ttf");
        sbs.fontColor = Color.SKY;
        sbs.background.setTopHeight(3);
        sbs.background.setBottomHeight(3);
        List.ListStyle lst = new List.ListStyle(sbs.listStyle);
        lst.font = AFonts.get("osans12.ttf");
        lst.fontColorSelected = Color.WHITE;
        lst.fontColorUnselected = Color.SKY;
        // The list reuses its selection drawable as its background, so the padding set next
        // applies to that same object.
        lst.background = lst.selection;
        lst.background.setTopHeight(5);
        lst.background.setBottomHeight(5);
        sbs.listStyle = lst;
        sb = new SelectBox(sbs);
        sb.addListener(new CursorListener());
        sb.setWidth(60);
        Array arr = new Array();
        // Spin amounts offered; the selected one becomes the activation request's argument.
        arr.addAll(1,2,5,10,50,100,250);
        sb.setItems(arr);
        addActor(sb);

        blank();
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        // Polled every frame, but the text and label size are refreshed only on change.
        if(lastPlt != WorldScreen.user.plt) {
            lastPlt = WorldScreen.user.plt;
            pltAmount.setText(UI.numDelimit(lastPlt));
            UI.refreshLabelSize(pltAmount);
        }
    }

    @Override
    public void setSize(float width, float height) {
        super.setSize(width, height);

        minerImage.setSize(getWidth(), 300);
        minerShineImage.setSize(getWidth(), 300);
        minerImage.setPosition(0, getTopBorder(), Align.topLeft);
        minerShineImage.setPosition(0, getTopBorder(), Align.topLeft);

        splitter.setSize(getWidth()-40,2);
        // Centered under the picture, 20 px in from each side since its width is the pane width
        // minus 40.
        splitter.setPosition(getWidth()/2, minerImage.getY(Align.bottom), Align.top);

        tickets.setPosition(splitter.getX(Align.left)  ,splitter.getY(Align.top)+5,Align.bottomLeft);
        // Align.top yields the splitter's horizontal center, so the count sits centered on the
        // Tickets label's baseline.
        ticketsCount.setPosition(splitter.getX(Align.top),tickets.getY(Align.bottom),Align.bottom);

        spinBtn.setSize(getWidth(),40);
        spinBtn.setPosition(0,0,Align.bottomLeft);

        // Fills the gap between the splitter's bottom and the top of the 40 px spin button.
        logPane.setSize(splitter.getWidth(), splitter.getY(Align.bottom)-spinBtn.getY(Align.top));
        logPane.setPosition(splitter.getX(Align.left), splitter.getY(Align.bottom), Align.topLeft);
        log.setWidth(logPane.getWidth()-logPane.getScrollBarWidth());


        // Below the pane at y -10: the name is right-aligned and the amount left-aligned around
        // the center, 6 px apart.
        pltLbl.setPosition(getWidth()/2-3,-10,Align.topRight);
        pltAmount.setPosition(getWidth()/2+3,pltLbl.getY(Align.top),Align.topLeft);

        sb.setPosition(splitter.getX(Align.right), splitter.getY(Align.top)+3, Align.bottomRight);
    }

    public void setData(int[] data) {
        // 0-tickets
        // 1-price
        // 2-can spin
        ticketsCount.setText("" + data[0]);

        // E.g. {3, 0, 1} shows SPIN_FOR_TICKET, {3, 500, 1} shows SPIN_FOR plus the price text,
        // and any data[2] other than 1 shows UNABLE_TO_SPIN.
        String spinTxt = data[2] == 1 ? (data[1] == 0 ? S.SPIN_FOR_TICKET : S.SPIN_FOR + " " +  S.getPriceString(data[1],true)) :  S.UNABLE_TO_SPIN;
        spinBtn.setText(spinTxt);

        // ticketsCount is centered using its width, so a new count needs a fresh layout pass.
        setSize(getWidth(),getHeight());
    }

    public void handleData(Object data) {
        // Expects an Object[]; a failed cast or an exception from any element is printed, and the
        // remaining elements are skipped.
        try {
            Object[] arr = (Object[]) data;
            for(Object o : arr) {
                addData(o);
            }
        } catch(Exception e) {
            e.printStackTrace();
         }
    }

    public void addData(Object data) {
        String text = null;
        // Default color type, kept for rewards.
        int type = LogItem.AMMO; // ammo,hp,part
        if(data instanceof Reward) {
            Reward reward = (Reward)data;
            // Only the first reward item is read; other item types leave text null, so nothing is
            // logged.
            if(reward.getItems().length > 0) {
                RewardItem ri = reward.getItems()[0];
                if(ri.type == Reward.lammo) {
                    text = ri.amount + " x " + S.getLaserAmmoName(ri.subtype) + " laser ammo";
                } else if(ri.type == Reward.rammo) {
                    text = ri.amount + " x " + S.getRocketAmmoName(ri.subtype) + " rocket ammo";
                } else if(ri.type == Reward.eammo) {
                    text = ri.amount + " x " + S.getEnergyAmmoName(ri.subtype) + " ammo";
                }
            }
        } else if(data instanceof String) {
            String str = (String) data;
            if(str.startsWith("pt")) {
                // part of jump params
                type = LogItem.PART;
                // Skips the first three characters, so for "ptX12" the mission id is 12; a
                // non-numeric tail throws, and handleData catches it.
                int miss = Integer.valueOf(str.substring(3));
                text = S.getMissionName(miss) + " - parameter";
            } else if(str.startsWith("hp")) {
                type = LogItem.HP;
                // E.g. "hpX250" logs "250 x " followed by S.HP.
                text = str.substring(3) + " x " + S.HP;
            }
        }
        if(text != null) {
            addLogItem(text, type);
        }
    }

    public void addLogItem(String text, int type) {
        LogItem item = new LogItem(text, type,parentTab.sr);
        log.addActor(item);
        // Lays out first so the new item is measured before scrolling.
        logPane.layout();
        // Scene2d y runs upward, so y 0 is the log's bottom, where VerticalGroup places the newest
        // item.
        logPane.scrollTo(0,0,0,0);
        // Re-pins the width after layout, keeping items clear of the scroll bar.
        log.setWidth(logPane.getWidth()-logPane.getScrollBarWidth());
    }
    class LogItem extends SpGroup {
        UIPane bg;
        Label text;

        final static int AMMO = 1;
        final static int HP = 2;
        final static int PART = 3;

        public LogItem(String txt, int tp, ShapeRenderer sr) {
            Color color;

            // Fixed 30 px rows, as wide as the log pane.
            setSize(logPane.getWidth(),30);
            addActor(bg = new UIPane());
            bg.setSize(getWidth(),getHeight());

            // A type other than the three constants leaves color null, so the background keeps
            // UIPane's own color.
            if(tp == AMMO) color = Color.valueOf("692e2eFF");
            else if(tp == HP) color = Color.valueOf("E65100FF");
            else if(tp == PART) color = Color.valueOf("01579BFF");
            else color = null;
            if(color != null) {
                bg.setColor(color);
            }

            addActor(text = new Label(txt, UI.LABEL_STYLE_MINOR));
            text.setWrap(true);
            text.setAlignment(Align.left);
            text.setPosition(8,getHeight()/2,Align.left);
        }
    }
}
