// Stands in for the game's server, which is not part of the project: sign-up and sign-in.
package standin;

import com.telnetia.commons.GameEvents;
import com.telnetia.commons.Settings;
import com.telnetia.commons.packets.auth.AuthAnswerPacket;
import com.telnetia.commons.packets.auth.AuthFractionAnswerPacket;
import com.telnetia.commons.packets.auth.AuthFractionRequestPacket;
import com.telnetia.commons.packets.auth.AuthRequestPacket;
import com.telnetia.commons.packets.auth.SignUpRequestPacket;
import com.telnetia.commons.packets.auth.SignUpResponsePacket;

/**
 * Sign-up creates an account; sign-in checks login and password, asks a new account for its
 * faction, then puts the player into the world and pushes what the world screen needs.
 */
final class Auth {
    static void register(GameServer g) {
        g.onAny(SignUpRequestPacket.class, Auth::signUp);
        g.onAny(AuthRequestPacket.class, Auth::signIn);
        g.onAny(AuthFractionAnswerPacket.class, Auth::faction);
    }

    static void signUp(Session s, SignUpRequestPacket p) {
        SignUpResponsePacket r = new SignUpResponsePacket();
        if (!Settings.loginIsValid(p.login) || !Settings.passwordIsValid(p.password))
            r.errorMsg = "Login: 4-16, password: 4-32 letters or digits";
        else if (s.world.accounts.containsKey(p.login))
            r.errorMsg = "This login is taken";
        else {
            s.world.accounts.put(p.login, new Account(s.world, p.login, p.password));
            r.success = true;
        }
        s.send(r);
    }

    static void signIn(Session s, AuthRequestPacket p) {
        if (s.account != null)
            return;
        Account a = p.login == null ? null : s.world.accounts.get(p.login);
        if (a == null || !a.password.equals(p.password)) {
            AuthAnswerPacket r = new AuthAnswerPacket();
            r.errorMsg = a == null ? "Unknown login" : "Wrong password";
            s.send(r);
            return;
        }
        if (p.lang != null && !p.lang.isEmpty())
            s.lang = p.lang;
        s.pending = a;
        if (a.faction == 0)
            s.send(new AuthFractionRequestPacket());
        else
            enter(s, a);
    }

    static void faction(Session s, AuthFractionAnswerPacket p) {
        if (s.pending == null || s.account != null)
            return;
        if (p.fraction < Settings.VEGA || p.fraction > Settings.ORION) {
            AuthAnswerPacket r = new AuthAnswerPacket();
            r.errorMsg = "Error";
            s.send(r);
            return;
        }
        s.pending.faction = p.fraction;
        enter(s, s.pending);
    }

    /** The answer first (the client builds its world screen on it), then the world. */
    static void enter(Session s, Account a) {
        s.world.enter(s, a);
        AuthAnswerPacket r = new AuthAnswerPacket();
        r.success = true;
        s.send(r);
        s.rooms.clear();
        s.rooms.add(Settings.CHAT_ROOM_GLOBAL);
        s.rooms.add("f" + a.faction);
        s.rooms.add(s.lang);
        s.sendMapInfo();
        s.sendUserInfo();
        s.sendRooms();
        s.sendState();
        if (s.ship.dead)
            s.standalone(GameEvents.SHIP_DESTROYED, null);
        s.world.sendAll(World.event(GameEvents.PLAYER_JOINED, a.nick), s);
    }
}
