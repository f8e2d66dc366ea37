/*
 * The base settings page: a scroll pane with always-visible bars wraps a vertical group of panels
 * spaced 15 apart. The id identifies the page to SettingsCTab. setSize passes the new width down
 * to the scroll pane, the content and every panel, then calls the setPositions hook.
 */
package com.telnetia.wu.world.ui.cpanel.settings;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.VerticalGroup;
import com.badlogic.gdx.utils.Align;
import com.telnetia.wu.app.spui.SpGroup;
import com.telnetia.wu.app.spui.SpScrollPane;
import com.telnetia.wu.world.ui.cpanel.ControlPanel;

class Tab extends SpGroup {
	
	/**
	 * Page ids, matched in SettingsCTab.showTab and used as navigation tab ids, so each must be
	 * distinct.
	 */
	static final int USER = 1;
	static final int GRAPHICS = 2;
	static final int AUDIO = 3;
	static final int CONTROLS = 4;
	static final int INTERFACE = 5;
	protected ControlPanel cPanel;
	SpScrollPane scrollPane = new SpScrollPane(null);
	VerticalGroup content = new VerticalGroup();

	private int id;

	Tab(ControlPanel cPanel, int id) {
		this.id = id;
		this.cPanel = cPanel;
		content.space(15);
		addActor(scrollPane);
		scrollPane.setFadeScrollBars(false);
		scrollPane.setActor(content);
		content.align(Align.topLeft);
	}
	
	public void addPanel(Actor panel) {
		// Gives the panel the page's current width on add. setSize later re-widens every panel.
		panel.setWidth(getWidth());
		content.addActor(panel);
	}
	
	public int getId() {
		return id;
	}
	
	@Override
	public void setSize(float width, float height) {
		super.setSize(width, height);
		scrollPane.setSize(getWidth(), getHeight());
		// Content is narrower by the scroll bar width plus 20, so panels stay clear of the
		// always-visible bar.
		content.setWidth(getWidth() - scrollPane.getScrollBarWidth() - 20);
		for (Actor option : content.getChildren()) {
			option.setWidth(content.getWidth());
		}
		setPositions();
	}

	protected void setPositions() {}
}
