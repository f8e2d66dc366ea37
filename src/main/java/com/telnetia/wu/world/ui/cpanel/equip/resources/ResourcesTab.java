/*
 * Builds a control-panel tab that shows resource stock and four enrichment targets, fed by server
 * packets and laid out around a grid on the right. The constructor adds labels and bars and calls
 * prepareViews to build the item views and their click handlers. It then registers a
 * ResourcesInfoResponsePacket listener that passes each packet to fillWithData. show sends the
 * info request, and the response updates amounts, refine limits, per-target resource lists and
 * resAmounts, which the enrichment choosers read later. setSize indexes res and enrich, so it
 * depends on prepareViews having run first, and clicks open modals whose OK handlers send refine
 * or enrich requests.
 */
package com.telnetia.wu.world.ui.cpanel.equip.resources;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.telnetia.commons.CommonResources;
import com.telnetia.commons.packets.equip.ResourceInfo;
import com.telnetia.commons.packets.equip.ResourcesInfoResponsePacket;
import com.telnetia.wu.S;
import com.telnetia.wu.app.network.GameNetwork;
import com.telnetia.wu.app.network.PacketsSender;
import com.telnetia.wu.app.network.ReceiveListener;
import com.telnetia.wu.assets.Assets;
import com.telnetia.wu.world.ui.UI;
import com.telnetia.wu.world.ui.WorldUI;
import com.telnetia.wu.world.ui.cpanel.ControlPanel;
import com.telnetia.wu.world.ui.cpanel.equip.EquipTab;

public class ResourcesTab extends EquipTab {

    /**
     * Spacings used only by setSize: PAD0 separates a heading from its bar, PAD1 separates items
     * inside a group, and PAD2 pads the grid edges.
     */
    int PAD0 = 10;
    int PAD1 = 15;
    int PAD2 = 20;
    /**
     * Thickness of every divider bar, used as the height of horizontal bars and the width of the
     * vertical enrichBar.
     */
    int BAR_SIZE = 2;
    /**
     * Hex background colours indexed by resource id, both by loop index in prepareViews and by
     * resourceId in the choosers, so there must be at least CommonResources.AMOUNT entries.
     */
    String[] resBgColors = new String[] {
            "33300d",
            "330c0e",
            "0c3c20",
            "1d3456",
            "42270c",
            "3f3d0a",
            "072b19",
            "320b0b",
            "0b3b37",
    };
    /**
     * Hex icon tints indexed by resource id, applied only to the chooser items built when an
     * enrichment view is clicked.
     */
    String[] resIconColors = new String[] {
            "f9e500",
            "ff3c3c",
            "3cff8f",
            "3cf4ff",
            "ff8003",
            "fff603",
            "03ff80",
            "ff0000",
            "00ffea",
    };

    ControlPanel cPanel;
    ShapeRenderer sr;
    ResourceView res[];
    EnrichmentView enrich[];
    Label refLbl, enrichLbl, shotsLbl, minsLbl;
    Label refInfoLbl, enrichInfoLbl;
    CustomBar refBar, enrichBar, enrichLblBar, shotsBar;
    /**
     * Raw stock per resource id from the last packet that carried resources; chooser items read
     * their shown amount and their maxActionValue from it.
     */
    int[] resAmounts;

    /**
     * The ShapeRenderer is taken from the panel and shared by every item view created here,
     * including the temporary chooser items.
     */
    public ResourcesTab(ControlPanel cPanel) {
        this.cPanel = cPanel;
        sr = cPanel.sr;
        addActor(refLbl = new Label(S.REFINING, UI.LABEL_STYLE_MAIN));
        addActor(enrichLbl = new Label(S.ENRICHMENT, UI.LABEL_STYLE_MAIN));
        addActor(shotsLbl = new Label(S.CP_EQ_RES_SHOTS.toUpperCase(), UI.LABEL_STYLE_MINOR_MUTED));
        addActor(minsLbl = new Label(S.MINUTES.toUpperCase(), UI.LABEL_STYLE_MINOR_MUTED));
        addActor(refInfoLbl = new Label(S.CP_EQ_RES_REFINE_HINT, UI.LABEL_STYLE_MINOR));
        addActor(enrichInfoLbl = new Label(S.CP_EQ_RES_ENRICH_HINT, UI.LABEL_STYLE_MINOR));
        addActor(refBar = new CustomBar());
        addActor(enrichBar = new CustomBar());
        addActor(enrichLblBar = new CustomBar());
        addActor(shotsBar = new CustomBar());
        prepareViews();

        // Packets arrive through this listener rather than as a return value from show, so the
        // views change whenever a response is received.
        GameNetwork.setOnReceiveListener(ResourcesInfoResponsePacket.class, new ReceiveListener() {
            @Override
            public void onReceive(Object packetObj) {
                fillWithData((ResourcesInfoResponsePacket) packetObj);
            }
        });
    }

