/*
 * Lists one button per Lang constant in a scrolling vertical group. Clicking a button applies that
 * language, stores it in user preferences and asks the screen to rebuild its scenes. It then shows
 * a success alert whose OK returns to the previous scene. A separate back button also returns to
 * the previous scene. The scene starts fully transparent, and sizeChanged lays out the scroll
 * pane, labels and back button around the scene's centre.
 */
package com.telnetia.wu.screens.login.langs;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.VerticalGroup;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.telnetia.commons.Lang;
import com.telnetia.wu.S;
import com.telnetia.wu.app.config.UserPrefs;
import com.telnetia.wu.app.spui.SpScrollPane;
import com.telnetia.wu.app.ui.alerts.UIAlert;
import com.telnetia.wu.app.ui.elements.Button1;
import com.telnetia.wu.screens.login.LoginScene;
import com.telnetia.wu.screens.login.LoginScreen;
import com.telnetia.wu.world.ui.UI;

public class LoginSceneLangSelect extends LoginScene {

    private VerticalGroup btnsGroup;
    private ScrollPane scrollPane;
    Button1 backBtn;
    Label backLbl;
    Label selectLbl;

    /**
     * A fixed 200x40 button captioned with the language's name, with decorations turned off.
     */
    static class LangButton extends Button1 {
        Lang lang;
        public LangButton(Lang lang) {
            super(lang.getName());
            this.lang = lang;
            setSize(200, 40);
            this.toggleDecorations(false);
        }
    }

    public LoginSceneLangSelect(final LoginScreen screen) {
        super(Type.LANG_SELECT, screen);
        setSceneTitleYOffset(230);
        // Alpha 0 at construction, so the scene is invisible until something raises its alpha.
        getColor().a = 0;

        btnsGroup = new VerticalGroup();
        btnsGroup.space(10);
        btnsGroup.padBottom(30);
        scrollPane = new SpScrollPane(btnsGroup);
        addActor(scrollPane);
        scrollPane.setFadeScrollBars(true);

        // Buttons appear in Lang.values() order, so the list follows the enum's declaration order.
        for(Lang lang : Lang.values()) {
            LangButton button = new LangButton(lang);
            // In scene2d an actor has one parent, and Group.addActor detaches it from any earlier
            // parent. The second call therefore leaves each button inside btnsGroup only.
            addActor(button);
            btnsGroup.addActor(button);
            button.addListener(new ClickListener(){
                @Override public void clicked(InputEvent event, float x, float y) {
                    // The listener captures the loop variable directly, which Java allows because
                    // an enhanced-for variable is effectively final.
                    selectLang(lang);
                }
            });
        }

        addActor(backBtn = new Button1(S.BACK));
        backBtn.setSize(200, 40);
        backBtn.toggleDecorations(false);
        addActor(backLbl = new Label("[ back ]", UI.LABEL_STYLE_MINOR_MUTED));
        addActor(selectLbl = new Label("[ select ]", UI.LABEL_STYLE_MINOR_MUTED));

        backBtn.addListener(new ClickListener(){
            @Override public void clicked(InputEvent event, float x, float y) {
                screen.previousScene();
            }
        });

    }

    /**
     * The order of steps is: set the language, persist it, rebuild the scenes, then show the
     * alert. The alert's text is read from S after setLang has run.
     */
    protected void selectLang(Lang lang) {
        S.setLang(lang);
        UserPrefs.setLang(lang);
        screen.rebuildScenes(true);
        screen.showAlert(S.S_LG_LS_LANG_CHANGED, UIAlert.Style.Success)
                .onOkClick(new ClickListener(){
                    @Override
                    public void clicked(InputEvent event, float x, float y) {
                        screen.previousScene();
                    }
                });
    }

    @Override protected void sizeChanged() {
        // The pane is 230 wide, enough for the 200-wide buttons, and half the scene height plus
        // 140 tall. Its y is never set, so it stays at 0. For a 720-high scene it spans y 0..500,
        // and selectLbl's bottom sits at 510, 10 above the pane.
        scrollPane.setSize(230, getHeight()/2 + 150 - 10);
        scrollPane.setX(getWidth()/2, Align.center);
        selectLbl.setPosition(getWidth()/2, getHeight()/2 + 150, Align.bottom);
        backBtn.setPosition(getWidth()/2 - 340, getHeight()/2, Align.center);
        // The back label hangs 10 below the back button, centred under it.
        backLbl.setPosition(backBtn.getX(Align.center), backBtn.getY(Align.bottom) - 10, Align.top);
    }

    @Override
    public void show() {
        super.show();
        screen.setSceneTitle(S.S_LG_LS_TITLE);
        // The back caption is reset on every show, not only at construction.
        backBtn.setText(S.BACK);
    }

    @Override
    public void hide() {
        super.hide();
    }

}
