/*
 * Builds the sign-up form as a three-column table: the nickname field, a 30-pixel spacer and the
 * password field on the first row, their captions on the second, and an info line across all three
 * columns on the third. On mobile, when either field gains keyboard focus, it calls back into the
 * owning SceneSignUp so the scene can lift itself. The scene reads the typed values through the
 * two getters.
 */
package com.telnetia.wu.screens.login.signup;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.FocusListener;
import com.badlogic.gdx.utils.Align;
import com.telnetia.commons.Settings;
import com.telnetia.wu.S;
import com.telnetia.wu.app.App;
import com.telnetia.wu.world.ui.UI;

class FormGroup extends Table {

    Label loginLabel;
    TextField nickField;

    Label passLabel;
    TextField passField;

    Label infoLbl;


    /**
     * The owning scene, kept so the focus listener can call pullUp on it.
     */
    private SceneSignUp mainFrame;

    FormGroup(SceneSignUp mainFrame, Skin skin){

        this.mainFrame = mainFrame;

        loginLabel = new Label(S.LOGIN, UI.LABEL_STYLE_MAIN);
        passLabel = new Label(S.PASSWORD, UI.LABEL_STYLE_MAIN);

        loginLabel.setFontScale(0.7f);
        passLabel.setFontScale(0.7f);

        nickField = new TextField("", skin);
        nickField.setBlinkTime(0.5f);
        nickField.setAlignment(Align.center);
        // Limits come from the shared Settings. Typing stops at these lengths, but the scene still
        // checks content with Settings.loginIsValid and passwordIsValid.
        nickField.setMaxLength(Settings.NICKNAME_MAX_LEN);

        passField = new TextField("", skin);
        passField.setBlinkTime(0.5f);
        passField.setAlignment(Align.center);
        passField.setMaxLength(Settings.PASSWORD_MAX_LEN);
        passField.addListener(new ClickListener(){
            @Override
            public boolean keyDown(InputEvent event, int keycode) {
                // Swallow Enter on the password field
                if(keycode == Input.Keys.ENTER) return true;
                return super.keyDown(event, keycode);
            }
        });

        // One listener instance serves both fields. It runs on focus loss as well as gain, so the
        // focused flag is checked; repeated gains are harmless because pullUp returns early after
        // its first run.
        FocusListener focusListener = new FocusListener(){

            @Override
            public void keyboardFocusChanged(FocusEvent event, Actor actor, boolean focused) {
                super.keyboardFocusChanged(event, actor, focused);

                if(focused && App.isMobile()){
                    mainFrame.pullUp();
                }
            }
        };
        nickField.addListener(focusListener);
        passField.addListener(focusListener);

        infoLbl = new Label(S.S_LG_UP_INFO, UI.LABEL_STYLE_MINOR_MUTED);

        // Each field is fixed at 180 pixels, with a 30-pixel empty cell between them.
        add(nickField).align(Align.center).expandX().fillX().width(180);
        add().width(30);
        add(passField).align(Align.center).expandX().fillX().width(180);

        row();

        add(loginLabel);
        add();
        add(passLabel);

        // The 15-pixel space separates the caption row from the info line below.
        row().space(15);

        add(infoLbl).colspan(3).fillX().padLeft(10);

        pad(10);
        // This overrides only the left padding set by pad(10), leaving 30 on the left and 10 on
        // the other sides.
        padLeft(30);
    }

    /**
     * Re-reads the caption strings from S, for example after a language switch, then lets UI
     * resize each label to its new text.
     */
    public void refreshLang(){
        loginLabel.setText(S.LOGIN);
        UI.refreshLabelSize(loginLabel);

        passLabel.setText(S.PASSWORD);
        UI.refreshLabelSize(passLabel);
    }

    /**
     * Returns the raw field text, which may be empty; callers are expected to validate it.
     */
    public String getLogin() {
        return nickField.getText();
    }

    public String getPassword() {
        return passField.getText();
    }

}
