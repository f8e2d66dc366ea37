/*
 * A bar made of a background pane and a fill pane whose width is the progress fraction of the
 * bar's width. When progress drops, a pane in the bar's color covers the lost span and fades out
 * over 0.2 seconds, then removes itself.
 */
package com.telnetia.wu.app.ui.elements;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.actions.AlphaAction;
import com.badlogic.gdx.scenes.scene2d.actions.RemoveActorAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.utils.Align;
import com.telnetia.wu.app.spui.SpGroup;

public class ProgressBar extends SpGroup {
	UIPane bg;
	UIPane progressPane;
	float progress;

	public ProgressBar() {
		addActor(bg = new UIPane());
		addActor(progressPane = new UIPane());
	}

	public ProgressBar(Color bgColor, Color barColor) {
		this();
		setBackgroundColor(bgColor);
		setBarColor(barColor);
	}

	public void setProgress(float progress) {
		if (progress < 0) progress = 0;
		if (progress > 1) progress = 1;
		// Values are clamped to 0..1, and an unchanged value returns before any work.
		if (progress == this.progress) return;

		progressPane.setWidth(getWidth() * progress);
		if (this.progress > progress) {
			// Example: a bar 200 wide going from 0.75 to 0.5 leaves a fill 100 wide and a fading
			// pane 50 wide at x 100. The fill is resized first, so its right edge is already the
			// new end.
			float squash = Math.abs(this.progress - progress);
			UIPane effectPane = new UIPane(progressPane.getColor());
			effectPane.setSize(getWidth() * squash, getHeight());
			effectPane.setPosition(progressPane.getX(Align.right), 0, Align.bottomLeft);
			effectPane.addAction(new SequenceAction(new AlphaAction() {{
				setAlpha(0f);
				setDuration(0.2f);
			}}, new RemoveActorAction()));
			addActor(effectPane);
		}
		this.progress = progress;
	}

	@Override
	public void setBounds(float x, float y, float width, float height) {
		super.setBounds(x, y, width, height);
		// Routed through setSize so both panes follow the new bounds.
		setSize(getWidth(), getHeight());
	}

	@Override
	public void setSize(float width, float height) {
		super.setSize(width, height);
		bg.setSize(getWidth(), getHeight());
		// The stored fraction is applied again so the fill keeps its share after a resize.
		progressPane.setSize(getWidth() * progress, getHeight());
	}

	@Override
	public void setWidth(float width) {
		setSize(width, getHeight());
	}

	@Override
	public void setHeight(float height) {
		setSize(getWidth(), height);
	}

	public void setBackgroundColor(Color color) {
		bg.setColor(color);
	}

	public void setBarColor(Color color) {
		progressPane.setColor(color);
	}
}
