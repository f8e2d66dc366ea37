/*
 * Runs a radial button menu. Pressing opens it, dragging picks a sector by angle, and releasing
 * closes it and clicks the hovered visible button. Buttons keep the order in which they were
 * added. Hidden buttons are skipped by the layout, the hover indexing and the visible-button
 * lookup, so those three stay in step. The total arc, sectorSize, is split evenly among visible
 * buttons, and setDirection centres that arc on a given angle. Layout must be rerun whenever the
 * visible count, the size or the arc changes.
 */
package com.telnetia.wu.world.ui.hud.nfbar.wheel;

import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.telnetia.commons.flags.Flag;
import com.telnetia.wu.app.App;
import com.telnetia.wu.app.spui.SpGroup;
import com.telnetia.wu.world.ui.CursorListener;
import com.telnetia.wu.world.ui.UI;

public class Wheel extends SpGroup {
    private static final int OPEN_SIZE = 500;
    private static final int DEFAULT_SIZE = 90;

    /**
     * Read by the state listener in addChild, so that a button unhidden while the wheel is open
     * animates in at once.
     */
    boolean open;
    /**
     * Zero means no sector; otherwise it is a 1-based index over visible buttons only, set from
     * drag input and read by close.
     */
    protected int selectedSector;

    /**
     * Total arc in degrees shared by all visible buttons; childSectorSize holds each button's
     * share.
     */
    float sectorSize = 200;
    float childSectorSize;
    /**
     * Start angle of the arc, always recomputed by setDirection from the centre angle and
     * sectorSize.
     */
    float sectorStart = 80;
    private Array<WheelButton> btns = new Array<WheelButton>();
    private PreviewsContainer previews = new PreviewsContainer();

    protected WheelBackground background;
    protected WheelIcon icon;

    public Wheel() {
        addListener(new CursorListener());

        // Background and icon must exist before setSize below, because the overridden setSize
        // resizes and positions them.
        addActor(background = new WheelBackground());
        addActor(icon = new WheelIcon());
        addActor(previews);
        setSize(DEFAULT_SIZE, DEFAULT_SIZE);
        // Runs after setSize so sectorStart is derived from the default 200-degree arc: 180 - 100
        // gives 80.
        setDirection(180);

        addListener(new WheelInputListener(this));
    }


    @Override public void act(float delta) {
        super.act(delta);
        for (WheelButton btn : btns) {
            btn.update(delta);
        }
    }

    protected void addChild(WheelButtonModel btn) {
        addChild(new WheelButton(btn));
    }

    /**
     * The share is refreshed before layout because setupPositions reads childSectorSize for every
     * visible button.
     */
    protected void addChild(final WheelButton btn) {
        btns.add(btn);
        btn.setWheel(this);

        addActor(btn.getSectorButton());
        refreshChildSectorSize();
        setupPositions();

        btn.model.state.addOnChangeListener(
                new Flag.OnValueChangeListener<WheelButtonModel.State>() {
                    @Override public void onChange(WheelButtonModel.State oldValue, final WheelButtonModel.State newValue) {
                        if (oldValue == newValue) return;
                        // Only moving into or out of HIDDEN changes the visible count, so other
                        // state changes leave the layout alone.
                        if (newValue == WheelButtonModel.State.HIDDEN || oldValue == WheelButtonModel.State.HIDDEN) {
                            refreshChildSectorSize();
                            setupPositions();
                            if (newValue == WheelButtonModel.State.HIDDEN) {
                                btn.close();
                            }
                            else if (open) {
                                btn.open();
                            }
                        }
                    }
                }
        );

        if (btn.getPreview() != null) previews.addPreview(btn.getPreview());
    }

    /**
     * Vibrates only when the hovered sector actually changes, since the drag listener calls this
     * on every move.
     */
    protected void setHoverSector(int id) {
        if (id == selectedSector) return;
        App.vibrate(5);
        selectedSector = id;
        if (id == 0) {
            for (WheelButton wheelButton : btns) {
                wheelButton.setHover(false);
            }
            return;
        }
        // Counts visible buttons only, so sector k hovers the k-th visible button and clears hover
        // on every other one.
        int i = 0;
        for (WheelButton wheelButton : btns) {
            if (wheelButton.model.isHidden()) continue;
            if (i == selectedSector - 1) wheelButton.setHover(true);
            else wheelButton.setHover(false);
            i++;
        }
    }

