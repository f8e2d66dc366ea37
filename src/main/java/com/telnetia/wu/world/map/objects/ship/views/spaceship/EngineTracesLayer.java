/*
 * Actor that advances and draws every engine trace of one EngineFlamesGroup. act feeds the ship
 * position plus the fluctuation offset into each trace while the ship flies; once flight stops it
 * records one last point and then shortens each trace by one point per act. draw pauses the scene
 * batch, renders the strips with a static ImmediateModeRenderer20 and gradient texture shared by
 * every layer, and then restarts the batch. Both steps do nothing when there are no traces or the
 * traces preference is off.
 */
package com.telnetia.wu.world.map.objects.ship.views.spaceship;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.glutils.ImmediateModeRenderer20;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Disposable;
import com.telnetia.wu.app.config.UserPrefs;
import com.telnetia.wu.app.spui.SpActor;
import com.telnetia.wu.assets.Assets;
import com.telnetia.wu.world.map.objects.ship.Ship;

public class EngineTracesLayer extends SpActor implements Disposable {
    public Color color = new Color(Color.WHITE);

    Array<EngineTrace> traces;

    private static Texture texture;

    boolean inFlight;

    static ImmediateModeRenderer20 gl20;

    Ship ship;
    ShipFluctuation shipFluctuation;

    public EngineTracesLayer(Ship ship, ShipFluctuation shipFluctuation) {
        this.ship = ship;
        this.shipFluctuation = shipFluctuation;
    }

    @Override
    public void act(float dt) {
        super.act(dt);

        if (traces != null && traces.size != 0) {

            if (!UserPrefs.SHIP_TRACES_ON.get())
                return;

            if (ship.model.inFlight.get()) {
                inFlight = true;

                for (EngineTrace t : traces)
                    t.updateCurrentPosition(ship.getPosition(), shipFluctuation.getOffset());
            } else {

                // On the first act after flight ends, one more point is recorded so the trail ends
                // where the ship stopped before it begins shrinking.
                if (inFlight) {
                    inFlight = false;

                    for (EngineTrace t : traces)
                        t.updateCurrentPosition(ship.getPosition(), shipFluctuation.getOffset());
                }

                for (EngineTrace t : traces) {
                    t.updateIdle();
                }
            }
        }
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);

        if (traces == null || traces.size == 0)
            return;

        if (!UserPrefs.SHIP_TRACES_ON.get())
            return;

        // The scene batch must be ended while the immediate-mode renderer draws, and begun again
        // afterwards.
        batch.end();

        if (gl20 == null)
            gl20 = new ImmediateModeRenderer20(false, true, 1);

        if (texture == null)
            texture = Assets.getTexture("gradient.png");

        texture.bind();

        Gdx.gl.glEnable(GL20.GL_BLEND);
        Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);

        // Begun once here; each trace ends and restarts it, and the final end below closes the
        // last restart.
        gl20.begin(getStage().getCamera().combined, GL20.GL_TRIANGLE_STRIP);
        for (EngineTrace t : traces)
            t.draw(gl20, getStage().getCamera());

        gl20.end();

        batch.begin();
    }

    public void addTrace(EngineTrace trace) {
        if (traces == null)
            traces = new Array<EngineTrace>();
        traces.add(trace);
    }

    /**
     * Only empties the trace list; setEngines calls this before adding the traces for new engines.
     */
    @Override
    public void clear() {
        if (traces != null)
            traces.clear();
    }

    @Override
    public void dispose() {
        // The renderer is static, so disposing it affects every layer until the next draw creates
        // a new one.
        if (gl20 != null) {
            gl20.dispose();
            gl20 = null;
        }
    }
}
