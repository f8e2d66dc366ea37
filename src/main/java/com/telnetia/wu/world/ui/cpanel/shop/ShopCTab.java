/*
 * Builds the shop tab of the control panel, with six category tabs above a thin bar and a content
 * area below it. On show it sends a shop items request and, when the response arrives, stores it
 * in packet and opens the remembered tab, or the ships tab the first time. showTab rebuilds the
 * shared items list from that packet for the chosen category, then either hands it to the content
 * view with the first entry selected or shows a blank panel. buyItem sends a purchase request and
 * reports the response in an alert. Both network paths start the panel's loading state and end it
 * in their receive callbacks.
 */
package com.telnetia.wu.world.ui.cpanel.shop;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.telnetia.commons.ActionStatus;
import com.telnetia.commons.ShipInPacket;
import com.telnetia.commons.equip.Ammo;
import com.telnetia.commons.equip.Drone;
import com.telnetia.commons.equip.EnergyAmmo;
import com.telnetia.commons.equip.Equipment;
import com.telnetia.commons.equip.Extension;
import com.telnetia.commons.equip.LaserAmmo;
import com.telnetia.commons.equip.LaserGun;
import com.telnetia.commons.equip.RocketAmmo;
import com.telnetia.commons.equip.ShieldGen;
import com.telnetia.commons.equip.SpeedGen;
import com.telnetia.commons.packets.shop.ShopBuyResponsePacket;
import com.telnetia.commons.packets.shop.ShopItemsResponsePacket;
import com.telnetia.wu.S;
import com.telnetia.wu.app.network.PacketsSender;
import com.telnetia.wu.app.network.ReceiveListener;
import com.telnetia.wu.app.spui.SpGroup;
import com.telnetia.wu.app.ui.alerts.JustAlert;
import com.telnetia.wu.app.ui.alerts.UIAlert;
import com.telnetia.wu.app.ui.elements.UIBar;
import com.telnetia.wu.app.ui.elements.UITab;
import com.telnetia.wu.app.ui.elements.UITabs;
import com.telnetia.wu.assets.AFonts;
import com.telnetia.wu.assets.Assets;
import com.telnetia.wu.objects.LazyAnimated3DImage;
import com.telnetia.wu.objects.LazyImage;
import com.telnetia.wu.world.map.objects.ship.params.ShipImageParams;
import com.telnetia.wu.world.map.objects.ships.Ships;
import com.telnetia.wu.world.ui.UI;
import com.telnetia.wu.world.ui.WorldUI;
import com.telnetia.wu.world.ui.cpanel.ControlPanel;
import com.telnetia.wu.world.ui.cpanel.ControlTab;

import java.util.ArrayList;
import java.util.List;

public class ShopCTab extends ControlTab {

    ShopItemsResponsePacket packet;

    /**
     * n starts at 1 and is post-incremented, so the tab ids run from 1 (TAB_SHIPS) to 6
     * (TAB_DRONES), leaving 0 free as the "no tab shown yet" value of lastTab.
     */
    int n = 1;
    int TAB_SHIPS = n++;
    int TAB_AMMO = n++;
    int TAB_GUNS = n++;
    int TAB_GENS = n++;
    int TAB_EXTS = n++;
    int TAB_DRONES = n++;

    /**
     * Zero until the first showTab; it is kept across hide and show, so reopening the panel
     * returns to the same category.
     */
    int lastTab;
    //bottom line
    UIBar tabsBar;

    UITabs tabs;
    /**
     * Reused list: showTab clears and refills this same instance before passing it to
     * content.showItems.
     */
    List<ShopItem> items;
    ShopCTabContent content;
    BlankContent blankContent;

    int padLeft = 30;

    public ShopCTab(String name, ControlPanel cPanel) {
        super(name, cPanel);

        addActor(tabsBar = new UIBar(sr));

        // Routes each tab click into showTab, which also calls switchTab, so both the highlight
        // and the list follow the click.
        tabs = new UITabs() {
            public void tabClicked(int id) {
                showTab(id);
            }
        };
        tabs.addTab(new UITab(TAB_SHIPS, S.SHIPS.toUpperCase()));
        tabs.addTab(new UITab(TAB_AMMO, S.AMMO.toUpperCase()));
        tabs.addTab(new UITab(TAB_GUNS, S.GUNS.toUpperCase()));
        tabs.addTab(new UITab(TAB_GENS, S.GENERATORS.toUpperCase()));
        tabs.addTab(new UITab(TAB_EXTS, S.EXTS.toUpperCase()));
        tabs.addTab(new UITab(TAB_DRONES, S.DRONES.toUpperCase()));

        addActor(tabs);

        items = new ArrayList<ShopItem>();
        addActor(content = new ShopCTabContent(this));

        // Added after content, so it draws on top; showTab makes exactly one of the two visible.
        addActor(blankContent = new BlankContent());
    }

