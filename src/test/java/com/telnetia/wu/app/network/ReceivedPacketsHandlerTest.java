/*
 * Feeds three packets through the KryoNet listener that the handler registers on an anonymous
 * Client with queue capacity 2, then checks that delivery happens only in update. Packet(1) is
 * dropped when Packet(3) arrives. SubPacket(2) finds no listener for its own class, so only 3
 * reaches the remaining Packet listener.
 */
package com.telnetia.wu.app.network;

import com.esotericsoftware.kryonet.Client;
import com.esotericsoftware.kryonet.Listener;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.*;

/** ReceivedPacketsHandler: packets wait in a bounded queue until update hands them to listeners. */
public class ReceivedPacketsHandlerTest {

    static class Packet {
        final int n;
        Packet(int n) { this.n = n; }
    }

    static class SubPacket extends Packet {
        SubPacket(int n) { super(n); }
    }

    @Test
    public void fullQueueDropsTheOldestAndUpdateCallsTheExactClassListener() {
        List<Listener> kryo = new ArrayList<>();
        ReceivedPacketsHandler h = new ReceivedPacketsHandler(new Client() {
            @Override public void addListener(Listener l) { kryo.add(l); }
        }, 2);
        List<Integer> got = new ArrayList<>();
        h.setOnResponseListener(Packet.class, p -> fail("replaced listener called"));
        // Setting a listener for the same class again replaces the earlier one, which would fail
        // the test if it were called.
        h.setOnResponseListener(Packet.class, p -> got.add(((Packet) p).n));
        for (Object p : new Object[] { new Packet(1), new SubPacket(2), new Packet(3) })
            kryo.get(0).received(null, p);
        assertTrue(got.isEmpty());
        h.update();
        assertEquals(List.of(3), got);
    }
}
