package com.telnetia.commons;

import static org.junit.Assert.*;

import java.net.ServerSocket;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

import com.esotericsoftware.kryonet.Client;
import com.esotericsoftware.kryonet.Connection;
import com.esotericsoftware.kryonet.Listener;
import com.esotericsoftware.kryonet.Server;
import com.telnetia.commons.equip.Ares;
import com.telnetia.commons.equip.Drone;
import com.telnetia.commons.equip.DroneCover;
import com.telnetia.commons.equip.Equipment;
import com.telnetia.commons.equip.LaserGun;
import com.telnetia.commons.packets.equip.EquipResponsePacket;

public class NetworkTest {

	@Test
	public void packetWithNestedEquipmentArrivesWhole() throws Exception {
		int port;
		try (ServerSocket s = new ServerSocket(0)) {
			port = s.getLocalPort();
		}
		final BlockingQueue<Object> received = new ArrayBlockingQueue<Object>(4);
		Server server = new Server();
		Network.register(server);
		server.addListener(new Listener() {
			@Override
			public void received(Connection c, Object o) {
				if (o instanceof EquipResponsePacket) received.add(o);
			}
		});
		Client client = new Client();
		Network.register(client);
		try {
			server.bind(port);
			server.start();
			client.start();
			client.connect(5000, "127.0.0.1", port);

			LaserGun gun = new LaserGun();
			gun.id = 7;
			gun.subtype = 3;
			gun.damage = 120;
			Ares ares = new Ares();
			ares.equip[1] = gun;
			ares.cover = new DroneCover(2);
			EquipResponsePacket p = new EquipResponsePacket();
			p.onShip = new Equipment[] { gun, null };
			p.drones = new Drone[] { ares };
			p.laserSlots = 2;
			client.sendTCP(p);

			EquipResponsePacket r = (EquipResponsePacket) received.poll(5, TimeUnit.SECONDS);
			assertNotNull(r);
			assertEquals(2, r.laserSlots);
			assertEquals(2, r.onShip.length);
			assertNull(r.onShip[1]);
			LaserGun g = (LaserGun) r.onShip[0];
			assertEquals(Equipment.LASER, g.type);
			assertEquals(120, g.damage);
			Ares a = (Ares) r.drones[0];
			assertNull(a.equip[0]);
			assertEquals(120, ((LaserGun) a.equip[1]).damage);
			assertEquals(Equipment.DRONE_COVER, a.cover.type);
			assertEquals(2, a.cover.subtype);
		} finally {
			client.stop();
			server.stop();
		}
	}
}
