/*
 * Shows a modal alert made of a dimming black backdrop, a panel, a padded table holding wrapped,
 * centered message text, and an icon chosen by Style. While it is on a stage it holds keyboard
 * focus, and its listener swallows touches and keys so they do not reach what lies beneath; on
 * removal it hands focus back. Layout is driven by setSize: it validates the table, then resize
 * sizes the table to its preferred height, matches the panel to it, centers both and places the
 * icon above.
 */
package com.telnetia.wu.app.ui.alerts;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.telnetia.wu.app.spui.SpGroup;
import com.telnetia.wu.app.ui.elements.PanelAlert;
import com.telnetia.wu.app.ui.elements.UIPane;
import com.telnetia.wu.world.ui.UI;

public class UIAlert extends SpGroup {

    public enum Style {
        Info,
        Success,
        Danger,
        Confirm,
    }

    private Actor prevFocused;
    private Style style;
    /**
     * Fixed table width; after the 40 left and 40 right padding, the text wraps within 260 units.
     */
    int WIDTH = 340;
    UIPane bg;
    PanelAlert panel;
    public Table inner;
    AlertIcon icon;
    public Label text;
    public Label title;

    public UIAlert(String message) {
        // Set before any icon exists; the setStyle call at the end still builds the icon, because
        // its early return also needs a non-null icon.
        style = Style.Info;

        addActor(bg = new UIPane(Color.BLACK));
        bg.getColor().a = 0.7f;

        // Panel
        addActor(panel = new PanelAlert());

        // Content
        addActor(inner = new Table());
        inner.pad(40, 40, 26, 40);
        inner.setWidth(WIDTH);

        // Text
        text = new Label(message, UI.LABEL_STYLE_MAIN);
        text.setWrap(true);
        text.setAlignment(Align.center);
        inner.add(text).expandX().fillX().row();

        // Listener
        addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // Marking the touch handled and returning true keeps it from reaching actors
                // behind the alert.
                event.handle();
                return true;
            }

            @Override
            public boolean keyDown(InputEvent event, int keycode) {
                // Prevent keys from doing things while alert is on
                return true;
            }
        });

        setStyle(Style.Info);
    }

    @Override
    public void setStage (Stage stage) {
        if (stage != null) {
            prevFocused = stage.getKeyboardFocus();
            stage.setKeyboardFocus(this);
        } else if (getStage() != null) {
            // Focus goes back only if the old actor is still attached to this same stage; this
            // must run before super.setStage(null), while getStage() still returns the stage.
            if (prevFocused != null && prevFocused.hasParent() && prevFocused.getStage() == getStage()) {
                getStage().setKeyboardFocus(prevFocused);
            }
        }
        super.setStage(stage);
    }

    @Override
    public void act(float delta) {
        super.act(delta);
    }

    @Override public void setSize(float width, float height) {
        super.setSize(width, height);
        // Validating first makes getPrefHeight in resize reflect the text wrapped at the current
        // width.
        inner.validate();
        resize();
    }

    private void resize() {
        inner.setSize(inner.getWidth(), inner.getPrefHeight());
        bg.setSize(getWidth(), getHeight());
        panel.setSize(inner.getWidth(), inner.getHeight());
        panel.setPosition(getWidth() / 2, getHeight() / 2, Align.center);
        inner.setPosition(getWidth() / 2, getHeight() / 2, Align.center);
        // The icon is centered horizontally, with its bottom 20 units above the table's top edge.
        if (icon != null) icon.setPosition(inner.getX(Align.center), inner.getY(Align.top) + 20, Align.bottom);
    }

    public UIAlert setStyle(Style style) {
        // The same style with an icon already present is a no-op; otherwise the old icon is
        // swapped for a new one and the layout is rerun.
        if (style == this.style && icon != null) return this;
        this.style = style;

        if (icon != null) icon.remove();
        addActor(icon = new AlertIcon(style));

        resize();

        return this;
    }
}
