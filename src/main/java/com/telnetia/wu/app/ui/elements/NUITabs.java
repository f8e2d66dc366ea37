/*
 * A horizontal tab strip that places each added tab to the right of the last. Clicking a tab hides
 * the old tab's content actor, shows the new one, tells the listener and slides a red underline
 * under the new tab. Content actors are not added to this group: the caller places them, and this
 * class only toggles their visibility. The first tab added becomes active at once.
 */
package com.telnetia.wu.app.ui.elements;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.AlphaAction;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.badlogic.gdx.scenes.scene2d.actions.SizeToAction;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Scaling;
import com.telnetia.wu.app.spui.SpGroup;
import com.telnetia.wu.objects.LazyImage;
import com.telnetia.wu.world.ui.UI;
import com.telnetia.wu.world.ui.cpanel.ControlPanel;

public class NUITabs<T extends Actor> extends SpGroup {
	private OnTabSwitchListener<T> onTabSwitchListener;

	public interface OnTabSwitchListener<T extends Actor> {
		void tabSwitched (T oldContent, T newContent);
	}

	/**
	 * Kept in left-to-right order, which is the order rebuild lays them out in.
	 */
	private Array<Tab> tabs = new Array<>();
	private Tab activeTab;
	private boolean fullWidthAliner = false;
	private UIPane aline;

	public NUITabs () {
		aline = new UIPane(Color.RED);
		addActor(aline);
	}

	/**
	 * Adding the first tab makes it active, which shows its content and places the underline;
	 * later tabs start inactive.
	 */
	public void addTab (String label, T t) {
		Tab tab = new Tab(label, t);
		tabs.add(tab);
		addActor(tab);
		rebuild();
		tab.addListener(new ClickListener() {
			@Override
			public void clicked (InputEvent event, float x, float y) {
				switchTab(tab);
			}
		});
		if (activeTab == null) {
			switchTab(tab);
		}
	}

	/**
	 * Each tab starts at the right edge of the one before it, and the strip takes the last tab's
	 * right edge as its width and that tab's top as its height. Example: tabs 80 and 120 wide sit
	 * at x 0 and 80, giving a width of 200.
	 */
	private void rebuild () {
		if (tabs.size == 0) return;
		for (int i = 0; i < tabs.size; i++) {
			float x = i > 0 ? tabs.get(i - 1).getX(Align.right) : 0;
			tabs.get(i).setPosition(x, 0, Align.bottomLeft);
		}
		Tab tab = tabs.get(tabs.size - 1);
		setSize(tab.getX(Align.right), tab.getY(Align.top));
	}

	public void switchTab (Tab tab) {
		// Picking the active tab again returns early, so the listener fires only on a real change;
		// oldContent is null on the first switch.
		if (tab == activeTab) return;
		if (activeTab != null) {
			activeTab.getContent().setVisible(false);
		}
		tab.getContent().setVisible(true);
		Tab prevTab = activeTab;
		activeTab = tab;
		if (onTabSwitchListener != null) onTabSwitchListener.tabSwitched(prevTab != null ? prevTab.getContent() : null, tab.getContent());
		tabSwitched();
	}

	private void tabSwitched () {
		// The underline spans the whole tab when fullWidthAliner is set, otherwise only the label
		// text. Both animations take 0.15 seconds, and the top-center of the underline lands 1
		// unit above the tab's bottom-center.
		final float width = fullWidthAliner ? activeTab.getWidth() : activeTab.getLabel().getPrefWidth();
		aline.addAction(new SizeToAction() {
			{
				setDuration(0.15f);
				setSize(width, aline.getHeight());
			}
		});
		aline.addAction(new MoveToAction() {
			{
				setDuration(0.15f);
				setPosition(activeTab.getX(Align.center), activeTab.getY(Align.bottom) + 1, Align.top);
			}
		});
	}

	/**
	 * Takes effect on the next switch; the current underline keeps its width.
	 */
	public void setFullWidthAliner (boolean fullWidthAliner) {
		this.fullWidthAliner = fullWidthAliner;
	}

	class Tab extends BaseButton {
		public int id;
		private int padV = 10;
		private int padH = 20;
		private int HEIGHT = ControlPanel.TOP_BAR_HEIGHT;
		private T content;
		private Label label;
		LazyImage corner;
		LazyImage activeBg;
		Action bgStateAction;

		public Tab (String name, T content) {
			this.content = content;
			label = new Label(name, UI.LABEL_STYLE_MAIN);
			addActor(label);
			addActor(corner = new LazyImage("ui/elements/nuitabs/corner.png"));
			corner.setScaling(Scaling.fillY);
			corner.setAlign(Align.topRight);
			addActor(activeBg = new LazyImage("ui/elements/nuitabs/active_bg.png"));
			activeBg.setScaling(Scaling.stretch);
			activeBg.setAlign(Align.topRight);
			activeBg.getColor().a = 0;
			activeBg.setFadeIn(false);
			// Each tab is the label width plus 20 on each side, and as tall as the control panel's
			// top bar.
			setSize(label.getWidth() + padH * 2, HEIGHT);
			refreshState();
		}

		@Override
		protected void refreshState () {
			// Pending fades are dropped so the new state does not compete with an older animation.
			activeBg.clearActions();
			AlphaAction action = new AlphaAction() {{
				setDuration(0.1f);
			}};
			// The selected tab never shows the highlight; other tabs fade to 0.4 when active, to
			// 0.2 when only hovered, and to 0 otherwise.
			if ((!active && !hover) || NUITabs.this.activeTab == this) {
				action.setAlpha(0f);
			} else {
				action.setAlpha(active ? 0.4f : 0.2f);
			}
			activeBg.addAction(action);
		}

		@Override
		public void setWidth (float width) {
			// Routed through setSize so the label and images follow a width change.
			super.setSize(width, getHeight());
		}

		@Override
		public void setSize (float width, float height) {
			super.setSize(width, height);
			// Keeps the label centered and both images sized to the tab on every resize.
			label.setPosition(getWidth() / 2, getHeight() / 2, Align.center);
			corner.setTargetSize(getWidth(), getHeight());
			activeBg.setTargetSize(getWidth(), getHeight());
		}

		public T getContent () {
			return content;
		}

		protected Label getLabel () {
			return label;
		}
	}

	public T getActiveContent () {
		// Needs at least one added tab, since activeTab stays null until then.
		return activeTab.content;
	}

	public void setOnTabSwitchListener (OnTabSwitchListener<T> listener) {
		this.onTabSwitchListener = listener;
	}
}
