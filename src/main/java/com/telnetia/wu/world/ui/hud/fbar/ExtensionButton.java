/*
 * Extension slot button drawn as stacked layers: background, progress overlay, upper frame, ammo
 * count label and, once set, an icon on top. activate and reload start a countdown that act
 * advances each frame. The overlay drains during an active period and fills during a reload, and
 * reset returns the button to idle. refreshState disables the button while a countdown runs or
 * ammo is zero, and dims it unless it is hovered while idle.
 */
package com.telnetia.wu.world.ui.hud.fbar;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ScissorStack;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Scaling;
import com.telnetia.wu.app.spui.SpGroup;
import com.telnetia.wu.app.ui.elements.BaseButton;
import com.telnetia.wu.assets.AFonts;
import com.telnetia.wu.objects.LazyImage;

public class ExtensionButton extends BaseButton {

    /**
     * STATE_DEFAULT defaults to 0 and means idle; act advances only the two timer states.
     */
    static int STATE_DEFAULT;
    static int STATE_RELOAD_TIMER = 3;
    static int STATE_ACTIVE_TIMER = 2;
    // фон
    LazyImage bg;
    // наложение поверх, без прогресс бара
    LazyImage upper;
    // иконка главная
    LazyImage icon;
    // прогрессбар
    ProgressOverlay progress;

    // время таймера
    int curTime;
    int fullTime;

    Label ammo;
    public boolean reloadAuto;
    boolean noAmmo;

    int state = STATE_DEFAULT;
    public ExtensionButton() {

        addActor(bg = new LazyImage("hud/ext_slot_bg.png") {
            @Override
            public void setup() {
                super.setup();
                bg.setPosition(ExtensionButton.this.getWidth()/2, ExtensionButton.this.getHeight()/2, Align.center);
            }
        });

        addActor(progress = new ProgressOverlay());

        addActor(upper = new LazyImage("hud/ext_slot_upper.png") {
            @Override
            public void setup() {
                super.setup();
                upper.setPosition(ExtensionButton.this.getWidth()/2, ExtensionButton.this.getHeight()/2, Align.center);
            }
        });

        Label.LabelStyle style = new Label.LabelStyle();
        style.font = AFonts.get("roboto12b.ttf");
        style.fontColor = Color.valueOf("0c171e");
        addActor(ammo = new Label("666", style));
        ammo.setVisible(false);
        ammo.setAlignment(Align.center);
        // Runs after every layer exists, because the overridden setSize sizes bg, upper, progress
        // and the ammo label.
        setSize(50, 60);
        refreshState();
    }

    public ExtensionButton(String iconPath) {
        this();
        setIcon(iconPath);
    }

    /**
     * Added after the other layers so it draws above them, centered 6 px above the button's
     * middle.
     */
    public void setIcon(String path) {
        icon = new LazyImage(path) {
            @Override
            public void setup() {
                super.setup();
                icon.setPosition(ExtensionButton.this.getWidth()/2, ExtensionButton.this.getHeight()/2 + 6, Align.center);
            }
        };
        icon.setTargetSize(40, 40);
        addActor(icon);
    }

    public void reset () {
        state = STATE_DEFAULT;
        progress.setProgress(0);
        refreshState();
    }

    public void ammo (int ammo) {
        this.ammo.setVisible(true);

        // 150 shows 9+ and 42 shows 42; the label is resized to its new preferred size before it
        // is placed.
        if (ammo > 99) {
            this.ammo.setText("9+");
        } else {
            this.ammo.setText(ammo + "");
        }
        this.ammo.setSize(this.ammo.getPrefWidth(), this.ammo.getPrefHeight());

        // Zero disables the button through refreshState. Any other value, negatives included,
        // leaves it enabled unless a timer runs.
        if (ammo == 0) {
            noAmmo = true;
        } else {
            noAmmo = false;
        }

        setAmmoPos();
        refreshState();
    }

    public void activate (int reload, int activeTime) {
        // state is set before refreshColor because the overlay reads it to choose its color.
        // Progress here is curTime/fullTime without inversion, so the bar drains.
        state = STATE_ACTIVE_TIMER;
        curTime = reload;
        fullTime = activeTime;
        progress.refreshColor();
        refreshState();
    }

    public void reload (int reload, int fullTime) {
        // перезарядка (заполняем себя красным)

        state = STATE_RELOAD_TIMER;
        // act inverts reload progress, so the bar fills as time runs out; for example,
        // reload(1500, 3000) starts half full.
        curTime = reload;
        this.fullTime = fullTime;
        progress.refreshColor();
        refreshState();
    }

