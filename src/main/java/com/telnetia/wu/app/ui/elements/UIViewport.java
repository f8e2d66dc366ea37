/*
 * Sets the world size from the screen size each time the screen is resized, while the GL viewport
 * always covers the full screen. On screens denser than 1.5 the size is scaled down to a 1.5
 * density equivalent, then scaled up with its aspect ratio kept if it falls below MIN_WIDTH or
 * MIN_HEIGHT. The camera's viewport takes the same size and can be recentered. maxWidth and
 * maxHeight only set the first world size in the constructor.
 */
package com.telnetia.wu.app.ui.elements;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.glutils.HdpiUtils;
import com.badlogic.gdx.utils.Scaling;
import com.telnetia.wu.app.MyViewport;

public class UIViewport extends MyViewport {

	int maxWidth, maxHeight;

	private Scaling scaling;

	public UIViewport(int maxWidth, int maxHeight) {
		setCamera(new OrthographicCamera());
		this.maxWidth = maxWidth;
		this.maxHeight = maxHeight;
		setWorldSize(maxWidth, maxHeight);

	}

	@Override
	public void update(int screenWidth, int screenHeight, boolean centerCamera) {

		setScreenBounds(0, 0, screenWidth, screenHeight);

		// Screen bounds above keep the real values; the guard stops a zero size from making the
		// minimum-size ratio below infinite.
		if (screenWidth == 0) {
			screenWidth = 1;
		}
		if (screenHeight == 0) {
			screenHeight = 1;
		}

		int viewportWidth = screenWidth;
		int viewportHeight = screenHeight;

		// scale down high-density screens to a 1.5 density equivalent
		if (Gdx.graphics.getDensity() > 1.5f) {
			viewportWidth = (int) ((float) viewportWidth
					/ Gdx.graphics.getDensity() * 1.5f);
			viewportHeight = (int) ((float) viewportHeight
					/ Gdx.graphics.getDensity() * 1.5f);
		}

		if (viewportWidth < MIN_WIDTH || viewportHeight < MIN_HEIGHT) {
			float w = viewportWidth;
			float h = viewportHeight;
			float minWidth = MIN_WIDTH;
			float minHeight = MIN_HEIGHT;
			// Taking the larger ratio makes both sides reach their minimum: a width at half of
			// MIN_WIDTH gives a scale of 2, which also doubles the height. Multiplying into an int
			// truncates.
			float scale = Math.max(minWidth / w, minHeight / h);
			viewportWidth *= scale;
			viewportHeight *= scale;
		}

		setWorldSize(viewportWidth, viewportHeight);

		// The GL viewport uses the full pixel size, so a smaller world size is stretched to fill
		// the screen.
		HdpiUtils.glViewport(getScreenX(), getScreenY(), screenWidth,
				screenHeight);

		getCamera().viewportWidth = viewportWidth;
		getCamera().viewportHeight = viewportHeight;
		if (centerCamera) {
			getCamera().position.set(getWorldWidth() / 2, getWorldHeight() / 2,
					0);
		}
		getCamera().update();

	}

}
