/*
 * Draws a tinted dot texture behind a button and animates its tint and opacity toward per-state
 * targets whenever the button reports a state change. Tint and alpha run as two separate
 * 0.1-second actions. The color action puts alpha back after each step, so the two actions don't
 * fight over the alpha channel. Each change clears the running actions and restarts the same two
 * reused action instances.
 */
package com.telnetia.wu.app.spui.button;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.AlphaAction;
import com.badlogic.gdx.scenes.scene2d.actions.ColorAction;
import com.telnetia.wu.app.spui.SpImage;
import com.telnetia.wu.app.ui.base.button.SpButtonChildInterface;
import com.telnetia.wu.app.ui.base.button.SpButtonState;
import com.telnetia.wu.assets.Assets;

class SpAeroButtonBackground extends SpImage implements SpButtonChildInterface {
	/**
	 * Pressed, hover and toggled all target the same alpha of 0.30, and only released uses the
	 * fainter 0.16.
	 */
	private static final Color COLOR_DEFAULT = Color.valueOf("fbfbfc");
	private static final Color COLOR_PRESSED = Color.valueOf("21cad1");
	// btn alpha
	private static final float ALPHA_PRESSED = 0.30f;
	private static final float ALPHA_HOVER = 0.30f;
	private static final float ALPHA_TOGGLED = 0.30f;
	private static final float ALPHA_RELEASED = 0.16f;

	/**
	 * This one instance is reused for every transition: alphaTo restarts it instead of allocating
	 * a new action.
	 */
	private AlphaAction alphaAction = new AlphaAction() {
		{
			setDuration(0.1f);
		}
	};

	private ColorAction colorAction = new ColorAction() {
		{
			setDuration(0.1f);
		}

		@Override
		protected void update(float percent) {

			// The current alpha is saved because ColorAction.update interpolates all four
			// channels, alpha included, toward the end color.
			float a = getTarget().getColor().a;

			super.update(percent);

			// keep the alpha; it is animated separately by alphaAction
			getTarget().getColor().a = a;
		}
	};

	private SpButtonState oldState = SpButtonState.RELEASED;

	SpAeroButtonBackground() {
		super(Assets.getTexture("icons/dot.png"));
		setColor(COLOR_DEFAULT);
		// Alpha is set after setColor because a six-digit hex value from Color.valueOf carries an
		// alpha of 1.
		getColor().a = ALPHA_RELEASED;
	}

	@Override
	public Actor getActor() {
		return this;
	}

	@Override
	public void onButtonStateChange(SpButtonState oldState) {
		// Clearing first removes the shared actions, so re-adding them below does not attach the
		// same instance twice while it is still running.
		clearActions();
		// The state passed in picks the target; for example, PRESSED fades the tint toward
		// COLOR_PRESSED and the alpha from 0.16 to 0.30 over 0.1 s.
		switch (oldState) {
			case TOGGLED:
				colorTo(COLOR_PRESSED);
				alphaTo(ALPHA_TOGGLED);
				break;
			case PRESSED:
				colorTo(COLOR_PRESSED);
				alphaTo(ALPHA_PRESSED);
				break;
			case HOVER:
				colorTo(COLOR_DEFAULT);
				alphaTo(ALPHA_HOVER);
				break;
			case RELEASED:
				colorTo(COLOR_DEFAULT);
				alphaTo(ALPHA_RELEASED);
				break;
			default:
				break;
		}
		this.oldState = oldState;
	}

	private void colorTo(Color toColor) {
		// restart lets the action capture its start color from the actor again, so an interrupted
		// transition continues from the tint it had reached.
		colorAction.restart();
		colorAction.setEndColor(toColor);

		addAction(colorAction);
	}

	private void alphaTo(float alpha) {
		alphaAction.restart();
		alphaAction.setAlpha(alpha);

		addAction(alphaAction);
	}
}
