/*
 * Floating damage number: the constructor formats the text and queues one action sequence, and
 * draw renders that text using the actor's scale and alpha. The label moves toward a point 60
 * units right and 120 units up while growing from scale 0.3 to 1 over one second. It then fades to
 * alpha 0 in half a second and finally removes itself from its parent.
 */
package com.telnetia.wu.world.map.objects.ship.views;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.AlphaAction;
import com.badlogic.gdx.scenes.scene2d.actions.ParallelAction;
import com.badlogic.gdx.scenes.scene2d.actions.RemoveActorAction;
import com.badlogic.gdx.scenes.scene2d.actions.ScaleToAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.telnetia.wu.S;
import com.telnetia.wu.app.spui.SpActor;
import com.telnetia.wu.assets.AFonts;
import com.telnetia.wu.util.actions.QuadMoveToAction;
import com.telnetia.wu.world.ui.UI;

public class ShipHitLabel extends SpActor {
	public static Color OTHER_DAMAGE = Color.RED, USER_DAMAGE = Color.valueOf("ffb428ff"),
			RESTORED = Color.TEAL;
	BitmapFont font;
	public Color fColor;
	String dmg;
	long startTime;

	/**
	 * When isspUserDmg is set, -1 shows the upper-cased miss text and any other value shows its
	 * delimited number; otherwise 0 shows "0" and anything else gets a plus sign, so 250 becomes
	 * "+" followed by UI.numDelimit(250).
	 */
	public ShipHitLabel(int dmg, float x, float y, Color col, boolean isspUserDmg) {
		startTime = System.currentTimeMillis();
		font = AFonts.get("osans30.ttf");
		fColor = USER_DAMAGE;
		if (isspUserDmg) {
			this.dmg = (dmg == -1 ? S.MISS_SHOT.toUpperCase() : "" + UI.numDelimit(dmg));
		} else {
			this.dmg = (dmg == 0 ? "0" : "+" + UI.numDelimit(dmg));
		}
		setTouchable(Touchable.disabled);
		setPosition(x, y);
		this.fColor = col;
		setScale(0.3f);

		// завершаем анимацию удалением
		final QuadMoveToAction move = new QuadMoveToAction();
		move.setDuration(1f);
		move.setPosition(x + 60, y + 120);
		final ScaleToAction scale = new ScaleToAction();
		scale.setScale(1);
		scale.setDuration(1f);

		final ParallelAction g = new ParallelAction();
		g.addAction(move);
		g.addAction(scale);

		final AlphaAction alp = new AlphaAction();
		alp.setAlpha(0);
		alp.setDuration(0.5f);
		final RemoveActorAction rem = new RemoveActorAction();

		final SequenceAction seq = new SequenceAction();
		seq.addAction(g);
		seq.addAction(alp);
		seq.addAction(rem);
		addAction(seq);
	}

	@Override
	public boolean remove() {
		return super.remove();
	}

	@Override
	public void draw(Batch batch, float alpha) {
		font.setColor(fColor);
		// Alpha comes from the actor color, which the AlphaAction animates down to 0.
		font.getColor().a = getColor().a;
		font.getData().setScale(getScaleX(), getScaleY());
		font.draw(batch, dmg, getX(), getY());
		// Restores scale 1 and alpha 1 so the font object is left at its defaults for any other
		// drawing that uses it.
		font.getData().setScale(1, 1);
		font.getColor().a = 1;
	}
}
