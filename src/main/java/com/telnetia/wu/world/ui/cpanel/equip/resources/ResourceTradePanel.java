/*
 * An 820 by 600 panel, hidden at first, for selling resources, with one tile per resource in a
 * grid under a title and divider bar. show sends a trade-info request and makes the panel visible.
 * The registered network listener later fills each tile's amount and action limit from the
 * response. Clicking an enabled tile opens a TradeActionModal whose choices come from that limit,
 * and confirming it sends a sell request with the resource index and chosen amount.
 */
package com.telnetia.wu.world.ui.cpanel.equip.resources;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Scaling;
import com.telnetia.commons.CommonResources;
import com.telnetia.commons.packets.equip.ResourceInfo;
import com.telnetia.commons.packets.equip.ResourcesTradeInfoResponsePacket;
import com.telnetia.wu.S;
import com.telnetia.wu.app.network.PacketsSender;
import com.telnetia.wu.app.network.ReceiveListener;
import com.telnetia.wu.app.spui.SpGroup;
import com.telnetia.wu.assets.Assets;
import com.telnetia.wu.objects.LazyImage;
import com.telnetia.wu.world.WorldScreen;
import com.telnetia.wu.world.ui.UI;
import com.telnetia.wu.world.ui.WorldUI;
import com.telnetia.wu.world.ui.cpanel.ButtonClose;

public class ResourceTradePanel extends SpGroup {
    ItemView[] res;
    /**
     * Last amounts received, indexed like res. It stays null until a response carries resources.
     */
    int[] resAmounts;

    int PAD0 = 10;
    int PAD1 = 15;
    int PAD2 = 20;

    int BAR_SIZE = 2;

    /**
     * Hex colours indexed by resource id in prepareViews, so each array needs an entry for every
     * resource.
     */
    String[] resBgColors = {"33300d", "330c0e", "0c3c20", "1d3456", "42270c", "3f3d0a", "072b19", "320b0b", "0b3b37"};
    String[] resIconColors = {"f9e500", "ff3c3c", "3cff8f", "3cf4ff", "ff8003", "fff603", "03ff80", "ff0000", "00ffea"};

    ShapeRenderer sr;
    LazyImage bg;
    ButtonClose closeLbl;
    Label tradeLbl, refInfoLbl;
    CustomBar tradeBar;

