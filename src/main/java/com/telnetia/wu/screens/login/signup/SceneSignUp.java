/*
 * Shows the sign-up screen and runs the registration round trip. The form, its background panel
 * and the register button sit inside one group so they can be moved together; the sign-in link and
 * its rule are attached to the scene directly. Clicking register validates the fields, then signUp
 * installs network listeners and starts the connection. On connect, the request is sent; the
 * response either hands the credentials to the login screen and switches to sign-in, or shows the
 * server's error. The login and pass fields carry the submitted values from the click into those
 * later callbacks.
 */
package com.telnetia.wu.screens.login.signup;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.MoveByAction;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.telnetia.commons.Settings;
import com.telnetia.commons.packets.auth.SignUpResponsePacket;
import com.telnetia.wu.S;
import com.telnetia.wu.app.network.GameNetwork;
import com.telnetia.wu.app.network.NetStateEvent;
import com.telnetia.wu.app.network.NetStateListener;
import com.telnetia.wu.app.network.PacketsSender;
import com.telnetia.wu.app.network.ReceiveListener;
import com.telnetia.wu.app.ui.alerts.UIAlert;
import com.telnetia.wu.app.ui.elements.Button1;
import com.telnetia.wu.app.ui.elements.CircleButton1;
import com.telnetia.wu.app.ui.elements.Panel1;
import com.telnetia.wu.app.ui.elements.UIHR;
import com.telnetia.wu.screens.login.LoginScene;
import com.telnetia.wu.screens.login.LoginScreen;
import com.telnetia.wu.world.ui.UI;

public class SceneSignUp extends LoginScene {

    Panel1 panel;
    Group mainFrame;
    FormGroup formGroup;
    CircleButton1 regBtn;
    UIHR hr;
    Button1 signInBtn;

    /**
     * Set on each register click and read later by the asynchronous network callbacks.
     */
    String login;
    String pass;

    /**
     * Set only by pullUp and never cleared in this class, so the lift happens at most once per
     * scene instance.
     */
    boolean pulledUp;

    public SceneSignUp(LoginScreen screen){

        super(Type.SIGN_UP, screen);

        setSceneTitleYOffset(120);

        formGroup = new FormGroup(this, screen.skin);
        // The form is sized to its preferred size first, because the panel's size is derived from
        // it: 50 pixels wider and 70 pixels taller than the form.
        formGroup.setSize(formGroup.getPrefWidth(), formGroup.getPrefHeight());

        panel = new Panel1(formGroup.getWidth() + 50, formGroup.getHeight() + 70);

        addActor(mainFrame = new Group());
        mainFrame.addActor(panel);
        mainFrame.addActor(formGroup);

        mainFrame.addActor(regBtn = new CircleButton1());
        regBtn.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {

                login = formGroup.getLogin();
                pass = formGroup.getPassword();

                if(!Settings.loginIsValid(login) || !Settings.passwordIsValid(pass)){
                    screen.showAlert(S.CREDENTIAL_REQUIREMENTS, UIAlert.Style.Danger);
                } else {
                    signUp();
                }
            }
        });

        // These two are added to the scene, not to mainFrame, so they stay in place when pullUp
        // moves mainFrame.
        addActor(hr = new UIHR());
        addActor(signInBtn = new Button1(S.S_LG_UP_SIGN_IN, UI.LABEL_STYLE_MINOR));
        signInBtn.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                screen.switchToScene(Type.SIGN_IN);
            }
        });
    }

    @Override
    public void show() {
        super.show();
        setSceneTitle(S.SIGNUP_TITLE);
    }

    /**
     * Order matters here. Listeners are cleared, then the state and response listeners are set,
     * and start is called last, so a CONNECTED event finds its handler in place. The loader is
     * hidden on a connect failure, on disconnect and on a rejected sign-up. On success it is not
     * hidden here; the scene switches when the alert's OK is clicked.
     */
    public void signUp(){

        screen.showLoader();

        GameNetwork.clearListeners();

        GameNetwork.setStateListener(new NetStateListener(){
            @Override
            public void received(NetStateEvent event) {

                if(event.type == NetStateEvent.Type.CONNECTED){
                    PacketsSender.sendSignUpRequest(login, pass);

                } else if(event.type == NetStateEvent.Type.UNABLE_TO_CONNECT){
                    screen.showAlert(S.ERROR_CANT_CONNECT, UIAlert.Style.Danger);
                    screen.hideLoader();

                } else if(event.type == NetStateEvent.Type.DISCONNECTED){
                    screen.hideLoader();
                }
            }
        });

        GameNetwork.setOnReceiveListener(SignUpResponsePacket.class, new ReceiveListener(){
            @Override
            public void onReceive(Object object) {

                SignUpResponsePacket resp = (SignUpResponsePacket) object;

                if(resp.success){

                    screen.showAlert(S.SUCCESS_SIGNUP, UIAlert.Style.Success).onOkClick(new ClickListener(){
                        @Override
                        public void clicked(InputEvent event, float x, float y) {
                            super.clicked(event, x, y);

                            // Passing the credentials through the screen lets the sign-in scene
                            // pick them up after the switch.
                            screen.regLogin = login;
                            screen.regPass = pass;
                            screen.switchToScene(Type.SIGN_IN);
                        }
                    });

                } else {
                    // The alert text is the server-supplied errorMsg rather than a local string.
                    screen.showAlert(resp.errorMsg, UIAlert.Style.Danger);
                    screen.hideLoader();
                }
            }
        });

        GameNetwork.start();
    }

    @Override
    public void setSize(float width, float height) {
        super.setSize(width, height);

        mainFrame.setSize(getWidth(), getHeight());
        // The panel is centred 120 pixels left of the scene's centre, which leaves room on the
        // right for the register button. For an 800×480 scene, the panel centre lands at (280,
        // 240).
        panel.setPosition(getWidth() / 2 - 120f, getHeight() / 2f, Align.center);
        formGroup.setPosition(panel.getX(Align.center), panel.getY(Align.center), Align.center);
        // The button's left edge sits 20 pixels past the panel's right edge, with its vertical
        // centre 10 pixels below the scene's middle.
        regBtn.setPosition(panel.getX(Align.right) + 20, getHeight() / 2f - 10, Align.left);
        signInBtn.setSize(formGroup.getWidth() - 50, 30);
        // The sign-in button is 50 pixels narrower than the form. Its top-right corner is aligned
        // to the form's right edge, 50 pixels below the form's bottom.
        signInBtn.setPosition(formGroup.getX(Align.right), formGroup.getY(Align.bottom) - 50, Align.topRight);
        hr.setWidth(signInBtn.getWidth());
        // The rule matches the button's width, and its bottom edge sits 10 pixels above the
        // button's top.
        hr.setPosition(signInBtn.getX(Align.center), signInBtn.getY(Align.top) + 10, Align.bottom);
    }

    void pullUp(){

        if(pulledUp) return;

        pulledUp = true;
        // The lift is a quarter of the scene height; for a height of 480, mainFrame moves up 120
        // pixels over 0.1 seconds.
        final float offset = getHeight() * 1 / 4f;

        mainFrame.addAction(new MoveByAction(){{
            setDuration(0.1f);
            setAmountY(offset);
        }});

        // The title is raised by the same quarter height so it keeps its distance from the lifted
        // form.
        setSceneTitleYOffset(sceneTitleYOffset + getHeight() * 1 / 4f);
        updateSceneTitlePosition();
    }
}