    public void open() {
        // Resetting selectedSector means a press with no drag selects nothing on release.
        App.vibrate(20);
        open = true;
        toFront();
        selectedSector = 0;
        background.setActive(true);
        icon.showCloseIcon();
        for (WheelButton btn : btns) {
            btn.open();
        }
    }

    public void close() {
        open = false;
        background.setActive(false);
        icon.showMainIcon();

        WheelButton lastBtn = null;
        // The chosen button is found before the loop below closes buttons and clears their hover.
        if (selectedSector > 0) {
            lastBtn = getVisibleButton(selectedSector - 1);
        }

        // Each button sees the choice, so single-active siblings deactivate before the chosen one
        // is clicked.
        for (int i = 0; i < btns.size; i++) {
            btns.get(i).close();
            btns.get(i).buttonOnWheelSelected(lastBtn);
        }

        if (lastBtn != null) lastBtn.click();
    }

    /** Call manually to activate selected child without closing scheme */
    public void activateChild(int btnId) {
        activateChild(getButton(btnId));
    }

    /** Call on button selecting */
    public void chooseChild(WheelButton btn) {
        if (btn == null) return;
        // Clicks before activating, the reverse of close, which activates and then clicks.
        btn.click();
        activateChild(btn);
    }

    public void activateChild(WheelButton btn) {
        for (int i = 0; i < btns.size; i++) {
            btns.get(i).buttonOnWheelSelected(btn);
        }
    }

    public WheelButton getButton(int id) {
        for (WheelButton btn : btns) {
            if (btn.model.id == id) return btn;
        }
        return null;
    }

    private void setupPositions() {
        int n = 0;
        for (int i = 0; i < btns.size; i++) {
            WheelButton btn = btns.get(i);
            if (btn.model.isHidden()) continue;
            // Sectors are laid out from 360 - sectorStart downward. For example, sectorStart 80
            // with 4 visible buttons of 50 gives offsets 280, 230, 180 and 130.
            btn.setSectorInfo(childSectorSize, 360 - sectorStart - childSectorSize * n);
            btn.getSectorButton().setSize(OPEN_SIZE, OPEN_SIZE);
            btn.getSectorButton().setPosition(getWidth() / 2, getHeight() / 2, Align.center);
            n++;
        }

        background.setPosition(getWidth() / 2, getHeight() / 2, Align.center);
        icon.setPosition(getWidth() / 2, getHeight() / 2, Align.center);
    }

    public void setIcon(String texturePath) {
        icon.setMainIcon(texturePath);
        icon.setMainIconColor(UI.COLOR_SKY2);
    }


    /**
     * Counts only non-hidden buttons; for example, a 200-degree arc with 4 visible buttons gives
     * 50 degrees each.
     */
    private void refreshChildSectorSize() {
        int n = 0;
        for (WheelButton btn : btns) {
            if (!btn.model.isHidden()) {
                n++;
            }
        }

        childSectorSize = sectorSize / n;
    }

    /**
     * With sectorSize 200 and angle 180, sectorStart becomes 80 and the arc spans 80 to 280; the
     * background rotates by 180 + (360 - angle).
     */
    public void setDirection(float angle) {
        sectorStart = angle -  sectorSize / 2;
        background.setRotation(180 + (360 - angle));
        previews.setDirectionAngle(360 - angle);
    }

    public void setSectorSize(float size) {
       // Keeps the arc's centre fixed: with start 80 and size 200 the centre is 180, so a new size
       // of 120 moves the start to 120.
       float oldCenter = sectorStart + sectorSize / 2;
       sectorSize = size;
       setDirection(oldCenter);
    }

    private WheelButton getVisibleButton(int idx) {
        int n = 0;
        for (WheelButton btn : btns) {
            if (!btn.model.isHidden()) {
                if (n == idx) return btn;
                n++;
            }
        }
        return null;
    }

    @Override public void setSize(float width, float height) {
        super.setSize(width, height);

        // The background is drawn at 1.75 times the wheel, so the default 90 gives 157.5.
        background.setSize(getWidth() * 1.75f, getHeight() * 1.75f);

        icon.setSize(40, 40);

        previews.setPosition(getWidth() / 2, getHeight() / 2, Align.center);

        setupPositions();
    }
}
