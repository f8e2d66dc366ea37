/*
 * A round panel button that flips its owning HUDPanel between maximized and restored when clicked.
 * It stacks a background image and a tinted atlas icon, both centred on the button. It attaches a
 * drag listener and a cursor listener for that panel. rotateBg turns the background by 180 degrees
 * or back to 0.
 */
package com.telnetia.wu.world.ui.hud.hudpanel;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.RotateToAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.telnetia.wu.app.ui.elements.BaseButton;
import com.telnetia.wu.assets.Assets;
import com.telnetia.wu.objects.LazyImage;
import com.telnetia.wu.world.ui.CursorListener;
import com.telnetia.wu.world.ui.UI;

class ToggleButton extends BaseButton {


    final int smSize = 32;
    final int bgSize =54;
    final int smIconSize = 32;
    final int bgIconSize = 30;

    LazyImage bg;
    Image icon;

    public ToggleButton(final HUDPanel panel, String icon) {
        // The background is added before the icon, so the icon draws on top of it.
        addActor(bg = new LazyImage("hud/panel_btn.png"));
        addActor(this.icon = new Image(Assets.getAtlas("icons/hud_icons.atlas").findRegion(icon)));
        this.icon.setColor(Color.valueOf("aeeceb"));
        // small() must run before setOrigin, because the origin is taken from the size it sets: 54
        // x 54 gives an origin of (27, 27).
        small();

        addListener(new DragMoveListener(panel));

        addListener(new CursorListener());

        addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Another listener can cancel the event, and then the click must not toggle the
                // panel.
                if (event.isCancelled())
                    return;
                panel.setMaximized(!panel.isMaximized());
            }
        });
        setOrigin(getWidth() / 2, getHeight() / 2);
        setScale(1f);
    }

    /**
     * Lays the button out at the 54-unit size with the icon capped at 30 x 30. The icon sits one
     * unit above the exact centre.
     */
    public void small() {
        setSize(bgSize, bgSize);
        UI.setMaxImageSize(icon, bgIconSize, bgIconSize);
        bg.setTargetSize(getWidth(), getHeight());
        bg.setPosition(getWidth() / 2, getHeight() / 2, Align.center);
        icon.setPosition(getWidth() / 2, getHeight() / 2 + 1, Align.center);
    }

    protected void rotateBg(final boolean toUp) {
        // Clearing first lets a new rotation replace one still in progress, so two RotateToActions
        // never fight over the angle.
        bg.clearActions();
        bg.addAction(new RotateToAction() {{
            setRotation(toUp ? 180 : 0);
            setDuration(0.2f);
        }});
    }

    @Override
    protected void refreshState() {

    }

}
