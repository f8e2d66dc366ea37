/*
 * Runs the blocking connection attempts for a KryoNet client and reports failure as a state event.
 * run first tries localhost, but only when the JVM property localhost is exactly true. It then
 * starts ServerAddressUpdater and connects to the address and port read from UserPrefs. If neither
 * attempt leaves the client connected, one UNABLE_TO_CONNECT event goes to the NetStateHandler; a
 * successful connection adds no event here.
 */
package com.telnetia.wu.app.network;

import com.esotericsoftware.kryonet.Client;
import com.telnetia.wu.app.App;
import com.telnetia.wu.app.config.UserPrefs;
import com.telnetia.wu.unsorted.ServerAddressUpdater;

import java.io.IOException;

class ServerConnectRunnable implements Runnable {

    private Client client;
    private NetStateHandler stateHandler;

    public ServerConnectRunnable(Client client, NetStateHandler stateHandler) {
        this.client = client;
        this.stateHandler = stateHandler;
    }

    @Override
    public void run() {
        connect(client);
        if(!client.isConnected()) {
            stateHandler.addEvent(NetStateEvent.Type.UNABLE_TO_CONNECT);
        }
    }

    private void connect(Client client) {
        tryLocalhostConnect(client);
        if(client.isConnected()) {
            return;
        }

        if(client.isConnected()) {
            return;
        }

        updateServerConnectionData();
        tryRemoteConnect(client);
    }

    private void tryLocalhostConnect(Client client) {
        String prop = System.getProperty("localhost");
        if(prop == null) {
            return;
        }
        if(!prop.equals("true")) {
            return;
        }
        try {
            App.log("Localhost Connection Attempt");
            // Uses a 500 ms timeout and fixed port 6969; a failure is ignored so the remote
            // attempt can follow.
            client.connect(500, "localhost", 6969);
        } catch (IOException e) {
        }
    }

    private void tryRemoteConnect(Client client) {
        String ip = UserPrefs.SERVER_IP.get();
        int port = UserPrefs.SERVER_PORT.get();
        try {
            // Waits up to 3000 ms. A failed connect only prints the stack trace, and run then
            // detects the failure through isConnected.
            client.connect(3000, ip, port);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void updateServerConnectionData() {
        ServerAddressUpdater.getInstance().start();
    }
}
