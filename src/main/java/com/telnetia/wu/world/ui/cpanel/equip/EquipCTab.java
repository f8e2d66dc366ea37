/*
 * Control-panel tab for viewing and changing equipment, with four sub-tabs (overview, ship
 * equipment, drones, resources), a configuration switch and a popup EquipMenu. The ship and drone
 * tabs share a single hangar ItemsPanel. onFirstShow builds every child and must run before show
 * or setSize, which dereference them. show registers handlers for four response packet types and
 * then requests data for the active configuration. Each EquipResponsePacket is spread across the
 * sub-tabs by renderItems. User actions call cPanel.loadStart and send a request, and the matching
 * handler ends the loading state and usually triggers another refreshData.
 */
package com.telnetia.wu.world.ui.cpanel.equip;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.telnetia.commons.ActionStatus;
import com.telnetia.commons.Settings;
import com.telnetia.commons.equip.Drone;
import com.telnetia.commons.equip.Equipment;
import com.telnetia.commons.packets.equip.EquipHangarActionResponse;
import com.telnetia.commons.packets.equip.EquipMoveResponsePacket;
import com.telnetia.commons.packets.equip.EquipResponsePacket;
import com.telnetia.commons.packets.equip.SellItemResponsePacket;
import com.telnetia.wu.S;
import com.telnetia.wu.app.network.GameNetwork;
import com.telnetia.wu.app.network.PacketsSender;
import com.telnetia.wu.app.network.ReceiveListener;
import com.telnetia.wu.app.spui.SpGroup;
import com.telnetia.wu.app.ui.alerts.JustAlert;
import com.telnetia.wu.app.ui.alerts.UIAlert;
import com.telnetia.wu.app.ui.elements.NUITabs;
import com.telnetia.wu.app.ui.elements.UIBar;
import com.telnetia.wu.world.ui.UI;
import com.telnetia.wu.world.ui.WorldUI;
import com.telnetia.wu.world.ui.cpanel.ControlPanel;
import com.telnetia.wu.world.ui.cpanel.ControlTab;
import com.telnetia.wu.world.ui.cpanel.equip.equip.DroneEquipTab;
import com.telnetia.wu.world.ui.cpanel.equip.equip.ItemsPanel;
import com.telnetia.wu.world.ui.cpanel.equip.equip.ShipEquipTab;
import com.telnetia.wu.world.ui.cpanel.equip.overview.OverviewTab;
import com.telnetia.wu.world.ui.cpanel.equip.resources.ResourcesTab;

public class EquipCTab extends ControlTab {

    OverviewTab overviewTab;
    ShipEquipTab shipEquipTab;
    DroneEquipTab droneEquipTab;
    ResourcesTab resourcesTab;
    
    NUITabs<EquipTab> tabs;
    UIBar tabsBar;
    
    ItemsPanel hangarView;
    
    public ConfiSwitch confis;
    
    public EquipMenu equipMenu;

    public EquipCTab(String name, ControlPanel cPanel) {
        super(name, cPanel);
    }
    
