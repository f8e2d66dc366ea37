package com.telnetia.wu.world.map.objects;

import com.telnetia.wu.util.Updatable;

/**
 * Обеспечивает простейшее покачивание объекта на карте
 */
public class ObjectFluctuation implements Updatable {

	/** Максимально допустимое смещение корабля (качание вверх-вниз) */
	private int maxOffset = 4;

	/** Текущее смещение от начальной позиции (центра) */
	private float curOffset = 0f;

	/** Скорость качания (покачивания) корабля (оффсет в секунду) */
	private float speed = 1.5f;

	/** Текущее направление качания */
	private boolean isFluctuatingUp = true;

	/**
	 * The offset moves by delta * speed, stops at ±maxOffset and then reverses. With speed 1.5 and
	 * delta 0.5, each step is 0.75: 3.5 goes to 4.25, is clamped to 4, and the direction turns
	 * down.
	 */
	@Override
	public void update(float delta) {
		if (isFluctuatingUp) {
			if ((curOffset += delta * speed) > maxOffset) {
				curOffset = maxOffset;
				isFluctuatingUp = false;
			}
		} else {
			if ((curOffset -= delta * speed) < -maxOffset) {
				curOffset = -maxOffset;
				isFluctuatingUp = true;
			}
		}
	}

	public float getOffset() {
		return curOffset;
	}

	public float getMaxOffset() {
		return maxOffset;
	}

	public float getSpeed() {
		return speed;
	}

	public void setOffset(float offset) {
		curOffset = offset;
	}

	public void setMaxOffset(int maxOffset) {
		this.maxOffset = maxOffset;
	}

	public void setSpeed(float speed) {
		this.speed = speed;
	}

	public void setDirectionUp(boolean directionIsUp) {
		isFluctuatingUp = directionIsUp;
	}

	/**
	 * Задаёт рандомное смещение и направление покачивания. Скорость не меняется.
	 */
	public void random() {
		isFluctuatingUp = Math.random() > 0.5;
		// The random offset lies in [0, maxOffset) on the side that matches the chosen direction.
		curOffset = (float) Math.random() * maxOffset * (isFluctuatingUp ? 1 : -1);
	}

}
