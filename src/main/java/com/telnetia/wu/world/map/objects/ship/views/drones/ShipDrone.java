/*
 * Shows one animated drone circling its ship: the animation is chosen from drone type and cover
 * subtype, and each heading change moves the drone to its fixed slot offset, rotated by that
 * heading, while it turns to match. ShipDrones creates the drones, attaches engine traces and
 * calls rotateAroundShip, and act advances the trace each frame.
 */
package com.telnetia.wu.world.map.objects.ship.views.drones;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.actions.DelayAction;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.actions.TemporalAction;
import com.badlogic.gdx.utils.Align;
import com.telnetia.commons.equip.Drone;
import com.telnetia.wu.assets.Assets;
import com.telnetia.wu.objects.Animated3DImage;
import com.telnetia.wu.objects.traces.EngineTrace;
import com.telnetia.wu.util.actions.ExecuteAction;

public class ShipDrone extends Animated3DImage {

	private static int dist = 48;
	private static int dist0 = -10;
	private static int dist2 = 115;
	private static int dist3 = 125;
	private static int dist4 = 66;
	/**
	 * Slot offsets from the ship centre, indexed by a drone's place in the array ShipDrones gets,
	 * so up to 32 drones fit. Slot 0 is {33, -158}, from 66/2 and -125-33, and slot 6 is {163,
	 * -10}.
	 */
	static final int POSITIONS[][] = new int[][]{
			{dist4/2, -dist3-dist4/2},
			{-dist4/2, -dist3-dist4/2},
			{0, -dist3},
			{0, -dist3-dist4},
			{dist2, -10},
			{-dist2, -10},
			{dist2+dist, -10},
			{-(dist2+dist), -10},
			{185, -55},
			{-185, -55},
			{185, 55},
			{-185, 55},
			{35, 160},
			{-35, 160},
			{35, 230},
			{-35, 230},
			{185, -160}, {185, -160},
			{185, -230}, {185, -230},
			{-185, -160},{-185, -160},
			{-185, -230},{-185, -230},
			{185, 160},  {185, 160},
			{185, 230},  {185, 230},
			{-185, 160}, {-185, 160},
			{-185, 230}, {-185, 230}
	};

	private Drone data;
	private EngineTrace trace;
	private Vector2 srcPos = new Vector2();
	private Vector2 newPos = new Vector2();
	private MoveToAction moveToAction = new MoveToAction();
	private DroneRotateToAction rotateToAction = new DroneRotateToAction(this);
	private boolean firstRotation = true;

	ShipDrone(Drone d, float x, float y) {
		this.data = d;
		// Ares and every other type each have plain, red (cover subtype 1) and blue (subtype 2)
		// atlases played at 0.05 s per frame; a drone without a cover uses the plain one.
		init(d.type == Drone.ARES
				? (d.cover != null && d.cover.subtype == 1 ? new Animation<>(0.05f, Assets.getAtlas("objects/ares_red.atlas").getRegions())
					: d.cover != null && d.cover.subtype == 2 ? new Animation<>(0.05f, Assets.getAtlas("objects/ares_blue.atlas").getRegions())
						: new Animation<>(0.05f, Assets.getAtlas("objects/ares.atlas").getRegions()))
				: (d.cover != null && d.cover.subtype == 1 ? new Animation<>(0.05f, Assets.getAtlas("objects/nimbus_red.atlas").getRegions())
					: d.cover != null && d.cover.subtype == 2 ? new Animation<>(0.05f, Assets.getAtlas("objects/nimbus_blue.atlas").getRegions())
						: new Animation<>(0.05f, Assets.getAtlas("objects/nimbus.atlas").getRegions())));
		setOrigin(Align.center);
		srcPos.set(x, y);
		// Starts at the ship centre until the first real move takes it out to its slot.
		setPosition(0, 0, Align.center);
	}

	void rotateAroundShip(final float toAngle) {
		clearActions();
		// The first call only snaps the heading and retries after one second, so a new drone waits
		// at the centre; clearActions on any later call drops that pending retry.
		if (firstRotation) {
			setRotation(toAngle);
			addAction(new SequenceAction(new DelayAction(1), new ExecuteAction() {
				@Override
				public void onFinish() {
					super.onFinish();
					ShipDrone.this.rotateAroundShip(toAngle);
				}
			}));
			firstRotation = false;
			return;
		}
		newPos = new Vector2(srcPos);
		// Example: srcPos (115, -10) rotated by 90 degrees gives (10, 115).
		newPos.rotate(toAngle);
		moveToAction.reset();
		moveToAction.setPosition(newPos.x, newPos.y, Align.center);
		moveToAction.setDuration(0.3f);
		addAction(moveToAction);

		rotateToAction.reset();
		rotateToAction.setRotation(toAngle);
		rotateToAction.setDuration(0.1f);
		// Runs alongside the 0.3 s move, so the heading settles before the drone arrives.
		addAction(rotateToAction);
	}

	@Override
	public void act(float delta) {
		super.act(delta);

		if (trace != null)
			trace.update(delta);
	}

	void assignTrace(EngineTrace trace) {
		this.trace = trace;
		// cover is read unchecked, so only drones with a cover may get a trace, which ShipDrones
		// ensures; subtypes other than 1 and 2 keep the trace's own colour.
		if (data.cover.subtype == 1) {
			trace.setColor(Color.RED);
			trace.getColor().a = 0.7f;
		} else if (data.cover.subtype == (byte) 2) {
			trace.setColor(Color.CYAN);
			trace.getColor().a = 0.5f;
		}
	}

	private static class DroneRotateToAction extends TemporalAction {
		private float start, end;
		private ShipDrone drone;

		DroneRotateToAction(ShipDrone drone) {
			this.drone = drone;
		}

		@Override
		protected void begin () {
			start = drone.getSourceRotation();
		}

		@Override
		protected void update (float percent) {
			// lerpAngleDeg takes the short way round, so turning from 350 to 10 degrees passes
			// through 0.
			target.setRotation(MathUtils.lerpAngleDeg(start, end, percent));
		}

		public void setRotation (float rotation) {
			this.end = rotation;
		}
	}
}
