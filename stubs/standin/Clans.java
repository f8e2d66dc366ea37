// Stands in for the game's server, which is not part of the project: clans and their diplomacy.
package standin;

import com.telnetia.commons.packets.clan.ClanActionRequestPacket;
import com.telnetia.commons.packets.clan.ClanActionResponsePacket;
import com.telnetia.commons.packets.clan.ClanDiplomacyInPacket;
import com.telnetia.commons.packets.clan.ClanInPacket;
import com.telnetia.commons.packets.clan.ClanMemberInPacket;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import static com.telnetia.commons.ClanActions.*;

/**
 * ClanActionRequestPacket, every pair of the clan tab. Founding costs PRICE BTC; the founder
 * (role 5) accepts or declines join requests (role 0), excludes members (role 1), closes the clan
 * and runs its diplomacy: war is declared at once, a pact or an alliance is proposed and holds
 * once the other clan's founder accepts it. Clan score = the members' experience.
 */
public final class Clans {
    static final long PRICE = 10000;

    public static final class Clan {
        public int id;
        public String tag, name, created;
        public final List<Account> members = new ArrayList<>(), requests = new ArrayList<>();
    }

    /** A relation between two clans: current state and a pending proposal (0 none). */
    static final class Relation {
        int state = NEUTRAL, proposed;
        Clan from;
    }

    static final int NEUTRAL = 0;
    private static final Map<World, Clans> AREAS = new WeakHashMap<>();

    public final List<Clan> clans = new ArrayList<>();
    public final Map<Account, Clan> requested = new HashMap<>(), declined = new HashMap<>();
    final Map<String, Relation> relations = new HashMap<>();
    private int lastId;

    public static Clans of(World w) {
        return AREAS.computeIfAbsent(w, k -> new Clans());
    }

    static void register(GameServer g) {
        Clans c = of(g.world);
        g.on(ClanActionRequestPacket.class, c::act);
    }

    public Clan clanOf(Account a) {
        for (Clan c : clans)
            if (c.members.contains(a))
                return c;
        return null;
    }

    static long score(Clan c) {
        long s = 0;
        for (Account a : c.members)
            s += a.exp;
        return s;
    }

    void act(Session s, ClanActionRequestPacket p) {
        Account a = s.account;
        Clan mine = clanOf(a), waiting = requested.containsKey(a) ? requested.get(a) : declined.get(a);
        boolean leader = mine != null && mine.members.get(0) == a;
        int id = p.actionId, status = SUCCESS;
        Object data = null;
        if (id == GET_PLAYER_CLAN_STATUS)
            status = mine != null ? PLAYER_IN_CLAN : waiting != null ? PLAYER_WAITING_JOIN : PLAYER_ALONE;
        else if (id == GET_CLANS_LIST)
            data = clans.stream().map(Clans::in).toArray(ClanInPacket[]::new);
        else if (id == CREATE_CLAN_REQUEST) {
            status = create(a, p.data instanceof String[] ? (String[]) p.data : null, mine != null || waiting != null);
            s.sendUserInfo();
        } else if (id == JOIN_CLAN_REQUEST) {
            Clan c = byId(p.data);
            if (c == null || mine != null || waiting != null)
                status = ERROR;
            else {
                requested.put(a, c);
                c.requests.add(a);
            }
        } else if (id == GET_JOIN_STATUS) {
            status = requested.containsKey(a) ? SUCCESS : ERROR;
            data = waiting == null ? null : in(waiting);
        } else if (id == JOIN_CLAN_REQUEST_CANCEL) {
            if (requested.containsKey(a))
                requested.remove(a).requests.remove(a);
            declined.remove(a);
            return;
        } else if (id == GET_CLAN_INFO && mine != null) {
            List<Clan> top = new ArrayList<>(clans);
            top.sort((x, y) -> Long.compare(score(y), score(x)));
            data = new String[] {mine.name, mine.tag, "", mine.members.get(0).nick, "" + score(mine),
                "" + (top.indexOf(mine) + 1), "" + mine.members.size(), "", leader ? "1" : "0", leader ? "0" : "1"};
        } else if (id == GET_MEMBERS && mine != null)
            data = members(mine, leader);
        else if ((id == JOIN_CLAN_REQUEST_ACCEPT || id == JOIN_CLAN_REQUEST_DECLINE) && leader) {
            Account m = member(mine.requests, p.data);
            if (m == null)
                status = ERROR;
            else {
                mine.requests.remove(m);
                requested.remove(m);
                if (id == JOIN_CLAN_REQUEST_DECLINE)
                    declined.put(m, mine);
                else
                    join(mine, m);
            }
        } else if (id == EXCLUDE_MEMBER && leader) {
            Account m = member(mine.members, p.data);
            if (m == null || m == a)
                status = ERROR;
            else
                leave(mine, m);
        } else if (id == LEAVE_CLAN && mine != null && !leader)
            leave(mine, a);
        else if (id == CLOSE_CLAN && leader) {
            for (Account m : new ArrayList<>(mine.members))
                leave(mine, m);
            for (Account m : mine.requests)
                requested.remove(m);
            declined.values().removeIf(c -> c == mine);
            relations.keySet().removeIf(k -> k.matches("(.*:)?" + mine.id + "(:.*)?"));
            clans.remove(mine);
        } else if (id == GET_CLANS_DIPLOMACY && mine != null) {
            List<Clan> others = new ArrayList<>(clans);
            others.remove(mine);
            ClanDiplomacyInPacket[] dip = new ClanDiplomacyInPacket[others.size()];
            for (int i = 0; i < dip.length; i++)
                dip[i] = dip(mine, others.get(i), leader);
            data = new Object[] {others.stream().map(Clans::in).toArray(ClanInPacket[]::new), dip};
        } else if (id == CHANGE_CLAN_DIPLOMACY && leader && p.data instanceof int[])
            status = diplomacy(mine, byId(((int[]) p.data)[0]), ((int[]) p.data)[1]);
        else
            status = ERROR;
        ClanActionResponsePacket r = new ClanActionResponsePacket();
        r.actionId = id;
        r.status = status;
        r.data = data;
        s.send(r);
    }

