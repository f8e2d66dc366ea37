/*
 * A two-row Table: the first row holds a percentage label and the title, and the second holds the
 * slider across both columns. setValue moves the slider and refreshes the percentage; subclasses
 * call refreshProgressLabel after user changes.
 */
package com.telnetia.wu.world.ui.cpanel.settings;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Slider;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.telnetia.wu.app.spui.SpLabel;
import com.telnetia.wu.assets.Assets;
import com.telnetia.wu.world.ui.UI;

/**
 * Slider with label and value percentage.
 *
 */
class SSlider extends Table {

	private SpLabel progress;

	private Label label;

	/** Track slider actual value */
	Slider slider;

	SSlider(String text, float min, float max, float step) {
		pad(10);

		progress = new SpLabel("100%", UI.LABEL_STYLE_MINOR_MUTED);
		// Percentage cell is fixed at 20 wide and placed to the left of the title.
		add(progress).width(20).fillX();

		label = new Label(text, UI.LABEL_STYLE_MAIN);
		add(label).align(Align.left).padLeft(20);

		row();
		// colspan(2) makes the slider span both columns of the first row.
		add(slider = new Slider(min, max, step, false, Assets.getSkin("uiskin.json"))).colspan(2);
	}
	
	void setValue(float val) {
		slider.setValue(val);
		refreshProgressLabel();
	}
	
	float getValue() {
		return slider.getValue();
	}
	
	void refreshProgressLabel() {
		// Value times 100, truncated. Example: 0.999 gives "99%", and 1.0 gives "100%".
		progress.setText((int)(getValue() * 100) + "%");
	}
}
