/*
 * Keeps minimized HUD panels as a row of icons near the top edge of a root group. addPanel rolls
 * up a panel whose model starts minimized and hooks its toggle listener, which moves the panel
 * either to its maximized spot or into the row. Slots follow list order, so each add or removal
 * shifts the row. rebuildPositions animates panels to their slots and rebuildPositionsHard places
 * them at once; both reuse one Vector2 for each computed slot.
 */
package com.telnetia.wu.world.ui.hud;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.DelayAction;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.telnetia.wu.util.actions.ExecuteAction;
import com.telnetia.wu.world.ui.hud.hudpanel.HUDPanel;

public class IconsHandler {

	/**
	 * Order in this array is the left-to-right order of the icons.
	 */
	Array<HUDPanel> minimizedPanels = new Array<HUDPanel>();
	final int ICON_WIDTH = 40;
	final int ICON_HEIGHT = 40;
	final int SPACE = 10;
	Group root;

	private Vector2 tmpPos = new Vector2();

	public IconsHandler(Group root) {
		this.root = root;
	}

	public void addPanel(final HUDPanel panel) {
		if(!panel.getModel().maximized.get()) {
			minimizedPanels.add(panel);
			panel.rollUp(true);
			rebuildPositionsHard();
		}

		panel.toggleListener = new HUDPanel.ToggleListener() {
			@Override
			public void toggled() {
				if(panel.isMaximized()) maximizePanel(panel);
				else minimizePanel(panel);
			}
		};
	}

	private void maximizePanel(final HUDPanel panel) {
		// The panel leaves the list before the rebuild, so the remaining icons close the gap; it
		// slides for 0.4 s and only expands when the move ends.
		minimizedPanels.removeValue(panel, true);
		panel.clearActions();
		final Vector2 targetPos = panel.getMaximizedPosition();
		panel.addAction(new SequenceAction(new MoveToAction(){
			{
				setPosition(targetPos.x, targetPos.y, panel.getMaximizedAlign());
				setDuration(0.4f);
			}
		}, new ExecuteAction() {
			@Override
			public void onFinish() {
				panel.expand();
			}
		}));
		// Null means no panel is delayed, so the remaining icons slide at the same time as the
		// maximizing panel.
		rebuildPositions(null);
	}

	private void minimizePanel(HUDPanel panel) {
		// The newly minimized panel joins the end of the row; passing it on delays its own slide
		// by 0.4 s while the others move at once.
		minimizedPanels.add(panel);
		panel.rollUp();
		rebuildPositions(panel);
	}

	public void rebuildPositions(HUDPanel justAdded) {
		final HUDPanel panel = justAdded;
		float xOffset = getXOffset();
		for (int i = 0; i < minimizedPanels.size; i++) {
			final HUDPanel iPanel = minimizedPanels.get(i);
			tmpPos.set(getIconPosition(i, xOffset, iPanel));
			// Clearing first stops any earlier move, so two MoveToActions never run on one panel.
			iPanel.clearActions();
			if(panel == iPanel) {
				// The MoveToAction copies tmpPos when it is built, so reusing the vector for the
				// next index does not change this panel's target.
				iPanel.addAction(new SequenceAction(new DelayAction(0.4f), new MoveToAction(){
					{
						setPosition(tmpPos.x, tmpPos.y, Align.topLeft);
						setDuration(0.4f);
					}
				}));
			}
			else {
				iPanel.addAction(new MoveToAction(){
					{
						setPosition(tmpPos.x, tmpPos.y, Align.topLeft);
						setDuration(0.4f);
					}
				});
			}

		}
	}

	public void rebuildPositionsHard() {
		float xOffset = getXOffset();
		for (int i = 0; i < minimizedPanels.size; i++) {
			HUDPanel iPanel = minimizedPanels.get(i);
			tmpPos.set(getIconPosition(i, xOffset, iPanel));
			iPanel.setPosition(tmpPos.x, tmpPos.y, Align.topLeft);
		}
	}

	private Vector2 getIconPosition(int i, float xOffset, HUDPanel iPanel) {
		// Slots are 50 px apart and the panel's button offset is subtracted. With root width 800
		// and three icons, xOffset is 50 and the x values are 350, 400 and 450 before that offset;
		// y is height - 26 - btnOffsetY.
		float iconX = root.getWidth() / 2 - xOffset + (ICON_WIDTH + 10) * i - iPanel.btnOffsetX;
		float iconY = root.getHeight() - ICON_HEIGHT / 2 - 6 - iPanel.btnOffsetY;
		tmpPos.set(iconX, iconY);
		return tmpPos;
	}

	private float getXOffset() {
		// Integer arithmetic: for 3 icons it gives (120 + 20) / 2 - 20 = 50, and for 2 icons (80 +
		// 10) / 2 - 20 = 25.
		return (minimizedPanels.size * ICON_WIDTH + (minimizedPanels.size - 1) * SPACE) / 2 - ICON_WIDTH / 2;
	}
}
