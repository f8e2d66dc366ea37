/*
 * Owns one static KryoNet client and wires it to a received-packets handler, a connection-state
 * handler and a packet sender, then registers classes through Network.register. The constructor
 * must run before any static method, because those methods use the static fields it assigns.
 * update runs the state handler and then the packets handler on the caller's thread. start
 * launches a separate connect thread, and the listener setters go through the static handlers.
 */
package com.telnetia.wu.app.network;

import com.esotericsoftware.kryonet.Client;
import com.telnetia.commons.Network;
import com.telnetia.wu.GameClient;

public class GameNetwork {

    public static final int ERROR = 0;
    public static final int CLOSED = 1;
    public static final int CANT_CONNECT = 2;
    GameClient game;
    private int MAX_PACKETS_STACK_SIZE = 450;
    private static ReceivedPacketsHandler packetsHandler;
    private static NetStateHandler stateHandler;
    public static Client client;
    static Thread conThread;

    public GameNetwork(GameClient game) {
        this.game = game;

        // KryoNet client buffer sizes: a 200000-byte write buffer and a 100000-byte object buffer.
        client = new Client(200000, 100000);
        packetsHandler = new ReceivedPacketsHandler(client, MAX_PACKETS_STACK_SIZE);
        stateHandler = new NetStateHandler(client);
        new PacketsSender(client);
        Network.register(client);
    }

    public void update(){
        stateHandler.update();
        packetsHandler.update();
    }

    public static void setOnReceiveListener(Class classToListen, ReceiveListener l){
        packetsHandler.setOnResponseListener(classToListen, l);
    }

    /**
     * Replaces rather than adds, so any earlier state listeners are dropped first.
     */
    public static void setStateListener(NetStateListener l){
        stateHandler.clearListeners();
        stateHandler.addListener(l);
    }

    public static void clearListeners(){
        packetsHandler.clearListeners();
        stateHandler.clearListeners();
    }

    public static void start(){
        // A still-running connect thread is interrupted and a live connection is stopped before
        // the client restarts. This way a previous attempt is asked to end before the new one
        // begins.
        if (conThread != null && conThread.isAlive()) {
            conThread.interrupt();
        }
        if (client.isConnected()) {
            client.stop();
        }
        client.start();
        conThread = new Thread(new ServerConnectRunnable(client, stateHandler));
        conThread.start();
    }

    public static void stop(){
        client.stop();
    }

    public static void dispose(){
        client.close();
    }

    public static boolean isConnected() {
        return client.isConnected();
    }

    public void sendPacket(Object o) {
        // Sends over TCP through the shared static client.
        client.sendTCP(o);
    }
}
