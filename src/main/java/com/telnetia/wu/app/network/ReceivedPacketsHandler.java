/*
 * Moves packets from KryoNet's receive callback into a bounded queue, then dispatches them to
 * per-class listeners when update is called. The NetQueuedListener is registered on the client in
 * the constructor and only enqueues. update drains the queue on the caller's thread and passes
 * each packet to the listener registered for its exact class. Packets with no matching listener
 * are discarded once polled.
 */
package com.telnetia.wu.app.network;

import com.esotericsoftware.kryonet.Client;
import com.esotericsoftware.kryonet.Connection;
import com.esotericsoftware.kryonet.Listener;

import java.util.HashMap;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.LinkedBlockingQueue;

class ReceivedPacketsHandler {

    /**
     * Keyed by exact runtime class, so a subclass packet finds no listener. Setting a key twice
     * replaces the earlier listener.
     */
    private Map<Class, ReceiveListener> responseListeners = new HashMap<>();
    private NetQueuedListener queuedListener;

    ReceivedPacketsHandler(Client client, int queueSize) {
        queuedListener = new NetQueuedListener(queueSize);
        client.addListener(queuedListener);
    }

    public void setOnResponseListener(Class key, ReceiveListener l) {
        responseListeners.put(key, l);
    }

    public void clearListeners() {
        responseListeners.clear();
    }

    public void update() {
        Queue<Object> queue = queuedListener.getQueue();
        Object packet;
        // Drains until the queue is empty, including packets enqueued by the network side while
        // this loop runs.
        while((packet = queue.poll()) != null) {
            handlePacket(packet);
        }
    }

    private void handlePacket(Object packet) {
        ReceiveListener l = responseListeners.get(packet.getClass());
        if(l != null) {
            l.onReceive(packet);
        }
    }

    static class NetQueuedListener extends Listener {
        private Queue<Object> queue;

        NetQueuedListener(int size) {
            this.queue = new LinkedBlockingQueue<>(size);
        }

        @Override
        public void received (Connection connection, Object object) {
            try {
                // LinkedBlockingQueue.add throws IllegalStateException at capacity. For example,
                // with size 2 holding A and B, receiving C removes A and leaves B and C.
                queue.add(object);
            } catch(IllegalStateException e) {
                // queue is full: drop the oldest packet
                queue.remove();
                queue.add(object);
            }
        }

        Queue<Object> getQueue() {
            return queue;
        }
    }
}
