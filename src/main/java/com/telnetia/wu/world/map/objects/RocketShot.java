/*
 * Animates one rocket flying from a launching ship's centre to a target ship. init resets the
 * flight, loads the texture only when the type changes and aims the rocket; act then re-aims every
 * 100 ms, accelerates, adds the type-3 drift, sends one damage event near the target and, on
 * arrival, adds an explosion and removes itself. Trails and explosions go through the map's
 * flashes only when the graphics profile enables them.
 */
package com.telnetia.wu.world.map.objects;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.telnetia.commons.equip.RocketAmmo;
import com.telnetia.commons.util.time.JTime;
import com.telnetia.wu.app.App;
import com.telnetia.wu.appwu.audio.sounds.SoundMappings;
import com.telnetia.wu.assets.Assets;
import com.telnetia.wu.world.map.Map;
import com.telnetia.wu.world.map.objects.objectevents.DamageEvent;
import com.telnetia.wu.world.map.objects.ship.Ship;

import java.util.HashMap;

/**
 * Отображение выстрела <strong>ракетой</strong> на карте.
 */
public class RocketShot extends MapObject {

	/**
	 * Per-type rocket data keyed by types 1, 2 and 3; no other type has an ammo entry.
	 */
	private static final class RocketSettings {

		private static final HashMap<Integer, RocketAmmo> ammoByType;

		static {
			ammoByType = new HashMap<Integer, RocketAmmo>();
			ammoByType.put(1, new RocketAmmo(1));
			ammoByType.put(2, new RocketAmmo(2));
			ammoByType.put(3, new RocketAmmo(3));
		}

		/**
		 * Types 1 and 3 start from rest and accelerate in act, while type 2 starts at full speed.
		 */
		private static int getInitialSpeed(int rocketType) {
			if (rocketType == 1 || rocketType == 3)
				return 0;
			else
				return getMaxSpeed(rocketType);
		}

		private static int getMaxSpeed(int rocketType) {
			return ammoByType.get(rocketType).speed;
		}

		private static Texture getTexture(int rocketType) {
			String textureName = "objects/missiles/rocket1.png";
			if (rocketType == 1)
				textureName = "objects/missiles/rocket1.png";
			else if (rocketType == 2)
				textureName = "objects/missiles/rocket2.png";
			else if (rocketType == 3)
				textureName = "objects/missiles/rocket3.png";
			return Assets.getTexture(textureName);
		}
	}

	private Map map;

	/** Текущая целевая позиция, в которую должна попасть ракета. */
	private final Vector2 targetPosition = new Vector2();

	/** Напраление движения ракеты в определённый момент времени будет постоянным, пока не решим его изменить. */
	private final Vector2 moveDirection = new Vector2();

	private final Vector2 newPosition = new Vector2();

	private final Image img = new Image();
	private final TextureRegion textureRegion;
	private final TextureRegionDrawable textureRegionDrawable;

	/**
	 * Starts at -1 so the first init always loads a texture and sizes the actor.
	 */
	private int rocketType = -1;

	/** Время последнего пересчёта направления ракеты исходя из текущей позиции цели. */
	private long lastTargetCheck;

	/** Время генерации последнего элемента следа ракеты. */
	private long lastTrailTime;

	private int speed;
	private int maxSpeed;

	/** Угол отклонения траектории ракеты, рад. Актуально для третьей ракеты. */
	private float deviationAngle;
	/** Скорость отклонения траектории ракеты. Актуально для третьей ракеты. */
	private int deviationSpeed;

	private boolean ended;

	private Ship target;
	/**
	 * Latched once the target reports destruction, which freezes targetPosition at its last seen
	 * centre.
	 */
	private boolean targetDestroyed;
	private boolean damageEventSent;

	public RocketShot() {
		setTouchable(Touchable.disabled);

		textureRegion = new TextureRegion();
		textureRegionDrawable = new TextureRegionDrawable();

		img.setDrawable(textureRegionDrawable);
		img.setFillParent(true);
		this.addActor(img);
	}

