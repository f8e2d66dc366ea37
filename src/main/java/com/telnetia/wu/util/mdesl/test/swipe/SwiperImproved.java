/*
 * Holds a sprite batch, swipe handler, camera, texture and shape renderer as package-private
 * fields, and declares no methods or constructors.
 */
package com.telnetia.wu.util.mdesl.test.swipe;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.telnetia.wu.util.mdesl.swipe.SwipeHandler;

public class SwiperImproved{

	 SpriteBatch batch;
	 SwipeHandler swipe;
	 OrthographicCamera cam;
	 Texture tex;
	 ShapeRenderer shapes;

}
