/*
 * Holds the engine flames for one layer of a ship, either the top or the bottom, together with an
 * EngineTracesLayer that owns one trail per flame. setEngines removes the old flames and traces
 * and builds new ones from the parameters that belong to this layer. act fades the flames in while
 * the ship is in flight and out when it is not. setRotation3D positions each flame and its trail
 * from the frame number and residual offset that ShipImage3D.setRotation stored, so it gives
 * current results only after that rotation has been set.
 */
package com.telnetia.wu.world.map.objects.ship.views.spaceship;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.telnetia.wu.app.spui.SpGroup;
import com.telnetia.wu.world.map.objects.ship.Ship;
import com.telnetia.wu.world.map.objects.ship.params.EngineOnShipParameter;
import com.telnetia.wu.world.map.objects.ship.stuff.EngineOnShip;

public class EngineFlamesGroup extends SpGroup {

    private EngineTracesLayer tracesLayer;
    private Array<EngineOnShip> engines;
    private Array<EngineTrace> traces;
    private float enginesAlpha;

    private final Ship ship;

    public EngineFlamesGroup(Ship ship, ShipFluctuation shipFluctuation) {
        this.ship = ship;
        // Fixed 100 by 100 box; flame positions are offsets from its centre.
        setSize(100, 100);
        setOrigin(Align.center);
        tracesLayer = new EngineTracesLayer(ship, shipFluctuation);
        this.addActor(tracesLayer);
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        updateOpacity(delta);
    }

    /**
     * Creates the flames for one side: top takes the engines without traceAtBottom,
     * bottom takes the engines with traceAtBottom.
     * */
    public void setEngines (EngineOnShipParameter[] enginesParams, boolean top) {
        // Restarts the fade from almost zero so freshly built flames fade in rather than appearing
        // at full opacity.
        enginesAlpha = 0.001f;

        if (engines != null && engines.size > 0) {
            for (EngineOnShip e : engines)
                e.remove();
            engines.clear();
        }

        // The traces are cleared before the empty check, so an empty parameter array leaves the
        // group with no flames and no traces.
        tracesLayer.clear();

        if (enginesParams.length == 0)
            return;

        if (traces == null)
            traces = new Array<EngineTrace>();
        else
            traces.clear();

        if (engines == null)
            engines = new Array<EngineOnShip>();

        for (EngineOnShipParameter eParam : enginesParams) {
            if (!top && !eParam.traceAtBottom || top && eParam.traceAtBottom)
                continue;

            EngineOnShip flame = new EngineOnShip(eParam);
            this.addActor(flame);
            engines.add(flame);

            // Each flame gets its own trace, held by the flame so setRotation3D can move it and by
            // the layer that updates and draws it.
            EngineTrace trace = new EngineTrace();
            flame.setTrace(trace);
            tracesLayer.addTrace(trace);
        }
    }

    void updateOpacity(float dt) {
        if (isEmpty()) return;

        // Only runs while a fade is unfinished; in flight alpha rises at 6 per second (about 0.17
        // s from 0 to 1), otherwise it falls at 2 per second (0.5 s from 1 to 0).
        if ((enginesAlpha < 1 && ship.model.inFlight.get()) ||
                (!ship.model.inFlight.get() && enginesAlpha > 0)) {

            if (ship.model.inFlight.get())
                enginesAlpha = enginesAlpha + dt * 6;
            else
                enginesAlpha = enginesAlpha - dt * 2;

            // Clamps alpha to the range 0 to 1 after an oversized step.
            if (enginesAlpha < 0)
                enginesAlpha = 0;

            if (enginesAlpha > 1)
                enginesAlpha = 1;

            for (EngineOnShip e : engines)
                e.getColor().a = enginesAlpha;
        }
    }

    public void setRotation3D(ShipImage3D imageGroup) {
        if (isEmpty())
            return;

        int rotationFrameNum = imageGroup.rotationFrameNum;
        float rotationOffset = imageGroup.rotationOffset;

        float enginesMultiplier = imageGroup.params.sizeMultiplier;

        for (EngineOnShip e : engines) {

            // Starts at the current frame; below it moves one frame toward the sign of the
            // residual offset to find the neighbour to blend with.
            int posIndex = rotationFrameNum;

            int[] pos = e.params.getPosition(posIndex);
            Vector2 posV = new Vector2(pos[0], pos[1]);
            posV.scl(enginesMultiplier);
            posV.rotate(rotationOffset);

            if (rotationOffset > 0)
                posIndex++;
            else
            if (rotationOffset < 0)
                posIndex--;

            // Wraps at the ends of the position table; with 8 positions, frame 7 and a positive
            // offset gives 8, which becomes 0.
            if (posIndex < 0)
                posIndex = e.params.getPositionsLen() - 1;
            else
            if (posIndex > e.params.getPositionsLen() - 1)
                posIndex = 0;

            // Fraction of a sector covered by the residual; with a 45 degree sector and an offset
            // of 9 degrees this is 0.2, so the flame sits 20% of the way from this frame's point
            // toward the neighbour's.
            float offsetPersent = Math.abs(rotationOffset / imageGroup.getSectorAngle());

            // interpolate between the current frame position and the neighbouring one
            Vector2 sector = new Vector2(pos[0], pos[1]);
            Vector2 sectorNext = new Vector2(e.params.getPosition(posIndex)[0], e.params.getPosition(posIndex)[1]);
            sectorNext.sub(sector).scl(offsetPersent).scl(enginesMultiplier);

            sector.scl(enginesMultiplier);
            sector.add(sectorNext);
            // The blended offset is applied from the group centre, shifted up 10 units, with the
            // flame's top edge aligned to that point.
            e.setPosition(getWidth() / 2f + sector.x, getHeight() / 2f + sector.y + 10f, Align.top);
            e.setRotation(imageGroup.sourceAngle);

            // The trail starts one unit along (0, -1) rotated by the ship's requested angle,
            // offset by the same blended position as the flame.
            Vector2 trace = new Vector2(0, -1);
            trace.rotate(imageGroup.sourceAngle);
            e.getTrace().setPosition(trace.add(sector.x, sector.y));
        }
    }

    public boolean isEmpty() {
        return engines == null || engines.size == 0;
    }
}