    public ResourceTradePanel(final WorldScreen ws, ShapeRenderer sr) {
        final ResourceTradePanel panel = this;
        this.sr = sr;
        addActor(bg = new LazyImage("ui/missions_bg.jpg"));
        bg.setScaling(Scaling.stretch);
        addActor(closeLbl = new ButtonClose());
        closeLbl.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                hide();
            }
        });
        addActor(tradeLbl = new Label(S.TRADING, UI.LABEL_STYLE_MAIN));
        addActor(refInfoLbl = new Label(S.TRADE_RES_PANEL_INFO, UI.LABEL_STYLE_MINOR));
        addActor(tradeBar = new CustomBar());
        // The tiles must exist before setSize below positions them.
        prepareViews();

        // The response handler only updates tile data and leaves visibility alone.
        ws.game.net.setOnReceiveListener(ResourcesTradeInfoResponsePacket.class, new ReceiveListener() {
            @Override
            public void onReceive(Object p) {
                ResourcesTradeInfoResponsePacket packet = (ResourcesTradeInfoResponsePacket) p;
                panel.fillWithData(packet);
            }
        });

        // Returning true accepts every touch-down on the panel, so touches on its empty areas are
        // handled here.
        addListener(new ClickListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                return true;
            }
        });

        setVisible(false);
        setSize(820, 600);
    }


    /**
     * The request goes out as the panel appears, so the tiles show the previous amounts until the
     * response arrives.
     */
    public void show() {
        PacketsSender.sendHangarResourcesActionRequest(CommonResources.ACTION_GET_TRADE_INFO, null);
        setVisible(true);
    }

    public void hide() {
        setVisible(false);
    }

    void fillWithData(ResourcesTradeInfoResponsePacket packet) {
        // A response without resources keeps the previous amounts and limits. Entries map to tiles
        // by position, so the packet must not list more resources than there are tiles.
        if(packet.resources != null) {
            resAmounts = new int[packet.resources.length];
            for (int i = 0; i < packet.resources.length; i++) {
                ResourceInfo info = packet.resources[i];
                res[i].setAmount(UI.numDelimit(info.amount));
                res[i].maxActionValue = info.amount;
                resAmounts[i] = info.amount;
            }
        }
    }
    @Override
    public void setSize(float w, float h) {
        super.setSize(w, h);
        bg.setSize(getWidth(), getHeight());
        closeLbl.setPosition(getWidth() - 10, getHeight() - 10, Align.topRight);
        int W = 4;
        int sBarsW = 0;
        {
            // Two tiles plus gaps is 2*115+15+40 = 285, and the divider takes 60% of it, 171.
            sBarsW = ItemView.WIDTH * 2 + PAD1 + PAD2 * 2;
        }
        float xPad = PAD2 * 2;
        float itemPadX = 0;
        // horizontal gap between items in a row
        {
            // At width 820 the gap is (820 - 40 - 460) / 3 ≈ 106.7, so four tiles exactly fill the
            // space inside the 20-pixel margins.
            itemPadX = (getWidth() - xPad - ItemView.WIDTH * W) / (W - 1);
        }
        tradeLbl.setPosition(getWidth() / 2, getHeight() - PAD2, Align.top);
        tradeBar.setSize(sBarsW * 0.6F, BAR_SIZE);

        tradeBar.setPosition(tradeLbl.getX(Align.center), tradeLbl.getY(Align.bottom) - PAD0, Align.top);

        //resources
        res[0].setPosition(PAD2, tradeBar.getY(Align.bottom) - PAD2, Align.topLeft);
        res[1].setPosition(res[0].getX(Align.right) + itemPadX, res[0].getY(Align.top), Align.topLeft);
        res[2].setPosition(res[1].getX(Align.right) + itemPadX, res[1].getY(Align.top), Align.topLeft);
        res[3].setPosition(res[2].getX(Align.right) + itemPadX, res[2].getY(Align.top), Align.topLeft);
        // Align.top places the centre of the top edge, so res[4] is centred on the gap between
        // res[0] and res[1]. This shifts the three-tile row by half a step, 20 pixels below the
        // first row.
        res[4].setPosition(res[0].getX(Align.right) + itemPadX / 2, res[0].getY(Align.bottom) - 20, Align.top);
        res[5].setPosition(res[4].getX(Align.right) + itemPadX, res[4].getY(Align.top), Align.topLeft);
        res[6].setPosition(res[5].getX(Align.right) + itemPadX, res[5].getY(Align.top), Align.topLeft);
        // The same half-step shift centres the two-tile bottom row under the gap between res[4]
        // and res[5].
        res[7].setPosition(res[4].getX(Align.right) + itemPadX / 2, res[4].getY(Align.bottom) - 20, Align.top);
        res[8].setPosition(res[7].getX(Align.right) + itemPadX, res[7].getY(Align.top), Align.topLeft);

        refInfoLbl.setPosition(getWidth() / 2 - PAD2, PAD0, Align.bottom);
    }

    void prepareViews() {
        res = new ItemView[CommonResources.AMOUNT];
        for(int i = 0; i < res.length; i++) {
            final ItemView view = new ItemView(sr);
            addActor(view);
            res[i] = view;
            view.setTitle(S.getResourceName(i).toUpperCase());
            view.setLineTransparency(0.5F);
            view.setIcon(Assets.getResourcePreview(i));
            String name = S.getResourceName(i) + "\n";
            // The description is built once per tile at setup, not on each click.
            final String descrFinal = name + S.format(S.TRADE_RES_PANEL_SELL_INFO, CommonResources.getResourceCost(i), S.BTC);
            view.setMainBgColor(Color.valueOf(resBgColors[i]));
            view.setIconColor(Color.valueOf(resIconColors[i]));
            // A final copy of the loop index for the click listeners.
            final int resId = i;
            view.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    if(view.isDisabled()) {
                        return;
                    }
                    // The choices come from maxActionValue as last set by fillWithData. Before any
                    // response it is 0, so the only choice is 0.
                    final TradeActionModal modal = new TradeActionModal(descrFinal, view.getPossibleActionValues());
                    modal.onOkClick(new ClickListener() {
                        @Override
                        public void clicked(InputEvent event, float x, float y) {
                            // The payload is the resource index followed by the amount picked in
                            // the modal.
                            PacketsSender.sendHangarResourcesActionRequest(CommonResources.ACTION_SELL, new int[] {resId, modal.getValue()});
                        }
                    });
                    WorldUI.showAlert(modal);
                }
            });
        }
    }
}
