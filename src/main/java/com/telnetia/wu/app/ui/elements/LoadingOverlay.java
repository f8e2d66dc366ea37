/*
 * A dimming layer with a spinner in its centre and an optional caption below it. While visible, it
 * catches touches so nothing underneath receives them. It starts hidden. show clears or sets the
 * caption, restarts the spinner and brings the overlay to the front; hide only makes it invisible.
 */
package com.telnetia.wu.app.ui.elements;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.telnetia.wu.app.spui.SpGroup;
import com.telnetia.wu.assets.AFonts;

/**
 * An overlay that pops up when we're loading something
 */
public class LoadingOverlay extends SpGroup {
    UIPane bg;
    Spinner s;
    Label caption;

    public LoadingOverlay(){
        // The overlay must be touchable for the swallowing listener below to receive touches.
        setTouchable(Touchable.enabled);
        addActor(bg = new UIPane(Color.BLACK));
        bg.getColor().a = 0.7f;

        addActor(s = new Spinner());

        Label.LabelStyle ls = new Label.LabelStyle();
        ls.font = AFonts.get("osans16.ttf");
        addActor(caption = new Label("", ls));

        this.hide();

        // Swallows touches so nothing underneath receives them
        addListener(new InputListener(){
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                event.handle();
                return true;
            }
        });
    }

    @Override
    public void setSize(float width, float height) {
        super.setSize(width, height);
        bg.setSize(width, height);
        s.setPosition(width/2, height/2, Align.center);
        // The caption's top edge sits at the spinner's bottom edge.
        caption.setPosition(width/2, s.getY(Align.bottom), Align.top);
    }

    public void show(){
        caption.setText("");
        setVisible(true);
        s.reset();
        // Moving to the front keeps the overlay above siblings that were added after it.
        toFront();
    }

    public void show(String txt){
        show();

        caption.setText(txt);
        caption.setAlignment(Align.center);
    }

    public void hide(){
        setVisible(false);
    }
}
