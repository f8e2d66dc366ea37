/*
 * On-screen joystick that steers the player ship. Each frame while the knob is off centre, act
 * turns the knob direction into an angle and sends a move target 500 units from the ship centre
 * along it. When the knob returns to centre, the change listener sends one forced move to a point
 * 30 units ahead along the last angle. The ship then halts close to where it was heading instead
 * of running on to the far target. The angle field carries the direction from act to that
 * listener.
 */
package com.telnetia.wu.world.ui.hud.joystick;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Touchpad;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.utils.Align;
import com.telnetia.wu.app.App;
import com.telnetia.wu.world.WorldScreen;
import com.telnetia.wu.world.ui.hud.HUDWidget;

public class JoystickWidget extends HUDWidget {

    /**
     * Degrees, counter-clockwise from the x axis, as Vector2.angle returns them; it is last
     * written by act while moving.
     */
    private float angle;
    /**
     * 15 is the touchpad's deadzone radius, so small drags around the centre leave the knob
     * percentages at zero.
     */
    private Touchpad touchpad = new Touchpad(15, new JoystickStyle());
    private boolean moving;
    private Vector2 newPosition = new Vector2();

    public JoystickWidget() {
        addActor(touchpad);
        touchpad.setFillParent(true);

        defaultPosition.set(0, 0, Align.center);
        setSize(100, 100);

        touchpad.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                boolean nowMoving = !(touchpad.getKnobPercentX() == 0 && touchpad.getKnobPercentY() == 0);
                // True only on the moving-to-stopped edge, which means the knob was off centre on
                // the previous change and is centred now.
                if (moving != nowMoving && !nowMoving) {
                    App.log("Stop");
                    newPosition.set(30, 0);
                    newPosition.rotate(angle);
                    newPosition.add(WorldScreen.ship.getX(Align.center), WorldScreen.ship.getY(Align.center));
                    WorldScreen.shipHandler.forcedMoveTo(newPosition.x, newPosition.y);
                }
                moving = nowMoving;
            }
        });

    }

    @Override
    public void act(float delta) {
        super.act(delta);

        if (moving) {
            newPosition.set(touchpad.getKnobPercentX(), touchpad.getKnobPercentY());
            // Example: knob percent (0, 1) gives 90 degrees, so the target becomes (shipX, shipY +
            // 500).
            angle = newPosition.angle();
            newPosition.set(500, 0);
            newPosition.rotate(angle);
            newPosition.add(WorldScreen.ship.getX(Align.center), WorldScreen.ship.getY(Align.center));

            WorldScreen.shipHandler.moveTo(newPosition.x, newPosition.y);
        }
    }

}
