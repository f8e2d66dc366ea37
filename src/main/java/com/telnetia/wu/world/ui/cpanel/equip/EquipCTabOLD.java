/*
 * Builds the equipment tab of the control panel: four tab titles switch between an overview, the
 * ship's slots beside a paged hangar, the drones beside the same hangar, and resources, and two
 * selectors pick the ship configuration. show() sends an equipment request for the current
 * configuration and registers the listener whose response rebuilds every table through
 * renderItems. Clicking an item calls moveItem, and a long press opens a tooltip whose sell button
 * leads to a confirm alert and sellItem. The move, sell and hangar-action responses each end by
 * requesting equipment again, so the view redraws after every change. The shared fields confi,
 * onHangarEquip and hangarOffset decide what renderOnHangar and each request show.
 */
package com.telnetia.wu.world.ui.cpanel.equip;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.telnetia.commons.ActionStatus;
import com.telnetia.commons.Settings;
import com.telnetia.commons.equip.Drone;
import com.telnetia.commons.equip.DroneCover;
import com.telnetia.commons.equip.Equipment;
import com.telnetia.commons.equip.Extension;
import com.telnetia.commons.equip.LaserGun;
import com.telnetia.commons.equip.ShieldGen;
import com.telnetia.commons.equip.SpeedGen;
import com.telnetia.commons.packets.equip.EquipHangarActionResponse;
import com.telnetia.commons.packets.equip.EquipMoveResponsePacket;
import com.telnetia.commons.packets.equip.EquipResponsePacket;
import com.telnetia.commons.packets.equip.SellItemResponsePacket;
import com.telnetia.wu.S;
import com.telnetia.wu.app.App;
import com.telnetia.wu.app.network.PacketsSender;
import com.telnetia.wu.app.network.ReceiveListener;
import com.telnetia.wu.app.spui.SpActor;
import com.telnetia.wu.app.spui.SpGroup;
import com.telnetia.wu.app.ui.alerts.ConfirmAlert;
import com.telnetia.wu.app.ui.alerts.JustAlert;
import com.telnetia.wu.app.ui.alerts.UIAlert;
import com.telnetia.wu.app.ui.elements.MyButton;
import com.telnetia.wu.app.ui.elements.Panel2;
import com.telnetia.wu.app.ui.elements.UIBar;
import com.telnetia.wu.app.ui.elements.UITooltip;
import com.telnetia.wu.assets.AFonts;
import com.telnetia.wu.world.ui.UI;
import com.telnetia.wu.world.ui.WorldUI;
import com.telnetia.wu.world.ui.cpanel.ControlPanel;
import com.telnetia.wu.world.ui.cpanel.ControlTab;
import com.telnetia.wu.world.ui.cpanel.equip.overview.OverviewTab;
import com.telnetia.wu.world.ui.cpanel.equip.resources.ResourcesTab;

/**
 * A control tab holding every equipment section as a child, with only the sections of the active
 * tab visible.
 */
public class EquipCTabOLD  extends ControlTab {
    /**
     * The constructor replaces both arrays; tabsTitles ends with four entries indexed by the TAB_
     * constants, and confiTitles with two indexed by CT_1 and CT_2.
     */
    ShopTabTitle []tabsTitles = new ShopTabTitle[3];
    ShopTabTitle []confiTitles = new ShopTabTitle[2];

    /**
     * Tab ids serve both as indexes into tabsTitles and as the argument to showTab.
     */
    final int TAB_OVERVIEW = 0;
    final int TAB_SHIP = 1;
    final int TAB_DRONES = 2;
    final int TAB_RESOURCES = 3;
    final int CT_1 = 0;
    final int CT_2 = 1;
    /**
     * Hangar contents from the last equipment response; renderOnHangar pages through this array
     * and returns early while it is null.
     */
    Equipment []onHangarEquip;
    EquipItem []onShip;
    OverviewTab overTab;

    /**
     * Fill colours that EquipItem.draw picks by equipment subclass.
     */
    Color LGColor = Color.valueOf("#996666ff");
    Color SGColor = Color.valueOf("#66a09aff");
    Color DBColor = Color.valueOf("#666699ff");
    Color EXTColor = Color.valueOf("#996699ff");
    Color DCColor = Color.valueOf("#996699ff");

