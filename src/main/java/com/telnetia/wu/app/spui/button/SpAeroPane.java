/*
 * Creates a gray pane at 30 percent opacity that is stretched to fill its parent.
 */
package com.telnetia.wu.app.spui.button;

import com.badlogic.gdx.graphics.Color;
import com.telnetia.wu.app.ui.elements.UIPane;

public class SpAeroPane extends UIPane {
	public SpAeroPane() {
		super(Color.GRAY);
		getColor().a = 0.3f;

		setFillParent(true);
	}
}
