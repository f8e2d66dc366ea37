/*
 * A vertical group of a title label, a slider and a percentage label, exposing the same value
 * methods as SSlider: setValue moves the slider and then refreshes the percentage.
 */
package com.telnetia.wu.world.ui.cpanel.settings;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Slider;
import com.badlogic.gdx.scenes.scene2d.ui.VerticalGroup;
import com.telnetia.wu.app.spui.SpLabel;
import com.telnetia.wu.assets.Assets;
import com.telnetia.wu.world.ui.UI;

/**
 * Slider with label and value percentage.
 *
 */
class SSelector extends VerticalGroup {
	
	private Label label;
	private SpLabel progress;
	/** Track slider actual value */
	Slider slider;
	
	SSelector(String text, float min, float max, float step) {
		pad(10);
		label = new Label(text, UI.LABEL_STYLE_MAIN);
		addActor(label);

		// The text reads "100%" until the first setValue refreshes it.
		progress = new SpLabel("100%", UI.LABEL_STYLE_MINOR_MUTED);
		
		slider = new Slider(min, max, step, false, Assets.getSkin("uiskin.json"));
		addActor(slider);
		// The percentage label is added after the slider, so it shows below the slider.
		addActor(progress);
	}
	
	void setValue(float val) {
		slider.setValue(val);
		refreshProgressLabel();
	}
	
	float getValue() {
		return slider.getValue();
	}
	
	/**
	 * Shows the value times 100, truncated toward zero. Example: 0.456 gives "45%". This matches a
	 * 0..1 range.
	 */
	void refreshProgressLabel() {
		progress.setText((int)(getValue() * 100) + "%");
	}
}