    public void setSize(float width, float height) {
        super.setSize(width, height);

        // Tabs are pinned to the top-left, the bar sits directly under them, and both content
        // views fill the space from y = 0 up to the bar's bottom. For example, with height 500 and
        // tabs 40 high, the bar spans y 458 to 460 and the content is 458 high.
        tabs.setPosition(padLeft, getHeight(), Align.topLeft);

        tabsBar.setSize(getWidth() - padLeft, 2);
        tabsBar.setPosition(padLeft, tabs.getY(Align.bottom), Align.topLeft);

        content.setSize(getWidth() - padLeft, tabsBar.getY(Align.bottom));
        content.setPosition(padLeft, 0, Align.bottomLeft);

        blankContent.setSize(getWidth() - padLeft, tabsBar.getY(Align.bottom));
        blankContent.setPosition(padLeft, 0, Align.bottomLeft);
    }

    public void show() {
        super.show();

        // Paired with the loadEnd in the receive callback below.
        cPanel.loadStart();
        PacketsSender.sendShopItemsRequest();

        // showTab reads packet's arrays, so it relies on this callback having stored a response at
        // least once.
        cPanel.game.net.setOnReceiveListener(ShopItemsResponsePacket.class, new ReceiveListener() {
            public void onReceive(Object p) {
                packet = (ShopItemsResponsePacket) p;
                if (lastTab == 0) showTab(TAB_SHIPS);
                else showTab(lastTab);
                cPanel.loadEnd();
            }
        });
    }

    public void hide() { super.hide(); }