    /**
     * The request is only sent here; the tab becomes visible at once and keeps its previous values
     * until the response reaches fillWithData.
     */
    @Override
    public void show() {
        // action 0: request the tab data
        PacketsSender.sendHangarResourcesActionRequest(CommonResources.ACTION_GET_HANGAR_INFO, null);
        setVisible(true);
    }

    /**
     * Packet index i maps straight to res[i] and enrich[i], so the packet arrays must be no longer
     * than the view arrays. A null array skips its section and leaves the old values showing. For
     * a resource with amount 12345, the view shows the delimited text from numDelimit, and
     * maxRefineAmount caps the values offered by the refine modal.
     */
    void fillWithData(ResourcesInfoResponsePacket infoPacket) {
        if (infoPacket.resources != null) {
            resAmounts = new int[infoPacket.resources.length];
            for (int i=0; i<infoPacket.resources.length; i++) {
                ResourceInfo resInfo = infoPacket.resources[i];
                res[i].setAmount(UI.numDelimit(resInfo.amount));
                res[i].maxActionValue = resInfo.maxRefineAmount;
                resAmounts[i] = resInfo.amount;
            }
        }
        if (infoPacket.enriches != null) {
            for (int i=0; i<infoPacket.enriches.length; i++) {
                ResourcesInfoResponsePacket.EnrichmentInfo enrichInfo = infoPacket.enriches[i];
                enrich[i].setAmount(UI.numDelimit(enrichInfo.amount));
                enrich[i].possibleResources = enrichInfo.possibleResources;
            }
        }
    }

    @Override
    public void setSize(float width, float height) {
        super.setSize(width, height);
        // Fixed width of the two-column enrichment grid; for example, if ItemView.WIDTH were 100
        // it would be 200 + 15 + 40 = 255, and the heading bars would be 0.6 of that, 153.
        int GRID_WIDTH = ItemView.WIDTH * 2 + PAD1 + PAD2*2;
        float x = getWidth() - GRID_WIDTH;
        float widthForElements = GRID_WIDTH * 0.6f;
        enrichLbl.setPosition(getWidth() - GRID_WIDTH/2, getHeight() - PAD1, Align.top);
        enrichLblBar.setSize(widthForElements, BAR_SIZE);
        enrichLblBar.setPosition(enrichLbl.getX(Align.center), enrichLbl.getY(Align.bottom) - PAD0, Align.top);

        enrich[0].setPosition(x + PAD2, enrichLblBar.getY(Align.bottom) - PAD2, Align.topLeft);
        enrich[1].setPosition(enrich[0].getX(Align.right) + PAD1, enrich[0].getY(Align.top), Align.topLeft);

        shotsLbl.setPosition(enrichLbl.getX(Align.center), enrich[0].getY(Align.bottom) - PAD1, Align.top);
        shotsBar.setSize(widthForElements, BAR_SIZE);
        shotsBar.setPosition(shotsLbl.getX(Align.center), shotsLbl.getY(Align.bottom) - PAD1, Align.top);

        enrich[2].setPosition(enrich[0].getX(Align.left), shotsBar.getY(Align.bottom) - PAD1, Align.topLeft);
        enrich[3].setPosition(enrich[2].getX(Align.right) + PAD1, enrich[2].getY(Align.top), Align.topLeft);

        minsLbl.setPosition(enrichLbl.getX(Align.center), enrich[3].getY(Align.bottom) - PAD1, Align.top);

        // Vertical divider whose height equals the top of enrich[0], so it runs from there down to
        // y 0; its right edge sits at x, the grid's left edge.
        enrichBar.setSize(BAR_SIZE, enrich[0].getY(Align.top));
        enrichBar.setPosition(x, enrich[0].getY(Align.top), Align.topRight);

        float refAreaWidth = enrichBar.getX(Align.left) - PAD2;
        // Gap that spreads four items across the refining area: with refAreaWidth 700 and WIDTH
        // 100 it is (700 - 400) / 3 = 100.
        float resRefinedDistance = (refAreaWidth - ItemView.WIDTH * 4) / 3f;
        refLbl.setPosition(refAreaWidth/2, enrichLbl.getY(Align.top), Align.top);
        refBar.setSize(widthForElements, BAR_SIZE);
        refBar.setPosition(refLbl.getX(Align.center), refLbl.getY(Align.bottom) - PAD0, Align.top);

        // The refining items share their top edge with the first enrichment row.
        res[0].setPosition(0, enrich[0].getY(Align.top), Align.topLeft);
        res[1].setPosition(res[0].getX(Align.right) + resRefinedDistance, res[0].getY(Align.top), Align.topLeft);
        res[2].setPosition(res[1].getX(Align.right) + resRefinedDistance, res[1].getY(Align.top), Align.topLeft);
        res[3].setPosition(res[2].getX(Align.right) + resRefinedDistance, res[2].getY(Align.top), Align.topLeft);

        // Align.top makes x the item's centre, so res[4] is centred half a gap right of res[0],
        // i.e. midway between res[0] and res[1]; rows of 4, 3 and 2 form a stepped pyramid, each
        // 20 px lower.
        res[4].setPosition(res[0].getX(Align.right) + resRefinedDistance/2, res[0].getY(Align.bottom) - 20, Align.top);
        res[5].setPosition(res[4].getX(Align.right) + resRefinedDistance, res[4].getY(Align.top), Align.topLeft);
        res[6].setPosition(res[5].getX(Align.right) + resRefinedDistance, res[5].getY(Align.top), Align.topLeft);

        // Centred midway between res[4] and res[5] in the same way, starting the two-item bottom
        // row.
        res[7].setPosition(res[4].getX(Align.right) + resRefinedDistance/2, res[4].getY(Align.bottom) - 20, Align.top);
        res[8].setPosition(res[7].getX(Align.right) + resRefinedDistance, res[7].getY(Align.top), Align.topLeft);

        refInfoLbl.setPosition(refAreaWidth/2, 0, Align.top);
        // Wrapping needs the explicit width set below, which is the grid width minus both side
        // pads.
        enrichInfoLbl.setWrap(true);
        enrichInfoLbl.setAlignment(Align.center);
        enrichInfoLbl.setWidth((float)GRID_WIDTH - PAD2*2);
        enrichInfoLbl.setPosition(getWidth() - GRID_WIDTH/2, 0, Align.top);
    }

