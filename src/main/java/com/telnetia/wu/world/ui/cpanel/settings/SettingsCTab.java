/*
 * A control-panel tab that builds its settings pages on first show: an underline bar, a navigation
 * strip and five Tab pages. A navigation click reaches showTab, which detaches the current page
 * and attaches the page whose id matches. setPositions places the bar and strip and resizes the
 * visible page; hide also clears keyboard focus.
 */
package com.telnetia.wu.world.ui.cpanel.settings;

import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.telnetia.wu.S;
import com.telnetia.wu.app.ui.elements.UIBar;
import com.telnetia.wu.app.ui.elements.UITab;
import com.telnetia.wu.app.ui.elements.UITabs;
import com.telnetia.wu.world.ui.cpanel.ControlPanel;
import com.telnetia.wu.world.ui.cpanel.ControlTab;

public class SettingsCTab extends ControlTab {

	private UITabs tabsNav;
	private UIBar tabsBar;
	/**
	 * Every page, searched by id in showTab.
	 */
	private Array<Tab> tabs = new Array<>();

	/**
	 * Null until the first showTab.
	 */
	private Tab currentTab;

	public SettingsCTab(String id, ControlPanel cPanel) {
		super(id, cPanel);
	}

	@Override
	public void onFirstShow() {
		addActor(tabsBar = new UIBar());
		addActor(tabsNav = new UITabs() {
			@Override
			public void tabClicked(int index) {
				super.tabClicked(index);
				// The index passed here is a Tab id, because addTab builds each UITab from
				// tab.getId().
				SettingsCTab.this.showTab(index);
			}
		});

		// Adding order sets the navigation order; lookups use the Tab id constants, not positions.
		addTab(new TabUser(cPanel), S.SETTINGS_TAB_USER);
		addTab(new TabGraphics(cPanel), S.GRAPHICS);
		addTab(new TabInterface(cPanel), S.INTERFACE);
		addTab(new TabAudio(cPanel), S.AUDIO);
		addTab(new TabControls(cPanel), S.CONTROLS);

		// Runs while currentTab is still null, so only the bar and strip are placed. switchTab
		// highlights USER and showTab then attaches its page.
		setPositions();
		tabsNav.switchTab(Tab.USER);
		showTab(Tab.USER);
	}

	private void showTab(int id) {
		if (currentTab != null)  {
			// Reselecting the visible page returns early instead of removing and re-adding it.
			if (id == currentTab.getId()) return;
			currentTab.remove();
		}
		for (Tab tab : tabs) {
			if (tab.getId() == id) {
				currentTab = tab;
			}
		}
		addActor(currentTab);
		// The page is 30 shorter than the padded height and starts at (30, 30), leaving the top
		// band for the navigation strip.
		currentTab.setSize(getWidthWithPads(), getHeightWithPads() - 30);
		currentTab.setPosition(30, 30, Align.bottomLeft);
	}

	private void addTab(Tab tab, String name) {
		tabs.add(tab);
		tabsNav.addTab(new UITab(tab.getId(), name));
	}

	@Override
	public void setPositions() {
		tabsBar.setSize(getWidth() - 30, 2);
		// The bar sits 42 below the top, under the navigation strip, and is 30 narrower than the
		// tab to match the 30px left offset.
		tabsBar.setPosition(30, getHeight() - 42, Align.topLeft);

		tabsNav.setPosition(30, getHeight(), Align.topLeft);

		if (currentTab != null) {
			currentTab.setSize(getWidthWithPads(), getHeightWithPads() - 30);
			currentTab.setPosition(30, 30, Align.bottomLeft);
		}
	}

	@Override
	public void hide() {
		super.hide();
		// getStage is null once the tab is detached, hence the check.
		if (getStage() != null) {
			getStage().setKeyboardFocus(null);
		}
	}
}
