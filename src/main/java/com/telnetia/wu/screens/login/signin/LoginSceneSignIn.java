/*
 * Drives the sign-in scene: it hosts the MainFrame form, the saved-logins list, a language button
 * and an agreement link, and performs the actual sign-in. signIn replaces all network listeners,
 * stores the credentials in UserPrefs and Credentials, then starts GameNetwork. The auth request
 * is sent only once the CONNECTED state arrives, and the answer either opens the world, shows an
 * error or moves to faction choice. setSize lays everything out around the scene centre and keeps
 * the raised position that pullUp sets when a mobile text field gains focus.
 */
package com.telnetia.wu.screens.login.signin;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.MoveByAction;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.telnetia.commons.packets.auth.AuthAnswerPacket;
import com.telnetia.commons.packets.auth.AuthFractionRequestPacket;
import com.telnetia.wu.S;
import com.telnetia.wu.app.App;
import com.telnetia.wu.app.config.Credentials;
import com.telnetia.wu.app.config.UserPrefs;
import com.telnetia.wu.app.network.GameNetwork;
import com.telnetia.wu.app.network.NetStateEvent;
import com.telnetia.wu.app.network.NetStateListener;
import com.telnetia.wu.app.network.PacketsSender;
import com.telnetia.wu.app.network.ReceiveListener;
import com.telnetia.wu.app.ui.alerts.UIAlert;
import com.telnetia.wu.app.ui.elements.Button1;
import com.telnetia.wu.screens.login.LoginScene;
import com.telnetia.wu.screens.login.LoginScreen;
import com.telnetia.wu.world.ui.UI;

public class LoginSceneSignIn extends LoginScene {

    public MainFrame mainFrame;
    CredsListFrame creds;

    Button1 langsBtn;
    Button1 openEulaBtn;