    void prepareViews() {
        // One view per resource id from 0 to CommonResources.AMOUNT - 1, so view index equals the
        // resource id sent in refine requests.
        res = new ResourceView[CommonResources.AMOUNT];
        for (int i=0; i<res.length; i++) {
            final ResourceView view = new ResourceView(sr);
            addActor(view);
            res[i] = view;

            view.setTitle(S.getResourceName(i).toUpperCase());
            view.setLineTransparency(0.5f);
            // Ids up to ORE_4 are disabled, so their click handler returns before opening a modal.
            if (i <= CommonResources.ORE_4) view.setDisabled(true);
            view.setIcon(Assets.getResourcePreview(i));

            // Every description starts with the name and the "obtains from" text, but only the
            // three mineral and two compound ids get a recipe and a boost line; for example,
            // MINERAL_1 reads 20 of ORE_1 plus 10 of ORE_2 and a 5% damage boost.
            String descr = S.getResourceName(i) + "\n";
            descr += S.CP_EQ_RES_ONE_PIECE_OBTAINS_FROM + " ";
            if (i == CommonResources.MINERAL_1) {
                descr += "20 x " + S.getResourceName(CommonResources.ORE_1) + " + ";
                descr += "10 x " + S.getResourceName(CommonResources.ORE_2) + "\n";
                descr += S.format(S.CP_EQ_RES_DAMAGE_BOOST, "5%");
            } else if (i == CommonResources.MINERAL_2) {
                descr += "15 x " + S.getResourceName(CommonResources.ORE_2) + " + ";
                descr += "15 x " + S.getResourceName(CommonResources.ORE_3) + "\n";
                descr += S.format(S.CP_EQ_RES_DAMAGE_GENS_BOOST, "4%", "4-8%");
            } else if (i == CommonResources.MINERAL_3) {
                descr += "10 x " + S.getResourceName(CommonResources.ORE_3) + " + ";
                descr += "20 x " + S.getResourceName(CommonResources.ORE_4) + "\n";
                descr += S.format(S.CP_EQ_RES_SHIELD_SPEED_BOOST, "10%", "5%");
            } else if (i == CommonResources.COMPOUND_1) {
                descr += "20 x " + S.getResourceName(CommonResources.MINERAL_1) + " + ";
                descr += "20 x " + S.getResourceName(CommonResources.MINERAL_2) + "\n";
                descr += S.format(S.CP_EQ_RES_DAMAGE_BOOST, "10%");
            } else if (i == CommonResources.COMPOUND_2) {
                descr += "20 x " + S.getResourceName(CommonResources.MINERAL_2) + " + ";
                descr += "20 x " + S.getResourceName(CommonResources.MINERAL_3) + "\n";
                descr += S.format(S.CP_EQ_RES_SHIELD_SPEED_BOOST, "20%", "10%");
            }
            view.setMainBgColor(Color.valueOf(resBgColors[i]));

            // Final copies so the anonymous listener captures this iteration's text and id.
            final String descrFinal = descr;
            final int resId = i;

            view.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    if (view.isDisabled()) return;
                    // The modal offers the view's possible action values, which depend on the
                    // maxActionValue set from the last packet; OK sends ACTION_REFINE with
                    // [resource id, chosen value].
                    final RefineActionModal modal = new RefineActionModal(descrFinal, view.getPossibleActionValues());
                    modal.onOkClick(new ClickListener() {
                        @Override
                        public void clicked(InputEvent event, float x, float y) {
                            // action 1: refine resource
                            PacketsSender.sendHangarResourcesActionRequest(CommonResources.ACTION_REFINE, new int[] {resId, modal.getValue()});
                        }
                    });
                    WorldUI.showAlert(modal);
                }
            });
        }

        // Index i becomes eqType in enrich requests and matches the titles set after the loop: 0
        // lasers, 1 rockets, 2 shields, 3 speed.
        enrich = new EnrichmentView[4];
        for (int i=0; i<enrich.length; i++) {
            final EnrichmentView view = new EnrichmentView(sr);
            addActor(view);
            enrich[i] = view;
            final int eqType = i;
            view.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    // possibleResources stays null until a packet fills it, so clicks before the
                    // first response, or on targets with no allowed resources, do nothing.
                    if (view.isDisabled() || view.possibleResources == null || view.possibleResources.length == 0) return;

                    int amount = view.possibleResources.length;
                    // A fresh chooser item is built for each allowed resource on every click,
                    // tinted and filled from resAmounts by that resource's id.
                    final ItemView[] choosers = new ItemView[amount];
                    for (int i=0; i<amount; i++) {
                        final int resourceId = view.possibleResources[i];
                        final ResourceView item = new ResourceView(sr);
                        addActor(item);
                        choosers[i] = item;
                        item.itemId = resourceId;
                        item.setTitle(S.getResourceName(resourceId).toUpperCase());
                        item.setLineTransparency(0.5f);
                        item.setIcon(Assets.getResourcePreview(resourceId));
                        item.setMainBgColor(Color.valueOf(resBgColors[resourceId]));
                        item.setIconColor(Color.valueOf(resIconColors[resourceId]));
                        item.setAmount(UI.numDelimit(resAmounts[resourceId]));
                        item.maxActionValue = resAmounts[resourceId];

                        item.addListener(new ClickListener() {
                            @Override
                            public void clicked(InputEvent event, float x, float y) {
                                final ActionModal modal = new ActionModal(
                                        S.CP_EQ_RES_ENRICH_MODAL_TITLE,
                                        S.format(S.CP_EQ_RES_ENRICH_MODAL_INFO, 10, 1),
                                        item.getPossibleActionValues());
                                // The OK handler is attached only if the modal's value is above 0
                                // when it is built; otherwise pressing OK sends no enrich request.
                                if (modal.getValue() > 0) {
                                    modal.onOkClick(new ClickListener() {
                                        @Override
                                        public void clicked(InputEvent event, float x, float y) {
                                            // action 2: enrich equipment with resource
                                            PacketsSender.sendHangarResourcesActionRequest(
                                                    CommonResources.ACTION_ENRICH,
                                                    new int[]{eqType, resourceId, modal.getValue()});
                                        }
                                    });
                                }
                                WorldUI.showAlert(modal);
                            }
                        });
                    }
                    final EnrichResChooseModal modal = new EnrichResChooseModal(choosers, view.getPossibleActionValues());
                    WorldUI.showAlert(modal);
                    // Each chooser gets this second listener after its own, so a click first opens
                    // the amount modal and then removes the chooser modal.
                    for (int i=0; i<amount; i++) {
                        choosers[i].addListener(new ClickListener() {
                            @Override
                            public void clicked(InputEvent event, float x, float y) {
                                modal.remove();
                            }
                        });
                    }
                }
            });
        }
        enrich[0].setTitle(S.LASERS.toUpperCase());
        enrich[1].setTitle(S.ROCKETS.toUpperCase());
        enrich[2].setTitle(S.SHIELDS.toUpperCase());
        enrich[3].setTitle(S.SPEED.toUpperCase());
        enrich[0].setIcon("icons/laser.png");
        enrich[1].setIcon("icons/rocket3icon.png");
        enrich[2].setIcon("icons/exts/shield.png");
        enrich[3].setIcon("icons/speed.png");
    }

    static class ResourceView extends ItemView {
        ResourceView(ShapeRenderer sr) {
            super(sr);
        }
    }

    /**
     * Carries the resource ids allowed for this target, copied in by fillWithData.
     */
    static class EnrichmentView extends ItemView {
        public int[] possibleResources;

        EnrichmentView(ShapeRenderer sr) {
            super(sr);
        }
    }
}
