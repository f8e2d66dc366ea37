/*
 * A button drawn by hand: a filled rectangle whose colour follows the disabled, pressed, hover or
 * idle state, with a label drawn on top either centred or near the bottom. The button's size
 * follows the label's preferred size plus padding through calcSize. Changing the text, the font or
 * most padding values triggers that recalculation. One ClickListener tracks the hover and pressed
 * flags, swaps the system cursor and the font colour, and passes clicks on only when the button is
 * not disabled.
 */
package com.telnetia.wu.app.ui.elements;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Cursor;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.telnetia.wu.app.spui.SpActor;
import com.telnetia.wu.assets.AFonts;
import com.telnetia.wu.world.ui.UI;

public class MyButton extends SpActor {
    protected ShapeRenderer sr;
    protected Color bgColor = UI.BG_COLOR,
            activeColor = UI.ACTIVE_COLOR,
            hoverColor = UI.ACTIVE_COLOR,
            fontColor = Color.WHITE, fontActiveColor = Color.WHITE;
    protected Label.LabelStyle ls;
    protected Label label;

    protected float padX = 10, padTop = 3, padBottom = 3;

    protected boolean active, hover, disabled, alignBottom;

    public MyButton() {
        ls = new Label.LabelStyle();
        ls.font = AFonts.get("osans16.ttf");
        // The label is not added as a child here, so draw positions and draws it itself every
        // frame.
        label = new Label("", ls);
        label.setAlignment(Align.center);

        addListener(new ClickListener(){
            @Override
            public void enter(InputEvent event, float x, float y, int pointer, Actor fromActor) {
                // The hand cursor is only shown when the button is not pressed; leaving the button
                // always restores the arrow.
                if(!active)
                    Gdx.graphics.setSystemCursor(Cursor.SystemCursor.Hand);
                hover = true;
                label.setColor(fontActiveColor);
            }

            @Override
            public void exit(InputEvent event, float x, float y, int pointer, Actor toActor) {
                Gdx.graphics.setSystemCursor(Cursor.SystemCursor.Arrow);
                hover = false;
                label.setColor(fontColor);
            }

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // Returning true makes this listener receive the matching touchUp, which clears
                // the pressed flag.
                active = true;
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                active = false;
                label.setColor(fontColor);
            }

            @Override
            public void clicked(InputEvent event, float x, float y) {
                if(!disabled)
                    super.clicked(event, x, y);
            }
        });
    }

    public MyButton(String text){
        this();
        setText(text);
    }

    public void setFont(BitmapFont font){
        ls.font = font;
        label.setStyle(ls);
        calcSize();
    }

    public void setPadding(float size){
        padTop = padBottom = padX = size;
        calcSize();
    }

    public void setPadX(float padX){
        this.padX = padX;
        calcSize();
    }

    public void setPadY(float padY){
        padTop = padBottom = padY;
        calcSize();
    }

    public void setPadTop(float padTop){
        // Unlike the other padding setters, this does not call calcSize. The new top padding only
        // counts after the next text, font or padding change.
        this.padTop = padTop;
    }

    public void setText(String text){
        label.setText(text);
        // The label is sized to its preferred size so that calcSize and draw measure the current
        // text.
        label.setSize(label.getPrefWidth(), label.getPrefHeight());
        calcSize();
    }

    protected void calcSize(){
        // For a 60x22 label with the default paddings of 10 and 3, the button becomes 80x28.
        setSize(padX*2 + label.getPrefWidth(), padTop+padBottom + label.getPrefHeight());
    }

    public void setBgColor(Color color){
        bgColor = color;
    }

    public void setActiveColor(Color color){
        activeColor = color;
    }

    public void setHoverColor(Color color){
        hoverColor = color;
    }

    public void setFontColor(Color color){
        fontColor = color;
        label.setColor(color);
    }

    public void setFontActiveColor(Color color){
        fontActiveColor = color;
    }

    @Override
    public void setHeight(float height) {
        super.setHeight(height);
    }

    @Override
    public void setSize(float width, float height) {
        // Goes through setWidth and setHeight rather than the superclass's setSize.
        setWidth(width);
        setHeight(height);
    }

    @Override
    protected void setStage(Stage stage) {
        super.setStage(stage);
        // Each button owns its own ShapeRenderer while it is on a stage, the only place it draws.
        // Its mesh and shader are released when the button leaves, so a dropped button holds
        // none, and made again when it comes back.
        if (stage == null && sr != null) {
            sr.dispose();
            sr = null;
        } else if (stage != null && sr == null) {
            sr = new ShapeRenderer();
        }
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);

        // Ends the batch so the shape renderer can fill the rectangle, then begins it again for
        // the label.
        batch.end();
        UI.batchMatrixToShape(batch, sr);
        sr.begin(ShapeRenderer.ShapeType.Filled);
        // Disabled takes priority over pressed and hover, so a disabled button always shows
        // bgColor.
        if(disabled)
            sr.setColor(bgColor);

        else if(active)
            sr.setColor(activeColor);
        else if(hover)
            sr.setColor(hoverColor);
        else
            sr.setColor(bgColor);

        sr.rect(getX(Align.left), getY(Align.bottom), getWidth(), getHeight());
        sr.end();
        batch.begin();

        if(alignBottom){
            // A bottom-aligned label sits padBottom above the button's bottom edge; otherwise it
            // is centred vertically on the button.
            float y = getY(Align.bottom)+ padBottom;
            label.setPosition(getX(), y, Align.bottom);
        }
        else{
            float y = getY(Align.center);
            label.setPosition(getX(), y, Align.center);
        }
        label.draw(batch, parentAlpha);
    }

    public void disable(){
        disabled = true;
    }

    public void enable(){
        disabled = false;
    }

    public boolean isDisabled(){
        return disabled;
    }
}