    /**
     * Rebuilds items for one category from the last stored packet; each branch fills the image,
     * title, price, elite flag, type text and description pairs of a new ShopItem.
     */
    void showTab(int tabId) {
        lastTab = tabId;
        tabs.switchTab(tabId);
        // Cleared first so entries from the previously shown category do not carry over.
        items.clear();

        if (tabId == TAB_SHIPS) {
            for (int i = 0; i < packet.ships.length; i++) {
                ShipInPacket ship = packet.ships[i];
                ShopItem item = new ShopItem();
                item.item = ship;
                ShipImageParams pp = Ships.getShip(ship.id);
                // Image choice goes in order: preview asset if the ship has one, then a 3D image,
                // then the 2D image, falling back to the shuttle picture when image2D is null.
                if (pp.hasPreview) item.img = new LazyImage(Assets.ships.getPreviewId(pp.id));
                else if (pp.image3D != null) item.img = new LazyAnimated3DImage(pp.image3D);
                else {
                    String image2D = (pp.image2D == null) ? "ships/shuttle.png" : pp.image2D;
                    item.img = new Image(Assets.getTexture(image2D));
                }

                item.title = ship.shipName;
                item.price = ship.price;
                item.elite = ship.elite;
                item.type = S.SPACESHIP.toLowerCase();
                // Pairs are appended in this order, and Hash keeps insertion order.
                Hash h = item.descrItems;
                h.put(S.HITPOINTS, ship.hitpoints);
                h.put(S.SPEED, ship.speed);
                h.put(S.LASER_SLOTS, ship.laserSlots);
                h.put(S.GENERATOR_SLOTS, ship.genSlots);
                h.put(S.EXTENSION_SLOTS, ship.extSlots);
                h.put("Cargo", ship.cargo);
                items.add(item);
            }
        }
        else if (tabId == TAB_AMMO) {
            for (int i = 0; i < packet.ammo.length; i++) {
                Ammo ammo = packet.ammo[i];
                ShopItem item = new ShopItem();
                item.item = ammo;
                Hash h = item.descrItems;
                // The casts match the type codes: 1 is laser, 2 is rocket and 3 is energy ammo;
                // any other type hits the continue below, so it adds no half-filled item.
                if (ammo.type == 1) {
                    LaserAmmo lammo = (LaserAmmo) ammo;
                    item.img = new LazyImage("objects/ammo/lammo" + lammo.subtype + ".png");
                    item.title = S.getLaserAmmoName(lammo.subtype).toUpperCase();
                    item.price = lammo.price;
                    item.elite = lammo.elite;
                    item.type = S.LASER_AMMO.toLowerCase();
                    // The multiplier is shown with an "x" prefix; for example, multi 2 gives "x2".
                    h.put(S.DAMAGE, "x" + lammo.multi);
                }
                else if (ammo.type == 2) {
                    RocketAmmo rammo = (RocketAmmo) ammo;
                    item.img = new LazyImage("objects/ammo/rammo" + rammo.subtype + ".png");
                    item.title = S.getRocketAmmoName(rammo.subtype);
                    item.price = rammo.price;
                    item.elite = rammo.elite;
                    item.type = S.ROCKET_AMMO.toLowerCase();
                }
                else if (ammo.type == 3) {
                    EnergyAmmo eammo = (EnergyAmmo) ammo;
                    item.img = new Image(Assets.getTexture(Assets.getEnergyIcon(eammo.subtype)));
                    item.title = S.getEnergyAmmoName(eammo.subtype).toUpperCase();
                    item.price = eammo.price;
                    item.elite = eammo.elite;
                    item.type = S.ENERGY_AMMO.toLowerCase();
                } else continue;

                items.add(item);
            }
        }
        else if (tabId == TAB_DRONES) {
            for (int i = 0; i < packet.drones.length; i++) {
                Drone drone = packet.drones[i];
                ShopItem item = new ShopItem();
                item.item = drone;
                // Type 1 uses the drone2 picture; every other type uses drone1.
                if (drone.type == 1) item.img = new LazyImage("objects/drones/drone2.png");
                else item.img = new LazyImage("objects/drones/drone1.png");
                item.title = S.getDroneName(drone.type);
                item.price = drone.price;
                item.elite = drone.elite;
                item.type = S.DRONE.toLowerCase();
                Hash h = item.descrItems;
                h.put(S.SLOTS, drone.slots);
                items.add(item);
            }
        }
        else if (tabId == TAB_GUNS || tabId == TAB_GENS || tabId == TAB_EXTS) {
            // The guns, generators and extensions tabs all read the same packet.items array and
            // keep only the entries whose type belongs to the current tab.
            for (int i = 0; i < packet.items.length; i++) {
                Equipment eq = packet.items[i];
                // type 1: laser gun, 2: speed generator, 3: shield generator, 4: extension
                if ((tabId == TAB_GUNS && eq.type == 1)
                    || (tabId == TAB_GENS && eq.type == 3)
                    || (tabId == TAB_GENS && eq.type == 2)
                    || (tabId == TAB_EXTS && eq.type == 4)) {
                    ShopItem item = new ShopItem();
                    item.item = eq;
                    item.title = S.getEquipName(eq.type, eq.subtype);
                    item.price = eq.price;
                    item.elite = eq.elite;
                    Hash h = item.descrItems;
                    // These are separate ifs, not else-ifs; since eq.type holds one value, at most
                    // one block runs for an item.
                    if (eq.type == 1) {
                        LaserGun gun = (LaserGun) eq;
                        item.img = new LazyImage(Assets.equip.getLaserPreviewId(gun.subtype));
                        item.type = S.LASER_GUN.toLowerCase();
                        h.put(S.DAMAGE, gun.damage);
                    }
                    if (eq.type == 2) {
                        SpeedGen gen = (SpeedGen) eq;
                        item.img = new LazyImage(Assets.equip.getSpeedGenPreviewId(gen.subtype));
                        item.type = S.SPEED_GENERATOR.toLowerCase();
                        h.put(S.SPEED, gen.speed);
                    }
                    if (eq.type == 3) {
                        ShieldGen gen = (ShieldGen) eq;
                        item.img = new LazyImage(Assets.equip.getShieldPreviewId(gen.subtype));
                        item.type = S.SHIELD_GENERATOR.toLowerCase();
                        h.put(S.SHIELD, gen.shield);
                        h.put(S.ABSORPTION, gen.absorption);
                    }
                    if (eq.type == 4) {
                        Extension ext = (Extension) eq;
                        item.img = new LazyImage(Assets.getExtensionPreviewId(ext.subtype));
                        item.type = S.EXTENSION.toLowerCase();
                        // A zero time is shown as S.INSTANT; otherwise it is the number, a space
                        // and S.SEC, so 5 becomes "5 " followed by S.SEC.
                        h.put(S.ACTION_TIME, (ext.actionTime == 0) ? S.INSTANT : ext.actionTime + " " + S.SEC);
                        h.put(S.COOLDOWN, (ext.cooldown == 0) ? S.INSTANT : ext.cooldown + " " + S.SEC);
                        // Each energy kind is listed only when its use is positive, so a module
                        // that uses no energy shows just the two timing lines.
                        if (ext.eEnergyUse > 0) h.put(S.ELECTRO_ENERGY_USE, ext.eEnergyUse);
                        if (ext.mEnergyUse > 0) h.put(S.MAGNETIC_ENERGY_USE, ext.mEnergyUse);
                        if (ext.gEnergyUse > 0) h.put(S.GRAVITY_ENERGY_USE, ext.gEnergyUse);
                        if (ext.nEnergyUse > 0) h.put(S.NUCLEAR_ENERGY_USE, ext.nEnergyUse);
                        // Only these six subtypes get a description text; the last three have
                        // fixed values formatted into it.
                        if (ext.subtype == Extension.INVIS_MODULE) item.descr = S.EXT_INV_DESCR;
                        if (ext.subtype == Extension.EMP_MODULE) item.descr = S.EXT_EMP_DESCR;
                        if (ext.subtype == Extension.WS_MODULE) item.descr = S.EXT_WS_DESCR;
                        if (ext.subtype == Extension.NB_MODULE) item.descr = S.format(S.EXT_NB_DESCR, "15%");
                        if (ext.subtype == Extension.ENERGY_TRANSFER) item.descr = S.format(S.EXT_ENTRANS_DESCR, "10%");
                        if (ext.subtype == Extension.FAST_REPAIR) item.descr = S.format(S.EXT_FASTREP_DESCR, "100 000", 10);
                    }
                    items.add(item);
                }
            }
        }

        // With at least one entry, content shows the list and selects the first item; with none,
        // the blank panel replaces it.
        if (items.size() > 0) {
            content.setVisible(true);
            blankContent.setVisible(false);
            content.showItems(items);
            content.showItem(items.get(0));
        } else {
            content.setVisible(false);
            blankContent.setVisible(true);
            // Only the drones tab sets a message; an empty list on any other tab keeps whatever
            // text the blank panel last had, which starts out empty.
            if (tabId == TAB_DRONES) blankContent.setText(S.MAX_OF_DRONES);
        }
    }

