/*
 * Lays out the sign-in form as a three-column table: login and password fields with a 30-pixel
 * spacer between them, their captions below, a divider across all columns, then the sign-up button
 * and the remember check box. Enter in the password field and clicks on the sign-up button call
 * back into the owning MainFrame, which starts sign-in or switches scenes. Focus in either field
 * asks MainFrame to pull the form up on mobile. The check box writes its state straight to
 * UserPrefs, which is where LoginSceneSignIn reads it when signing in.
 */
package com.telnetia.wu.screens.login.signin;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.FocusListener;
import com.badlogic.gdx.utils.Align;
import com.telnetia.wu.S;
import com.telnetia.wu.app.App;
import com.telnetia.wu.app.config.Credentials;
import com.telnetia.wu.app.config.UserPrefs;
import com.telnetia.wu.app.ui.elements.Button1;
import com.telnetia.wu.app.ui.elements.MyCheckBox;
import com.telnetia.wu.app.ui.elements.UIHR;
import com.telnetia.wu.world.ui.UI;

class FormGroup extends Table {

    private MainFrame mainFrame;
    TextField nickField, passField;
    Label loginLabel, passLabel;
    UIHR hr;
    Button1 regBtn;
    MyCheckBox remember;

    FormGroup(MainFrame mainFrame, Skin skin) {
        this.mainFrame = mainFrame;

        loginLabel = new Label(S.LOGIN, UI.LABEL_STYLE_MAIN);
        passLabel = new Label(S.PASSWORD, UI.LABEL_STYLE_MAIN);

        loginLabel.setFontScale(0.7f);
        passLabel.setFontScale(0.7f);

        Credentials.Credential c = Credentials.get();

        nickField = new TextField(c.login, skin);
        nickField.setBlinkTime(0.5f);
        nickField.setWidth(180);
        nickField.setAlignment(Align.center);

        passField = new TextField(c.password, skin);
        passField.setBlinkTime(0.5f);
        passField.setWidth(180);
        // Password mode masks the typed characters with the bullet set on the line above.
        passField.setPasswordCharacter('•');
        passField.setPasswordMode(true);
        passField.setAlignment(Align.center);

        nickField.addListener(new KeyBoardListener());
        passField.addListener(new KeyBoardListener());

        passField.addListener(new ClickListener() {
            @Override
            public boolean keyDown(InputEvent event, int keycode) {
                // Enter triggers sign-in and consumes the key. Other keys fall through to
                // ClickListener's own handling.
                if (keycode == Input.Keys.ENTER) mainFrame.startGame();
                else return super.keyDown(event, keycode);
                return true;
            }
        });

        FocusListener focusListener = new FocusListener() {
            @Override
            public void keyboardFocusChanged(FocusEvent event, Actor actor, boolean focused) {
                super.keyboardFocusChanged(event, actor, focused);
                // On mobile, focus in either field moves the whole form up by a quarter of the
                // scene height. Repeat calls do nothing once the form is up.
                if(focused && App.isMobile()) mainFrame.pullUp();
            }
        };

        nickField.addListener(focusListener);
        passField.addListener(focusListener);

        {
            hr = new UIHR();
            hr.getColor().a = 0.7f;

            regBtn = new Button1(S.S_LG_IN_SIGN_UP, UI.LABEL_STYLE_MINOR);
            regBtn.setSize(180, 30);
            regBtn.setDefaultAlpha(0);
            regBtn.toggleCorners(false);
            regBtn.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    mainFrame.signUp();
                }
            });
        }

        {
            // Skin.get returns the style instance held by the skin, so replacing its font here
            // also changes every other check box built from this skin's default style.
            CheckBox.CheckBoxStyle style = skin.get(CheckBox.CheckBoxStyle.class);

            style.font = UI.LABEL_STYLE_MINOR.font;

            remember = new MyCheckBox(S.S_LG_IN_REMEMBER, style);

            // The initial state comes from the saved preference, and each click stores the new
            // state immediately, so no separate save step is needed.
            remember.setChecked(UserPrefs.REMEMBER_CREDENTIALS.get());
            remember.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    UserPrefs.REMEMBER_CREDENTIALS.set(remember.isChecked());
                }
            });
        }

        add(nickField).align(Align.center).expandX().fillX();
        // An empty 30-pixel cell separates the two field columns. The empty add() calls in later
        // rows keep the middle column aligned.
        add().width(30);
        add(passField).align(Align.center).expandX().fillX();

        row();

        add(loginLabel);

        add();

        add(passLabel);

        // The 10-pixel spacing set here applies to the row that holds the divider.
        row().space(10);

        add(hr).colspan(3).row();

        add(regBtn);

        add();

        add(remember);

        // The extra left padding gives the table a 30-pixel left margin against 10 pixels on the
        // other sides.
        pad(10);
        padLeft(30);
    }

    @Override
    public void setSize(float width, float height) {
        super.setSize(width, height);
    }

    /**
     * Called after a language switch. Only the two field captions are re-read from S and resized;
     * the sign-up button and check box keep their text.
     */
    public void refreshLang() {
        loginLabel.setText(S.LOGIN);
        UI.refreshLabelSize(loginLabel);

        passLabel.setText(S.PASSWORD);
        UI.refreshLabelSize(passLabel);
    }

    private boolean textFieldFocused = false;

    /**
     * Records in textFieldFocused whether either field holds keyboard focus. The flag is updated
     * only on Android and stays false elsewhere.
     */
    class KeyBoardListener extends FocusListener {

        @Override
        public void keyboardFocusChanged(FocusEvent event, Actor actor, boolean focused) {
            super.keyboardFocusChanged(event, actor, focused);

            if(Gdx.app.getType() != Application.ApplicationType.Android) return;

            if (event.isFocused() && !textFieldFocused) {
                textFieldFocused = true;
            } else if (!event.isFocused() && textFieldFocused) {
                textFieldFocused = false;
            }
        }
    }

}
