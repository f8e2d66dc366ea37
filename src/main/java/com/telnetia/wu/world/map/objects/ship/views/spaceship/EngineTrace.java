/*
 * Keeps a trail of recent world positions for one engine and turns it into two triangle strips
 * with per-vertex colour and texture values for ImmediateModeRenderer20. updateCurrentPosition
 * adds a new head point while flying, and updateIdle drops the oldest point so the trail shrinks;
 * both rebuild the strips. draw writes vertices into a renderer the caller has already begun in
 * triangle-strip mode and leaves it begun again.
 */
package com.telnetia.wu.world.map.objects.ship.views.spaceship;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.glutils.ImmediateModeRenderer20;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;

public class EngineTrace {
    private float thickness = 20;
    /** End cap extension factor; values <= 0 disable it */
    public float endcap = -1;
    private int batchSize;
    private float alpha = 1;

    private Vector2 position = new Vector2();
    private Vector2 perp = new Vector2();
    private Array<Vector2> points = new Array<Vector2>();
    private Array<Vector2> texcoord = new Array<Vector2>();
    private Array<Vector2> tristrip = new Array<Vector2>();

    /**
     * While flying the trail settles at TRACE_LENGTH + 1 points, because the oldest point is
     * removed only when size exceeds the limit before the insert: at 35 nothing is removed, the
     * insert makes 36, and from then on one is removed and one added.
     */
    private final int TRACE_LENGTH;

    public EngineTrace() {
           if (Gdx.app.getType() == Application.ApplicationType.Desktop)
               TRACE_LENGTH = 35;
        else
               TRACE_LENGTH = 20;
    }

    /**
     * Offset from the ship position, set by EngineFlamesGroup.setRotation3D; copied into the field
     * so the caller may reuse its vector.
     */
    public void setPosition(Vector2 position) {
        this.position.set(position);
    }

    public void draw(ImmediateModeRenderer20 gl, Camera camera) {
        for (int i = 0; i < tristrip.size; ++i) {

            // The first batchSize vertices form the strip on one side of the trail; restarting the
            // renderer here keeps the other side from being joined to it by a stray triangle.
            if (i == batchSize) {
                gl.end();
                gl.begin(camera.combined, GL20.GL_TRIANGLE_STRIP);
            }

            Vector2 uv = texcoord.get(i);
            Vector2 v = tristrip.get(i);
            // Red and green follow u squared and alpha follows u times the trail alpha, so
            // vertices with u 0 (edges and tail) are fully transparent and the centre line fades
            // toward the tail.
            gl.color(uv.x*uv.x, uv.x*uv.x, 1, uv.x*alpha);

            // Set vertex using the batch API.
            gl.texCoord(uv.x, 0);
            gl.vertex(v.x, v.y, 0);
        }

        // Ending and restarting lets the next trace begin a separate strip; the caller's final end
        // closes the last one.
        gl.end();
        gl.begin(camera.combined, GL20.GL_TRIANGLE_STRIP);
    }

    public void updateIdle() {
        if (points == null || points.size <= 0)
            return;

        // Points are stored newest first, so the last index is the oldest point.
        points.removeIndex(points.size - 1);

        updateShape();
    }

    public void updateCurrentPosition(Vector2 shipPosition, float fluctuationOffset) {
        if (points.size > TRACE_LENGTH)
            points.removeIndex(points.size - 1);

        // Newest point goes to index 0; the bobbing offset shifts only y.
        points.insert(0, new Vector2(shipPosition.x + position.x, shipPosition.y + position.y + fluctuationOffset));

        updateShape();
    }

    private void updateShape() {
        tristrip.clear();
        texcoord.clear();

        // Two points are needed to get a direction, so shorter trails draw nothing.
        if (points.size < 2)
            return;

        // The same points are walked twice, with the width pushed to opposite sides; the first
        // count is kept so draw can split the strips.
        batchSize = generate(points, 1);
        generate(points, -1);
    }

    private int generate(Array<Vector2> list, int direction) {
        int start = tristrip.size;

        Vector2 p = list.get(0);
        Vector2 n = list.get(1);

        // The head vertex is pushed forward along the newest segment (newest minus older), capped
        // at 5 units.
        perp.set(p).sub(n).limit(5);

        tristrip.add(new Vector2(p.x + perp.x, p.y + perp.y));

        texcoord.add(new Vector2(0.8f, 0.8f));

        for (int i = 1; i < list.size - 1; i++) {
            p = list.get(i);
            n = list.get(i + 1);

            // Perpendicular to the segment, with width tapering as thickness times (1 - sqrt(i /
            // size)); with thickness 20 and 20 points, i = 5 gives 10, so the edge is 5 units from
            // the centre.
            perp.set(p).sub(n).nor();
            perp.set(-perp.y, perp.x);
            float fade = thickness * (1.0f-(float)Math.sqrt(i/(float)list.size));
            perp.scl(fade / 2f);
            perp.scl(direction);

            tristrip.add(new Vector2(p.x + perp.x, p.y + perp.y));
            texcoord.add(new Vector2(0, 0));

            tristrip.add(new Vector2(p.x, p.y));
            // Centre u falls from near 1 at the head toward 0 at the tail, while the edge vertex
            // above keeps u at 0.
            texcoord.add(new Vector2(1f - (i*1f)/list.size, 0));
        }

        // With endcap at or below 0 (the default is -1) the tail is the stored point itself;
        // otherwise the tail is moved past the last point by endcap times the last segment.
        if (endcap <= 0)
            tristrip.add(list.get(list.size - 1));
        else {
            p = list.get(list.size - 2);
            n = list.get(list.size - 1);

            perp.set(n).sub(p).scl(endcap);

            tristrip.add(new Vector2(n.x + perp.x, n.y + perp.y));
        }

        texcoord.add(new Vector2(0, 0));

        return tristrip.size - start;
    }

    /**
     * Thickness 30 gets trail alpha 0.8; any other value gets 0.7.
     */
    public void setThickness(int thickness) {
        this.thickness = thickness;
        if (thickness == 30)
            alpha = 0.8f;
        else
            alpha = 0.7f;
    }
}
