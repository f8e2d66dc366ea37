/*
 * A label that, once it has a parent, watches the parent's touch-down events and keeps the last
 * five tap times in a ring buffer. When recent taps average a gap under 80 time units, it logs the
 * average gap and the tap count.
 */
package com.telnetia.wu.app.ui.elements;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Event;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.telnetia.commons.util.time.JTime;
import com.telnetia.wu.app.App;

public class SLabel extends Label {
	int tapIndex;
	boolean ringFilled;
	private Tap[] taps = new Tap[5];
	private Vector2 prevMousePos = new Vector2();


	public SLabel(CharSequence text, LabelStyle style) {
		super(text, style);
		for (int i = 0; i < this.taps.length; i++) {
			this.taps[i] = new Tap();
		}
	}

	@Override
	protected void setParent (Group parent) {
		super.setParent(parent);
		if (parent == null) return;
		// The parent stops taking touches itself and only its children do. The capture listener
		// sees events before the children and returns false, so they still go through.
		parent.setTouchable(Touchable.childrenOnly);

		parent.addCaptureListener(new InputListener() {
			private final Vector2 tmpCoords = new Vector2();
			public boolean handle (Event e) {
				if (!(e instanceof InputEvent)) return false;
				// Nothing is recorded below 20 frames per second or on mobile.
				if(Gdx.graphics.getFramesPerSecond() < 20 || App.isMobile()) return false;
				InputEvent ie = (InputEvent)e;
				if (ie.getType() == InputEvent.Type.touchDown) {
					reg();
				}
				if(ie.getType() == InputEvent.Type.mouseMoved) {
					// The pointer position is stored in the listener actor's coordinates.
					ie.toCoordinates(ie.getListenerActor(), this.tmpCoords);
					prevMousePos.set(tmpCoords);
				}
				return false;
			}
		});
	}

	// Records a tap in the ring buffer and reports suspiciously fast tap sequences
	private void reg () {
		taps[tapIndex].time = JTime.now();
		// Checks start only once all five slots hold a time, that is from the sixth tap. The walk
		// goes back from the newest tap, adds each gap to the next older one, and stops at a gap
		// over 1000. Example: taps at 0, 50, 100, 150 and 200 give gaps of 50, so the average is
		// 50 at both i 3 and i 4, and submit runs twice.
		if (ringFilled) {
			long lastTime = 0;
			int sum = 0;
			for (int i = 0; i < taps.length; i++) {
				int index = tapIndex - i;
				if (index < 0) index += taps.length;

				long sub = i == 0 ? 0 : lastTime - taps[index].time;
				lastTime = taps[index].time;
				if (i == 0) continue;
				sum += sub;

				if (sub > 1000) break;

				if (i > 2) {
					int avgTime = sum / i;
					if (avgTime < 80) {
						submit(avgTime, i);
					}
				}
			}
		}

		// The index wraps to 0 after the fifth slot, which also marks the buffer as full.
		tapIndex++;
		if (tapIndex >= taps.length) {
			ringFilled = true;
			tapIndex = 0;
		}
	}

	private void submit (int val, int taps) {
		App.log("Cheater suspected. Avg click time: " + val  + " / clicks: " + taps);
	}



	private static class Tap {
		long time;
	}
}
