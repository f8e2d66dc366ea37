/*
 * Runs the in-world game screen: the constructor builds the player's ship, the map stage and the
 * UI stage, sends input to the UI before the map, and registers network listeners that turn
 * incoming packets and game events into map, HUD and log changes. A map-info packet rebuilds the
 * map, drops other players and sets gameStarted, which decides how a later destruction is handled.
 * Each frame, updateStages checks whether the death screen is due and then updates the outgoing
 * ship handler, while drawStages places the camera before drawing. The player state, user info,
 * ship and outgoing handler are static and are reassigned by each constructor.
 */
package com.telnetia.wu.world;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.FPSLogger;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.telnetia.commons.GameEvent;
import com.telnetia.commons.GameEvents;
import com.telnetia.commons.Settings;
import com.telnetia.commons.equip.Extension;
import com.telnetia.commons.packets.ConvoyEventInfo;
import com.telnetia.commons.packets.MapInfoPacket;
import com.telnetia.commons.packets.MessageResponsePacket;
import com.telnetia.commons.packets.SpaceballEventInfo;
import com.telnetia.commons.packets.chat.ChatAvailableRoomsRequestPacket;
import com.telnetia.commons.util.time.JTime;
import com.telnetia.wu.GameClient;
import com.telnetia.wu.PlayerState;
import com.telnetia.wu.S;
import com.telnetia.wu.UserInfo;
import com.telnetia.wu.app.App;
import com.telnetia.wu.app.SpScreen;
import com.telnetia.wu.app.audio.music.PlayLists;
import com.telnetia.wu.app.config.UserPrefs;
import com.telnetia.wu.app.network.GameNetwork;
import com.telnetia.wu.app.network.NetInHandler;
import com.telnetia.wu.app.network.NetOutUserHandler;
import com.telnetia.wu.app.network.NetStateEvent;
import com.telnetia.wu.app.ui.alerts.JustAlert;
import com.telnetia.wu.app.ui.alerts.UIAlert;
import com.telnetia.wu.appwu.audio.sounds.SoundsList;
import com.telnetia.wu.assets.Assets;
import com.telnetia.wu.config.chat.ChatRoomConfigs;
import com.telnetia.wu.world.map.Map;
import com.telnetia.wu.world.map.objects.GameTeleport;
import com.telnetia.wu.world.map.objects.SpaceStation;
import com.telnetia.wu.world.map.objects.TradeStation;
import com.telnetia.wu.world.map.objects.ship.Ship;
import com.telnetia.wu.world.map.objects.ship.flags.FlagCargoChangeListener;
import com.telnetia.wu.world.map.objects.ship.views.animations.ShipAnimations;
import com.telnetia.wu.world.map.objects.ships.Ships;
import com.telnetia.wu.world.ui.WorldUI;
import com.telnetia.wu.world.ui.cpanel.ControlPanel;

import java.util.ArrayList;

public class WorldScreen extends SpScreen {
    /**
     * Static, so whatever the most recent constructor assigned is what any code reading them
     * through the class sees.
     */
    public static PlayerState playerState;
    public static UserInfo user;
    public static Ship ship;
    public static NetOutUserHandler shipHandler;
    public GameClient game;
    public WorldUI ui;
    public Map map;
    public boolean dragged = false;
    /**
     * Changed in steps of 0.025 by the '+' and '-' keys in eagle mode, each time followed by a map
     * viewport update.
     */
    public static float eagleZoom;
    public static boolean premium;
    public ChatRoomConfigs chatRoomConfigs = new ChatRoomConfigs();
    /**
     * Ships tracked on the map. The player's own ship is added first, and removeAllPlayers
     * rebuilds the list so that it holds only that ship.
     */
    public ArrayList<Ship> players;
    /**
     * Set from JTime.now() only when the ship is destroyed after the game has started.
     * updateStages passes it with 3000 ms to JTime.ready to time the death screen.
     */
    long destroyedAt;
    /**
     * Filled from each map-info packet and zero before the first one, so in eagle mode the camera
     * viewport is zero-sized until a map arrives.
     */
    float mapWidth, mapHeight;
    NetInHandler netHandler;
    /**
     * Set at the end of map-info handling and not reset anywhere in this class. Before it is set,
     * a destruction opens the control panel's info tab and skips the explosion.
     */
    boolean gameStarted;
    FPSLogger fps;