	/**
	 * Инициализация ракеты.
	 * Запускает ракету в новом направлении - от корабля к указанной цели.
	 * @param ship исходный корабль с которого должен запускаться снаряд
	 * @param target корабль-цель, в который должен лететь снаряд
	 */
	public void init(Map map, int rocketType, Ship ship, Ship target, boolean force) {
		this.map = map;
		this.target = target;

		// init may run again on the same object, so each flight starts with cleared flags and
		// timers.
		ended = false;
		damageEventSent = false;
		targetDestroyed = false;

		lastTargetCheck = 0L;
		lastTrailTime = 0L;

		if (this.rocketType != rocketType) {
			this.rocketType = rocketType;

			Texture texture = RocketSettings.getTexture(rocketType);
			textureRegion.setTexture(texture);
			textureRegion.setRegion(0, 0, texture.getWidth(), texture.getHeight());
			textureRegionDrawable.setRegion(textureRegion);

			img.setDrawable(textureRegionDrawable);
			img.invalidateHierarchy();

			setSize(img.getPrefWidth(), img.getPrefHeight());
			setOrigin(Align.center);
		}

		setPosition(ship.getX(Align.center), ship.getY(Align.center));

		// Must follow setPosition, since the direction is taken from the rocket's new centre
		// toward the target.
		setupMovement();

		speed = RocketSettings.getInitialSpeed(rocketType);
		maxSpeed = RocketSettings.getMaxSpeed(rocketType);

		if (rocketType == 3) {
			// The drift angle lies within 90 degrees either side of the flight direction; flying
			// along angle 0, it falls between -π/2 and π/2.
			deviationAngle = (float) ((moveDirection.angleRad() - Math.PI / 2 + Math.random() * Math.PI) % (Math.PI * 2));
			deviationSpeed = (int) (maxSpeed * (0.7 + Math.random() * 0.6));
		}

		App.sounds.play(SoundMappings.ROCKETS, rocketType, getPosition());
	}

	/** Переход к новому кадру. Позиция ракеты меняется, трейл добавляется, итд. */
	@Override
	public void act(float delta) {
		if (target.isDestroyed())
			targetDestroyed = true;

		if (!ended) {
			// Re-aims at most every 100 ms rather than every frame.
			if (JTime.ready(100L, lastTargetCheck))
				setupMovement();

			// Accelerates by 1000 per second and clamps to the top speed; at delta 0.016 a rocket
			// starting at 0 reaches 16 after one frame.
			if ((speed = (int) (speed + 1000f * delta)) > maxSpeed)
				speed = maxSpeed;

			float moveLen = speed * delta * Map.cx;

			newPosition.set(getX(Align.center), getY(Align.center));
			float angleRad = moveDirection.angleRad();
			float deltaX = (float) (moveLen * Math.cos(angleRad));
			float deltaY = (float) (moveLen * Math.sin(angleRad));

			// Type-3 drift is added on top of the aimed motion and decays by 1000 per second; when
			// it reaches zero the direction is recomputed straight toward the target.
			if (deviationSpeed > 0) {
				double deviationLen = deviationSpeed * delta * Map.cx;
				deltaX += (float) (deviationLen * Math.cos(deviationAngle));
				deltaY += (float) (deviationLen * Math.sin(deviationAngle));

				if ((deviationSpeed = (int) (deviationSpeed - 1000f * delta)) < 0) {
					deviationSpeed = 0;
					refreshDirection();
				}
			}

			newPosition.add(deltaX, deltaY);

			float oldTargetDist = targetPosition.dst(getX(Align.center), getY(Align.center));
			// The damage event fires once the centre is within half the target's width.
			if (!damageEventSent && target != null && oldTargetDist < target.getWidth() / 2) {
				target.handleEvent(new DamageEvent(getX(), getY()));
				damageEventSent = true;
			}

			float newTargetDist = newPosition.dst(getX(), getY());

			// When the remaining distance is no larger than newTargetDist, the rocket snaps onto
			// the target point and is marked ended instead of moving on.
			if (oldTargetDist <= newTargetDist) {
				ended = true;
				setPosition(targetPosition.x, targetPosition.y, Align.center);
			} else
				setPosition(newPosition.x, newPosition.y, Align.center);

			if (App.graphics.getProfile().ROCKET_TRAILS.isEnabled())
				addTrail();

		} else {
			if (App.graphics.getProfile().ROCKET_EXPLOSION.isEnabled())
				addExplosion();
			remove();
		}
	}

	/** Запоминает текущую позицию корабля-цели и пересчитывает направление ракеты. */
	private void setupMovement() {
		lastTargetCheck = JTime.now();

		if (!targetDestroyed)
			targetPosition.set(target.getX(Align.center), target.getY(Align.center));

		refreshDirection();
	}

	/** Пересчитывает вектор направления исходя из текущей позиции ракеты и текущей позиции цели, а также угол её поворота. */
	private void refreshDirection() {
		// Normalised vector from the rocket's centre to the target; subtracting 90 degrees makes
		// an upward direction (90 degrees) map to rotation 0.
		moveDirection.set(targetPosition).sub(getX(Align.center), getY(Align.center)).nor();
		setRotation(moveDirection.angle() - 90);
	}

	public int getType() {
		return rocketType;
	}

	private void addTrail() {
		// Limits trail pieces to one per 40 ms; the timer advances even when there is no map.
		if (JTime.ready(40L, lastTrailTime)) {
			if (map != null)
				map.flashes.addRocketTrail(this);
			lastTrailTime = JTime.now();
		}
	}

	private void addExplosion() {
		if (map != null)
			map.flashes.addRocketExplosion(this);
	}

}
