/*
 * Draws every registered EngineTrace in one pass outside the sprite batch. It suspends the batch,
 * binds a shared gradient texture, enables alpha blending and opens one triangle-strip run on the
 * shared immediate renderer, which each trace continues. The batch is resumed afterwards. addTrace
 * creates and registers a trace that follows a given actor, and clear drops all of them. Nothing
 * here calls update on the traces.
 */
package com.telnetia.wu.objects.traces;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.glutils.ImmediateModeRenderer20;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Array;
import com.telnetia.wu.Graphics;
import com.telnetia.wu.app.config.UserPrefs;
import com.telnetia.wu.app.spui.SpActor;
import com.telnetia.wu.assets.Assets;

public class EngineTraces extends SpActor {
    /**
     * Loaded on the first draw and shared by all instances.
     */
    private static Texture texture;

    private ImmediateModeRenderer20 gl20;
    private Array<EngineTrace> traces;

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        if (traces == null || traces.size == 0) {
            return;
        }

        if (!UserPrefs.SHIP_TRACES_ON.get()) {
            return;
        }

        // The sprite batch is ended before raw GL drawing and restarted after, so the two don't
        // interleave render state.
        batch.end();
        gl20 = Graphics.getImmediateRenderer();

        if (texture == null) {
            texture = Assets.getTexture("gradient.png");
        }

        texture.bind();
        Gdx.gl.glEnable(GL20.GL_BLEND);
        Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);

        // The strip opened here is ended and reopened by each trace; the end below closes the last
        // one.
        gl20.begin(getStage().getCamera().combined, GL20.GL_TRIANGLE_STRIP);
        for (EngineTrace trace : traces) {
            trace.draw(gl20, getStage().getCamera());
        }
        gl20.end();

        batch.begin();
    }

    public EngineTrace addTrace(Actor actor) {
        if (traces == null) {
            traces = new Array<EngineTrace>();
        }
        EngineTrace trace = new EngineTrace(actor);

        traces.add(trace);
        return trace;
    }

    @Override
    public void clear() {
        // Only the traces are dropped; the actors they follow are untouched.
        if (traces != null) {
            traces.clear();
        }
    }
}