    public WorldScreen(final GameClient game) {
        super("World");
        new Ships();
        App.music.setPlayList(PlayLists.WORLD_SCREEN);

        fps = new FPSLogger();
        this.game = game;
        players = new ArrayList<>();

        user = new UserInfo();
        playerState = new PlayerState();

        ship = new Ship(this);
        ship.view.info.enableConfis();
        // The high z-index keeps the own ship above the other map actors, and disabling touch lets
        // clicks pass through to actors beneath it.
        ship.setZIndex(100000);
        ship.setTouchable (Touchable.disabled);

        ship.model.hpVisible.set(true);

        ship.model.mainShip.set(true);
        // The own ship must be in the list so removeAllPlayers can recognise it by identity and
        // keep it.
        players.add(ship);

        map = new Map(this);

        map.addShip(ship);

        netHandler = new NetInHandler(game, this);
        shipHandler = new NetOutUserHandler(this);

        ui = new WorldUI(this);
        // These listeners need ui.hud, so the UI must be built after the ship and before this
        // point.
        ship.model.cargo.setOnChangeListener(new FlagCargoChangeListener(ui.hud.userInfo));
        ship.model.maxCargo.setOnChangeListener(new FlagCargoChangeListener(ui.hud.userInfo));

        // The multiplexer offers each event to the UI first and passes it to the map only if the
        // UI does not handle it.
        InputMultiplexer im = new InputMultiplexer();
        im.addProcessor(ui);
        im.addProcessor(map);
        Gdx.input.setInputProcessor(im);


        GameNetwork.setOnReceiveListener(MapInfoPacket.class, o -> {
            MapInfoPacket mi = (MapInfoPacket) o;
            map.setMap(mi.mapId, mi.width, mi.height);
            // Real size; drawStages scales it by the current Map.cx.
            mapWidth = mi.width;
            mapHeight = mi.height;
            // Other ships are removed before the new map's static objects are built, and the own
            // ship is grounded by clearing its in-flight flag.
            removeAllPlayers();
            ship.model.inFlight.set(false);

            MapInfoPacket.TPort[] teleports = mi.teleports;
            ui.hud.minimap.setName(mi.name);
            map.clearStaticObjects();
            if (teleports != null) {
                for (MapInfoPacket.TPort tp : teleports) {
                    GameTeleport gt = new GameTeleport(tp.type, tp.subtype);
                    // Every teleport button sends the same teleport request through the static
                    // handler, with no teleport identifier passed from here.
                    gt.getActionButton().addListener(new ClickListener() {
                        @Override
                        public void clicked(InputEvent event, float x, float y) {
                            shipHandler.teleport();
                        }
                    });
                    gt.setRealPosition(tp.x, tp.y);
                    map.addTeleport(gt);
                }
            }
            if (mi.spaceStation) {
                SpaceStation ss = new SpaceStation();
                map.addSpaceStation(ss);
                ss.setRealPosition(mi.ssx, mi.ssy);
            }

            if (mi.tradeStation != null) {
                TradeStation ts = new TradeStation();
                map.addTradeStation(ts);
                // The trade station array is read as x at index 0 and y at index 1.
                ts.setRealPosition(mi.tradeStation[0], mi.tradeStation[1]);
            }


            // Set last, so a destruction event that arrives while this handler runs still takes
            // the not-started branch.
            gameStarted = true;
        });
        GameNetwork.setOnReceiveListener(MessageResponsePacket.class, o -> {
            MessageResponsePacket r = (MessageResponsePacket) o;
            // Positive ids select a fixed log string for 100 and 110, and any other positive id
            // logs nothing. For zero or negative ids the raw msg text is logged if present.
            if (r.msgId > 0) {
                if (r.msgId == 100) {
                    ui.addLogLine(S.CAN_NOT_SWITCH_CONFI);
                } else if (r.msgId == 110) {
                    ui.addLogLine(S.NOT_NEAR_TELEPORT);
                }

            } else if (r.msg != null) {
                ui.addLogLine(r.msg);
            }
        });
        GameNetwork.setOnReceiveListener(SpaceballEventInfo.class, o -> {
            SpaceballEventInfo sini = (SpaceballEventInfo) o;
            ui.hud.spaceball.updateScores(sini.scores);
            ui.hud.spaceball.setLeader(sini.leader);
            if (sini.goal) {
                // If the leader matches none of the three factions, team stays empty and the
                // logged line starts with a space.
                String team = "";
                if (sini.leader == Settings.VEGA) {
                    team = S.FACTION_1;
                }
                if (sini.leader == Settings.SOLAR) {
                    team = S.FACTION_2;
                }
                if (sini.leader == Settings.ORION) {
                    team = S.FACTION_3;
                }
                ui.addLogLine(team + " " + S.SCORED_GOAL);
            }
        });
        GameNetwork.setOnReceiveListener(ConvoyEventInfo.class, o -> {
            ConvoyEventInfo cei = (ConvoyEventInfo) o;
            ui.hud.convoy.updateInfo(cei.state);
        });
        GameNetwork.setOnReceiveListener(GameEvent.class, o -> {
            GameEvent e = (GameEvent) o;
            int id = e.id;
            Object d = e.data;
            if (id == GameEvents.SHIP_DESTROYED) {
                onDestroy();
            } else if (id == GameEvents.SHIP_REANIMATED) {
                onReanimate();
            } else if (id == GameEvents.TELEPORT_STARTED) {
                // looks for the teleport nearest to the ship and activates only that one
                GameTeleport gt = null;
                // A distance of -1 marks that no teleport has been seen yet. Every teleport is
                // deactivated on the way, so with distances 300, 120 and 500 only the 120 one ends
                // up active.
                float nearestDist = -1;
                for (GameTeleport t : map.teleports) {
                    t.deactivate();
                    float dist = t.getPosition().dst(ship.getPosition());
                    if (nearestDist == -1 || dist < nearestDist) {
                        nearestDist = dist;
                        gt = t;
                    }
                }
                if (gt != null) gt.activate();
                App.sounds.play(SoundsList.TELEPORTATION);
            } else if (id == GameEvents.TELEPORT_UNDER_ATTACK) {
                // Unlike the started case, none is reactivated here.
                for (GameTeleport t : map.teleports) {
                    t.deactivate();
                }
                ui.addLogLine(S.TELEPORT_UNDER_ATTACK);
            } else if (id == GameEvents.TELEPORT_MIN_LEVEL) {
                ui.addLogLine("Teleportation is not allowed\nMinimum level to visit the map is " + d);
            } else if (id == GameEvents.RADIATION_ENTER) {
                ui.radiationLbl.setVisible(true);
                ship.view.anims.enable(ShipAnimations.RADIATION);
            } else if (id == GameEvents.RADIATION_LEAVE) {
                ui.radiationLbl.setVisible(false);
                ship.view.anims.disable(ShipAnimations.RADIATION);
            } else if (id == GameEvents.CHAT_MESSAGE) {
                // Expects at least four strings, the fourth being an integer. A short array or a
                // non-numeric fourth element is caught and printed, and the message is dropped.
                String[] parts = (String[]) d;

                try {
                    ui.hud.chatFrame.addMessage(parts[0], parts[1], parts[2], Integer.parseInt(parts[3]));
                } catch (Exception ze) {
                    ze.printStackTrace();
                }

            } else if (id == GameEvents.PLAYER_JOINED) {
                // Join and leave notices are suppressed in eagle mode.
                if (!UserPrefs.EAGLE_MODE.get()) {
                    ui.addLogLine(d + " " + S.JOINED, Color.SKY, 10000);
                }
            } else if (id == GameEvents.PLAYER_LEFT) {
                if (!UserPrefs.EAGLE_MODE.get()) {
                    ui.addLogLine(d + " " + S.LEFT, Color.SKY, 10000);
                }
            } else if (id == GameEvents.ADMIN_MESSAGE) {
                ui.addLogLine(d.toString(), Color.YELLOW, 10000);
            } else if (id  == GameEvents.ATTACK_STARTED) {
                ui.addLogLine(S.ATTACK_STARTED + " " + d);
            }
        });
        GameNetwork.setOnReceiveListener (ChatAvailableRoomsRequestPacket.class, o -> {
            ChatAvailableRoomsRequestPacket rs = (ChatAvailableRoomsRequestPacket) o;
            ui.hud.chatFrame.setAvailableRooms(rs.rooms);
        });
        // Any disconnect sends the client back to the login screen.
        GameNetwork.setStateListener(e -> {
            if (e.type == NetStateEvent.Type.DISCONNECTED) {
                game.showLogin();
            }
        });


        if (UserPrefs.EAGLE_MODE.get()) {
            // '+' zooms in, '-' zooms out
            map.addListener(new InputListener() {
                @Override
                public boolean keyTyped(InputEvent event, char character) {
                    // Returns true only for '+' and '-', marking those keys as handled and leaving
                    // every other key unhandled.
                    boolean r = false;
                    if (character == '+' || character == '-') {
                        r = true;
                        if (character == '+') {
                            // A smaller value zooms in, so one '+' press takes 0.5 to 0.475.
                            WorldScreen.eagleZoom -= 0.025f;
                        } else {
                            WorldScreen.eagleZoom += 0.025f;
                        }
                        map.updateViewport(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
                    }
                    return r;
                }
            });
        }
        // Each extension listener mirrors the activation state onto the matching ship animation,
        // turning it on when activated and off otherwise.
        playerState.extensionStateChangeListener.addListener (Extension.FAST_REPAIR, (s) -> {
            if (s.activated) {
                ship.view.anims.enable(ShipAnimations.FASTREP);
            } else {
                ship.view.anims.disable(ShipAnimations.FASTREP);
            }
        });
        playerState.extensionStateChangeListener.addListener (Extension.ENERGY_TRANSFER, (s) -> {
            if (s.activated) {
                ship.view.anims.enable(ShipAnimations.ENTRANSFER);
            } else {
                ship.view.anims.disable(ShipAnimations.ENTRANSFER);
            }
        });

        addStage(map);
        addStage(ui);

    }

    public void onDestroy () {
        ship.model.destroyed.set(true);
        // The destroyed flag is set in both branches. Only after the game has started is the time
        // recorded and the explosion shown.
        if (gameStarted) {
            destroyedAt = JTime.now();
            App.sounds.play(SoundsList.PLAYER_EXPLOSION);
            map.flashes.addDestructionExplosion(ship.getX(), ship.getY());
        } else {
            // Before the game starts, the control panel opens straight to its info tab, and
            // because it is then visible, updateStages does not raise the death alert.
            ui.cp.show();
            ui.cp.showTab(ControlPanel.TAB_INFO);
        }
    }

    /**
     * Clears the destroyed flag and shows the ship, but leaves the control panel as it is.
     */
    public void onReanimate() {
        ship.model.destroyed.set(false);
        ship.setVisible(true);
    }
    /**
     * Detaches every other ship from its parent, then rebuilds the list holding only the own ship,
     * which works even if the own ship was missing from it.
     */
    public void removeAllPlayers () {
        for (Ship s : players) {
            if (s != ship) {
                s.remove();
            }
        }
        players.clear();
        players.add(ship);
    }


    @Override
    protected void act(float delta) {
        Assets.update();
        super.act(delta);
    }

    @Override
    protected void updateStages(float delta) {
        super.updateStages(delta);
        // Fires when the ship is destroyed, the control panel is hidden and 3000 ms have passed
        // since destroyedAt. Showing the panel makes the check false on later frames, but if the
        // player closes it while still destroyed, it fires again on the next frame.
        if (ship.isDestroyed() && !ui.cp.isVisible() && JTime.ready(destroyedAt, 3000L)) {
            ui.cp.show();
            JustAlert al = new JustAlert(S.SHIP_DESTROYED);
            al.setStyle(UIAlert.Style.Danger);
            WorldUI.showAlert(al);
            removeAllPlayers();
            App.sounds.play(SoundsList.DEATH_SCREEN);
        }
        // Runs every frame, after the stages have updated.
        shipHandler.update();
    }

    @Override
    protected void drawStages() {
        // In eagle mode, the camera spans mapWidth by mapHeight times Map.cx and is centred on the map.
        // Otherwise it follows the player's ship each frame before drawing.
        if (UserPrefs.EAGLE_MODE.get()) {
            // For example, a 2000 by 1000 map with Map.cx at 0.5 gives a 1000 by 500 viewport
            // centred at (500, 250).
            map.getViewport().getCamera().viewportWidth = mapWidth * Map.cx;
            map.getViewport().getCamera().viewportHeight = mapHeight * Map.cx;
            map.setCamPosition(mapWidth * Map.cx / 2, mapHeight * Map.cx / 2);
        } else {
            map.setCamPosition(ship.getX(), ship.getY());
        }
        super.drawStages();
    }

    @Override
    public void resize(int width, int height) {
        super.resize(width, height);
        // Both stage viewports follow the new window size after the base class has handled it.
        map.updateViewport(width, height);
        ui.updateViewport(width, height);
    }

    @Override
    public void dispose() {
        // Disposes the map stage and then the UI stage.
        map.dispose();
        ui.dispose();
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }


    @Override
    public void hide() {
        // Saves the HUD preferences each time the screen is hidden.
        ui.hud.savePreferences();
    }

    @Override
    public void show() {
    }
}
