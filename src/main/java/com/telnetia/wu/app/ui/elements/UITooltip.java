/*
 * Shows a modal message box: a half-transparent black overlay fills the whole group, and a 300x100
 * inner panel holds a border pane, a background pane and a wrapped, centered text label. Any touch
 * on the group removes the whole tooltip from its parent. setSize stretches the overlay, moves the
 * inner panel to the center point and calls updatePositions, which sizes the border 2 px larger
 * than the background on each side. setStyle changes the colors by a style code and returns the
 * tooltip so calls can be chained.
 */
package com.telnetia.wu.app.ui.elements;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.telnetia.wu.app.spui.SpGroup;
import com.telnetia.wu.assets.AFonts;
import com.telnetia.wu.world.ui.UI;

public class UITooltip extends SpGroup {

	/**
	 * Style codes read by setStyle: 1 restores the default colors, 2 gives a green border, 3 a red
	 * border.
	 */
	public static final int INFO_STYLE = 1;
	public static final int SUCCESS_STYLE = 2;
	public static final int DANGER_STYLE = 3;

	int style = INFO_STYLE;

	Color bgColor = UI.BG_COLOR_2;
	Color borderColor = UI.BG_COLOR;
	UIPane overlay;
	public SpGroup inner;
	UIPane border, bg;
	public Label text;
	public Label title;
	BitmapFont font;

	public UITooltip() {

		addActor(overlay = new UIPane());
		
		inner = new SpGroup();
		
		// The border is added before the background, so the background draws over it and only a 2
		// px ring of border color shows.
		inner.addActor(border = new UIPane());
		inner.addActor(bg = new UIPane());
		
		// The inner size must be set before the label layout, because the label's width and top
		// edge come from it: 300 - 20 = 280 wide, top at 100 - 20 = 80.
		inner.setSize(300, 100);
		
		LabelStyle msgx = new LabelStyle();
		msgx.font = AFonts.get("osans16.ttf");
		
		inner.addActor(text = new Label("", msgx));
		
		text.setWrap(true);
		text.setWidth(inner.getWidth() - 20);
		text.setAlignment(Align.center);
		text.setPosition(10, inner.getHeight() - 20, Align.topLeft);
		
		LabelStyle titlex = new LabelStyle();
		titlex .font = AFonts.get("roboto14.ttf");
		
		// any touch closes the tooltip
		addListener(new ClickListener() {

			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int btn) {

				// This calls the outer tooltip's remove, so the overlay goes too, not only the
				// inner panel; returning true marks the touch as handled.
				remove();

				return true;
			}
		});

		addActor(inner);

		overlay.setColor(Color.BLACK);
		// Half alpha dims whatever lies under the tooltip instead of hiding it.
		overlay.getColor().a = 0.5f;

		border.setColor(borderColor);
		bg.setColor(bgColor);

		font = AFonts.get("roboto14.ttf");
		this.setStyle(1);
	}

	@Override
	public void setSize(float w, float h) {
		super.setSize(w, h);

		// For example, a size of 800x600 puts the inner panel's position at (400, 300).
		inner.setPosition(w / 2, h / 2);
		overlay.setSize(getWidth(), getHeight());
		updatePositions();

	}

	public void updatePositions() {
		// The border is 4 px bigger and offset by -2, so a 300x100 panel gets a 304x104 border at
		// (-2, -2).
		border.setSize(inner.getWidth() + 4, inner.getHeight() + 4);
		bg.setSize(inner.getWidth(), inner.getHeight());

		border.setPosition(-2, -2);
		bg.setPosition(0, 0);
		
	}

	public UITooltip setStyle(int i) {
		style = i;
		// Codes 2 and 3 change only the border, so the background keeps its current color; any
		// other code is stored in style but changes no color.
		switch (i) {

		case 2:
			borderColor = UI.GREEN_COLOR;
			break;
		case 3:
			borderColor = UI.RED_COLOR;
			break;
		case 1:
			bgColor = UI.BG_COLOR_2;
			borderColor = UI.BG_COLOR;
			break;
		}

		border.setColor(borderColor);
		bg.setColor(bgColor);

		return this;
	}

}