    /**
     * The selected configuration, sent with every equipment and move request and changed only by
     * the configuration titles.
     */
    int confi = Settings.CONFI_1;
    /**
     * Items per row in each slot table and in the hangar; with 7 per row and 9 rows a hangar page
     * holds 63 items.
     */
    int rowCount = 7;
    int padLeft = 30;
    int maxHangarItems = 9 * rowCount;
    /**
     * Index of the first hangar item on the current page; it moves in steps of maxHangarItems and
     * show() resets it to 0, so it stays a multiple of the page size.
     */
    int hangarOffset;

    BitmapFont secFont;
    Label.LabelStyle ls1, ls2;
    Label lbl1, lbl2, lbl3, lbl4, lbl5, confiLbl;
    MyButton haPrev, haNext;
    Panel2 panel2;
    UIBar tabsBar;

    ResourcesTab resourcesTab;
    SpGroup onShipGroup, onHangarGroup;
    Table onDronesGroup, onHangarTable, onShipGunsTable, onShipGensTable, onShipExtsTable;

    public EquipCTabOLD(String id, ControlPanel controlPanel) {
        super(id, controlPanel);
        mainFont = AFonts.get("osans16.ttf");
        secFont = AFonts.get("roboto14.ttf");

        ls1 = new Label.LabelStyle();
        ls1.font = mainFont;
        ls2 = new Label.LabelStyle();
        ls2.font = secFont;

        // Help label, shown on the ship and drones tabs and hidden on the overview and resources
        // tabs.
        addActor(lbl4 = new Label(S.EQUIP_TAB_HELP, ls2));

        addActor(overTab = new OverviewTab(this));
        addActor(resourcesTab = new ResourcesTab(cPanel));

        // On ship
        addActor(onShipGroup = new SpGroup());
        // A plain Table rather than an SpGroup, so drone views can be laid out in rows of two.
        addActor(onDronesGroup = new Table());

        // On hangar
        addActor(onHangarGroup = new SpGroup());
        onHangarGroup.addActor(onHangarTable = new Table());
        // Aligning contents to the top left makes short rows start at the corner instead of being
        // centred.
        onHangarTable.left().top();
        onShipGroup.addActor(onShipGunsTable = new Table());
        onShipGunsTable.left().top();
        onShipGroup.addActor(onShipGensTable = new Table());
        onShipGensTable.left().top();
        onShipGroup.addActor(onShipExtsTable = new Table());
        onShipExtsTable.left().top();

        // Config
        addActor(confiLbl = new Label(S.CONFIGURATION, ls1));
        onShipGroup.addActor(lbl1 = new Label(S.LASERS, ls1));
        onShipGroup.addActor(lbl2 = new Label(S.GENERATORS, ls1));
        onShipGroup.addActor(lbl5 = new Label(S.EXTENSIONS, ls1));
        onHangarGroup.addActor(lbl3 = new Label(S.HANGAR, ls1));

        // Init tabs titles
        tabsTitles = new ShopTabTitle[4];

        // A thin bar drawn under the tab titles; setSize gives it its size and place.
        addActor(tabsBar = new UIBar(sr));

        tabsTitles[TAB_OVERVIEW] = new ShopTabTitle(S.EQUIP_OVERVIEW.toUpperCase());
        tabsTitles[TAB_SHIP] = new ShopTabTitle(S.EQUIP_ONSHIP.toUpperCase());
        tabsTitles[TAB_DRONES] = new ShopTabTitle(S.DRONES.toUpperCase());
        tabsTitles[TAB_RESOURCES] = new ShopTabTitle(S.RESOURCES.toUpperCase());

        for(int i = 0; i < tabsTitles.length; i++){
            ShopTabTitle tab = tabsTitles[i];
            // Copied per iteration because the loop variable is not effectively final and cannot
            // be captured by the listener.
            int tabId = i;
            tab.addListener(new ClickListener(){
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    showTab(tabId);
                }
            });
            addActor(tab);
        }

        // Init config titles
        confiTitles = new ShopTabTitle[2];
        confiTitles[CT_1] = new ShopTabTitle("  1  ");
        confiTitles[CT_2] = new ShopTabTitle("  2  ");

