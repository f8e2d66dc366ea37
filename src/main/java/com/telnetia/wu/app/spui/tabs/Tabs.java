/*
 * Lays tabs out in a row from a list of id and title pairs and marks as active each tab whose id
 * equals the selected one. A click on an inactive tab first notifies the optional change listener
 * with the new id, then activates that tab and deactivates the rest. Clicks on the active tab are
 * ignored. Calling setActiveTab directly does not notify the listener.
 */
package com.telnetia.wu.app.spui.tabs;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.HorizontalGroup;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Array;

public class Tabs<T> extends HorizontalGroup {
	private Array<Tab<T>> tabs = new Array<>();
	private TabChangeListener<T> tabChangeListener;

	public void setTabs(Array<TabData<T>> tabs) {
		// Both the actors and the tracked list are cleared, so old tabs neither draw nor answer
		// setActiveTab. The new tabs all start inactive.
		clear();
		this.tabs.clear();
		for (TabData<T> tabData : tabs) {
			add(tabData.getId(), tabData.getTitle());
		}
	}


	private void add(T id, String title) {
		Tab<T> tab = new Tab<>(id, title);

		tab.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				onTabClick(tab);
			}
		});

		tabs.add(tab);
		addActor(tab);
	}

	private void onTabClick(Tab<T> tab) {
		if (tab.isActive()) return;

		// The listener runs before the switch, so during the callback the previous tab is still
		// the one marked active.
		if (tabChangeListener != null) tabChangeListener.onChange(tab.getId());

		setActiveTab(tab.getId());
	}

	public void setActiveTab(T id) {
		for (Tab<T> tab : tabs) {
			// Ids are compared with equals on each tab's id, so a tab with a null id throws here,
			// and an id that matches no tab leaves every tab inactive.
			if (tab.getId().equals(id)) {
				tab.setActive(true);
				continue;
			}

			tab.setActive(false);
		}
	}


	public void setTabChangeListener(TabChangeListener<T> tabChangeListener) {
		this.tabChangeListener = tabChangeListener;
	}

	public static class TabData<T> {
		private final T id;
		private final String title;

		public TabData(T id, String title) {
			this.id = id;
			this.title = title;
		}

		public T getId() {
			return id;
		}

		public String getTitle() {
			return title;
		}
	}

	public interface TabChangeListener<T> {
		void onChange(T newId);
	}
}
