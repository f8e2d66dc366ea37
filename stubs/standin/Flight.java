// Stands in for the game's server, which is not part of the project: flying and locking.
package standin;

/**
 * User action 1 "x|y" sets the destination (the tick flies the ship there at its speed); action 2
 * "<shipId>" locks a ship on the same map.
 */
final class Flight {
    static void register(GameServer g) {
        g.onAction(1, Flight::move);
        g.onAction(2, Flight::lock);
    }

    static void move(Session s, String data) {
        try {
            String[] xy = data.split("\\|");
            s.ship.flyTo(s.ship.map, Float.parseFloat(xy[0]), Float.parseFloat(xy[1]));
        } catch (RuntimeException ignored) {
            // malformed
        }
    }

    static void lock(Session s, String data) {
        try {
            Ship t = s.ship.map.ships.get(Integer.parseInt(data));
            if (t != null && t != s.ship && !t.dead)
                s.ship.targetId = t.id;
        } catch (RuntimeException ignored) {
            // malformed
        }
    }
}
