/*
 * Builds the account tab with a credentials panel (nickname and password groups side by side), a
 * faction panel with three switch buttons, and a reset button. Each action checks its input on the
 * client first, then calls cPanel.loadStart() and sends a request through PacketsSender. A
 * response listener calls cPanel.loadEnd() and shows an alert. The ChangeCredentialsResponse
 * listener is registered once in the constructor. The FractionChangeResponse listener is
 * registered each time a faction change is confirmed.
 */
package com.telnetia.wu.world.ui.cpanel.settings;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.HorizontalGroup;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.ui.VerticalGroup;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.telnetia.commons.ActionStatus;
import com.telnetia.commons.Settings;
import com.telnetia.commons.packets.ChangeCredentialsResponse;
import com.telnetia.commons.packets.FractionChangeResponse;
import com.telnetia.wu.S;
import com.telnetia.wu.app.config.UserPrefs;
import com.telnetia.wu.app.network.GameNetwork;
import com.telnetia.wu.app.network.PacketsSender;
import com.telnetia.wu.app.network.ReceiveListener;
import com.telnetia.wu.app.spui.SpGroup;
import com.telnetia.wu.app.spui.button.SpAeroButton;
import com.telnetia.wu.app.ui.alerts.ConfirmAlert;
import com.telnetia.wu.app.ui.alerts.UIAlert;
import com.telnetia.wu.app.ui.elements.MyTextField;
import com.telnetia.wu.assets.Assets;
import com.telnetia.wu.util.CUtil;
import com.telnetia.wu.world.WorldScreen;
import com.telnetia.wu.world.ui.UI;
import com.telnetia.wu.world.ui.WorldUI;
import com.telnetia.wu.world.ui.cpanel.ControlPanel;

class TabUser extends Tab {

    TabUser(ControlPanel cp) {
        super(cp, 1);

        PanelHorizontal wrapAccount = new PanelHorizontal(S.CREDENTIALS);
        addPanel(wrapAccount);
        wrapAccount.addControl(new NicknameGroup());
        wrapAccount.addControl(new PasswordGroup());

        PanelVertical panel = new PanelVertical(S.FACTION);
        addPanel(panel);
        panel.addControl(new FactionGroup());

        panel = new PanelVertical(S.RESET);
        addPanel(panel);


        // The button is added to the tab directly and also placed in the reset panel as a control.
        SpAeroButton resetButton = new SpAeroButton(S.RESET_SETTINGS);
        addActor(resetButton);
        resetButton.addListener(new ClickListener() {
            public void clicked(InputEvent event, float x, float y) {
                // Resets the preferences at once, with no confirmation step.
                UserPrefs.reset();
            }
        });
        panel.addControl(resetButton);



        // listeners
        GameNetwork.setOnReceiveListener(ChangeCredentialsResponse.class, new ReceiveListener() {
            // Maps the response status to an alert. A status other than the four checked shows no
            // alert, but loadEnd still runs, so the loading state set by either credential button
            // is cleared.
            public void onReceive(Object o) {
                int status = ((ChangeCredentialsResponse) o).status;
                if (status == ActionStatus.SUCCESS) {
                    WorldUI.showAlert(S.SUCCESS, UIAlert.Style.Success);
                } else if (status == ActionStatus.ERROR) {
                    WorldUI.showAlert(S.ERROR, UIAlert.Style.Danger);
                } else if (status == ActionStatus.UNABLE_TO_CHANGE_NICK_ONE_DAY) {
                    WorldUI.showAlert("You can change only nickname once a day", UIAlert.Style.Danger);
                } else if (status == ActionStatus.NICKNAME_EXISTS) {
                    WorldUI.showAlert("Nickname already exist on server", UIAlert.Style.Danger);
                }
                cPanel.loadEnd();
            }
        });
    }

 
    