    @Override
    public void onFirstShow() {
            // One hangar panel is passed to both the ship and drone tabs, so both show the same
            // hangar items, which renderItems fills once per response.
            hangarView = new com.telnetia.wu.world.ui.cpanel.equip.equip.ItemsPanel(S.HANGAR);
        
        
        addActor(tabsBar = new UIBar(2));
        tabsBar.setColor(Color.valueOf("1d7a86"));
        
        addActor(shipEquipTab = new com.telnetia.wu.world.ui.cpanel.equip.equip.ShipEquipTab(this, hangarView));
        addActor(droneEquipTab = new com.telnetia.wu.world.ui.cpanel.equip.equip.DroneEquipTab(this, hangarView));
        addActor(overviewTab = new com.telnetia.wu.world.ui.cpanel.equip.overview.OverviewTab(this));
        addActor(resourcesTab = new com.telnetia.wu.world.ui.cpanel.equip.resources.ResourcesTab(cPanel));

        // The order of the addTab calls below sets the order of the tab headers.
        addActor(tabs = new NUITabs<>());
        tabs.addTab(S.EQUIP_OVERVIEW.toUpperCase(), overviewTab);
        tabs.addTab(S.EQUIP_ONSHIP.toUpperCase(), shipEquipTab);
        tabs.addTab(S.DRONES.toUpperCase(), droneEquipTab);
        tabs.addTab(S.RESOURCES.toUpperCase(), resourcesTab);
                
        // On the first switch oldTab can be null. The new tab is re-laid out on every switch
        // because setSize only lays out the tab that is active at that moment.
        tabs.setOnTabSwitchListener(new NUITabs.OnTabSwitchListener<EquipTab>() {
            @Override
            public void tabSwitched(EquipTab oldTab, EquipTab newTab) {
                
                if (oldTab != null) {
                    oldTab.hide();
                }
                
                newTab.show();
                 
                
                layoutTabContent(newTab);
            }
        });
        
        // ConfiSwitch is an inner class, so its tab listener can call this tab's refreshData;
        // getActiveConfi reads its selected tab.
        addActor(confis = new ConfiSwitch());
        
        
        
        // Added last, so scene2d draws the menu above every other child of this tab.
        addActor(equipMenu = new EquipMenu());
        
        
    }

    
    
    
    /**
     * Every time the tab is shown, it registers a handler for each response packet class and then
     * requests data, so the first response already has a handler.
     */
    @Override
    public void show() {
        super.show();
        
        // A full equipment snapshot re-renders all sub-tabs before the loading indicator is
        // cleared.
        GameNetwork.setOnReceiveListener(EquipResponsePacket.class, new ReceiveListener() {
            @Override
            public void onReceive(final Object packet) {
                
                EquipResponsePacket resp = (EquipResponsePacket) packet;
                
                renderItems(resp);
                
                
                cPanel.loadEnd();
            }
        });
        
        // Known failure statuses each map to their own message, and any other non-success status
        // shows a generic error; the data is reloaded whatever the outcome.
        GameNetwork.setOnReceiveListener(EquipHangarActionResponse.class, new ReceiveListener() {
            @Override
            public void onReceive(final Object packet) {
                EquipHangarActionResponse resp = (EquipHangarActionResponse) packet;
             
                
                cPanel.loadEnd();
                
                if (resp.status == ActionStatus.SUCCESS) {
                    WorldUI.showAlert(S.SUCCESS, UIAlert.Style.Success);
                } else if (resp.status == ActionStatus.SAFEZONE_REQUIRED) {
                    WorldUI.showAlert(S.ERR_SAFE_ZONE_REQUIRED, UIAlert.Style.Danger);
                } else if (resp.status == ActionStatus.REPAIR_REQUIRED) {
                    WorldUI.showAlert(S.ERR_SHIP_REPAIR_REQUIRED, UIAlert.Style.Danger);
                } else if (resp.status == ActionStatus.NOT_ENOUGH_MONEY) {
                    WorldUI.showAlert(S.NOT_ENOUGH_MONEY, UIAlert.Style.Danger);
                } else {
                    WorldUI.showAlert(S.ERROR, UIAlert.Style.Danger);
                }
                
                
                refreshData();
            }
        });
        
        // Only a successful move reloads the data; a failed one leaves the views as they were and
        // shows an alert.
        GameNetwork.setOnReceiveListener(EquipMoveResponsePacket.class, new ReceiveListener() {
            @Override
            public void onReceive(final Object packet) {
                
                EquipMoveResponsePacket resp = (EquipMoveResponsePacket) packet;
                
                cPanel.loadEnd();
                
                if (resp.status == ActionStatus.SUCCESS) {
                    refreshData();
                } else {
                    JustAlert alert = new JustAlert(S.ERR_CANT_MOUNT_EQUIP);
                    alert.setStyle(UIAlert.Style.Danger);
                    WorldUI.showAlert(alert);
                }
            }
        });
        
        
        // A success alert or an error alert is shown, and the data is reloaded in both cases.
        GameNetwork.setOnReceiveListener(SellItemResponsePacket.class, new ReceiveListener() {
            @Override
            public void onReceive(final Object packet) {
                
                SellItemResponsePacket resp = (SellItemResponsePacket) packet;
                
                if (resp.status == ActionStatus.SUCCESS) {
                    JustAlert alert = new JustAlert(S.CP_EQ_EQUIP_SOLD);
                    alert.setStyle(UIAlert.Style.Success);
                    WorldUI.showAlert(alert);
                } else {
                    JustAlert alert = new JustAlert(S.ERR_CANT_SELL_EQUIP);
                    alert.setStyle(UIAlert.Style.Danger);
                    WorldUI.showAlert(alert);
                }
                
                refreshData();
            }
        });
        
        
        refreshData();
        
        
        // The resources tab is only shown again if it was the visible, active sub-tab when this
        // tab reopened.
        if (resourcesTab.isVisible()) {
            resourcesTab.show();
        }
    }

    /**
     * Asks for the state of the currently selected configuration; the answer arrives through the
     * EquipResponsePacket handler and ends in renderItems.
     */
    private void refreshData() {
        PacketsSender.sendEquipRequest(getActiveConfi());
    }

