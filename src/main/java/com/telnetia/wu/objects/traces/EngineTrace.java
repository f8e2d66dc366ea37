/*
 * Builds a fading ribbon behind an actor. update() samples the actor's stage-space centre on a
 * fixed period and pushes it onto a bounded point history trimmed by total length. It then
 * rebuilds a triangle-strip mesh that draw() streams into an immediate renderer the caller has
 * already begun. The mesh holds two strips, one per side of the centre line, each running from the
 * newest point to the oldest with width and texture coordinate shrinking towards the tail. While
 * the actor stands still, one point is dropped per period so the tail retracts.
 */
package com.telnetia.wu.objects.traces;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.glutils.ImmediateModeRenderer20;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.telnetia.wu.app.config.UserPrefs;
import com.telnetia.wu.util.Updatable;

public class EngineTrace implements Updatable {
    /**
     * Maximum summed segment length, in stage units; addPoint drops points beyond it.
     */
    private final int MAX_LENGTH            = 50;
    private final float UPDATE_PERIOD       = 0.015f;

    private float timeSinceLastUpdate       = 0;


    /**
     * Vertex count of the first side; draw() restarts the strip at this index.
     */
    private int     batchSize;
    private float   thickness               = 20;
    /**
     * Zero or less ends each side exactly on the oldest point; a positive value extends the tip
     * past it by that fraction of the last segment.
     */
    private float   endcap                  = -1f;
    private final Color color               = new Color(1f, 1f, 1f, 1f);

    private Vector2 lastPosition            = new Vector2();
    private Vector2 newPosition             = new Vector2();


    private int     tristripLen,
                    pointsLen,
                    texcoordLen;

    private Vector2 perp                    = new Vector2();
    /**
     * distances[i] is the length from points[i-1] to points[i]; index 0 is not read.
     */
    private float[] distances;
    /**
     * points[0] is the newest sample.
     */
    private float[][] points;

    private final int TRACE_LENGTH;
    private Actor actor;
    private float[] texcoord;
    private float[][] tristrip;

    EngineTrace(Actor actor) {
        this.actor = actor;
        if (Gdx.app.getType() == Application.ApplicationType.Desktop) {
            TRACE_LENGTH = 15;
        } else {
            TRACE_LENGTH = 10;
        }
        points = new float[TRACE_LENGTH][2];
        distances = new float[TRACE_LENGTH];

        // Each side emits 2*pointsLen-2 vertices, so 15 points need 56 over both sides, within the
        // 64 texcoord and 66 tristrip slots.
        texcoord = new float[ (points.length*2+2)*2 ];
        tristrip = new float[ (points.length*2+3)*2 ][2];
    }

    @Override
    public void update(float delta) {
        // With traces off the history is emptied, so turning them back on starts a fresh trace.
        if (!UserPrefs.SHIP_TRACES_ON.get()) {
            pointsLen = 0;
            return;
        }

        timeSinceLastUpdate += delta;
        if (timeSinceLastUpdate < UPDATE_PERIOD) {
            return;
        } else if (timeSinceLastUpdate > 1.0f) {
            timeSinceLastUpdate = 0;
        } else {
            timeSinceLastUpdate -= UPDATE_PERIOD;
        }

        // The centre is converted to stage coordinates, so parent transforms are included.
        newPosition.set(actor.getWidth() / 2f, actor.getHeight() / 2f);
        actor.localToStageCoordinates(newPosition);

        // With no movement the oldest point is dropped; once the history is empty nothing is
        // rebuilt.
        if (lastPosition.equals(newPosition)) {
            if (pointsLen > 0) {
                pointsLen--;
            } else {
                return;
            }
        } else {
            lastPosition.set(newPosition);
            addPoint(newPosition);
        }

        updateShape();
    }

    void draw(ImmediateModeRenderer20 gl20, Camera camera) {
        // At batchSize the first side's strip is ended and a new one begun, so the two sides
        // aren't joined by stray triangles.
        for (int i = 0; i < tristripLen; i++) {
            if (i == batchSize) {
                // Start a new strip for the second side of the trace
                gl20.end();
                gl20.begin(camera.combined, GL20.GL_TRIANGLE_STRIP);
            }
            float texcoord = this.texcoord[i];
            // The texcoord also scales alpha, so edge vertices (0) are transparent and the centre
            // fades towards the tail.
            gl20.color(color.r, color.g, color.b, color.a * texcoord);
            gl20.texCoord(texcoord, 0);
            gl20.vertex(tristrip[i][0], tristrip[i][1], 0);
        }

        // Leaves a fresh strip open for the next trace; the caller ends the last one.
        gl20.end();
        gl20.begin(camera.combined, GL20.GL_TRIANGLE_STRIP);
    }