    @Override
    public void act(float delta) {
        super.act(delta);

        if (state == STATE_RELOAD_TIMER || state == STATE_ACTIVE_TIMER) {
            // Elapsed time is truncated to whole milliseconds, so a delta of 0.0166 subtracts 16.
            curTime -= (int) (delta * 1000);
            // With reloadAuto the button goes idle once time passes zero, and the rest of this
            // call sets progress 0. Without it, the button stays disabled at zero until reset is
            // called.
            if (reloadAuto) {
                if (curTime < 0) {
                    reset();
                }
            }

            if (curTime < 0) {
                curTime = 0;
            }

            float cx = (float)curTime/fullTime;

            if (state == STATE_RELOAD_TIMER) {
                cx = 1 - cx;
            }

            progress.setProgress(cx);
        }
    }

    @Override
    public void setSize(float width, float height) {
        super.setSize(width, height);

        // Layers are 10% larger than the button, 55x66 for the default 50x60, and the overlay is
        // centered so it overhangs evenly.
        bg.setTargetSize(getWidth() * 1.1f, getHeight() * 1.1f);
        upper.setTargetSize(getWidth() * 1.1f, getHeight() * 1.1f);
        progress.setSize(getWidth() * 1.1f, getHeight() * 1.1f);

        progress.setPosition(getWidth()/2, getHeight()/2, Align.center);

        setAmmoPos();
    }

    private void setAmmoPos(){
        ammo.setPosition(getWidth()/2 + 4, -1, Align.bottom);
    }

    @Override
    protected void refreshState() {
        disabled = noAmmo || state != STATE_DEFAULT;

        // Background and overlay alpha; only hovering an idle button raises it to 1. The frame,
        // icon and label are not changed.
        float alpha = 0.8f;

        if (hover) {
            if (state == STATE_DEFAULT) {
                alpha = 1;
            }
        }
        bg.getColor().a = alpha;
        progress.setAlpha(alpha);
    }

    class ProgressOverlay extends SpGroup {
        Color reloadColor = Color.valueOf("9a2929");
        Color activeColor = Color.valueOf("107170");
        LazyImage img;

        ProgressOverlay() {
            addActor(img = new LazyImage("hud/ext_slot_inner_bg.png") {
                @Override
                public void setup() {
                    super.setup();
                    // Copies the texture into region, then fits the image to the whole overlay
                    // with fill scaling, centered.
                    ProgressOverlay.this.region = new TextureRegion(texture);

                    setSize(ProgressOverlay.this.getWidth(), ProgressOverlay.this.getHeight());
                    setPosition(ProgressOverlay.this.getWidth()/2, ProgressOverlay.this.getHeight()/2, Align.center);
                    setScaling(Scaling.fill);
                }
            });
        }

        void refreshColor() {
            if (state == STATE_RELOAD_TIMER) {
                img.setColor(reloadColor);
            } else {
                img.setColor(activeColor);
            }
        }
        int padBottom = 10;
        int padTop = 6;
        TextureRegion region;
        Rectangle cut = new Rectangle();
        Rectangle imgBounds = new Rectangle();
        /**
         * Clamps the value to 0..1 and sets the visible band from padBottom upward. Example: an
         * overlay 66 high at 0.5 shows (66 - 6 - 10) * 0.5 = 25 px, from y 10 to y 35.
         */
        void setProgress(float progress){
            if (progress > 1) {
                progress = 1;
            }

            if (progress < 0) {
                progress = 0;
            }

            imgBounds.y = padBottom;
            imgBounds.width = getWidth();
            imgBounds.height = (getHeight() - padTop - padBottom) * progress;
        }

        @Override
        public void draw(Batch batch, float parentAlpha) {
            if (isTransform()) {
                applyTransform(batch, computeTransform());
            }

            // draw children only inside the filled part of the bar
            Stage stage = getStage();
            // The transform is applied first so the band maps to screen space with the batch's
            // current matrix. The flush keeps earlier batched draws from being clipped.
            stage.calculateScissors(imgBounds,cut);
            batch.flush();

            // pushScissors returns false for an empty area, such as progress 0, and then no
            // children are drawn. The flush before popping draws them while the scissor is active.
            if (ScissorStack.pushScissors(cut)) {
                drawChildren(batch, parentAlpha);
                batch.flush();
                ScissorStack.popScissors();
            }

            if (isTransform()) {
                resetTransform(batch);
            }
        }

        void setAlpha(float alpha) {
            img.getColor().a = alpha;
        }

    }

}
