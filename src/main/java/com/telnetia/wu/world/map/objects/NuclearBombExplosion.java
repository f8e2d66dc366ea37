/*
 * Shows a one-off, untouchable explosion at a map point: the constructor attaches a looping atlas
 * animation at double scale and plays the bomb sound there.
 */
package com.telnetia.wu.world.map.objects;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.telnetia.wu.app.App;
import com.telnetia.wu.appwu.audio.sounds.SoundsList;
import com.telnetia.wu.objects.LazyAnimatedImage;
import com.telnetia.wu.objects.LazyAnimationData;

public class NuclearBombExplosion extends MapObject {

	private LazyAnimatedImage animation;

	public NuclearBombExplosion(int x, int y) {
		setRealPosition(x, y);
		setTouchable(Touchable.disabled);

		animation = new LazyAnimatedImage(new LazyAnimationData(0.03f, "anims/nbomb.atlas", Animation.PlayMode.LOOP), true);
		animation.setScale(2f);
		addActor(animation);

		App.sounds.play(SoundsList.NUCLEAR_BOMB, getPosition());
	}

	@Override
	public void act(float delta) {
		super.act(delta);

		// The object lives only as long as the animation stays attached to it.
		if (!animation.hasParent())
			remove();
	}

}