    /**
     * Sends the purchase request; for a drone it also requests the item list again, so a fresh
     * ShopItemsResponsePacket follows the purchase.
     */
    public void buyItem(Object item) {
        cPanel.loadStart();
        PacketsSender.sendShopBuyRequest(item);
        if (item instanceof Drone) PacketsSender.sendShopItemsRequest();
        cPanel.game.net.setOnReceiveListener(ShopBuyResponsePacket.class, new ReceiveListener() {
                public void onReceive(Object packet) {
                    // Any status other than SUCCESS is reported with the not-enough-money alert.
                    if (((ShopBuyResponsePacket) packet).status == ActionStatus.SUCCESS) {
                        WorldUI.showAlert(new JustAlert(S.ITEM_BOUGHT).setStyle(UIAlert.Style.Success));
                    } else {
                        WorldUI.showAlert(new JustAlert(S.NOT_ENOUGH_MONEY).setStyle(UIAlert.Style.Danger));
                    }
                    // Runs on both branches, closing the loadStart above.
                    cPanel.loadEnd();
                }
            }
        );
    }

    /**
     * Shows a single centred label inside a filled box with a white frame; it is used when a
     * category has nothing to list.
     */
    class BlankContent extends SpGroup {

        Label text;
        /**
         * pad is the space between the text and the inner box edge; border is the width of the
         * white frame around it.
         */
        int pad = 10, border = 2;

        public BlankContent() {
            Label.LabelStyle s = new Label.LabelStyle();
            s.font = AFonts.get("osans16.ttf");
            addActor(text = new Label("", s));
        }

        public void setText(String t) {
            text.setText(t);
            // The label is sized to its preferred size so that draw can fit the box around the
            // exact text extent.
            text.setSize(text.getPrefWidth(), text.getPrefHeight());
            text.setPosition(getWidth() / 2, getHeight() / 2, Align.center);
        }

        public void setSize(float w, float h) {
            super.setSize(w, h);
            // Re-centres the label whenever the panel is resized, because setText only centres
            // against the size at that moment.
            text.setPosition(getWidth() / 2, getHeight() / 2, Align.center);
        }

        /**
         * applyTransform puts the shape coordinates in this group's local space, and the batch is
         * ended before the filled shapes and begun again afterwards, so the two never draw at the
         * same time. With a 200x20 label, pad 10 and border 2, the white rect is 224x44 and the
         * background rect is 220x40 on the same centre, leaving a 2-pixel white frame.
         */
        public void draw(Batch batch, float parentAlpha) {
            applyTransform(sr, computeTransform());
            batch.end();
            sr.begin(ShapeRenderer.ShapeType.Filled);

            sr.setColor(Color.WHITE);
            sr.rect(
                getWidth() / 2 - text.getWidth() / 2 - pad - border,
                getHeight() / 2 - text.getHeight() / 2 - pad - border,
                text.getWidth() + pad * 2 + border * 2,
                text.getHeight() + pad * 2 + border * 2
            );
            sr.setColor(UI.BG_COLOR);
            sr.rect(
                getWidth() / 2 - text.getWidth() / 2 - pad,
                getHeight() / 2 - text.getHeight() / 2 - pad,
                text.getWidth() + pad * 2,
                text.getHeight() + pad * 2
            );

            sr.end();
            batch.begin();

            // Drawn last so the label appears on top of both rectangles.
            super.draw(batch, parentAlpha);
        }
    }
}
