/*
 * Turns a swipe path into a smoother one in two steps. First it drops points too close to the last
 * point kept, and then it runs repeated Chaikin corner-cutting passes. The static tolerance and
 * iteration count act on every instance. A reused scratch array holds the in-between results, so
 * the caller's input array is never changed.
 */
package com.telnetia.wu.util.mdesl.swipe.simplify;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.telnetia.wu.util.mdesl.swipe.SwipeResolver;

/**
 * Radial distance simplification followed by Chaikin smoothing
 * 
 *
 */
public class ResolverRadialChaikin implements SwipeResolver {

		//a value of 0 will not simplify the curve, anything higher will remove vertices 
		//that are below this distance threshold 
		public static float simplifyTolerance = 35;
		
		/**
		 * Scratch buffer reused on every call, which means one instance must not resolve two paths
		 * at the same time.
		 */
		private Array<Vector2> tmp = new Array<Vector2>(Vector2.class);
		
		public ResolverRadialChaikin() {}
				
		@Override
		public void resolve(Array<Vector2> points, Array<Vector2> result) {
			result.clear();
			// With two or fewer points there is nothing to simplify or smooth, so the points are
			// copied through.
			if (points.size<=2) {
				result.addAll(points);
				return;
			}
			if (simplifyTolerance>0 & points.size>3) {
				// The tolerance is squared because it is compared against squared distances, which
				// avoids a square root. The default 35 becomes 1225.
				simplify(points, simplifyTolerance*simplifyTolerance, tmp);
				points = tmp;
			}
			int iters = iterations;
			if (iters<=0) {
				result.addAll(points);
			} else  if (iters==1) {
				smooth(points, result);
			} else {
				// Each pass doubles the point count, so n points become 4n after the default two
				// passes. Every pass copies its result back into tmp to feed the next one.
				do {
					smooth(points, result);
					tmp.clear();
					tmp.addAll(result);
					points = tmp;		
				} while (--iters>0);
			}
		}
		
		//number of smoothing passes
		public static int iterations = 2;
		
		/**
		 * Keeps both endpoints and replaces each segment with points at 1/4 and 3/4 along it. For
		 * example, (0,0),(4,0) becomes (0,0),(1,0),(3,0),(4,0). The input needs at least one
		 * point.
		 */
		public static void smooth(Array<Vector2> points, Array<Vector2> result) {
			result.clear();
			result.ensureCapacity(points.size*2);
			
			result.add(points.get(0));
			for (int i = 0; i < points.size - 1; i++) {
				Vector2 p = points.get(i);
				Vector2 p1 = points.get(i + 1);
				Vector2 q = new Vector2((.75f * p.x + .25f * p1.x), (.75f * p.y + .25f * p1.y));
				Vector2 r = new Vector2((.25f * p.x + .75f * p1.x), (.25f * p.y + .75f * p1.y));
				result.add(q);
				result.add(r);
			}
			result.add(points.get(points.size - 1));
		}
		
		/**
		 * Keeps the first point and then every point whose squared distance from the last kept
		 * point is above the tolerance.
		 */
		public static void simplify(Array<Vector2> points, float tolerance, Array<Vector2> result) {
			final int len = points.size;
			Vector2 point = new Vector2();
			Vector2 prevPt = points.get(0);
			result.clear();
			result.add(prevPt);
			for (int i = 1; i < len; i++) {
				point = points.get(i);
				if (distSq(point, prevPt) > tolerance) {
					result.add(point);
					prevPt = point;
				}
			}
			// Ensures the final input point ends the path even when it was too close to be kept.
			if (!prevPt.equals(point))
				result.add(point);
		}
		
		public static float distSq(Vector2 p1, Vector2 p2) {
			float dx = p1.x - p2.x, dy = p1.y - p2.y;
			return dx * dx + dy * dy;
		}
	}
