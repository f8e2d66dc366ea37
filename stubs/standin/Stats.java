// Stands in for the game's server, which is not part of the project: the statistics tab.
package standin;

import com.telnetia.commons.Ranks;
import com.telnetia.commons.packets.stats.ClanStatsResponse;
import com.telnetia.commons.packets.stats.GeneralStatsResponse;
import com.telnetia.commons.packets.stats.RegularStatsResponse;
import com.telnetia.commons.packets.stats.ScoreStatsResponse;
import com.telnetia.commons.packets.stats.StatsRequest;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.ToLongFunction;

/**
 * StatsRequest by type, from the accounts: score = experience, war rank points = honor, destroys
 * = kills counted by Quests.destroyed, clans by the members' experience; tops of TOP entries.
 * The rank follows the standing: an account with the share q of the best score has rank
 * 1 + STEPS × q, worked out every tick (the player is told when it changes).
 */
final class Stats {
    static final int TOP = 10, STEPS = Ranks.MARSHAL - Ranks.PRIVATE;

    static void register(GameServer g) {
        g.on(StatsRequest.class, Stats::stats);
        g.everyTick(dt -> ranks(g.world));
    }

    static void ranks(World w) {
        long best = best(w);
        for (Account a : w.accounts.values()) {
            int r = rank(a.exp, best);
            if (a.rank != r) {
                a.rank = r;
                if (a.session != null)
                    a.session.sendUserInfo();
            }
        }
    }

    static long best(World w) {
        return w.accounts.values().stream().mapToLong(a -> a.exp).max().orElse(0);
    }

    static int rank(long score, long best) {
        return best == 0 ? Ranks.PRIVATE : (int) (Ranks.PRIVATE + STEPS * score / best);
    }

    static void stats(Session s, StatsRequest p) {
        World w = s.world;
        Quests q = Quests.of(w);
        if (p.type == StatsRequest.GENERAL) {
            Account a = s.account;
            GeneralStatsResponse r = new GeneralStatsResponse();
            r.rank = a.rank;
            r.score = a.exp;
            r.nextRank = a.rank + 1;
            r.nextRankScore = (a.rank * best(w) + STEPS - 1) / STEPS;
            r.fractsPlayers = new int[4];
            r.fractsScore = new int[4];
            for (Account o : w.accounts.values())
                if (o.faction > 0 && o.faction < 4) {
                    r.fractsPlayers[o.faction]++;
                    r.fractsScore[o.faction] += o.exp;
                }
            List<Account> top = top(w, o -> o.exp);
            r.position = top.indexOf(a) + 1;
            r.topPlayers = top.stream().limit(TOP)
                .map(o -> o.faction + "&&&" + o.rank + "&&&" + o.exp + "&&&" + o.nick).toArray(String[]::new);
            s.send(r);
        } else if (p.type == StatsRequest.SCORE) {
            ScoreStatsResponse r = new ScoreStatsResponse();
            r.top = top(w, o -> o.exp).stream().limit(TOP).map(o -> o.exp + "&&&" + o.nick).toArray(String[]::new);
            s.send(r);
        } else if (p.type == StatsRequest.CLANS) {
            List<Clans.Clan> l = new ArrayList<>(Clans.of(w).clans);
            l.sort(Comparator.comparingLong(c -> -Clans.score(c)));
            ClanStatsResponse r = new ClanStatsResponse();
            r.clans = l.stream().limit(TOP).map(c -> Clans.score(c) + "&&&" + c.members.size() + "&&&" + c.name)
                .toArray(String[]::new);
            s.send(r);
        } else if (p.type == StatsRequest.DESTROYS || p.type == StatsRequest.EFFICIENCY) {
            ToLongFunction<Account> points = p.type == StatsRequest.DESTROYS ? o -> o.honor : o -> q.kills.getOrDefault(o, 0);
            RegularStatsResponse r = new RegularStatsResponse();
            r.requestId = p.type;
            r.stats = top(w, points).stream().limit(TOP).map(o -> o.nick + "&&&" + points.applyAsLong(o))
                .toArray(String[]::new);
            s.send(r);
        }
    }

    /** Accounts with a faction, best first. */
    static List<Account> top(World w, ToLongFunction<Account> points) {
        List<Account> l = new ArrayList<>();
        for (Account a : w.accounts.values())
            if (a.faction > 0)
                l.add(a);
        l.sort(Comparator.comparingLong(points).reversed());
        return l;
    }
}
