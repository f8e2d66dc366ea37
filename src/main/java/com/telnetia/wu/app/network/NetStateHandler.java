/*
 * Moves connection state changes from KryoNet's network thread to whichever thread calls update.
 * The client listener enqueues CONNECTED and DISCONNECTED events into a thread-safe queue. update
 * polls until the queue is empty and hands each event to every registered listener in registration
 * order. Other code can enqueue events such as UNABLE_TO_CONNECT through addEvent.
 */
package com.telnetia.wu.app.network;

import com.badlogic.gdx.utils.Array;
import com.esotericsoftware.kryonet.Client;
import com.esotericsoftware.kryonet.Connection;
import com.esotericsoftware.kryonet.Listener;

import java.util.Queue;
import java.util.concurrent.LinkedBlockingQueue;

class NetStateHandler{

    /**
     * A LinkedBlockingQueue lets the network thread add events while the update thread polls them.
     */
    private Queue<NetStateEvent> queue = new LinkedBlockingQueue();
    private Array<NetStateListener> stateListeners = new Array();

    public NetStateHandler(Client client){
        client.addListener(new Listener() {
            @Override
            public void connected(Connection connection) {
                addEvent(NetStateEvent.Type.CONNECTED);
            }

            @Override
            public void disconnected(Connection connection) {
                addEvent(NetStateEvent.Type.DISCONNECTED);
            }
        });
    }

    public void addEvent(NetStateEvent.Type type){
        NetStateEvent se = new NetStateEvent();
        se.type = type;
        queue.add(se);
    }

    public void update(){
        // Polling continues until the queue is empty, so events added during delivery are also
        // delivered before update returns.
        while (true) {
            NetStateEvent se = queue.poll();
            if (se==null){
                return;
            }
            for (NetStateListener nsl : stateListeners){
                nsl.received(se);
            }
        }
    }

    public void clearListeners(){
        stateListeners.clear();
    }

    public void addListener(NetStateListener l){
        stateListeners.add(l);
    }


}
