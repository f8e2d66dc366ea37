/*
 * Draws one sector of a radial wheel menu and shows a title, an icon and an optional amount from a
 * WheelButtonModel. The background is a rotated radial image cut to the sector's angle. The info
 * group is stacked vertically and centred at 75% of the radius along one edge of the sector. The
 * sector size, offset and actor size all feed setupInfoPos. Every text or icon change restacks the
 * info group through setupInfoPositions. For reloadable models, the state and progress flags drive
 * the icon's loader.
 */
package com.telnetia.wu.world.ui.hud.nfbar.wheel;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.telnetia.commons.flags.Flag;
import com.telnetia.wu.app.spui.SpGroup;
import com.telnetia.wu.objects.LazyRadialImage;
import com.telnetia.wu.world.ui.UI;

public class WheelSectorButton extends SpGroup {
    WheelButtonModel model;

    /**
     * Angular padding: setSectorSize trims PAD from each side of the background, and
     * setSectorOffset shifts its rotation by PAD.
     */
    int PAD = 1;

    WheelSectorBackground background;
    Group infoGroup;

    Label titleLbl;
    SectorIcon icon;

    Label amountLbl;

    private boolean hover;
    private boolean active;

    float sectorOffset;
    float sectorSize;

    public WheelSectorButton(WheelButtonModel model) {
        // Added first, so the background draws beneath the info group.
        addActor(background = new WheelSectorBackground());
        setTouchable(Touchable.disabled);

        // Starts collapsed at scale 0 and hidden; nothing in this class shows it again.
        setScale(0);
        setVisible(false);

        // Adding or removing a child re-runs the stacking. Text or icon changes leave the children
        // as they are, so the setters call setupInfoPositions themselves.
        addActor(infoGroup = new Group() {
            @Override
            protected void childrenChanged() {
                setupInfoPositions();
            }
        });
        infoGroup.setSize(100, 100);

        infoGroup.addActor(titleLbl = new Label("", UI.LABEL_STYLE_MAIN));
        infoGroup.addActor(icon = new SectorIcon(model.reloadable));
        // Always created so setAmount can update it, but only attached when the model asks for an
        // amount.
        amountLbl = new Label("0", UI.LABEL_STYLE_MINOR);

        if(model.showAmount)
            infoGroup.addActor(amountLbl);

        setModel(model);

        // The listeners are only registered for reloadable models, which is also the flag
        // SectorIcon was built with.
        if(model.reloadable) {
            model.state.addOnChangeListener(new Flag.OnValueChangeListener<WheelButtonModel.State>() {
                @Override
                public void onChange(WheelButtonModel.State oldValue, WheelButtonModel.State newValue) {
                    if(oldValue == newValue) return;

                    icon.setLoaderState(newValue);
                }
            });
            model.reloadProgress.addOnChangeListener(new Flag.OnValueChangeListener<Float>() {
                @Override
                public void onChange(Float oldValue, Float newValue) {
                    icon.loader.setProgress(newValue);
                }
            });
        }
    }

    public void setModel(WheelButtonModel model) {
        this.model = model;
        setTitle(model.title);
        // Without a texture id the icon is left unset, and iconColor is ignored as well.
        if(model.iconTextureId != null) {
            setIcon(model.iconTextureId);
            if(model.iconColor != null) icon.setColor(model.iconColor);
        }
    }

    public void setSectorSize(float size) {
        sectorSize = size;
        // With size 60 and PAD 1, the background gets 58, so one unit is trimmed on each side.
        background.setSectorSize(size - PAD*2);
        setupInfoPos();
    }

    public void setSectorOffset(float off) {
        sectorOffset = off;
        // The extra -PAD pairs with the 2*PAD trim in setSectorSize; for example, offset 90 gives
        // rotation 90-270-1 = -181.
        background.setRotation(off - 270 - PAD);
        setupInfoPos();
    }

    void setupInfoPos() {
        Vector2 v = new Vector2(getWidth() / 2 * 0.75f, 0);
        // Vector2.setAngle takes degrees. With width 200, offset 90 and size 60, the radius is 75
        // and the angle is 60, so the vector is about (37.5, 65.0) and the centre lands at (137,
        // 164) after the int casts.
        v.setAngle(sectorOffset - sectorSize / 2);
        infoGroup.setPosition((int)(getWidth()/2 + v.x), (int)(getHeight()/2 + v.y), Align.center);
    }
    
    void setupInfoPositions() {
        float y = 0;
        // Walks the children backwards, so the last-added child sits at y=0 and the first (the
        // title) ends on top, with a 3-unit gap between them.
        for(int i = infoGroup.getChildren().size-1; i >= 0; i--) {
            Actor a = infoGroup.getChildren().get(i);
            a.setPosition(infoGroup.getWidth()/2, y, Align.bottom);
            y += a.getHeight() + 3;
        }
        // The height ends at the top of child 0, so the group needs at least one child here.
        infoGroup.setHeight(infoGroup.getChildren().get(0).getY(Align.top));
        setupInfoPos();
    }
    
    public void setHover(boolean hover) {
        this.hover = hover;
        refreshColor();
    }

    public void setActive(boolean active) {
        this.active = active;
        refreshColor();
    }

    void refreshColor() {
        // Active takes priority over hover; white is the resting tint.
        if(active)
            this.background.setColor(Color.GREEN);
        else if(hover)
            this.background.setColor(Color.PINK);
        else
            this.background.setColor(Color.WHITE);
    }

    public void setIcon(String texture) {
        icon.setIcon(texture);
        setupInfoPositions();
    }

    public void setTitle(String text) {
        titleLbl.setText(text);
        UI.refreshLabelSize(titleLbl);
        setupInfoPositions();
    }

    public void setAmount(int amount) {
        amountLbl.setText(UI.numDelimit(amount));
        UI.refreshLabelSize(amountLbl);
        setupInfoPositions();
    }

    @Override
    public void setSize(float width, float height) {
        super.setSize(width, height);
        // A centred origin makes the initial scale 0 and any later scaling pivot on the middle.
        setOrigin(Align.center);
        background.setSize(width, height);
        background.setPosition(getWidth()/2, getHeight()/2, Align.center);
        setupInfoPos();
    }

    static class WheelSectorBackground extends SpGroup {
        LazyRadialImage background;

        public WheelSectorBackground() {
            addActor(background = new LazyRadialImage("hud/cbwheel.png"));
            background.setFillParent(true);
        }

        @Override
        public void setSize(float width, float height) {
            super.setSize(width, height);
            // Centred so the rotation set by setSectorOffset turns the sector around the wheel's
            // centre.
            setOrigin(Align.center);
        }

        public void setSectorSize(float size) {
            // Passes the complement of the sector's angle, so 58 becomes 302.
            background.setRadialAngle(360 - size);
        }

        @Override
        public void setColor(Color color) {
            // Tints only the inner image, not this group, so the group's own color and alpha stay
            // untouched.
            background.setColor(color);
        }
    }
}
