/*
 * Builds the in-game heads-up display as one group: the constructor adds each panel as a child,
 * hands the five collapsible panels to an IconsHandler, and adds a joystick widget on mobile.
 * Every resize goes through setSize, which calls setPositions to re-anchor the panels against the
 * new width and height and to snap minimized icons into place. savePreferences and
 * setTransparentBackgrounds both act on the same five collapsible panels.
 */
package com.telnetia.wu.world.ui.hud;

import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.telnetia.wu.app.config.UserPrefs;
import com.telnetia.wu.app.spui.SpGroup;
import com.telnetia.wu.world.WorldScreen;
import com.telnetia.wu.world.ui.UI;
import com.telnetia.wu.world.ui.hud.chat.ChatFrame;
import com.telnetia.wu.world.ui.hud.fbar.FightBar;
import com.telnetia.wu.world.ui.hud.flog.FastLog;
import com.telnetia.wu.world.ui.hud.joystick.JoystickWidget;
import com.telnetia.wu.world.ui.hud.minimap.MinimapPanel;

import org.json.JSONException;

public class GameHUD extends SpGroup {

	/**
	 * Extra widgets placed from their own default positions; it is only filled on mobile, where it
	 * holds the joystick.
	 */
	private Array<HUDWidget> widgets = new Array<HUDWidget>();
	public QuestsPanel quests;
	public MinimapPanel minimap;
	public ChatPanel chat;
	public UserInfoPanel userInfo;
	public ConvoyPanel convoy;
	public IconsHandler iconsHandler;
	public SpaceballPanel spaceball;
	public FastLog flog;
	public ChatFrame chatFrame;
	public FightBar fightBar;
	public JoystickWidget joystick;
	public PerformancePanel performance;

	public GameHUD(WorldScreen world) {
		addActor(flog = new FastLog());
		addActor(minimap = new MinimapPanel(world.map, WorldScreen.ship, world.players, WorldScreen.shipHandler));
		addActor(userInfo = new UserInfoPanel(WorldScreen.user, WorldScreen.ship.model));
		addActor(quests = new QuestsPanel());
		addActor(spaceball = new SpaceballPanel());
		// Spaceball and convoy panels start hidden here.
		spaceball.setVisible(false);
		addActor(convoy = new ConvoyPanel());
		convoy.setVisible(false);
		addActor(fightBar = new FightBar(world));
		addActor(performance = new PerformancePanel());
		// The handler uses this group as its root, so icon slots are computed from the HUD's own
		// width and height.
		iconsHandler = new IconsHandler(this);
		iconsHandler.addPanel(quests);
		iconsHandler.addPanel(userInfo);
		iconsHandler.addPanel(minimap);
		iconsHandler.addPanel(spaceball);
		iconsHandler.addPanel(convoy);
		// Runs after all five panels exist, because it touches each of them.
		setTransparentBackgrounds(UserPrefs.TRANSPARENT_PANELS_BACKGROUND.get());

		if (UI.isMobile()) widgets.add(joystick = new JoystickWidget());
		// Scene2d draws children in the order they were added, so the chat frame draws over the
		// panels added before it.
		addActor(chatFrame = new ChatFrame(world));


		// Widgets are added last, so they draw above the chat frame.
		for (HUDWidget widget : widgets) {
			addActor(widget);
		}

	}

	/**
	 * Maximized positions are anchors for expanded panels; for example, on a 1280x720 HUD the user
	 * info panel's top-right corner goes to (1270, 705) and the quests panel's to (1265, 605).
	 */
	public void setPositions() {
		minimap.setMaximizedPosition(20, 10, Align.bottomLeft);
		userInfo.setMaximizedPosition(getWidth() - 10, getHeight() - 15, Align.topRight);

		// The fight bar is 20 px narrower than the HUD and is anchored 10 px from the right edge,
		// so it leaves 10 px on each side (1260 px wide at 1280).
		fightBar.setSize(getWidth() - 20, 300);
		fightBar.setPosition(getWidth() - 10, 0, Align.bottomRight);
		// Spaceball and convoy share one maximized spot, 310 px from the left.
		spaceball.setMaximizedPosition(310, getHeight() - 15, Align.topLeft);
		convoy.setMaximizedPosition(310, getHeight() - 15, Align.topLeft);
		flog.setPosition(15, getHeight() - 15, Align.topLeft);
		performance.setPosition(getWidth() / 2 - 150, getHeight() - 15);
		quests.setMaximizedPosition(getWidth() - 15, getHeight() - 115, Align.topRight);
		// Icons are placed at once, without animation, because their slots depend on the size that
		// just changed.
		iconsHandler.rebuildPositionsHard();
		chatFrame.setSize(getWidth(), getHeight());

		// Each widget's default position yields x and y from the HUD size, and the widget is
		// centered on that point.
		for (HUDWidget widget : widgets) {
			widget.setPosition(widget.getDefaultPosition().getX(getWidth()), widget.getDefaultPosition().getY(getHeight

					()), Align.center);
		}

	}

	public void savePreferences() {
		try {
			// Clearing first means that after saving, the preferences hold only these five panels'
			// parameters; a JSONException is printed and not rethrown.
			UserPrefs.HUD_PREFS.clear();
			UserPrefs.HUD_PREFS.setPanelParams(quests.getModel());
			UserPrefs.HUD_PREFS.setPanelParams(userInfo.getModel());
			UserPrefs.HUD_PREFS.setPanelParams(minimap.getModel());
			UserPrefs.HUD_PREFS.setPanelParams(spaceball.getModel());
			UserPrefs.HUD_PREFS.setPanelParams(convoy.getModel());
			UserPrefs.HUD_PREFS.save();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public void setTransparentBackgrounds(boolean value) {
		quests.setTransparentBackground(value);
		userInfo.setTransparentBackground(value);
		minimap.setTransparentBackground(value);
		spaceball.setTransparentBackground(value);
		convoy.setTransparentBackground(value);
	}

	/**
	 * Any resize re-runs the full layout.
	 */
	@Override
	public void setSize(float width, float height) {
		super.setSize(width, height);
		setPositions();
	}
}
