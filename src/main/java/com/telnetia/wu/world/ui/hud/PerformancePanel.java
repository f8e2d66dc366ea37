package com.telnetia.wu.world.ui.hud;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.telnetia.wu.app.AppPerformance;
import com.telnetia.wu.app.config.OnChangeListener;
import com.telnetia.wu.app.config.UserPrefs;
import com.telnetia.wu.app.spui.SpGroup;
import com.telnetia.wu.app.ui.elements.MyLabel;
import com.telnetia.wu.app.ui.elements.UIPane;
import com.telnetia.wu.world.ui.UI;

/**
 * Overlay showing memory use and FPS. Its visibility follows the PERFORMANCE_PANEL preference.
 */
public class PerformancePanel extends SpGroup {


	private UIPane bg;
	private Label dataLbl;

	PerformancePanel() {
		setWidth(300);

		// Adding the listener calls it at once with the saved value, so the panel starts as saved.
		UserPrefs.PERFORMANCE_PANEL.addOnValueChangeListener(new OnChangeListener<Boolean>() {
			@Override
			public void onValueChange(Boolean oldValue, Boolean newValue) {
				setVisible(newValue);
			}
		});

		bg = new UIPane(Color.valueOf("EEEEEEA0"));
		addActor(bg);

		dataLbl = new MyLabel(UI.LABEL_STYLE_MINOR);
		addActor(dataLbl);
		dataLbl.setColor(Color.BLACK);
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		// A hidden panel keeps its last text, so its figures are gathered only while shown.
		if (isVisible()) refresh();
	}

	/**
	 * The label is repositioned after setText because its size changes with the text.
	 */
	private void refresh() {
		dataLbl.setText("Mem: " + AppPerformance.getMemoryUsage() + "\nFPS: " + Gdx.graphics.getFramesPerSecond());
		dataLbl.setPosition(5, -2, Align.topLeft);

		// bg is sized after the label so it wraps the new text, with 10px extra width and 4px
		// extra height.
		bg.setSize(dataLbl.getWidth() + 10, dataLbl.getHeight() + 4);
		bg.setPosition(0, 0, Align.topLeft);

	}

	/**
	 * Maps size in 0..1 onto ten cells. For example, 0.35 gives "[||||......]". Any positive size
	 * fills at least one cell.
	 */
	private String getPercentScale(float size) {
		String s = "[";
		for (int i = 0; i < 10; i++) {
			if(10 * size > i) s += "|";
			else s += ".";
		}
		s += "]";
		return s;
	}
}
