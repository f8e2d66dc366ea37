/*
 * Exercises the static Credentials list, which persists as text in UserPrefs.CREDENTIALS. logins()
 * renders the list as space-separated login/password pairs in list order, and clear() empties it,
 * so each test compares a single string.
 */
package com.telnetia.wu.app.config;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static com.telnetia.wu.TestClient.*;
import static org.junit.Assert.*;

/** Credentials: the saved logins, kept as text in the prefs. */
public class CredentialsTest {

    static String logins() {
        StringBuilder sb = new StringBuilder();
        for (Credentials.Credential c : Credentials.getList()) sb.append(c.login).append('/').append(c.password).append(' ');
        return sb.toString().trim();
    }

    static void clear() {
        // Iterates over a copy because remove changes the list being read.
        for (Credentials.Credential c : new ArrayList<>(Credentials.getList())) Credentials.remove(c.login);
    }

    /** A restart reads the stored text back; a login kept without its password (remember off) too. */
    @Test
    public void savedLoginsSurviveARestart() {
        start();
        String stored = call(() -> {
            clear();
            Credentials.put("alpha", "pw1");
            Credentials.put("beta", "");
            Credentials.put("gamma", "pw3");
            String s = UserPrefs.CREDENTIALS.get();
            clear();
            // The list is emptied before parsing, so everything asserted afterwards comes from the
            // stored text alone.
            Credentials.parse(s);
            return s;
        });
        // The newest entry comes first: gamma was put last and heads the list, and beta's empty
        // password renders as beta/.
        assertEquals(stored, "gamma/pw3 beta/ alpha/pw1", logins());
        assertEquals("gamma", Credentials.get().login);
    }

    /** At most five: a sixth drops the oldest; removing the active one makes the newest active. */
    @Test
    public void limitAndRemoval() {
        start();
        run(() -> {
            for (int i = 1; i <= 6; i++) Credentials.put("user" + i, "p" + i);
            // Of the six puts, user1 falls out, which leaves user2 to user6; removing user6, the
            // active entry, then leaves user5 first.
            Credentials.remove("user6");
        });
        List<Credentials.Credential> list = Credentials.getList();
        assertEquals("user5/p5 user4/p4 user3/p3 user2/p2", logins());
        assertSame(list.get(0), Credentials.get());
    }
}
