/*
 * Keeps a most-recent-first list of saved logins with one optional active entry, all in static
 * state. The constructor loads the list from UserPrefs.CREDENTIALS. put, remove and setActive
 * change it and immediately write the whole list back as text via convertToString. Each entry
 * becomes one 'login;password' line, with ';1' appended on the active one.
 */
package com.telnetia.wu.app.config;

import java.util.ArrayList;
import java.util.List;

public class Credentials {

    private static ArrayList<Credential> creds = new ArrayList<>();
    private static Credential activeCred;
    private static final String SEP = ";";
    /**
     * The limit is enforced only by put, which drops the last entry once a sixth is added.
     */
    private static final int SIZE_LIMIT = 5;

    public static class Credential {
        public String login = "";
        public String password = "";

        private Credential() {}
    }

    public Credentials() {
        parse(UserPrefs.CREDENTIALS.get());
    }

    public static void parse(String list) {
        if (list == null || list.length() == 0)
            return;
        String[] lines = list.split("\n");
        String[] s;
        for (String line : lines) {
            if (line.isEmpty())
                continue;
            try {
                // The -1 limit keeps trailing empty fields, so 'ann;' gives an empty password
                // rather than a one-element array. A line with no ';' throws on s[1] and is
                // skipped by the catch.
                s = line.split(SEP, -1);
                String username = s[0];
                String password = s[1];
                // Entries with both fields empty are dropped, and a repeated login keeps its first
                // occurrence, so parsing the same text twice adds nothing.
                if ((username.length() == 0 && password.length() == 0) || get(username) != null)
                    continue;
                Credential cred = new Credential();
                cred.login = username;
                cred.password = password;
                creds.add(cred);
                // A third field of '1' marks the active login; if several lines carry it, the last
                // one wins.
                if (s.length > 2 && s[2].equals("1")) {
                    activeCred = cred;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Logins and passwords must not contain ';' or a newline, since they are written unescaped and
     * would split differently when parsed.
     */
    public static Credential put(String username, String password) {
        Credential cred = get(username);
        if (cred == null) {
            cred = new Credential();
            cred.login = username;
            cred.password = password;
            // Example with five saved logins: the new one goes to index 0, the size becomes 6, and
            // the entry that was last is removed.
            creds.add(0, cred);
            if (creds.size() > SIZE_LIMIT)
                creds.remove(creds.size() - 1);
        } else {
            if (!cred.password.equals(password))
                cred.password = password;
            // A known login has its password replaced and is moved to the front, so the list stays
            // ordered by last use.
            if (creds.size() > 1) {
                creds.remove(cred);
                creds.add(0, cred);
            }
        }
        activeCred = cred;
        save();
        return cred;
    }

    public static Credential get() {
        // The placeholder is not added to the list, so callers get empty login and password
        // strings instead of null.
        if (activeCred == null)
            return new Credential();
        else
            return activeCred;
    }

    public static Credential get(String username) {
        for (Credential cred : creds) {
            if (cred.login.equals(username))
                return cred;
        }
        return null;
    }

    public static void remove(String username) {
        Credential cred = get(username);
        creds.remove(cred);
        if (activeCred == cred) {
            if (creds.size() > 0) {
                activeCred = creds.get(0);
            } else {
                activeCred = null;
            }
        }
        save();
    }

    public static void setActive(Credential cred) {
        activeCred = cred;
        save();
    }

    /**
     * Returns the live list, so callers' changes bypass the size limit and are stored only on the
     * next write.
     */
    public static List<Credential> getList() {
        return creds;
    }

    public static String convertToString() {
        StringBuilder sb = new StringBuilder();
        for (Credential cred : creds) {
            sb.append(cred.login).append(SEP)
                    .append(cred.password);
            // The comparison is by identity, so an active credential that is not in the list is
            // never marked.
            if (activeCred == cred) {
                sb.append(SEP).append("1");
            }
            sb.append("\n");
        }
        return sb.toString();
    }

    private static void save() {
        UserPrefs.CREDENTIALS.set(convertToString());
    }
}