    public LoginSceneSignIn(final LoginScreen screen) {
        super(Type.SIGN_IN, screen);

        // Raises the title 120 pixels. pullUp later adds to this same offset.
        setSceneTitleYOffset(120);

        addActor(mainFrame = new MainFrame(this, screen.skin));

        addActor(creds = new CredsListFrame());
        creds.setSelectListener(new CredsListFrame.OnCredsSelectListener() {
            @Override
            public void selected(Credentials.Credential credential) {
                mainFrame.setCredentials(credential);
                // Picking a saved entry always fills the form, but signs in right away only when
                // both login and password are non-empty. Entries saved without a password
                // therefore just pre-fill the form.
                if(!credential.login.isEmpty() && !credential.password.isEmpty()) {
                    signIn(credential.login, credential.password);
                }
            }
        });

        addActor(langsBtn = new Button1("Change Language"));
        langsBtn.setSize(170, 30);
        langsBtn.toggleDecorations(false);
        langsBtn.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                screen.switchToScene(Type.LANG_SELECT);
            }
        });

        addActor(openEulaBtn = new EulaButton());
    }

    @Override
    public void show() {
        super.show();

        setSceneTitle(S.LOGIN_TITLE);

        // after register process
        if(screen.regLogin != null) {
            // The fields are filled from the just-registered account, then the screen's copies are
            // cleared so a later show does not overwrite what the user typed.
            mainFrame.setCredentials(screen.regLogin, screen.regPass);
            screen.regLogin = null;
            screen.regPass = null;
        }
    }

    public void signIn(final String login, final String pass) {
        // Listeners from an earlier attempt are dropped first, so only this call's handlers run
        // and only its login and password are sent.
        GameNetwork.clearListeners();

        GameNetwork.setStateListener(new NetStateListener() {
            @Override
            public void received(NetStateEvent event) {
                if (event.type == NetStateEvent.Type.CONNECTED) {
                    App.log("CONNECTED");
                    // Credentials are sent only after the connection is up, using the values
                    // captured by this call.
                    PacketsSender.sendAuthRequest(login, pass);
                }
                else if (event.type == NetStateEvent.Type.UNABLE_TO_CONNECT) {
                    screen.showAlert(S.ERROR_CANT_CONNECT, UIAlert.Style.Danger);
                    screen.hideLoader();
                }
                else if (event.type == NetStateEvent.Type.DISCONNECTED) {
                    // A dropped connection hides the loader without an alert, while a failed
                    // connection also shows an error.
                    screen.hideLoader();
                }
            }
        });

        GameNetwork.setOnReceiveListener(AuthAnswerPacket.class, new ReceiveListener() {
            public void onReceive(Object p) {
                AuthAnswerPacket pack = (AuthAnswerPacket) p;

                if (pack.success) {
                    screen.showWorld();
                } else {
                    screen.showAlert(pack.errorMsg, UIAlert.Style.Danger);
                    screen.hideLoader();
                }
            }
        });

        GameNetwork.setOnReceiveListener(AuthFractionRequestPacket.class, new ReceiveListener() {
            @Override
            public void onReceive(Object p) {
                screen.hideLoader();
                // The server asks for a faction instead of answering with success or failure. The
                // loader is hidden and the faction choice scene takes over.
                screen.switchToScene(Type.FACTION_CHOOSE);
            }
        });

        // The loader stays up until one of the handlers above hides it or the world is shown.
        screen.showLoader();

        // Credentials are stored before connecting, so they are kept even when the attempt later
        // fails.
        UserPrefs.LOGIN.set(login);

        // the password is saved only when remembering is enabled
        if(UserPrefs.REMEMBER_CREDENTIALS.get()) {
            UserPrefs.PASSWORD.set(pass);
            Credentials.put(login, pass);
            creds.refresh();
        }else {
            UserPrefs.PASSWORD.set("");
            // With remembering off, the login is still recorded but with a blank password.
            // Selecting that entry later only fills the form.
            Credentials.put(login, "");
        }

        GameNetwork.start();
    }

    void signUp() {
        screen.switchToScene(Type.SIGN_UP);
    }

    @Override
    public void setSize(float width, float height) {
        super.setSize(width, height);

        // Cancels a running pull-up animation so its remaining move is not added on top of the
        // position computed here.
        mainFrame.clearActions();

        // A pulled-up form sits a quarter of the height above centre: at a height of 800, the
        // form's centre lands at y = 600.
        float offsetY = pulledUp ? (1f * getHeight() / 4) : 0;

        mainFrame.setPosition(getWidth() / 2, getHeight() / 2 + offsetY, Align.center);
        // The saved-logins list hangs from a point 100 pixels below centre and 10 pixels to the
        // left.
        creds.setPosition(getWidth() / 2 - 10, getHeight() / 2 - 100, Align.top);

        openEulaBtn.setPosition(10, 10, Align.bottomLeft);
        // The language button sits 10 pixels above the agreement button, so the agreement button
        // must be placed first.
        langsBtn.setPosition(10, openEulaBtn.getY(Align.top) + 10, Align.bottomLeft);
    }

    private boolean pulledUp;
    void pullUp() {
        // Once set, nothing in this class clears the flag, so later resizes keep the raised layout
        // and repeat calls return here.
        if(pulledUp) return;
        pulledUp = true;

        float offset = 1f * getHeight() / 4;

        // The form moves over 0.1 s by the same quarter height that setSize uses, so both paths
        // end at the same spot. The title below is raised by that amount as well.
        mainFrame.addAction(new MoveByAction() {{
            setDuration(.1f);
            setAmountY(offset);
        }});

        setSceneTitleYOffset(sceneTitleYOffset + 1f * getHeight() / 4);
        updateSceneTitlePosition();

    }

    private static class EulaButton extends Button1 {
        public EulaButton() {
            super("By logging in, you accept the End User License Agreement", UI.LABEL_STYLE_MINOR);
            label.getColor().a = 0.8f;
            toggleDecorations(false);
            addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    super.clicked(event, x, y);
                    Gdx.net.openURI("https://game.example/pages/legal/eula.html");
                }
            });
            // Sized to the label's preferred size plus 40 pixels across and 14 pixels down, giving
            // the text even margins.
            setSize(label.getPrefWidth() + 40f, label.getPrefHeight() + 14);
        }
    }

}