    /**
     * The loading state started here is ended by the EquipMoveResponsePacket handler; towardsShip
     * and genItFromHangar are passed to the request unchanged.
     */
    public void moveItem(Equipment equip, boolean towardsShip, boolean genItFromHangar) {
        cPanel.loadStart();
        PacketsSender.sendEquipMoveRequest(getActiveConfi(), towardsShip, equip, genItFromHangar);
    }

    
    /**
     * Returns the Settings configuration id held by the ConfiTabActor whose tab is selected.
     */
    private int getActiveConfi() {
        return confis.confiTabs.getActiveContent().getConfi();
    }

    private void clearEquip() {
        hangarView.setSpotsAmount(0);
    }

    /**
     * The hangar spots are cleared first so that items from a previous response do not pile up,
     * because the loop below only appends.
     */
    private void renderItems(EquipResponsePacket packet) {
        clearEquip();
        
        
        shipEquipTab.reloadData(packet.laserSlots, packet.genSlots, packet.extSlots);        
        shipEquipTab.setEquipment(packet.onShip);

        
        droneEquipTab.setData(packet.drones);
        
        
        
        
        for (Equipment equip : packet.equip) {
            hangarView.addEquipment(equip);
        }
        
        
        overviewTab.updateHangars(packet.hangars, packet.hangarPrice);
    }
    

    /**
     * The result is handled by the SellItemResponsePacket handler registered in show.
     */
    public void sellEquip(Equipment equipment) {
        cPanel.loadStart();
        PacketsSender.sendSellItemRequest(equipment);
    }

    public void sellDrone(Drone drone) {
        cPanel.loadStart();
        PacketsSender.sendSellItemRequest(drone);
    }
    

    /**
     * Two-tab switch, labelled "1" and "2", that maps to Settings.CONFI_1 and CONFI_2; selecting a
     * tab re-requests the data for that configuration. It is hidden after construction.
     */
    public class ConfiSwitch extends SpGroup {
        
        NUITabs<ConfiTabActor> confiTabs;
        Label confiLbl;
        
        ConfiSwitch() {
            addActor(confiTabs = new NUITabs<>());
            
            confiTabs.setFullWidthAliner(true);
            confiTabs.addTab("1", new ConfiTabActor(Settings.CONFI_1));
            confiTabs.addTab("2", new ConfiTabActor(Settings.CONFI_2));
            
            confiTabs.setOnTabSwitchListener(new NUITabs.OnTabSwitchListener<ConfiTabActor>() {
                @Override
                public void tabSwitched(ConfiTabActor oldActor, ConfiTabActor newActor) {
                    refreshData();
                }
            });
            
            addActor(confiLbl = new Label(S.CONFIGURATION, UI.LABEL_STYLE_MAIN));
            
            // The group takes its size from the tab strip's right and top edges while the strip
            // still sits at the origin, before it is moved beside the label.
            setSize(confiTabs.getX(Align.right), confiTabs.getY(Align.top));
            
            confiTabs.setPosition(confiLbl.getX(Align.right) + 10, getHeight(), Align.topLeft);
            confiLbl.setY(getHeight() / 2, Align.center);
            
            setVisible(false);
        }
        
        
    }
    
    
    
    /**
     * Tabs sit 30 from the left along the top edge, and the accent bar spans the full width just
     * below them. The configuration switch sits 70 to the right of the tabs, and the menu covers
     * the whole area below the bar.
     */
    @Override
    public void setSize(float width, float height) {
        super.setSize(width, height);
                
        tabs.setPosition(30, getHeight(), Align.topLeft);
        tabsBar.setWidth(getWidth());
        tabsBar.setPosition(0, tabs.getY(Align.bottom), Align.topLeft);
        
        layoutTabContent(tabs.getActiveContent());
        
        confis.setPosition(tabs.getX(Align.right) + 70, tabs.getY(Align.center), Align.left);
        
        equipMenu.setSize(getWidth(), tabsBar.getY(Align.bottom));
    }
    
    private void layoutTabContent(Actor actor) {
                
        // Content height is the tab height minus a 30 bottom margin, the tab strip and a 20 gap;
        // for a height of 600 and 40-high tabs, that gives 510, placed at (30, 30).
        actor.setSize(getWidthWithPads(), getHeight() - 30 - tabs.getHeight() - 20);

        actor.setPosition(30, 30, Align.bottomLeft);
    }

    /**
     * Plain actor used as tab content only to carry a configuration id; it draws nothing.
     */
    private static class ConfiTabActor extends Actor {
        private int confi;

        public ConfiTabActor(int confi) {
            this.confi = confi;
        }

        public int getConfi() {
            return confi;
        }
    }
}
