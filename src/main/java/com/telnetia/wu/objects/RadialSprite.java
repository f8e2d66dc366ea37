/*
 * Draws part of a texture region as a pie sector, as a fan of triangles around the region's
 * centre. setAngle and setColor only store state. draw works out the sector and walks its outer
 * edge from the start point, through any rectangle corners inside the sector, to the end point.
 * addEdgePoint turns each step into a triangle, and putVertex writes it into one reused vertex
 * array, which goes to the batch in a single call.
 */
package com.telnetia.wu.objects;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.utils.BaseDrawable;

/**
 * Texture region drawn as a pie sector. The angle is the part cut away: the sector starts at the
 * bottom of the region and runs clockwise over 360 - angle degrees, so 0 draws the whole region
 * and 360 draws nothing. LoaderView turns it by 180, so its loader fills clockwise from the top.
 */
public class RadialSprite extends BaseDrawable {

    private final TextureRegion region;
    private final Color color = new Color(Color.WHITE);
    private final Color tint = new Color();
    /**
     * Degrees cut away. Values at or above 360 draw nothing, and negative values draw the whole
     * region, because draw clamps the sweep to at most 360.
     */
    private float angle;
    /**
     * Up to five triangles (the sector's two edges plus four corners), each sent as a quad whose
     * last two vertices coincide, because Batch draws quads.
     */
    private final float[] vertices = new float[5 * 20];
    /**
     * The four corner directions from the centre: first absolute degrees, then overwritten in
     * place with counter-clockwise offsets from the sector start.
     */
    private final float[] cornerOffsets = new float[4];
    /**
     * Floats written so far in this draw, five per vertex; this is also the length handed to
     * batch.draw.
     */
    private int count;
    /**
     * Copies of draw's arguments for the helpers, the packed tint, and the last edge point, which
     * becomes the second vertex of the next triangle.
     */
    private float x, y, width, height, packed, prevX, prevY;

    public RadialSprite(TextureRegion region) {
        this.region = region;
        setMinWidth(region.getRegionWidth());
        setMinHeight(region.getRegionHeight());
    }

    public void setColor(Color color) {
        this.color.set(color);
    }

    public void setAngle(float angle) {
        this.angle = angle;
    }

    /**
     * The colour from setColor tints the region. Its alpha is multiplied by the batch's, which
     * carries the actor's alpha and parentAlpha.
     */
    @Override
    public void draw(Batch batch, float x, float y, float width, float height) {
        // Example: angle 90 gives a sweep of 270; angle -30 would give 390, which is clamped to a
        // full turn.
        float sweep = Math.min(360 - angle, 360);
        if (sweep <= 0) return;
        // Kept in fields because addEdgePoint and putVertex compute positions and texture
        // coordinates from them.
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        // tint is a scratch colour, so color keeps its own alpha across frames while the batch
        // alpha is applied afresh on each draw.
        packed = tint.set(color).mul(1, 1, 1, batch.getColor().a).toFloatBits();
        // Counter-clockwise, the sector runs from angle - 90 up to 270 (the bottom).
        float start = angle - 90;
        // Direction of the top-right corner from the centre: 45 for a square, about 29.4 for
        // 1280x720.
        float corner = MathUtils.atan2(height, width) * MathUtils.radDeg;
        cornerOffsets[0] = corner;
        cornerOffsets[1] = 180 - corner;
        cornerOffsets[2] = 180 + corner;
        cornerOffsets[3] = 360 - corner;
        // The corners lie in counter-clockwise order, so walking them from the one nearest the
        // start visits them in the order of the fan.
        int first = 0;
        for (int i = 0; i < 4; i++) {
            // The double modulo maps negative differences into [0, 360). Example, a square with
            // angle 90: start is 0, the offsets are 45, 135, 225 and 315, and first is 0.
            cornerOffsets[i] = ((cornerOffsets[i] - start) % 360 + 360) % 360;
            if (cornerOffsets[i] < cornerOffsets[first]) first = i;
        }
        // Restart at the front of the array, so every frame overwrites the previous vertices.
        count = 0;
        // The start point only seeds prevX and prevY; no triangle is made yet, since there is no
        // earlier point.
        addEdgePoint(start, false);
        for (int i = 0; i < 4; i++) {
            float offset = cornerOffsets[(first + i) % 4];
            // Corners strictly inside the sweep split the fan, so that the outer side of each
            // triangle lies along a single rectangle edge. An offset of 0 or of exactly sweep is
            // skipped, because the start or end point already sits on that corner. In the example
            // above, 45, 135 and 225 are added and 315 is not.
            if (offset > 0 && offset < sweep) addEdgePoint(start + offset, true);
        }
        // Closes the last triangle. With angle 0, all four corners pass and this point falls back
        // on the start, giving the full five triangles, or 100 floats.
        addEdgePoint(start + sweep, true);
        // count is in floats: four triangles give 4 × 4 × 5 = 80.
        batch.draw(region.getTexture(), vertices, 0, count);
    }

    /**
     * Finds where the ray from the centre at this angle leaves the rectangle. With a triangle, the
     * fan gains the centre, the previous edge point and this one.
     */
    private void addEdgePoint(float degrees, boolean triangle) {
        float cos = MathUtils.cosDeg(degrees), sin = MathUtils.sinDeg(degrees);
        // t is the distance to the nearer of the vertical and horizontal edges, and the 1e-6
        // checks avoid dividing by zero along an axis. Example, 100x100: at 45 degrees both ratios
        // are about 70.7, which lands on the corner; at 0 degrees sin is 0, so t is 50, the middle
        // of the right edge.
        float t = Math.min(Math.abs(cos) < 1e-6f ? Float.MAX_VALUE : width / 2 / Math.abs(cos),
                Math.abs(sin) < 1e-6f ? Float.MAX_VALUE : height / 2 / Math.abs(sin));
        float px = x + width / 2 + cos * t, py = y + height / 2 + sin * t;
        if (triangle) {
            putVertex(x + width / 2, y + height / 2);
            putVertex(prevX, prevY);
            putVertex(px, py);
            putVertex(px, py);
        }
        // Remembered for the next call, whether or not a triangle was emitted.
        prevX = px;
        prevY = py;
    }

    private void putVertex(float px, float py) {
        vertices[count++] = px;
        vertices[count++] = py;
        vertices[count++] = packed;
        // u goes linearly from getU at the left edge to getU2 at the right, so a point halfway
        // across gets the middle of the region's u range.
        vertices[count++] = region.getU() + (px - x) / width * (region.getU2() - region.getU());
        // v is flipped: py equal to y (the bottom) maps to getV2 and the top maps to getV, because
        // region v grows downward in the texture while y grows upward.
        vertices[count++] = region.getV2() + (py - y) / height * (region.getV() - region.getV2());
    }
}
