package com.telnetia.wu.util.mdesl.swipe;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;

/**
 * The contract for turning a raw swipe point list into a processed one.
 */
public interface SwipeResolver {
	public void resolve(Array<Vector2> input, Array<Vector2> output);
}