    public int create(Account a, String[] tagName, boolean busy) {
        if (busy)
            return PLAYER_IN_CLAN;
        if (tagName == null || tagName.length < 2 || !tagName[0].matches("[A-Za-z0-9]{1,4}")
                || !tagName[1].matches("[A-Za-z0-9 ]{1,50}"))
            return WRONG_TAG_OR_NAME;
        for (Clan c : clans)
            if (c.tag.equalsIgnoreCase(tagName[0]) || c.name.equalsIgnoreCase(tagName[1]))
                return CLAN_TAG_OR_NAME_EXISTS;
        if (a.btc < PRICE)
            return NOT_ENOUGH_MONEY;
        a.btc -= PRICE;
        Clan c = new Clan();
        c.id = ++lastId;
        c.tag = tagName[0];
        c.name = tagName[1];
        c.created = LocalDate.now().toString();
        clans.add(c);
        join(c, a);
        return SUCCESS;
    }

    static void join(Clan c, Account a) {
        c.members.add(a);
        if (a.ship != null)
            a.ship.clanTag = c.tag;
    }

    static void leave(Clan c, Account a) {
        c.members.remove(a);
        if (a.ship != null)
            a.ship.clanTag = "";
    }

    Clan byId(Object id) {
        for (Clan c : clans)
            if (id instanceof Integer && c.id == (Integer) id)
                return c;
        return null;
    }

    /** Members are known to the client by their ship's id. */
    static Account member(List<Account> l, Object id) {
        for (Account a : l)
            if (a.ship != null && id instanceof Integer && a.ship.id == (Integer) id)
                return a;
        return null;
    }

    static ClanInPacket in(Clan c) {
        ClanInPacket p = new ClanInPacket();
        p.id = c.id;
        p.name = c.name;
        p.tag = c.tag;
        p.leader = c.members.get(0).nick;
        p.created = c.created;
        p.membersCount = c.members.size();
        p.score = score(c);
        return p;
    }

    static ClanMemberInPacket[] members(Clan c, boolean leader) {
        List<ClanMemberInPacket> l = new ArrayList<>();
        for (Account a : c.members) {
            ClanMemberInPacket m = new ClanMemberInPacket();
            m.id = a.ship.id;
            m.name = a.nick;
            m.role = a == c.members.get(0) ? 5 : 1;
            m.score = a.exp;
            m.canBeExcluded = leader && m.role != 5;
            l.add(m);
        }
        for (Account a : c.requests) {
            ClanMemberInPacket m = new ClanMemberInPacket();
            m.id = a.ship.id;
            m.name = a.nick;
            m.score = a.exp;
            m.joinCanBeAccepted = m.joinCanBeDeclined = leader;
            l.add(m);
        }
        return l.toArray(new ClanMemberInPacket[0]);
    }

    Relation relation(Clan x, Clan y) {
        String k = Math.min(x.id, y.id) + ":" + Math.max(x.id, y.id);
        return relations.computeIfAbsent(k, q -> new Relation());
    }

    /** How `other` stands to `mine`; a pending proposal shows its kind and is not accepted. */
    ClanDiplomacyInPacket dip(Clan mine, Clan other, boolean leader) {
        Relation r = relation(mine, other);
        ClanDiplomacyInPacket d = new ClanDiplomacyInPacket();
        int shown = r.proposed != 0 ? r.proposed : r.state;
        d.from = (r.from != null ? r.from : mine).id;
        d.to = d.from == mine.id ? other.id : mine.id;
        d.incoming = r.proposed != 0 && r.from == other;
        d.neutral = shown == NEUTRAL;
        d.accepted = r.proposed == 0 && r.state != NEUTRAL;
        d.inWar = shown == DIPLOMACY_ACTION_MAKE_WAR;
        d.inNAP = shown == DIPLOMACY_ACTION_MAKE_NAP;
        d.inAli = shown == DIPLOMACY_ACTION_MAKE_ALI;
        d.canBeAccepted = d.canBeDeclined = leader && d.incoming;
        d.canBeCancelled = leader && r.proposed != 0 && !d.incoming;
        boolean free = leader && r.proposed == 0;
        d.warCanBeSent = free && !d.inWar;
        d.napCanBeSent = free && !d.inNAP;
        d.aliCanBeSent = free && !d.inAli;
        return d;
    }

    public int diplomacy(Clan mine, Clan other, int action) {
        if (other == null || other == mine)
            return ERROR;
        Relation r = relation(mine, other);
        if (action == DIPLOMACY_ACTION_ACCEPT && r.proposed != 0 && r.from == other)
            r.state = r.proposed;
        else if ((action == DIPLOMACY_ACTION_DECLINE && r.from == other || action == DIPLOMACY_ACTION_CANCEL && r.from == mine)
                && r.proposed != 0) {
            // the proposal is dropped, the relation stays
        } else if (action == DIPLOMACY_ACTION_MAKE_WAR && r.proposed == 0 && r.state != action)
            r.state = action;
        else if ((action == DIPLOMACY_ACTION_MAKE_NAP || action == DIPLOMACY_ACTION_MAKE_ALI) && r.proposed == 0 && r.state != action) {
            r.proposed = action;
            r.from = mine;
            return SUCCESS;
        } else
            return ERROR;
        r.proposed = 0;
        r.from = null;
        return SUCCESS;
    }
}
