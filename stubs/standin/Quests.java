// Stands in for the game's server, which is not part of the project: quests.
package standin;

import com.telnetia.commons.ActionStatus;
import com.telnetia.commons.CUtils;
import com.telnetia.commons.CommonQuests;
import com.telnetia.commons.GameEvents;
import com.telnetia.commons.Reward;
import com.telnetia.commons.RewardItem;
import com.telnetia.commons.Settings;
import com.telnetia.commons.packets.quests.missions.QuestsActionRequestPacket;
import com.telnetia.commons.packets.quests.missions.QuestsActionResponsePacket;
import com.telnetia.commons.quests.QuestConditionsParser;
import com.telnetia.commons.quests.QuestParsedCondition;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * QuestsActionRequestPacket list / info / accept / decline over a fixed set of kill quests
 * (conditions "[id:D:aN:count]" in QuestConditionsParser's grammar; mask aN = NPC type 100 + 10N).
 * An accepted quest counts the player's kills (destroyed(), called when a ship is destroyed),
 * sends its progress "[id:n]" / "[id:D]" as QUESTS_PROGRESS_UPDATE and, once every condition is
 * done, pays its reward. In an ordered group ('>') only the first open condition counts.
 */
public final class Quests {
    static final class Quest {
        final int id, level;
        final String title, descr, conds;
        final Reward reward;

        Quest(int id, int level, String title, String descr, String conds, Reward reward) {
            this.id = id;
            this.level = level;
            this.title = title;
            this.descr = descr;
            this.conds = conds;
            this.reward = reward;
        }
    }

    static final Map<Integer, Quest> QUESTS = new LinkedHashMap<>();
    private static final Map<World, Quests> AREAS = new WeakHashMap<>();

    static {
        quest(new Quest(1, 1, "Hydro hunt", "Destroy three Hydros near the station.", "[1:D:a1:3]",
            Combat.reward(Reward.btc, 0, 5000, Reward.exp, 0, 2000, Reward.premium, 0, 1440)));
        quest(new Quest(2, 1, "Patrol", "Destroy a Hydro, then a Jenta.", "(>[1:D:a1:1][2:D:a2:1])",
            Combat.reward(Reward.btc, 0, 8000, Reward.hnr, 0, 20)));
        quest(new Quest(3, 2, "Mali", "Destroy a Mali in 1-2.", "[1:D:a3:1]",
            Combat.reward(Reward.plt, 0, 500, Reward.exp, 0, 10000)));
    }

    /** Per account: accepted quest id → kills per condition id; completed ids; kills in all. */
    final Map<Account, Map<Integer, Map<Integer, Integer>>> accepted = new HashMap<>();
    final Map<Account, Set<Integer>> completed = new HashMap<>();
    final Map<Account, Integer> kills = new HashMap<>();
    private final Set<Session> told = new HashSet<>();

    private static void quest(Quest q) {
        QUESTS.put(q.id, q);
    }

    static Quests of(World w) {
        return AREAS.computeIfAbsent(w, k -> new Quests());
    }

    static void register(GameServer g) {
        Quests q = of(g.world);
        g.on(QuestsActionRequestPacket.class, q::act);
        // after (re)entering the world the HUD gets the accepted quests
        g.everyTick(dt -> {
            q.told.retainAll(g.world.online);
            for (Session s : g.world.online)
                if (q.told.add(s) && !q.mine(s.account).isEmpty())
                    q.update(s);
        });
    }

    /**
     * The hook for combat: `killer` destroyed `victim`. Counts the kill and advances the killer's
     * accepted quests.
     */
    public static void destroyed(Session killer, Ship victim) {
        if (killer == null || killer.account == null)
            return;
        Quests q = of(killer.world);
        q.kills.merge(killer.account, 1, Integer::sum);
        if (victim.npc == null)
            return;
        boolean changed = false;
        for (Map.Entry<Integer, Map<Integer, Integer>> e : new ArrayList<>(q.mine(killer.account).entrySet())) {
            Quest quest = QUESTS.get(e.getKey());
            QuestParsedCondition c = open(parse(quest), e.getValue(), victim.npc.type);
            if (c == null)
                continue;
            e.getValue().merge(c.id, 1, Integer::sum);
            changed = true;
            if (done(parse(quest), e.getValue()))
                q.complete(killer, quest);
        }
        if (changed)
            q.update(killer);
    }

    Map<Integer, Map<Integer, Integer>> mine(Account a) {
        return accepted.computeIfAbsent(a, k -> new LinkedHashMap<>());
    }

    Set<Integer> done(Account a) {
        return completed.computeIfAbsent(a, k -> new HashSet<>());
    }

    void act(Session s, QuestsActionRequestPacket p) {
        Account a = s.account;
        int id = p.data instanceof Integer ? (Integer) p.data : 0;
        Quest quest = QUESTS.get(id);
        Object r;
        if (p.actionId == CommonQuests.ACT_GET_QUESTS_LIST) {
            r = list(a, id);
        } else if (p.actionId == CommonQuests.ACT_GET_QUEST_INFO) {
            if (quest == null)
                return;
            int status = mine(a).containsKey(id) ? CommonQuests.ACCEPTED : done(a).contains(id) ? CommonQuests.COMPLETED : 0;
            r = new Object[] {id, quest.title, quest.descr, quest.conds, quest.reward, status};
        } else if (p.actionId == CommonQuests.ACT_ACCCEPT_QUEST) {
            if (quest == null || done(a).contains(id))
                r = ActionStatus.ERROR;
            else if (mine(a).containsKey(id))
                r = ActionStatus.QUEST_ALREADY_ACCEPTED;
            else if (mine(a).size() >= CommonQuests.MAX_PLAYER_QUESTS_AMOUNT)
                r = ActionStatus.QUEST_MAX_AMOUNT_ACCEPTED;
            else if (Settings.getLevel(a.exp) < quest.level)
                r = ActionStatus.QUEST_LOW_LEVEL;
            else {
                mine(a).put(id, new HashMap<>());
                r = ActionStatus.SUCCESS;
                update(s);
            }
        } else if (p.actionId == CommonQuests.ACT_DECLINE_QUEST) {
            r = mine(a).remove(id) == null ? ActionStatus.ERROR : ActionStatus.SUCCESS;
            update(s);
        } else
            return;
        QuestsActionResponsePacket res = new QuestsActionResponsePacket();
        res.actionId = p.actionId;
        res.data = r;
        s.send(res);
    }

    /** Rows {id, level, title} by filter; quests above the player's level after a -9 divider. */
    private Object[][] list(Account a, int filter) {
        List<Object[]> open = new ArrayList<>(), high = new ArrayList<>();
        int level = Settings.getLevel(a.exp);
        for (Quest q : QUESTS.values()) {
            boolean acc = mine(a).containsKey(q.id), fin = done(a).contains(q.id);
            boolean show = filter == CommonQuests.LIST_ALL || filter == CommonQuests.LIST_ACCEPTED && acc
                || filter == CommonQuests.LIST_COMPLETED && fin || filter == CommonQuests.LIST_AVAILABLE && !acc && !fin;
            if (show)
                (q.level > level && !acc && !fin ? high : open).add(new Object[] {q.id, q.level, q.title});
        }
        if (!high.isEmpty()) {
            open.add(new Object[] {-9, 0, ""});
            open.addAll(high);
        }
        return open.toArray(new Object[0][]);
    }

    private void complete(Session s, Quest quest) {
        Account a = s.account;
        mine(a).remove(quest.id);
        done(a).add(quest.id);
        for (RewardItem i : quest.reward.getItems()) {
            if (i.type == Reward.btc) a.btc += i.amount;
            else if (i.type == Reward.plt) a.plt += i.amount;
            else if (i.type == Reward.exp) a.exp += i.amount;
            else if (i.type == Reward.hnr) a.honor += i.amount;
            else if (i.type == Reward.premium)
                a.premiumUntil = Math.max(a.premiumUntil, System.currentTimeMillis()) + i.amount * 60000L;
        }
        s.event(GameEvents.QUEST_COMPLETED, quest.title);
        s.event(GameEvents.REWARD_RECEIVED, quest.reward);
        s.sendUserInfo();
    }

    /** QUESTS_LIST_UPDATED {id, title, level, conditions} and QUESTS_PROGRESS_UPDATE {id, progress}. */
    void update(Session s) {
        List<Object[]> list = new ArrayList<>(), progress = new ArrayList<>();
        for (Map.Entry<Integer, Map<Integer, Integer>> e : mine(s.account).entrySet()) {
            Quest q = QUESTS.get(e.getKey());
            list.add(new Object[] {q.id, q.title, q.level, q.conds});
            StringBuilder b = new StringBuilder();
            for (QuestParsedCondition c : leaves(parse(q), new ArrayList<>()))
                b.append('[').append(c.id).append(':')
                    .append(count(c, e.getValue()) >= need(c) ? "D" : String.valueOf(count(c, e.getValue()))).append(']');
            progress.add(new Object[] {q.id, b.toString()});
        }
        s.event(GameEvents.QUESTS_LIST_UPDATED, list.toArray(new Object[0][]));
        s.event(GameEvents.QUESTS_PROGRESS_UPDATE, progress.toArray(new Object[0][]));
    }

    static QuestParsedCondition parse(Quest q) {
        QuestConditionsParser p = new QuestConditionsParser();
        p.setData(q.conds);
        return p.parse();
    }

    static List<QuestParsedCondition> leaves(QuestParsedCondition g, List<QuestParsedCondition> out) {
        for (QuestParsedCondition c : g.childs)
            if (c.isGroup)
                leaves(c, out);
            else
                out.add(c);
        return out;
    }

    static int need(QuestParsedCondition c) {
        return c.args.length > 1 ? Integer.parseInt(c.args[1]) : 1;
    }

    static int count(QuestParsedCondition c, Map<Integer, Integer> kills) {
        return kills.getOrDefault(c.id, 0);
    }

    /** The first open kill condition for this NPC type (in an ordered group only the first open one). */
    static QuestParsedCondition open(QuestParsedCondition g, Map<Integer, Integer> kills, int npcType) {
        for (QuestParsedCondition c : g.childs) {
            boolean isDone = c.isGroup ? done(c, kills) : count(c, kills) >= need(c);
            if (isDone)
                continue;
            QuestParsedCondition hit = c.isGroup ? open(c, kills, npcType)
                : CommonQuests.C_DESTROY.equals(c.type) && CUtils.shipMaskToShipId(c.args[0]) == 1000 + npcType ? c : null;
            if (hit != null || g.ordered)
                return hit;
        }
        return null;
    }

    static boolean done(QuestParsedCondition g, Map<Integer, Integer> kills) {
        for (QuestParsedCondition c : leaves(g, new ArrayList<>()))
            if (count(c, kills) < need(c))
                return false;
        return true;
    }
}
