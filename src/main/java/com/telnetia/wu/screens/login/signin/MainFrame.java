/*
 * Groups the sign-in form, its background panel and the play button into one unit that
 * LoginSceneSignIn positions and animates as a whole. Play clicks and Enter in the password field
 * both reach startGame, which reads the two form fields and hands them to the scene's signIn.
 * Sign-up and pull-up requests from FormGroup are forwarded to the scene in the same way.
 */
package com.telnetia.wu.screens.login.signin;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.telnetia.wu.S;
import com.telnetia.wu.app.config.Credentials;
import com.telnetia.wu.app.spui.SpGroup;
import com.telnetia.wu.app.ui.elements.FlashingMutedLabel;
import com.telnetia.wu.app.ui.elements.Panel1;
import com.telnetia.wu.app.ui.elements.PlayButton;
import com.telnetia.wu.world.ui.UI;

class MainFrame extends SpGroup {

    Panel1 panel;
    FormGroup formGroup;
    PlayButton playBtn;
    FlashingMutedLabel playGameLbl;

    private LoginSceneSignIn scene;

    public MainFrame(LoginSceneSignIn scene, Skin skin) {
        this.scene = scene;

        formGroup = new FormGroup(this, skin);
        // The form size is fixed before the panel is built because the panel is sized from it with
        // a 50-pixel margin, giving 450 by 190.
        formGroup.setSize(400, 140);

        addActor(panel = new Panel1(formGroup.getWidth() + 50, formGroup.getHeight() + 50));
        addActor(formGroup);

        addActor(playBtn = new PlayButton());
        playBtn.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                startGame();
            }
        });
        addActor(playGameLbl = new FlashingMutedLabel(S.S_LG_IN_PLAY_LABEL.toUpperCase(), UI.LABEL_STYLE_MINOR));
        playGameLbl.getColor().a = 0.5f;
        playGameLbl.setUpperAlphaLevel(0.3f);

        setPositions();
    }

    public void setCredentials(Credentials.Credential c) { setCredentials(c.login, c.password); }

    public void setCredentials(String login, String password) {
        formGroup.nickField.setText(login);
        formGroup.passField.setText(password);
    }

    private void setPositions() {
        // The panel sits 120 pixels left of the frame centre, leaving room for the play button 20
        // pixels to its right. The form is then centred on the panel.
        panel.setPosition(getWidth() / 2 - 120, getHeight() / 2, Align.center);
        formGroup.setPosition(panel.getX(Align.center), panel.getY(Align.center), Align.center);

        playBtn.setPosition(panel.getX(Align.right) + 20, getHeight() / 2 - 10, Align.left);
        // The caption hangs beneath the play button, centred on it.
        playGameLbl.setPosition(playBtn.getX(Align.center), playBtn.getY(Align.bottom), Align.top);
    }

    // called from the play button and the Enter key in the password field
    void startGame() {
        String nick = formGroup.nickField.getText();
        String pass = formGroup.passField.getText();
        // Nothing happens when either field is empty, so no loader is shown and no connection is
        // started.
        if(nick.length() <= 0 || pass.length() <= 0) return;
        scene.signIn(nick, pass);
    }

    void signUp() {
        scene.signUp();
    }

    void pullUp() { scene.pullUp(); }

}
