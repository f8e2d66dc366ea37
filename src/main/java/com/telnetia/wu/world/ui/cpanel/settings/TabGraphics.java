/*
 * A graphics page with three panels. Common holds a graphics-level selector. Window holds
 * fullscreen and is only built on desktop. Ship holds drones, engine traces and ship text info.
 * Each checkbox persists through PrefCheckBox, and some override onChange to apply the change at
 * once. The level selector stores the chosen level and hands it to App.graphics.
 */
package com.telnetia.wu.world.ui.cpanel.settings;

import com.badlogic.gdx.utils.Array;
import com.telnetia.wu.S;
import com.telnetia.wu.app.App;
import com.telnetia.wu.app.config.UserPrefs;
import com.telnetia.wu.app.graphics.GraphicsLevel;
import com.telnetia.wu.app.spui.tabs.Tabs;
import com.telnetia.wu.world.WorldScreen;
import com.telnetia.wu.world.map.objects.ship.Ship;
import com.telnetia.wu.world.ui.cpanel.ControlPanel;

public class TabGraphics extends Tab {

    TabGraphics(ControlPanel cPanel) {
        super(cPanel, Tab.GRAPHICS);

        PanelVertical panelV = new PanelVertical("Common");
        addPanel(panelV);
        panelV.addControl(new GraphicsLevelSelector());

        // The window panel and its fullscreen checkbox exist only when App.isDesktop() is true.
        if (App.isDesktop()) {
            panelV = new PanelVertical(S.WINDOW);
            addPanel(panelV);
            panelV.addControl(new PrefCheckBox(UserPrefs.FULLSCREEN, S.FULLSCREEN) {
                @Override
                void onChange(boolean checked) {
                    super.onChange(checked);
                    // Runs after the preference is stored, so the stored value and the window mode
                    // change together.
                    cPanel.game.setFullscreen(checked);
                }
            });
        }

        panelV = new PanelVertical(S.SHIP);
        addPanel(panelV);
        panelV.addControl(new PrefCheckBox(UserPrefs.DRONES, S.ENABLE_DRONES) {
            @Override
            void onChange(boolean checked) {
                super.onChange(checked);
                // Applies to the local ship and then to each ship in the screen's players list.
                WorldScreen.ship.toggleDrones();
                for (Ship ship : cPanel.screen.players) {
                    ship.toggleDrones();
                }
            }
        });

        // No onChange override here, so the click only stores the preference.
        panelV.addControl(new PrefCheckBox(UserPrefs.SHIP_TRACES_ON, S.ENGINE_TRACES));
        panelV.addControl(new PrefCheckBox(UserPrefs.SHIP_INFO_ON, S.TEXT_INFO) {
            @Override
            void onChange(boolean checked) {
                super.onChange(checked);
                // Only the local ship's info view is updated here.
                WorldScreen.ship.view.info.setShipInfoVisibility(checked);
            }
        });
    }

    /**
     * A selector over the five graphics levels, lowest to highest.
     */
    private static final class GraphicsLevelSelector extends PrefSelector<GraphicsLevel> {
        private GraphicsLevelSelector() {
            super("Graphics Level");
            final Array<Tabs.TabData<GraphicsLevel>> items = new Array<>();

            items.add(new Tabs.TabData<>(GraphicsLevel.LOWEST, "Lowest"));
            items.add(new Tabs.TabData<>(GraphicsLevel.LOW, "Low"));
            items.add(new Tabs.TabData<>(GraphicsLevel.NORMAL, "Normal"));
            items.add(new Tabs.TabData<>(GraphicsLevel.HIGH, "High"));
            items.add(new Tabs.TabData<>(GraphicsLevel.HIGHEST, "Highest"));
            // The highlighted tab comes from App.graphics' current level, not from the stored
            // preference.
            setTabs(items, App.graphics.getGraphicsLevel());

            // Registered after setTabs, so selecting the initial tab does not pass through this
            // listener.
            tabs.setTabChangeListener(graphicsLevel -> {
                // The level is stored first, then applied to the running graphics.
                UserPrefs.GRAPHICS_LEVEL.set(graphicsLevel);
                App.graphics.setGraphicsLevel(graphicsLevel);
            });
        }
    }
}