    /**
     * Picking the ship's current faction is rejected with an alert and sends nothing. Otherwise a
     * confirm dialog appears, and only its OK click starts loading, sends the request and
     * registers the response listener.
     */
    private void changeFraction(final int faction){
        if(faction == WorldScreen.ship.getFaction()){
            WorldUI.showAlert(S.ERROR_CHANGE_SAME_FRACTION, UIAlert.Style.Danger);
            return;
        }
        ConfirmAlert alert = new ConfirmAlert(S.FACTION_CHANGE_CONFIRMATION);
        WorldUI.showAlert(alert);
        alert.onOkClick(new ClickListener() {
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                cPanel.loadStart();
                PacketsSender.sendFractionChangeRequest(faction);
                GameNetwork.setOnReceiveListener(FractionChangeResponse.class, new ReceiveListener() {
                    public void onReceive(Object o) {
                        // loadEnd runs before the status check, so loading clears on success and
                        // on failure alike.
                        cPanel.loadEnd();
                        FractionChangeResponse packet = (FractionChangeResponse) o;
                        if (packet.status == ActionStatus.SUCCESS) {
                            WorldUI.showAlert(S.FRACTION_CHANGED, UIAlert.Style.Success);
                        } else {
                            // Any status other than SUCCESS is turned into alert text by CUtil.
                            WorldUI.showAlert(CUtil.actionStatusToString(packet.status), UIAlert.Style.Danger);
                        }
                    }
                });
            }
        });
    }
    

    /**
     * Password form with two fields in adjacent columns, their hint labels and a submit button.
     * All placement happens in setSize.
     */
    class PasswordGroup extends SpGroup {
        /**
         * Fixed height passed to setSize in the constructor; the width starts at 0 and is supplied
         * later through setWidth.
         */
        float HEIGHT = 200;
        Label passLabel;
        TextField passField;
        Label passHelp;
        TextField pass2Field;
        Label pass2Help;
        SpAeroButton changePass;

        PasswordGroup() {
            addActor(passLabel = new Label(S.CHANGE_PASSWORD, UI.LABEL_STYLE_MAIN));

            passField = new MyTextField("", Assets.getSkin("uiskin.json"));
            passField.setWidth(160);
            addActor(passField);
            addActor(passHelp = new Label(S.NEW_PASSWORD.toLowerCase(), UI.LABEL_STYLE_MINOR_MUTED));

            pass2Field = new MyTextField("", Assets.getSkin("uiskin.json"));
            pass2Field.setWidth(160);
            addActor(pass2Field);
            addActor(pass2Help = new Label(S.REPEAT_NEW_PASSWORD.toLowerCase(), UI.LABEL_STYLE_MINOR_MUTED));

            changePass = new SpAeroButton(S.CHANGE_PASSWORD);
            changePass.addListener(new ClickListener() {
                public void clicked(InputEvent event, float x, float y) {
                    String s = passField.getText();
                    // The match check runs before the validity check. For example, "abc1" against
                    // "abd1" shows only the mismatch alert and sends nothing. A request goes out
                    // only when both checks pass.
                    if (!s.equals(pass2Field.getText())) {
                        WorldUI.showAlert(S.PASSWORDS_DONT_MATCH, UIAlert.Style.Danger);
                        return;
                    }
                    if (!Settings.passwordIsValid(s)) {
                        WorldUI.showAlert(S.CREDENTIAL_REQUIREMENTS, UIAlert.Style.Danger);
                        return;
                    }
                    cPanel.loadStart();
                    PacketsSender.sendPasswordChangeRequest(s);
                }
            });
            addActor(changePass);

            // Must come after every child is created, because the overridden setSize positions
            // them all and would hit null fields earlier.
            setSize(0, HEIGHT);
        }

        /**
         * Keeps the current height and routes through setSize, so every width change reruns the
         * layout.
         */
        public void setWidth(float width) {
            setSize(width, getHeight());
        }

        @Override
        public void setSize(float width, float height) {
            // Lays out top-down from the top edge. With height 200, the label's top sits at y=200,
            // the field 10 below the label, and its hint 5 below the field.
            super.setSize(width, height);
            passLabel.setPosition(0, getHeight(), Align.topLeft);
            passField.setPosition(passLabel.getX(Align.bottomLeft), passLabel.getY(Align.bottomLeft) - 10, Align.topLeft);
            passHelp.setPosition(passField.getX(Align.bottomLeft), passField.getY(Align.bottomLeft) - 5, Align.topLeft);

            // Second column starts 10 to the right of the first field, with its top aligned to the
            // first field's top.
            pass2Field.setPosition(passField.getX(Align.right) + 10, passField.getY(Align.top), Align.topLeft);
            pass2Help.setPosition(pass2Field.getX(Align.bottomLeft), pass2Field.getY(Align.bottomLeft) - 5, Align.topLeft);

            // The button hangs 20 below the first column's hint, not the second's.
            changePass.setPosition(passHelp.getX(Align.bottomLeft),passHelp.getY(Align.bottomLeft)-20, Align.topLeft);
        }
    }

    /**
     * Nickname form that follows the same pattern as PasswordGroup, with a warning label under the
     * button.
     */
    class NicknameGroup extends SpGroup {
        float HEIGHT = 240;
        Label loginLabel;
        TextField nickField;
        Label loginLabelHelp;
        SpAeroButton changeNick;
        Label nickAttention;

        NicknameGroup() {
            addActor(loginLabel = new Label(S.CHANGE_NICKNAME, UI.LABEL_STYLE_MAIN));
            nickField = new MyTextField("", Assets.getSkin("uiskin.json"));
            nickField.setWidth(160);
            addActor(nickField);
            addActor(loginLabelHelp = new Label(S.NEW_NICKNAME.toLowerCase(), UI.LABEL_STYLE_MINOR_MUTED));
            changeNick = new SpAeroButton(S.CHANGE_NICKNAME);
            changeNick.addListener(new ClickListener() {
                public void clicked(InputEvent event, float x, float y) {
                    String login = nickField.getText();
                    // Only the validity check applies here. On failure nothing is sent and loading
                    // never starts.
                    if (!Settings.nickIsValid(login)) {
                        WorldUI.showAlert(S.CREDENTIAL_REQUIREMENTS, UIAlert.Style.Danger);
                        return;
                    }
                    cPanel.loadStart();
                    PacketsSender.sendNicknameChangeRequest(login);
                }
            });
            addActor(changeNick);
            addActor(nickAttention = new Label(S.NICKNAME_WARNING, UI.LABEL_STYLE_MINOR_MUTED));

            setSize(0, HEIGHT);
        }

        public void setWidth(float width) {
            setSize(width, getHeight());
        }

        @Override
        public void setSize(float width, float height) {
            super.setSize(width, height);
            // Stacks downward from the top edge: label, field 10 below, hint 5 below, button 20
            // below, then the warning 20 below the button.
            loginLabel.setPosition(0, getHeight(), Align.topLeft);
            nickField.setPosition(loginLabel.getX(Align.bottomLeft), loginLabel.getY(Align.bottomLeft) - 10, Align.topLeft);
            loginLabelHelp.setPosition(nickField.getX(Align.bottomLeft), nickField.getY(Align.bottomLeft) - 5, Align.topLeft);
            changeNick.setPosition(loginLabelHelp.getX(Align.bottomLeft), loginLabelHelp.getY(Align.bottomLeft) - 20, Align.topLeft);
            nickAttention.setPosition(changeNick.getX(Align.bottomLeft), changeNick.getY(Align.bottomLeft) - 20, Align.topLeft);
        }
    }
    
    /**
     * Stacks a label above a horizontal row of three buttons, each of which calls changeFraction
     * with a Settings faction constant.
     */
    private class FactionGroup extends VerticalGroup {
        private final HorizontalGroup btns = new HorizontalGroup();
        private final Label switchLabel;
        private final SpAeroButton switchToUsa, switchToRu, switchToEu;

        private FactionGroup() {
            // Children align to the left, with 10 between the label and the button row.
            columnLeft();
            space(10);
            switchLabel = new Label(S.SWITCH_FRACTION, Assets.getSkin("uiskin.json"));
            addActor(switchLabel);
            btns.space(10);
            addActor(btns);

            // The newline splits each button's text into the prefix and the faction name on two
            // lines.
            switchToUsa = new SpAeroButton(S.SETTINGS_CHANGE_TO + "\n"+S.FACTION_1);
            btns.addActor(switchToUsa);

            switchToRu = new SpAeroButton(S.SETTINGS_CHANGE_TO + "\n"+S.FACTION_2);
            btns.addActor(switchToRu);

            switchToEu = new SpAeroButton(S.SETTINGS_CHANGE_TO + "\n"+S.FACTION_3);
            btns.addActor(switchToEu);

            // Button-to-constant mapping as coded: the FACTION_1 button sends VEGA, the FACTION_3
            // button ORION, and the FACTION_2 button SOLAR.
            switchToUsa.addListener(new ClickListener() {
                public void clicked(InputEvent event, float x, float y) {
                    changeFraction(Settings.VEGA);
                }
            });
            
            switchToEu.addListener(new ClickListener() {
                public void clicked(InputEvent event, float x, float y) {
                    changeFraction(Settings.ORION);
                }
            });
            
            switchToRu.addListener(new ClickListener() {
                public void clicked(InputEvent event, float x, float y) {
                    changeFraction(Settings.SOLAR);
                }
            });
        }
    }
}
