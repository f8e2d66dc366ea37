/*
 * Offers a paid repair while the player's ship is destroyed. show() sets visibility from
 * WorldScreen.ship.isDestroyed() and, if the ship is destroyed, requests the current price and
 * updates the button text when it arrives. A click puts the control panel into its loading state
 * and sends a repair request. On the response, it alerts the outcome, reruns show() and ends
 * loading.
 */
package com.telnetia.wu.world.ui.cpanel.info;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.telnetia.commons.ActionStatus;
import com.telnetia.commons.Settings;
import com.telnetia.commons.packets.RepairCostResponsePacket;
import com.telnetia.commons.packets.RepairResponsePacket;
import com.telnetia.wu.S;
import com.telnetia.wu.app.network.GameNetwork;
import com.telnetia.wu.app.network.PacketsSender;
import com.telnetia.wu.app.network.ReceiveListener;
import com.telnetia.wu.app.spui.SpGroup;
import com.telnetia.wu.app.ui.alerts.JustAlert;
import com.telnetia.wu.app.ui.alerts.UIAlert;
import com.telnetia.wu.app.ui.elements.MyButton;
import com.telnetia.wu.world.WorldScreen;
import com.telnetia.wu.world.ui.UI;
import com.telnetia.wu.world.ui.WorldUI;
import com.telnetia.wu.world.ui.cpanel.ControlPanel;

class RepairPanel extends SpGroup {

    Label destroyedLbl = new Label(S.SHIP_IS_DESTROYED, UI.LABEL_STYLE_MAIN);
    MyButton repairBtn;

    RepairPanel(final ControlPanel cp) {
        // The label uses Settings.REPAIR_COST until a cost response replaces it.
        repairBtn = new MyButton(getRepairCostString(Settings.REPAIR_COST));
        repairBtn.setBgColor(Color.RED);
        repairBtn.setPadding(10);

        repairBtn.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Paired with loadEnd in the response listener below, so loading stays active
                // until a RepairResponsePacket arrives.
                cp.loadStart();
                PacketsSender.sendRepairRequest();

                GameNetwork.setOnReceiveListener(RepairResponsePacket.class, new ReceiveListener() {
                    @Override
                    public void onReceive(Object packet) {
                        RepairResponsePacket p = (RepairResponsePacket) packet;

                        // Statuses other than SUCCESS and NOT_ENOUGH_MONEY show no alert but still
                        // refresh the panel and end loading.
                        if (p.status == ActionStatus.SUCCESS) {
                            JustAlert ui = new JustAlert(S.SHIP_REPAIRED);
                            ui.setStyle(UIAlert.Style.Success);
                            WorldUI.showAlert(ui);
                        } else if (p.status == ActionStatus.NOT_ENOUGH_MONEY) {
                            JustAlert ui = new JustAlert(S.NOT_ENOUGH_MONEY);
                            ui.setStyle(UIAlert.Style.Success);
                            WorldUI.showAlert(ui);
                        }

                        // Re-reads the ship state, so the panel hides itself if the ship no longer
                        // reports as destroyed.
                        show();

                        cp.loadEnd();
                    }
                });
            }
        });

        addActor(destroyedLbl);
        addActor(repairBtn);

        setSize(100, 100);
    }

    void show() {
        if (WorldScreen.ship.isDestroyed()) {
            setVisible(true);
            destroyedLbl.setVisible(true);
            repairBtn.setVisible(true);

            // Each show while the ship is destroyed asks again, so the displayed price follows the
            // server's latest answer.
            PacketsSender.sendRepairCostRequest();

            GameNetwork.setOnReceiveListener(RepairCostResponsePacket.class, new ReceiveListener() {
                @Override
                public void onReceive(Object packet) {
                    RepairCostResponsePacket p = (RepairCostResponsePacket) packet;
                    repairBtn.setText(getRepairCostString(p.price));
                }
            });

        } else {
            setVisible(false);
            destroyedLbl.setVisible(false);
            repairBtn.setVisible(false);
        }
    }

    @Override
    public void setSize(float width, float height) {
        super.setSize(width, height);

        // The label is centered at three quarters of the width and 100 below the vertical middle;
        // at the default 100x100 that is (75, -50). The button's top sits 10 below the label.
        destroyedLbl.setPosition(getWidth() / 4 * 3, getHeight() / 2 - 100, Align.center);
        repairBtn.setPosition(getWidth() / 4 * 3, destroyedLbl.getY(Align.bottom) - 10, Align.top);
    }

    private String getRepairCostString(int price) {
        // A zero cost yields S.REPAIR_FOR followed by S.FREE in lower case; a cost of 500 yields
        // S.REPAIR_FOR, then 500, then S.PLT, separated by spaces.
        if (price == 0) return S.REPAIR_FOR + " " + S.FREE.toLowerCase();
        else return S.REPAIR_FOR + " " + price + " " + S.PLT;
    }
}
