/*
 * The pass-through resolver: output is emptied and then gets every input point in order.
 */
package com.telnetia.wu.util.mdesl.swipe.simplify;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.telnetia.wu.util.mdesl.swipe.SwipeResolver;

public class ResolverCopy implements SwipeResolver {

	@Override
	public void resolve(Array<Vector2> input, Array<Vector2> output) {
		output.clear();
		output.addAll(input);
	}
}
