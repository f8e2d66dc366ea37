/*
 * Builds a settings tab of three vertical panels (map, HUD and chat), each filled with preference
 * check boxes. The one panel field is reused: each new panel is added to the tab before any
 * controls go into it. Three HUD boxes override onChange so that, after the base handling, the new
 * value is pushed straight into the live HUD.
 */
package com.telnetia.wu.world.ui.cpanel.settings;

import com.telnetia.wu.S;
import com.telnetia.wu.app.config.UserPrefs;
import com.telnetia.wu.world.ui.cpanel.ControlPanel;

public class TabInterface extends Tab {
	PanelVertical panel;
	TabInterface(ControlPanel cp){
		super(cp, 5);
		
		panel = new PanelVertical(S.MAP);
		addPanel(panel);
		//preferences
		panel.addControl(new PrefCheckBox(UserPrefs.TELEPORT_BUTTON_VISIBLE_ON_MAP, S.TELEPORT_BUTTON_ON_MAP));
		
		// From here panel points at the new HUD panel, so the addControl calls below fill it and
		// not the map panel.
		panel = new PanelVertical("HUD");
		addPanel(panel);
		
		// The base onChange runs first, then the fight bar is switched so the running HUD reflects
		// the new value.
		panel.addControl(new PrefCheckBox(UserPrefs.OLD_EXTS_PANEL_ON, S.OLD_EXTENSIONS_PANEL){
			@Override
			void onChange(boolean newValue){
				super.onChange(newValue);
				cPanel.screen.ui.hud.fightBar.toggleOldExtsPanel(newValue);
			}
		});
		
		// Same pattern: the HUD applies the new transparency flag at once.
		panel.addControl(new PrefCheckBox(UserPrefs.TRANSPARENT_PANELS_BACKGROUND, S.TRANSPARENT_PANELS_BACKGROUND){
			@Override
			void onChange(boolean newValue){
				super.onChange(newValue);
				cPanel.screen.ui.hud.setTransparentBackgrounds(newValue);
			}
		});
		
		// Same pattern, applied to the minimap's dimmed state.
		panel.addControl(new PrefCheckBox(UserPrefs.DIMMED_MINIMAP, S.DIMMED_MINIMAP){
			@Override
			void onChange(boolean newValue){
				super.onChange(newValue);
				cPanel.screen.ui.hud.minimap.setDimmed(newValue);
			}
		});

		// These boxes have no onChange override, so nothing in this tab pushes their value to the
		// HUD.
		panel.addControl(new PrefCheckBox(UserPrefs.MINIMAP_BG_ENABLED, S.MINIMAP_BACKGROUND));
		panel.addControl(new PrefCheckBox(UserPrefs.MINIMAP_GRID, S.MINIMAP_GRID));
		panel.addControl(new PrefCheckBox(UserPrefs.PERFORMANCE_PANEL, "Performance Panel"));
		
		panel = new PanelVertical("Chat");
		addPanel(panel);
		panel.addControl(new PrefCheckBox(UserPrefs.CHAT_REMEMBER_LAST_ROOM, S.REMEMBER_LAST_ROOM));
		panel.addControl(new PrefCheckBox(UserPrefs.CHAT_WRITE_MSG_IN_LOG_IF_MINIMIZED, S.MSGS_IN_LOG_IF_CHAT_MINIMIZED));
		panel.addControl(new PrefCheckBox(UserPrefs.CHAT_WRITE_MSG_IN_LOG_CUR_TAB_ONLY, S.MSGS_IN_LOG_FROM_CUR_CHAT_ONLY));
	}
}
