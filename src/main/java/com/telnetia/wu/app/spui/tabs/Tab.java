/*
 * One selectable tab: a centered muted label over a hover background and a red underline, with the
 * visible state derived from two flags. Pointer listeners change the hover flag and swap the
 * system cursor, while the owning tab bar sets the active flag. Each flag change calls
 * refreshState, which shows the underline when the tab is active, or otherwise the background when
 * it is hovered. Layout stretches the background over the whole tab and sizes the underline to the
 * label's width along the bottom edge.
 */
package com.telnetia.wu.app.spui.tabs;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Cursor;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.telnetia.wu.app.spui.SpWidgetGroup;
import com.telnetia.wu.app.ui.base.SpPadding;
import com.telnetia.wu.app.ui.elements.UIPane;
import com.telnetia.wu.world.ui.UI;

class Tab<T> extends SpWidgetGroup {
	/**
	 * The owning tab bar gets this back and compares it with equals to find the tab to activate.
	 */
	private final T id;
	private final SpPadding padding = new SpPadding(10, 20);
	private UIPane bg;
	private Label label;
	private UIPane activeLine;
	private boolean hover;
	private boolean active;

	Tab(T id, String title) {
		super();
		this.id = id;

		// Elements
		bg = new UIPane(UI.ACTIVE_COLOR);
		// Children are added with the background first, so the underline and the label draw over
		// it.
		addActor(bg);

		activeLine = new UIPane(Color.RED);
		addActor(activeLine);

		label = new Label(title, UI.LABEL_STYLE_MAIN_MUTED);
		addActor(label);

		// Listeners
		addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
			}

			@Override
			public void enter(InputEvent event, float x, float y, int pointer, Actor fromActor) {
				Gdx.graphics.setSystemCursor(Cursor.SystemCursor.Hand);
				setHover(true);
			}

			@Override
			public void exit(InputEvent event, float x, float y, int pointer, Actor toActor) {
				Gdx.graphics.setSystemCursor(Cursor.SystemCursor.Arrow);
				setHover(false);
			}

			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				// Returning true makes the stage send the matching touchUp to this listener.
				setHover(true);
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				// Hover is cleared on release even if the pointer is still over the tab, and stays
				// cleared until the next enter event.
				setHover(false);
			}
		});

		addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {

			}
		});

		// This sets the starting visibility, which has both overlays hidden because neither flag
		// is set yet.
		refreshState();
	}

	private void refreshState() {
		// Both overlays are hidden first so that at most one shows; active takes precedence, so an
		// active tab never shows the hover background.
		bg.setVisible(false);
		activeLine.setVisible(false);
		if (active) {
			activeLine.setVisible(true);
		} else if (hover) {
			bg.setVisible(true);
		}
	}

	private void setHover(boolean hover) {
		this.hover = hover;
		refreshState();
	}

	void setActive(boolean active) {
		// This early return skips the refresh when the tab bar reapplies an unchanged state to
		// every tab.
		if (this.active == active) return;
		this.active = active;
		refreshState();
	}

	boolean isActive() {
		return this.active;
	}


	public T getId() {
		return id;
	}

	@Override
	public void layout() {
		super.layout();
		bg.setSize(getWidth(), getHeight());
		label.setPosition(getWidth() / 2, getHeight() / 2, Align.center);
		// The underline follows the label's width, not the tab's; for example, a 60-wide label in
		// a 100-wide tab gets a 60 by 2 line centered at x 50.
		activeLine.setSize(label.getWidth(), 2f);
		activeLine.setPosition(getWidth() / 2, 0, Align.bottom);

	}

	@Override
	public float getPrefWidth() {
		// This uses the label's current size, which the Label constructor sets to the text's
		// preferred size.
		return label.getWidth() + padding.horizontal();
	}

	@Override
	public float getPrefHeight() {
		return label.getHeight() + padding.vertical();
	}
}
