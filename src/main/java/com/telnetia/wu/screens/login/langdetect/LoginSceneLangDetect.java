/*
 * Shows the language that was detected, with a confirmation note, inside a panel, and offers two
 * exits. A round continue button clears the first-start preference and moves to the EULA
 * acceptance scene. A text button moves to the language selection scene. Both handlers call the
 * owning LoginScreen passed to the constructor. sizeChanged places every widget relative to the
 * panel, so the whole group moves together when the scene is resized.
 */
package com.telnetia.wu.screens.login.langdetect;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.telnetia.wu.S;
import com.telnetia.wu.app.config.UserPrefs;
import com.telnetia.wu.app.ui.elements.Button1;
import com.telnetia.wu.app.ui.elements.CircleButton1;
import com.telnetia.wu.app.ui.elements.Panel1;
import com.telnetia.wu.screens.login.LoginScene;
import com.telnetia.wu.screens.login.LoginScreen;
import com.telnetia.wu.world.ui.UI;

public class LoginSceneLangDetect extends LoginScene {

    /**
     * The panel width is TEXT_WIDTH plus TEXT_PAD on both sides: 360 + 60 * 2 = 480.
     */
    int TEXT_WIDTH = 360;
    int TEXT_PAD = 60;

    Panel1 panel;
    Label mainLbl, infoLbl;
    CircleButton1 continueBtn;
    Button1 langSelectBtn;

    public LoginSceneLangDetect(final LoginScreen screen) {
        super(Type.LANG_DETECT, screen);
        setSceneTitleYOffset(110);

        addActor(panel = new Panel1());
        panel.setSize(TEXT_WIDTH + TEXT_PAD * 2, 160);

        // The caption is built once, from S.getLang() at construction time; show() does not
        // refresh it.
        addActor(mainLbl = new Label(S.S_LG_LANG_DETECTED_AS + " " + S.getLang().getName(), UI.LABEL_STYLE_MAIN));
        addActor(infoLbl = new Label(S.S_LG_LANG_DETECTED_CONFIRMATION, UI.LABEL_STYLE_MINOR_MUTED));

        addActor(continueBtn = new CircleButton1());
        continueBtn.setSize(150, 150);
        continueBtn.addListener(new ClickListener(){
            @Override public void clicked(InputEvent event, float x, float y){
                // The preference is cleared before the scene switch, so it is written on every tap
                // of continue, even if the switch does something else.
                UserPrefs.FIRST_START.set(false);
                screen.switchToScene(Type.EULA_ACCEPT);
            }
        });

        addActor(langSelectBtn = new Button1("Select another language"));
        langSelectBtn.setSize(300, 40);
        langSelectBtn.addListener(new ClickListener(){
            @Override public void clicked(InputEvent event, float x, float y) {
                screen.switchToScene(LoginScene.Type.LANG_SELECT);
            }
        });
    }

    @Override
    public void show() {
        super.show();
        setSceneTitle(S.S_LG_LANG_TITLE);
    }

    @Override protected void sizeChanged() {
        // The panel's centre is shifted 100 left of the scene's centre to make room for the
        // 150-wide continue button on its right. In a 1280-wide scene the panel spans x 300..780
        // and the button starts at 790.
        panel.setPosition(getWidth()/2 - 100, getHeight()/2, Align.center);
        // The label's left-middle point is inset TEXT_PAD from the panel's left edge and sits
        // TEXT_PAD below its top.
        mainLbl.setPosition(panel.getX(Align.left) + TEXT_PAD, panel.getY(Align.top) - TEXT_PAD, Align.left);
        infoLbl.setPosition(mainLbl.getX(Align.left), mainLbl.getY(Align.bottom) - 5, Align.topLeft);
        continueBtn.setPosition(panel.getX(Align.right) + 10, panel.getY(Align.center), Align.left);
        // The language button's top-right corner sits 15 inside the panel's right edge and 10
        // below its bottom edge.
        langSelectBtn.setPosition(panel.getX(Align.right) - 15, panel.getY(Align.bottom) - 10, Align.topRight);
    }

}
