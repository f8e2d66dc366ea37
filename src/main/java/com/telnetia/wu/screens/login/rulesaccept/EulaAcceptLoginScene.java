/*
 * Asks the user to accept the EULA before going further. A panel holds an explanatory text and a
 * horizontal rule beneath it, then an Accept checkbox and a Continue button side by side. A button
 * opens the agreement through Gdx.net.openURI. Continue moves to the ACC_EXISTENCE scene only when
 * the checkbox is ticked; otherwise the checkbox background flashes red and fades out. sizeChanged
 * chains the layout: panel, then text, then rule, then checkbox and button, each placed from the
 * one before.
 */
package com.telnetia.wu.screens.login.rulesaccept;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.ColorAction;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.WidgetGroup;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.telnetia.wu.app.ui.elements.Button1;
import com.telnetia.wu.app.ui.elements.Panel1;
import com.telnetia.wu.app.ui.elements.UIHR;
import com.telnetia.wu.app.ui.elements.UIPane;
import com.telnetia.wu.screens.login.LoginScene;
import com.telnetia.wu.screens.login.LoginScreen;
import com.telnetia.wu.world.ui.UI;
import com.telnetia.wu.world.ui.cpanel.settings.SCheckBox;

public class EulaAcceptLoginScene extends LoginScene {
    
    // --- Group Fields ---
    Panel1 panel;
    Label lbl2;
    Button1 readEulaButton;
    AcceptCheckbox checkBoxAccept;
    UIHR hr;
    Button1 btnContinue;
    
    public EulaAcceptLoginScene(final LoginScreen screen) {
        super(Type.EULA_ACCEPT, screen);
        setSceneTitleYOffset(140);
    
        // --- Group Initialization ---
        addActor(panel = new Panel1());
        panel.setSize(600,220);
        
        addActor(lbl2 = new Label("Read the End User License Agreement before you proceed." +
                "\nBy tapping Accept, you acknowledge that you have read and agree to be bound by " +
                "and comply with the terms of the End User License agreement, and be liable for any " +
                "violation." , UI.LABEL_STYLE_MINOR_MUTED));
        // The width is fixed and wrapping enabled before getPrefHeight is read, so the height
        // reflects the text wrapped at 460.
        lbl2.setWidth(460);
        lbl2.setWrap(true);
        lbl2.setHeight(lbl2.getPrefHeight());
        
        addActor(readEulaButton = new EulaButton());
        addActor(checkBoxAccept = new AcceptCheckbox());
        addActor(btnContinue = new Button("Continue >>>"));
        btnContinue.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // The checked state is read at tap time; nothing else prevents leaving the scene
                // without accepting.
                if(checkBoxAccept.checkBox.isChecked()) {
                    screen.switchToScene(Type.ACC_EXISTENCE);
                } else {
                    checkBoxAccept.flash();
                }
            }
        });
        
        addActor(hr = new UIHR());
        
        // Alpha 0 at construction, so the scene starts invisible.
        getColor().a = 0;
    }
    
    @Override
    protected void sizeChanged() {
        panel.setPosition(getWidth()/2, getHeight()/2, Align.center);
        // The text block is centred horizontally, with its top 40 below the panel's top.
        lbl2.setPosition(getWidth()/2, panel.getY(Align.top) - 40, Align.top);
        hr.setWidth(lbl2.getWidth());
        hr.setPosition(lbl2.getX(Align.center), lbl2.getY(Align.bottom) - 15, Align.top);
        // The checkbox's right edge is 10 left of centre and the Continue button's left edge is 10
        // right of it. This leaves a 20 gap, and both tops sit 15 below the rule.
        checkBoxAccept.setPosition(getWidth()/2 - 10, hr.getY(Align.bottom) - 15, Align.topRight);
        btnContinue.setPosition(getWidth()/2 + 10, checkBoxAccept.getY(Align.top), Align.topLeft);
        // Align.left anchors the EULA button's left-middle point, so it straddles the panel's
        // bottom edge, flush with the text's left edge.
        readEulaButton.setPosition(lbl2.getX(Align.left), panel.getY(Align.bottom), Align.left);
    }
    
    @Override
    public void show() {
        super.show();
        screen.setSceneTitle("Terms of Use");
    }
    
    @Override
    public void hide() {
        super.hide();
    }
    
    
    // --- UI Elements ---
    private static class EulaButton extends Button1 {
        public EulaButton() {
            super("Open End User License Agreement", UI.LABEL_STYLE_MINOR);
            label.getColor().a = 0.8f;
            this.toggleDecorations(false);
            
            addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    // super.clicked keeps ClickListener's own click handling before the link is
                    // opened.
                    super.clicked(event, x, y);
                    Gdx.net.openURI("https://eula.example/pages/legal/eula.html");
                }
            });
            // The size is taken from the label's preferred size plus 40 horizontally and 14
            // vertically.
            setSize(label.getPrefWidth() + 40, label.getPrefHeight() + 14);
        }
    }
    
    /**
     * A transparent pane and a checkbox both fill the same 200x40 group; the pane only becomes
     * visible while flash runs.
     */
    private static class AcceptCheckbox extends WidgetGroup {
        private UIPane bg;
        private SCheckBox checkBox;
        
        public AcceptCheckbox() {
            setSize(200, 40);
            
            bg = new UIPane();
            bg.getColor().a = 0;
            bg.setFillParent(true);
            addActor(bg);
            
            checkBox = new SCheckBox("Accept");
            checkBox.setFillParent(true);
            addActor(checkBox);
        }
    
        void flash() {
            // Clearing actions first lets repeated taps restart the fade instead of stacking
            // several colour actions.
            bg.clearActions();
            bg.setColor(Color.FIREBRICK);
            // The action animates bg's own colour object from firebrick toward a copy of firebrick
            // with alpha 0. The result is a 0.5-second fade back to fully transparent.
            bg.addAction(new ColorAction(){{
                setDuration(0.5f);
                this.setColor(bg.getColor());
                this.setEndColor(getColor());
                this.getEndColor().a = 0;
            }});
        }
    }
    
    /**
     * A plain Button1 with a fixed 200x40 size, used for Continue.
     */
    private static class Button extends Button1 {
        public Button(String txt) {
            super(txt);
            setSize(200, 40);
        }
    }
    
}
