/*
 * Keeps the drone views around a ship: set replaces them all from the equipment array, and rotate
 * stores the ship's heading and passes it to each drone.
 */
package com.telnetia.wu.world.map.objects.ship.views.drones;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Align;
import com.telnetia.commons.equip.Drone;
import com.telnetia.wu.app.spui.SpGroup;
import com.telnetia.wu.objects.traces.EngineTraces;

public class ShipDrones extends SpGroup {

	private float rotationAngle;
	private ShipDrone drones[];
	private EngineTraces traces;

	public ShipDrones() {
		setOrigin(Align.center);
		setTouchable(Touchable.disabled);
		traces = new EngineTraces();
	}

	public void set(Drone drones[]) {
		if (this.drones != null) {
			for (ShipDrone d : this.drones)
				d.remove();
			this.drones = null;
		}
		traces.clear();
		if (drones == null)
			return;

		// traces are only drawn when every drone has a cover
		boolean faction = true;
		for (Drone d : drones)
			if (d.cover == null) {
				faction = false;
				break;
			}
		this.drones = new ShipDrone[drones.length];
		for (int i = 0; i < drones.length; i++) {
			// Drone i takes slot i of POSITIONS.
			ShipDrone drone = new ShipDrone(drones[i], ShipDrone.POSITIONS[i][0], ShipDrone.POSITIONS[i][1]);

			if (faction)
				drone.assignTrace(traces.addTrace(drone));
			this.drones[i] = drone;
			addActor(drone);
		}

		// Reapplies the last heading so new drones take their slots for the current rotation,
		// which is why rotate stores the angle even when there are no drones.
		rotate(rotationAngle);
	}

	public EngineTraces getTraces() {
		return traces;
	}

	public void rotate(float angle) {
		rotationAngle = angle;
		if (drones == null)
			return;
		for (ShipDrone d : drones)
			d.rotateAroundShip(angle);
	}
}