    private void updateShape() {
        tristripLen = 0;
        texcoordLen = 0;
        // Fewer than 3 points gives no interior vertices, so nothing is drawn.
        if (pointsLen < 3) {
            return;
        }

        // The first side is offset along +perp and the second along -perp.
        batchSize = generate(1);
        generate(-1);
    }

    private int generate(int sign) {
        int len = tristripLen;


        // Connect starting cap
        float currx = points[0][0];
        float curry = points[0][1];
        // The head cap vertex lies up to 5 units ahead of points[0], away from points[1], and is
        // not signed, so both sides share it.
        perp.set(currx, curry).sub(points[1][0], points[1][1]).limit(5);


        addToTristrip(currx + perp.x, curry + perp.y);
        addToTexCoord(0.8f);

        for (int i = 1; i < pointsLen - 1; i++) {

            currx = points[i][0];
            curry = points[i][1];

            // Approximate normal;
            perp.set(currx, curry).sub(points[i + 1][0], points[i + 1][1]).nor();
            // Turning (x, y) into (-y, x) rotates the unit segment direction into its normal.
            perp.set(-perp.y, perp.x);

            // The width tapers by square root: with 15 points and thickness 20, i=1 gives about
            // 14.8 and i=13 about 1.4, split half per side.
            float width = thickness * (1 - (float) Math.sqrt(i / (float) pointsLen));

            perp.scl(width / 2);
            perp.scl(sign);

            // Each interior point adds an edge vertex with texcoord 0, then a centre vertex whose
            // texcoord falls linearly, e.g. 0.93 at i=1 of 15.
            addToTristrip(currx + perp.x, curry + perp.y);
            addToTexCoord(0);

            addToTristrip(currx, curry);
            addToTexCoord(1.0f * (1 - (i*1.0f / pointsLen)));
        }

        // Connect ending cap
        if (endcap <= 0) {
            addToTristrip(points[pointsLen - 1][0], points[pointsLen - 1][1]);
        } else {
            currx = points[pointsLen - 1][0];
            curry = points[pointsLen - 1][1];
            perp.set(currx, curry).sub(points[pointsLen - 2][0], points[pointsLen - 2][1]).scl(endcap);

            addToTristrip(currx + perp.x, curry + perp.y);
        }
        addToTexCoord(0);

        // Returns how many vertices this side added.
        return tristripLen - len;
    }

    private void addToTexCoord(float coord) {
        texcoord[texcoordLen] = coord;
        texcoordLen++;
    }

    private void addToTristrip(float x, float y) {
        // This is indexed by texcoordLen, which equals tristripLen here only because each vertex
        // is followed by exactly one addToTexCoord call.
        tristrip[texcoordLen][0] = x;
        tristrip[texcoordLen][1] = y;
        tristripLen++;
    }

    private void addPoint(Vector2 point) {
        // Grow up to TRACE_LENGTH points
        if (pointsLen < TRACE_LENGTH) {
            pointsLen++;
        }

        // Move
        for (int i = pointsLen - 1; i > 0; i--) {
            points[i][0] = points[i - 1][0];
            points[i][1] = points[i - 1][1];
        }
        // distances shift in step with points so each entry stays tied to its segment.
        System.arraycopy(distances, 0, distances, 1, distances.length - 1);

        // Add
        points[0][0] = point.x;
        points[0][1] = point.y;

        // Cache distances and cut the trace at MAX_LENGTH
        if (pointsLen > 1) {
            // Only the newest segment is measured; older lengths come from the cache.
            distances[1] = point.dst(points[1][0], points[1][1]);
            float distance = 0f;
            // Sums from the head and cuts at the first point passing 50: segments 20, 20, 15 reach
            // 55 at i=3, so pointsLen becomes 3 (total 40).
            for (int i = 1; i < pointsLen; i++) {
                distance += distances[i];
                if (distance > MAX_LENGTH) {
                    pointsLen = i;
                    break;
                }
            }
        }
    }


    public void setColor(Color color) {
        this.color.set(color);
    }

    /**
     * Returns the live instance, so changes to it show in the next draw.
     */
    public Color getColor() {
        return color;
    }
}
