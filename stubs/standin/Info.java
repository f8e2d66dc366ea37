// Stands in for the game's server, which is not part of the project: the info tab's online list.
package standin;

import com.telnetia.commons.packets.stats.OnlineStatsResponse;
import com.telnetia.commons.packets.stats.StatsRequest;

/** StatsRequest ONLINE: the players in the world as "faction&&&nick" (other types elsewhere). */
final class Info {
    static void register(GameServer g) {
        g.on(StatsRequest.class, Info::online);
    }

    static void online(Session s, StatsRequest p) {
        if (p.type != StatsRequest.ONLINE)
            return;
        OnlineStatsResponse r = new OnlineStatsResponse();
        r.online = new String[s.world.online.size()];
        for (int i = 0; i < r.online.length; i++) {
            Account a = s.world.online.get(i).account;
            r.online[i] = a.faction + "&&&" + a.nick;
        }
        s.send(r);
    }
}
