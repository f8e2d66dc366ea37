/*
 * Scene actor that shows one layer image and animates it. The image loads lazily, so the group's
 * size and origin are only set once loading ends. Each frame, act turns the group when rotation is
 * on and moves the image vertically when fluctuation is on. MapFrame positions and scales these
 * views.
 */
package com.telnetia.wu.world.map.background;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.Align;
import com.telnetia.wu.AppDebug;
import com.telnetia.wu.app.spui.SpGroup;
import com.telnetia.wu.objects.LazyImage;
import com.telnetia.wu.objects.LoadEndListener;
import com.telnetia.wu.world.map.objects.ObjectFluctuation;

class LayerView extends SpGroup {
    LazyImage image;
    DataOfLayer data;
    private ObjectFluctuation fluctuation;

    LayerView(DataOfLayer data) {
        this.data = data;
        // For example, "maps/" + "<alias>/" + "bg" + "." + "jpg".
        image = new LazyImage(data.basePath + data.path + data.name + "." + data.ext);
        image.setLoadEndListener(new LoadEndListener() {
            @Override
            public void loadEnd() {
                setSize(image.getWidth(), image.getHeight());
                setOrigin(Align.center);
                image.setPosition(0, 0, Align.bottomLeft);
                // Before loading the group was zero-sized and placed by its centre, so its
                // bottom-left equals the intended centre. Reading it and setting it back as the
                // centre keeps the image centred on that point after resizing.
                setPosition(getX(Align.bottomLeft), getY(Align.bottomLeft), Align.center);
            }
        });
        addActor(image);
        setDebug(AppDebug.MAP_LAYERS_VIEW.get() || data.debugBorder);
        // Cyan border marks a layer fixed to the map (ratio 0); red marks a parallax layer.
        if (data.offsetRatio == 0)
            setDebugColor(Color.CYAN);
        else
            setDebugColor(Color.RED);

        if (this.data.fluctuation) {
            fluctuation = new ObjectFluctuation();
            fluctuation.setSpeed(this.data.fluctuationSpeed);
            fluctuation.setMaxOffset(this.data.fluctuationRange);
            fluctuation.random();
        }
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        // Turns rotationSpeed degrees per second, negative so the spin is clockwise.
        if (data.rotation) rotateBy(-data.rotationSpeed * delta);
        if (fluctuation != null) {
            this.fluctuation.update(delta);
            // Only the image moves, so the bob is vertical within the group and does not disturb
            // the group's centre, which MapFrame sets.
            this.image.setPosition(0, this.fluctuation.getOffset(), Align.bottomLeft);
        }
    }

}