        for(int i = 0; i < confiTitles.length; i++){
            ShopTabTitle tab = confiTitles[i];
            // Narrower padding than the default 20, so calcSize runs again to replace the size the
            // constructor already computed; width becomes text width plus 10.
            tab.padH = 5;
            tab.calcSize();
            tab.addListener(new ClickListener(){
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    // The configuration is chosen by whether the title text contains "1", so "  1
                    // " gives CONFI_1 and "  2  " gives CONFI_2; clicking the active one does
                    // nothing, while switching calls show(), which resets paging and requests the
                    // new configuration.
                    int newConfi = tab.title.contains("1") ? Settings.CONFI_1 : Settings.CONFI_2;
                    if(confi != newConfi){
                        confi = newConfi;
                        show();
                    }
                }
            });
            addActor(tab);
        }

        haPrev = new MyButton( "<- " + S.CP_EQ_PREV_PAGE);
        haNext = new MyButton( S.CP_EQ_NEXT_PAGE + " ->");
        haPrev.setPadX(10);
        haPrev.setPadY(5);
        haNext.setPadX(10);
        haNext.setPadY(5);
        onHangarGroup.addActor(haPrev);
        onHangarGroup.addActor(haNext);


        haPrev.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Steps back one page, e.g. from offset 63 to 0; the button is only visible while
                // hangarOffset is above 0.
                hangarOffset -= maxHangarItems;
                renderOnHangar();
            }
        });

        haNext.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Steps forward one page; with 70 items the page at offset 63 shows 7 items and 56
                // empty slots.
                hangarOffset += maxHangarItems;
                renderOnHangar();
            }
        });

        // The tab opens on the overview.
        showTab(TAB_OVERVIEW);

        // Registered once for the tab's lifetime; each hangar action response is mapped to a
        // success or error alert by status, with any unlisted status shown as a generic error.
        cPanel.game.net.setOnReceiveListener(EquipHangarActionResponse.class, new ReceiveListener() {
            @Override
            public void onReceive(Object response) {
                EquipHangarActionResponse hangarRes = (EquipHangarActionResponse) response;
                if(hangarRes.status == ActionStatus.SUCCESS){
                    WorldUI.showAlert(S.SUCCESS, UIAlert.Style.Success);
                } else if(hangarRes.status == ActionStatus.SAFEZONE_REQUIRED){
                    WorldUI.showAlert(S.ERR_SAFE_ZONE_REQUIRED, UIAlert.Style.Danger);
                } else if(hangarRes.status == ActionStatus.REPAIR_REQUIRED){
                    WorldUI.showAlert(S.ERR_SHIP_REPAIR_REQUIRED, UIAlert.Style.Danger);
                } else if(hangarRes.status == ActionStatus.NOT_ENOUGH_MONEY){
                    WorldUI.showAlert(S.NOT_ENOUGH_MONEY, UIAlert.Style.Danger);
                } else {
                    WorldUI.showAlert(S.ERROR, UIAlert.Style.Danger);
                }

                // Requesting equipment again makes the equipment listener rebuild the tables with
                // the new state.
                PacketsSender.sendEquipRequest(confi);
            }
        });

        // Added after every other child, so scene2d draws it above them.
        addActor(panel2 = new Panel2("Equipment", 400, 300));
        panel2.setPosition(150, 500);
    }

    /**
     * Clears every title's active flag and hides every section, then shows only what belongs to
     * id; the ship and drones tabs both also show the hangar, and an unknown id leaves only the
     * help label visible.
     */
    void showTab(int id){
        for (ShopTabTitle tab : tabsTitles) {
            tab.active = false;
        }

        overTab.setVisible(false);
        onShipGroup.setVisible(false);
        onDronesGroup.setVisible(false);
        onHangarGroup.setVisible(false);
        resourcesTab.setVisible(false);
        lbl4.setVisible(true);

        if(id == TAB_OVERVIEW){
            tabsTitles[TAB_OVERVIEW].active = true;
            overTab.setVisible(true);
            lbl4.setVisible(false);
        } else if(id == TAB_SHIP){
            tabsTitles[TAB_SHIP].active = true;
            onShipGroup.setVisible(true);
            onHangarGroup.setVisible(true);
        } else if(id == TAB_DRONES){
            tabsTitles[TAB_DRONES].active = true;
            onDronesGroup.setVisible(true);
            onHangarGroup.setVisible(true);
        } else if(id == TAB_RESOURCES){
            tabsTitles[TAB_RESOURCES].active = true;
            // The resources tab is made visible through its own show(), which also refreshes it.
            resourcesTab.show();
            lbl4.setVisible(false);
        }

    }

    @Override
    public void setSize(float w, float h) {
        super.setSize(w, h);
        for(int i = 0; i < tabsTitles.length; i++){
            ShopTabTitle tab = tabsTitles[i];
            // Titles are chained left to right: the first starts at padLeft, each next one at the
            // previous one's right edge, all hanging from the top of the tab.
            tab.setPosition(i == 0 ? padLeft : tabsTitles[i - 1].getX(Align.right), getHeight(), Align.topLeft);
        }
        // The configuration label starts on the right half, level with the ship title.
        confiLbl.setPosition(w/2 + padLeft, tabsTitles[TAB_SHIP].getY(), Align.left);

        for(int i = 0; i < confiTitles.length; i++){
            ShopTabTitle tab = confiTitles[i];
            // The first selector sits 10 pixels right of the label, the second right after the
            // first.
            tab.setPosition(i == 0 ? confiLbl.getX(Align.right) +10 : confiTitles[i-1].getX(Align.right), getHeight(), Align.topLeft);
        }

        tabsBar.setSize(getWidth() - padLeft, 2);
        // The bar hangs directly under the titles, 2 pixels tall, spanning the width after the
        // left padding.
        tabsBar.setPosition(padLeft, tabsTitles[0].getY(Align.bottom), Align.topLeft);

        lbl1.setPosition(padLeft, tabsBar.getY(Align.bottom) - 35);
        // Gun and generator tables are 9 * 20 = 180 tall and the extension table 120; each hangs 5
        // pixels under its label, and the next label sits 10 pixels under the table.
        onShipGunsTable.setSize(w/2, 9 *20);
        onShipGunsTable.setPosition(padLeft-5, lbl1.getY() - 5,Align.topLeft);

        lbl2.setPosition(padLeft, onShipGunsTable.getY(Align.bottom) - 10,Align.topLeft);
        onShipGensTable.setSize(w/2, 9 *20);
        onShipGensTable.setPosition(padLeft-5, lbl2.getY(Align.bottom) - 5, Align.topLeft);

        lbl5.setPosition(padLeft, onShipGensTable.getY(Align.bottom) - 10, Align.topLeft);
        onShipExtsTable.setSize(w/2, 6 *20);
        onShipExtsTable.setPosition(padLeft-5, lbl5.getY(Align.bottom) - 5, Align.topLeft);

        lbl3.setPosition(w/2 + padLeft, tabsBar.getY(Align.bottom) - 35);
        // 7 * 60 by 9 * 60 fits 7 columns and 9 rows of 50-pixel items with 5 pixels of padding on
        // each side; the page buttons hang below its two lower corners.
        onHangarTable.setSize(7*60, 9*60);
        onHangarTable.setPosition(lbl3.getX() - 5, lbl3.getY() - 5, Align.topLeft);
        haPrev.setPosition(onHangarTable.getX(Align.left) + 5, onHangarTable.getY(Align.bottom), Align.topLeft);
        haNext.setPosition(onHangarTable.getX(Align.right) - 5, onHangarTable.getY(Align.bottom), Align.topRight);

        lbl4.setPosition(padLeft, 10);

        overTab.setSize(w - padLeft, tabsBar.getY(Align.bottom)-padLeft);
        overTab.setPosition(padLeft, padLeft);

        // The drones area fills the space left of the hangar table, keeping padLeft clear on both
        // sides.
        onDronesGroup.setSize(onHangarTable.getX(Align.left) - padLeft*2, getHeight() -100);
        onDronesGroup.setPosition(padLeft, padLeft, Align.bottomLeft);

        resourcesTab.setSize(w - padLeft, tabsBar.getY(Align.bottom) - padLeft);
        resourcesTab.setPosition(padLeft, padLeft, Align.bottomLeft);
    }

    @Override
    public void show() {
        super.show();
        cPanel.loadStart();

        hangarOffset = 0;

        PacketsSender.sendEquipRequest(confi);
        cPanel.game.net.setOnReceiveListener(EquipResponsePacket.class, new ReceiveListener() {
            @Override
            public void onReceive(Object response) {
                EquipResponsePacket equipRes = (EquipResponsePacket) response;
                renderItems(equipRes);
                cPanel.loadEnd();
            }
        });

        // Both selectors are cleared before one is marked active.
        confiTitles[CT_1].active = confiTitles[CT_2].active = false;

        if(confi == 1)confiTitles[CT_1].active = true;
        else confiTitles[CT_2].active = true;

        // The resources tab is only refreshed when it is the tab being shown.
        if(resourcesTab.isVisible()){
            resourcesTab.show();
        }
    }


    @Override
    public void hide() {
        super.hide();
        // Emptying the tables on hide means the next show builds them from a fresh response.
        clearEquip();
    }

    private void clearEquip(){
        // clearChildren removes the actors and cells; Table.clear on the drones table also resets
        // the table's alignment and defaults, which is why renderItems sets left().top() again.
        onHangarTable.clearChildren();
        onShipGunsTable.clearChildren();

        onShipGensTable.clearChildren();
        onShipExtsTable.clearChildren();
        onDronesGroup.clear();
    }

    /**
     * Rebuilds the whole tab from one response: the hangar page, ship items sorted by type into
     * three tables, empty placeholders up to each slot count, drone views in rows of two, and
     * hangar data for the overview.
     */
    private void renderItems(EquipResponsePacket equipRes){
        // Clearing
        clearEquip();

        onHangarEquip = equipRes.equip;
        onShip = new EquipItem[equipRes.onShip.length];

        // onHangarEquip must be set first, since renderOnHangar returns early while it is null.
        renderOnHangar();

        int LGCount = 0;
        int genCount = 0;
        int extCount = 0;
        int x = 0;

        for(Equipment item : equipRes.onShip){
            EquipItem equipItem = new EquipItem(item, false);
            if(item instanceof LaserGun){
                // A new row starts every rowCount items: with 7, items 0 and 7 open rows, so 9
                // lasers fill one row of 7 and one of 2.
                if(LGCount % rowCount == 0) onShipGunsTable.row();
                onShipGunsTable.add(equipItem).pad(5);
                LGCount++;
            } else if(item instanceof SpeedGen || item instanceof ShieldGen){
                if(genCount % rowCount == 0) onShipGensTable.row();
                onShipGensTable.add(equipItem).pad(5);
                genCount++;
            } else if(item instanceof Extension){
                if(extCount % rowCount == 0) onShipExtsTable.row();
                onShipExtsTable.add(equipItem).pad(5);
                extCount++;
            }
            equipItem.setPosition(10, getHeight() - x - 50, Align.topLeft);
        }

        // Slots the ship has but does not fill: 5 laser slots with 3 lasers give 2 placeholders,
        // and zero or a negative count skips the loop.
        int missedLG = equipRes.laserSlots - LGCount;
        int missedGen = equipRes.genSlots - genCount;
        int missedExt = equipRes.extSlots - extCount;

        for(int i = 0; i < missedLG; i++){
            EquipItem missedEquip = new EquipItem();
            // The counters carry on from the mounted items, so placeholders follow the same row
            // breaks.
            if(LGCount % rowCount == 0) onShipGunsTable.row();
            onShipGunsTable.add(missedEquip).pad(5);
            LGCount++;
        }

        for(int i = 0; i < missedGen; i++){
            EquipItem missedEquip = new EquipItem();
            if(genCount % rowCount == 0) onShipGensTable.row();
            onShipGensTable.add(missedEquip).pad(5);
            genCount++;
        }

        for(int i = 0; i < missedExt; i++){
            EquipItem missedEquip = new EquipItem();
            if(extCount % rowCount == 0) onShipExtsTable.row();
            onShipExtsTable.add(missedEquip).pad(5);
            extCount++;
        }

        for(int i = 0; i < equipRes.drones.length; i++){
            Drone drone = equipRes.drones[i];

            DroneView view = new DroneView(this, drone);
            // Reapplied because clearing the drones table reset its alignment.
            onDronesGroup.left().top();

            // A long press on the drone image opens a tooltip with sell and close buttons; sell
            // removes the tooltip and asks for confirmation, and OK calls sellItem with a null
            // item so the drone variant of the request is sent.
            view.img.addListener(new ActorGestureListener(){
                @Override
                public boolean longPress(Actor actor, float x, float y) {
                    UITooltip tl = new UITooltip();
                    MyButton sellBtn = new MyButton(S.SELL);
                    sellBtn.setPadding(10);
                    MyButton closeBtn = new MyButton(S.CLOSE);

                    tl.inner.addActor(sellBtn);
                    tl.inner.addActor(closeBtn);

                    // The inner area is 120 wide and tall enough for two buttons plus 30 pixels of
                    // spacing.
                    tl.inner.setSize(120, sellBtn.getHeight()*2 + 30);
                    WorldUI.showTooltip(tl);

                    sellBtn.setWidth(100);
                    sellBtn.setPosition(tl.inner.getWidth()/2, tl.inner.getHeight() - 10, Align.top);

                    closeBtn.setPadding(10);
                    closeBtn.setWidth(100);
                    closeBtn.setPosition(sellBtn.getX(), sellBtn.getY(Align.bottom) - 10, Align.top);

                    // The tooltip's top is anchored 20 pixels right of and 20 below the image's
                    // origin, converted to stage coordinates.
                    Vector2 pos = actor.localToStageCoordinates(new Vector2(20, -20));

                    sellBtn.addListener(new ClickListener(){
                        @Override
                        public void clicked(InputEvent event, float x, float y) {
                            tl.remove();
                            ConfirmAlert alert = new ConfirmAlert(S.SELL_CONFIRM + " 0BTC ?");
                            alert.onOkClick(new ClickListener(){
                                @Override
                                public void clicked(InputEvent event, float x, float y) {
                                    sellItem(null, drone);
                                }
                            });
                            WorldUI.showAlert(alert);
                        }
                    });

                    tl.inner.setPosition(pos.x, pos.y, Align.top);

                    return true;
                }
            });

            // Each view takes half the group width; a row break before every even index except 0
            // gives rows of indices 0 and 1, 2 and 3, and so on.
            view.setSize(onDronesGroup.getWidth()/2, 85);
            if(i % 2 == 0 && i != 0){
                onDronesGroup.row();
            }
            onDronesGroup.add(view).pad(10);
        }

        // The overview tab receives the hangar list and price from the same response.
        overTab.updateHangars(equipRes.hangars, equipRes.hangarPrice);
    }

    /**
     * Fills one page starting at hangarOffset with up to 63 real items, then pads with
     * placeholders so every page has 63 cells in 9 rows.
     */
    void renderOnHangar(){
        if(onHangarEquip == null) return;

        onHangarTable.clearChildren();

        int i = 0;
        // Stops at the page size or at the end of the list, whichever comes first.
        while(i < maxHangarItems && hangarOffset + i < onHangarEquip.length){
            if(i % rowCount == 0) onHangarTable.row();
            EquipItem hEquipItem = new EquipItem(onHangarEquip[hangarOffset+i], true);
            onHangarTable.add(hEquipItem).pad(5);
            i++;
        }
        haPrev.setVisible(false);
        haNext.setVisible(false);
        // Next appears only when items remain after this page, and Prev only when this is not the
        // first page.
        if(hangarOffset + i < onHangarEquip.length) haNext.setVisible(true);
        if(hangarOffset > 0) haPrev.setVisible(true);

        // Fill the rest of the page with empty slots
        int missed = maxHangarItems - i;
        // i continues from the real items so placeholders keep the row breaks; 10 items leave 53
        // placeholders, with rows starting at cells 14, 21 and so on.
        for(int j = 0; j < missed; j++){
            EquipItem missedEquip = new EquipItem();
            if(i % rowCount == 0) onHangarTable.row();
            onHangarTable.add(missedEquip).pad(5);
            i++;
        }
    }

    /**
     * Sends the move with the configuration, the direction and whether the drones tab is active; a
     * non-zero status shows a mount error, and either way equipment is requested again, whose
     * listener from show() rebuilds the tab and ends the load started here.
     */
    void moveItem(final Equipment item, final boolean toHangar){
        cPanel.loadStart();
        PacketsSender.sendEquipMoveRequest(confi, toHangar, item, tabsTitles[TAB_DRONES].active );
        cPanel.game.net.setOnReceiveListener(EquipMoveResponsePacket.class, new ReceiveListener() {
            @Override
            public void onReceive(Object response) {
                EquipMoveResponsePacket moveRes = (EquipMoveResponsePacket) response;
                if(moveRes.status != 0){
                    JustAlert alert = new JustAlert(S.ERR_CANT_MOUNT_EQUIP);
                    alert.setStyle(UIAlert.Style.Danger);
                    WorldUI.showAlert(alert);
                }
                PacketsSender.sendEquipRequest(confi);
            }
        });
    }


    /**
     * Sells either an equipment item or, when item is null, the drone; status 0 shows a sold
     * alert, any other status an error, and equipment is then requested again so the tab redraws.
     */
    void sellItem(final Equipment item, final Drone drone){
        cPanel.loadStart();

        if(item == null) PacketsSender.sendSellItemRequest(drone);
        else PacketsSender.sendSellItemRequest(item);

        cPanel.game.net.setOnReceiveListener(SellItemResponsePacket.class, new ReceiveListener() {
            @Override
            public void onReceive(Object response) {
                SellItemResponsePacket sellRes = (SellItemResponsePacket) response;
                if(sellRes.status == 0){
                    JustAlert alert = new JustAlert(S.CP_EQ_EQUIP_SOLD);
                    alert.setStyle(UIAlert.Style.Success);
                    WorldUI.showAlert(alert);
                } else {
                    JustAlert alert = new JustAlert(S.ERR_CANT_SELL_EQUIP);
                    alert.setStyle(UIAlert.Style.Danger);
                    WorldUI.showAlert(alert);
                }
                PacketsSender.sendEquipRequest(confi);
            }
        });
    }

    /**
     * A text tab whose title is centred horizontally on its position, tracking hover through
     * enter, exit and touch events and drawing an underline when active.
     */
    private class ShopTabTitle extends SpActor {
        String title;
        int padV = 15;
        int padH = 20;
        BitmapFont font;
        boolean hover;
        public boolean active;
        int halfTitleWidth;
        public ShopTabTitle(String t){
            title = t;
            font = AFonts.get("osans16.ttf");
            GlyphLayout gl = new GlyphLayout();
            gl.setText(font, t);
            // Half the text width, truncated to an int, used both for sizing and for centring the
            // text.
            halfTitleWidth = (int)(gl.width / 2);
            calcSize();

            addListener(new ClickListener(){
                @Override
                public void enter(InputEvent event, float x, float y, int pointer, Actor fromActor) {
                    hover = true;
                }

                @Override
                public void exit(InputEvent event, float x, float y, int pointer, Actor toActor) {
                    hover = false;
                }

                @Override
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    hover = true;
                    return true;
                }

                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    hover = false;
                }
            });
        }

        public void calcSize(){
            // Width is text width plus twice padH, height cap height plus twice padV; 60 pixels of
            // text with padH 20 gives 100.
            setSize(halfTitleWidth * 2 + padH*2, font.getCapHeight() + padV*2);
        }

        @Override
        public void draw(Batch batch, float parentAlpha) {
            // The sprite batch is ended so the shape renderer can draw, using the batch's matrix
            // so shapes line up, and restarted before the text.
            batch.end();
            UI.batchMatrixToShape(batch, sr);
            sr.begin(ShapeRenderer.ShapeType.Filled);
            // Active draws a 2-pixel red underline as wide as the text; otherwise hover fills a
            // rectangle of the actor's size centred on its position.
            if(active){
                sr.setColor(Color.RED);
                sr.rect(getX()-halfTitleWidth, getY(Align.bottom)-2, halfTitleWidth *2, 2);
            } else if(hover){
                sr.setColor(UI.ACTIVE_COLOR);
                sr.rect(getX() - getWidth()/2, getY() - getHeight()/2, getWidth(), getHeight());
            }
            sr.end();
            batch.begin();

            // The text's left edge sits halfTitleWidth left of x, centring it on the position.
            font.draw(batch, title, getX() - halfTitleWidth, getY() + font.getCapHeight()/2);
        }
    }

    /**
     * A 50-pixel square tile labelled with a short equipment name; the no-argument form is an
     * empty placeholder with a blank Equipment, no listeners and a label that is never added as a
     * child.
     */
    public class EquipItem extends SpGroup {
        Equipment item;
        Label titleLbl;
        int squareLen = 50;
        boolean longPress;

        public EquipItem(){
            item = new Equipment();
            Label.LabelStyle ls = new Label.LabelStyle();
            ls.font = secFont;
            titleLbl = new Label("", ls);
            // titleLbl is created before setSize because the override below positions it.
            setSize(squareLen, squareLen);
        }
        public EquipItem(final Equipment eq, final boolean inHangar){
            item = eq;

            Label.LabelStyle ls = new Label.LabelStyle();
            ls.font = secFont;
            // Falls back to toString, and the type checks below replace it; where several match,
            // the later assignment wins.
            String title = item.toString();

            if(eq instanceof LaserGun){
                title = "LG-" + ((LaserGun)item).subtype;
            }

            if(eq instanceof SpeedGen){
                title = "SG-" + ((SpeedGen)item).subtype;
            }

            if(eq instanceof ShieldGen){
                title = "DB-" + ((ShieldGen)item).subtype;
            }

            if(eq instanceof Extension){
                Extension ext = (Extension)eq;
                title = S.getEquipShortName(ext.type, ext.subtype);
            }

            if(eq instanceof DroneCover){
                DroneCover cover = (DroneCover)eq;
                title = S.getEquipShortName(cover.type, cover.subtype);
            }

            if(eq instanceof Extension){
                title = S.getEquipShortName(item.type, item.subtype);
            }

            addActor(titleLbl = new Label(title, ls));

            addListener(new ClickListener(){
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    // A long press sets this flag, and the click that follows it is swallowed once
                    // so the item is not also moved.
                    if(longPress){
                        longPress = false;
                        return;
                    }
                    // Clicking a hangar item mounts it on the ship, and clicking a ship item sends
                    // it to the hangar.
                    moveItem(eq, !inHangar);
                }
            });

            addListener(new ActorGestureListener(){
                @Override
                public boolean longPress(final Actor actor, float x0, float y0) {
                    App.log("Long touch");
                    final UITooltip tl = new UITooltip();
                    MyButton sellBtn = new MyButton(S.SELL);
                    sellBtn.setPadding(10);
                    final MyButton closeBtn = new MyButton(S.CLOSE);

                    tl.inner.addActor(sellBtn);
                    tl.inner.addActor(closeBtn);

                    tl.inner.setSize(120, sellBtn.getHeight()*2 + 30);
                    WorldUI.showTooltip(tl);

                    sellBtn.setWidth(100);
                    sellBtn.setPosition(tl.inner.getWidth()/2, tl.inner.getHeight() - 10, Align.top);

                    closeBtn.setPadding(10);
                    closeBtn.setWidth(100);
                    closeBtn.setPosition(sellBtn.getX(), sellBtn.getY(Align.bottom) - 10, Align.top);

                    // The tooltip hangs from a point half the item's width across and 5 pixels
                    // below the item's origin, in stage coordinates.
                    Vector2 pos = actor.localToStageCoordinates(new Vector2(getWidth()/2, -5));

                    App.log("Basic : x =" + getX() + " y=" + getY() );
                    App.log("X = " + pos.x + " y= " + pos.y);


                    sellBtn.addListener(new ClickListener(){
                        @Override
                        public void clicked(InputEvent event, float x, float y) {
                            tl.remove();
                            // The confirmation text includes the item's sell price.
                            ConfirmAlert alert = new ConfirmAlert(S.SELL_CONFIRM + item.sellPrice + S.BTC + "?");
                            alert.onOkClick(new ClickListener(){
                                @Override
                                public void clicked(InputEvent event, float x, float y) {
                                    sellItem(item, null);
                                }
                            });
                            WorldUI.showAlert(alert);
                        }
                    });

                    tl.inner.setPosition(pos.x, pos.y, Align.top);
                    tl.updatePositions();
                    // Marks the long press so the click listener skips the next click.
                    longPress = true;
                    return true;
                }
            });

            setSize(squareLen, squareLen);
        }

        @Override
        public void setSize(float w, float h) {
            // Re-centres the label on every resize.
            super.setSize(w, h);
            titleLbl.setPosition(w/2, h/2, Align.center);
        }

        @Override
        public void draw(Batch batch, float parentAlpha) {
            batch.end();
            UI.batchMatrixToShape(batch, sr);
            sr.begin(ShapeRenderer.ShapeType.Filled);

            // The fill colour follows the first matching subclass, with a fixed colour for any
            // other type, including placeholders.
            if(item instanceof LaserGun){
                sr.setColor(LGColor);
            } else if(item instanceof SpeedGen){
                sr.setColor(SGColor);
            } else if(item instanceof ShieldGen){
                sr.setColor(DBColor);
            } else if(item instanceof Extension){
                sr.setColor(EXTColor);
            } else if(item instanceof DroneCover){
                sr.setColor(DCColor);
            } else {
                sr.setColor(Color.valueOf("7d6dadff"));
            }

            // The square is drawn centred on the item's position.
            sr.rect(getX() - squareLen/2,
                    getY() - squareLen/2,
                    squareLen, squareLen);
            sr.end();
            batch.begin();
            // Children such as the label are drawn after the batch restarts, so they appear on top
            // of the square.
            super.draw(batch, parentAlpha);
        }
    }
}
