// Stands in for the game's server, which is not part of the project: a plain KryoNet server on
// 127.0.0.1 that lets the client run against state it keeps in memory.
package standin;

import com.esotericsoftware.kryonet.Connection;
import com.esotericsoftware.kryonet.FrameworkMessage;
import com.esotericsoftware.kryonet.Listener;
import com.esotericsoftware.kryonet.Server;
import com.telnetia.commons.Network;
import com.telnetia.commons.packets.UserActionsPacket;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * The server: KryoNet set-up, the dispatch by packet class and by user action id, and the tick.
 * Every handler, action and tick runs on one thread ("standin-world"), so the state needs no locks.
 * Areas add themselves in the constructor, one line each.
 */
public class GameServer {
    public static final int DEFAULT_PORT = 6969;
    public static final int TICK_MS = 150;
    /** Per connection; must hold what is queued for a slow client. One object stays < 100000. */
    public static final int WRITE_BUFFER = 2000000, OBJECT_BUFFER = 100000;

    public interface Handler<T> { void handle(Session s, T packet); }
    public interface Action { void act(Session s, String data); }
    public interface Tick { void tick(float dt); }

    public final World world = new World();
    private final Map<Class<?>, Handler<Object>> handlers = new HashMap<>();
    private final Set<Class<?>> anyTime = new HashSet<>();
    private final Map<Integer, Action> actions = new HashMap<>();
    private final List<Tick> ticks = new ArrayList<>();
    private final ScheduledExecutorService exec = Executors.newSingleThreadScheduledExecutor(
        r -> new Thread(r, "standin-world"));
    private Server server;
    private long lastTick;

    public GameServer() {
        on(UserActionsPacket.class, this::actions);
        everyTick(world::update);
        Auth.register(this);
        Flight.register(this);
        Combat.register(this);
        Extensions.register(this);
        Services.register(this);
        Info.register(this);
        Equip.register(this);
        Shop.register(this);
        Auction.register(this);
        Quests.register(this);
        Missions.register(this);
        Clans.register(this);
        Stats.register(this);
        UserSettings.register(this);
        Events.register(this);
    }

    /**
     * Handles packets of class c from a player in the world (ignored before login). Handlers of
     * one class run in the order added; areas sharing a class (by actionId/type) take only theirs.
     */
    @SuppressWarnings("unchecked")
    public <T> void on(Class<T> c, Handler<? super T> h) {
        Handler<Object> prev = handlers.get(c), next = (Handler<Object>) h;
        handlers.put(c, prev == null ? next : (s, p) -> {
            prev.handle(s, p);
            next.handle(s, p);
        });
        anyTime.remove(c);
    }

    /** Handles packets of class c on any connection, signed in or not. */
    public <T> void onAny(Class<T> c, Handler<? super T> h) {
        on(c, h);
        anyTime.add(c);
    }

    /** Handles UserActionsPacket entries with this action id (player in the world and alive). */
    public void onAction(int id, Action a) {
        actions.put(id, a);
    }

    /** Runs every tick, before the game states are sent; dt in seconds. */
    public void everyTick(Tick t) {
        ticks.add(t);
    }

    public static GameServer start(int port) throws IOException {
        GameServer g = new GameServer();
        g.listen(port);
        return g;
    }

    public void listen(int port) throws IOException {
        server = new Server(WRITE_BUFFER, OBJECT_BUFFER) {
            @Override
            protected Connection newConnection() {
                return new Session(GameServer.this);
            }
        };
        Network.register(server);
        server.addListener(new Listener() {
            @Override
            public void received(Connection c, Object o) {
                if (!(o instanceof FrameworkMessage))
                    run(() -> dispatch((Session) c, o));
            }

            @Override
            public void disconnected(Connection c) {
                run(() -> world.leave((Session) c));
            }
        });
        server.bind(new InetSocketAddress("127.0.0.1", port), null);
        server.start();
        lastTick = System.nanoTime();
        exec.scheduleAtFixedRate(() -> run(this::tick), TICK_MS, TICK_MS, TimeUnit.MILLISECONDS);
    }

    public void stop() {
        if (server != null)
            server.stop();
        exec.shutdownNow();
        try {
            exec.awaitTermination(2, TimeUnit.SECONDS);
        } catch (InterruptedException ignored) {
            Thread.currentThread().interrupt();
        }
    }

    /** Runs r on the world thread. */
    public void run(Runnable r) {
        try {
            exec.execute(() -> {
                try {
                    r.run();
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
            });
        } catch (RejectedExecutionException ignored) {
            // stopped
        }
    }

    private void dispatch(Session s, Object o) {
        Handler<Object> h = handlers.get(o.getClass());
        if (h != null && (s.ship != null || anyTime.contains(o.getClass())))
            h.handle(s, o);
    }

    private void actions(Session s, UserActionsPacket p) {
        if (p.actions == null)
            return;
        for (UserActionsPacket.UserAction a : p.actions) {
            Action h = actions.get(a.actionId);
            if (h != null && !s.ship.dead)
                h.act(s, a.data);
        }
    }

    private void tick() {
        long now = System.nanoTime();
        float dt = Math.min((now - lastTick) / 1e9f, 1f);
        lastTick = now;
        for (Tick t : ticks)
            t.tick(dt);
        for (Session s : world.online)
            s.sendState();
        world.afterTick();
    }

    public static void main(String[] args) throws IOException {
        start(DEFAULT_PORT);
        System.out.println("Stand-in game server on 127.0.0.1:" + DEFAULT_PORT);
    }
}
