/*
 * Turns touch input on the wheel into wheel actions. Pressing opens the wheel, releasing closes
 * it, which clicks any hovered button, and dragging maps the pointer's angle around the centre to
 * a 1-based sector.
 */
package com.telnetia.wu.world.ui.hud.nfbar.wheel;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.DragListener;

class WheelInputListener extends DragListener {

    Wheel wheel;

    WheelInputListener(Wheel wheel) {
        this.wheel = wheel;
    }

    @Override public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        super.touchDown(event, x, y, pointer, button);
        this.wheel.open();
        // Returning true claims the touch, so this listener also receives the drag and release
        // that follow.
        return true;
    }

    @Override public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        super.touchUp(event, x, y, pointer, button);
        this.wheel.close();
    }

    @Override public void drag(InputEvent event, float x, float y, int pointer) {
        Vector2 pos = new Vector2(x, y);
        pos.add(-wheel.getWidth() / 2, -wheel.getHeight() / 2);

        // Within 50 units of the centre no sector is hovered, so releasing there selects nothing.
        if (pos.len() < 50) {
            wheel.setHoverSector(0);
            return;
        }

        float a = pos.angle();
            // The angle counts counterclockwise from the +x axis, so 360 minus it counts
            // clockwise, in the same range as sectorStart.
            a = 360 - a;
        float start = wheel.sectorStart;
        float end = wheel.sectorStart + wheel.sectorSize;

        if (a + 360 > start + 360 && a + 360 < end + 360) {
            // With start 80 and 50 degrees per button, an angle of 130 gives n = 1 and hovers
            // sector 2.
            int n = (int) ((a + 360 - 360 - wheel.sectorStart) / wheel.childSectorSize);
            int sector = n + 1;
            this.wheel.setHoverSector(sector);
        }
        else this.wheel.setHoverSector(0);
    }
}
