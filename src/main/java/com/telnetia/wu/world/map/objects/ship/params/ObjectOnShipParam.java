/*
 * Base holder for an array of int position arrays, which setPositions keeps by reference rather
 * than copying.
 */
package com.telnetia.wu.world.map.objects.ship.params;

public abstract class ObjectOnShipParam {
	protected int[][] positions = new int[][] {};

	public int getPositionsLen() {
		return positions.length;
	}

	public int[][] getPositions() {
		return positions;
	}

	/**
	 * Out-of-range indexes snap instead of wrapping: with length 3, -1 gives 2, while 3 or 5 both
	 * give 0.
	 */
	public int[] getPosition(int pos) {
		if (pos < 0) {
			pos = positions.length - 1;
		} else
			if (pos >= positions.length) {
				pos = 0;
			}
		return positions[pos];
	}

	public void setPositions(int[][] pos) {
		positions = pos;
	}
}
