/*
 * Moves a panel as the side line is dragged. dragStart records the drag's starting point and its
 * distance from the first touch, and each drag call shifts the panel centre through
 * setMaximizedPosition. Only the first pointer moves the panel, and the event that ends a drag is
 * cancelled.
 */
package com.telnetia.wu.world.ui.hud.hudpanel;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.DragListener;
import com.badlogic.gdx.utils.Align;

public class DragMoveListener extends DragListener {

    float dragStartX = 0, dragStartY = 0; // показывает начальную позицию таскания
    float startXd, startYd; // показывает смещение от начального клика в начало таскания
    HUDPanel target;

    public DragMoveListener(HUDPanel target) {
        super();
        this.target = target;
        // The pointer must leave this 5-unit square before dragStart fires. startXd and startYd
        // carry that distance from touch-down into each move.
        this.setTapSquareSize(5f);
    }

    @Override
    public void drag(InputEvent e, float x, float y, int pointer) {
        if (pointer > 0) return;
        float dx = (x - dragStartX) + startXd;
        float dy = (y - dragStartY) + startYd;
        target.setMaximizedPosition(target.getX(Align.center) + dx, target.getY(Align.center) + dy, Align.center);
    }

    @Override
    public void dragStart(InputEvent e, float x, float y, int pointer) {
        dragStartX = x;
        dragStartY = y;
        startXd = dragStartX - this.getTouchDownX();
        startYd = dragStartY - this.getTouchDownY();
    }

    @Override
    public void dragStop(InputEvent e, float x, float y, int pointer) {
        e.cancel(); // отменяем событие после окончания драга
    }
}
