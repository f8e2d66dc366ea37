// Stands in for the game's server, which is not part of the project: the settings tab's requests.
package standin;

import com.telnetia.commons.ActionStatus;
import com.telnetia.commons.Settings;
import com.telnetia.commons.packets.ChangeCredentialsRequest;
import com.telnetia.commons.packets.ChangeCredentialsResponse;
import com.telnetia.commons.packets.FractionChangeRequest;
import com.telnetia.commons.packets.FractionChangeResponse;

import java.util.HashMap;
import java.util.Map;

/**
 * Nickname change (Settings.nickIsValid, unused by any other account, once a day), password
 * change (Settings.passwordIsValid), and faction change to another faction (the faction chat
 * room follows).
 */
final class UserSettings {
    static final long DAY_MS = 24 * 3600 * 1000L;

    /** When each account last changed its nickname. */
    final Map<Account, Long> nickChanged = new HashMap<>();

    static void register(GameServer g) {
        UserSettings u = new UserSettings();
        g.on(ChangeCredentialsRequest.class, u::credentials);
        g.on(FractionChangeRequest.class, UserSettings::faction);
    }

    void credentials(Session s, ChangeCredentialsRequest p) {
        Account a = s.account;
        ChangeCredentialsResponse r = new ChangeCredentialsResponse();
        r.status = ActionStatus.ERROR;
        if (p.changeNickname && Settings.nickIsValid(p.nick)) {
            boolean taken = false;
            for (Account o : s.world.accounts.values())
                taken |= o != a && o.nick.equalsIgnoreCase(p.nick);
            if (taken)
                r.status = ActionStatus.NICKNAME_EXISTS;
            else if (System.currentTimeMillis() - nickChanged.getOrDefault(a, 0L) < DAY_MS)
                r.status = ActionStatus.UNABLE_TO_CHANGE_NICK_ONE_DAY;
            else {
                a.nick = p.nick;
                nickChanged.put(a, System.currentTimeMillis());
                r.status = ActionStatus.SUCCESS;
            }
        } else if (p.changePassword && Settings.passwordIsValid(p.password)) {
            a.password = p.password;
            r.status = ActionStatus.SUCCESS;
        }
        s.send(r);
    }

    static void faction(Session s, FractionChangeRequest p) {
        FractionChangeResponse r = new FractionChangeResponse();
        r.status = ActionStatus.ERROR;
        if (p.fraction >= Settings.VEGA && p.fraction <= Settings.ORION && p.fraction != s.account.faction) {
            int room = s.rooms.indexOf("f" + s.account.faction);
            s.account.faction = p.fraction;
            if (room >= 0) {
                s.rooms.set(room, "f" + p.fraction);
                s.sendRooms();
            }
            r.status = ActionStatus.SUCCESS;
        }
        s.send(r);
    }
}
