/*
 * Creates the four world handlers and registers two packet listeners on GameNetwork, so that
 * incoming user-info and game-state packets reach them. A game-state packet is applied in a fixed
 * order: the state update, then game events, then map events, then the player ship's safe-zone
 * flag. GameNetwork must be constructed first, because registration goes through its static
 * packets handler.
 */
package com.telnetia.wu.app.network;

import com.telnetia.commons.packets.GameStateResponsePacket;
import com.telnetia.commons.packets.UserInfoResponsePacket;
import com.telnetia.wu.GameClient;
import com.telnetia.wu.appwu.net.handlers.GameEventsHandler;
import com.telnetia.wu.appwu.net.handlers.GameStateHandler;
import com.telnetia.wu.appwu.net.handlers.MapEventsHandler;
import com.telnetia.wu.appwu.net.handlers.UserInfoHandler;
import com.telnetia.wu.world.WorldScreen;

public class NetInHandler {

    GameClient game;
    WorldScreen world;

    GameStateHandler gameStateHandler;
    UserInfoHandler userInfoHandler;
    GameEventsHandler gameEventsHandler;
    MapEventsHandler mapEventsHandler;

    public NetInHandler(final GameClient game, final WorldScreen world){

        this.game = game;
        this.world = world;

        gameStateHandler = new GameStateHandler(game, world);
        userInfoHandler = new UserInfoHandler(world);
        gameEventsHandler = new GameEventsHandler(world);
        mapEventsHandler = new MapEventsHandler(world);

        GameNetwork.setOnReceiveListener(UserInfoResponsePacket.class, new ReceiveListener(){
            @Override
            public void onReceive(Object o) {
                userInfoHandler.updateUserInfo((UserInfoResponsePacket) o);
            }
        });

        // Lambda form of ReceiveListener. As in the listener above, the cast relies on this being
        // registered for the same packet class.
        GameNetwork.setOnReceiveListener(GameStateResponsePacket.class, o -> {
            GameStateResponsePacket p = (GameStateResponsePacket)o;
            gameStateHandler.updateGameState(p);
            gameEventsHandler.handleEvents(p.events);
            mapEventsHandler.handleEvents(p.mapEvents);
            WorldScreen.ship.model.inSafe.set(p.safeZone);
        });

    }
}
