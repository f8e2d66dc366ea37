/*
 * Shared constants for chat, rooms, combat, prices, alliances and account limits, plus static
 * helpers that turn experience into a level and check user input. getLevel reads the LEVELS
 * threshold table. validString, loginIsValid, nickIsValid and passwordIsValid check each character
 * against allowedChars, while validText uses the wider allowedTextChars. The login, nickname and
 * password checks test for null and for the length bounds from the fields below before scanning
 * characters.
 */
package com.telnetia.commons;

/**
 * Contains common configuration data.
 */

public class Settings {
    public static final String CHAT_WELCOME_MSG     = "&&W";
    public static final int CHAT_MAX_MSG_LENGTH = 190;

    public static int VEGA = 1;
    public static int SOLAR = 2;
    public static int ORION = 3;

    public static final int CHAT_USER = 0;
    public static final int CHAT_ADMIN = 1;
    public static final int CHAT_SYSTEM = 2;
    public static final int CHAT_MODERATOR = 3;

    public static final String CHAT_ROOM_GLOBAL    = "glob";
    public static final String CHAT_ROOM_CLAN      = "clan";
    public static final String CHAT_ROOM_FACTION_1 = "f1";
    public static final String CHAT_ROOM_FACTION_2 = "f2";
    public static final String CHAT_ROOM_FACTION_3 = "f3";

    /**
     * Language room names are whatever the matching Lang constants' toString returns, so they
     * change if those constants do.
     */
    public static final String CHAT_ROOM_ENGLISH = Lang.EN.toString();
    public static final String CHAT_ROOM_RUSSIAN = Lang.RU.toString();
    public static final String CHAT_ROOM_GERMAN = Lang.DE.toString();
    public static final String CHAT_ROOM_TURKISH = Lang.TR.toString();
    public static final String CHAT_ROOM_CZECH = Lang.CZ.toString();
    public static final String CHAT_ROOM_SPANISH = Lang.ES.toString();
    public static final String CHAT_ROOM_POLISH = Lang.PL.toString();
    public static final String CHAT_ROOM_FRENCH = Lang.FR.toString();
    public static final String CHAT_ROOM_ITALIAN = Lang.IT.toString();

    public static final int NBOMB_PERCENT = 15;

    public static final int HANGAR_SWITCH_PRICE = 300;

    public static final int MAX_LASER_SHOT_DISTANCE = 700;
    public static final int LASER_RELOAD_TIME = 1000;
    public static final int MRS_LASER_RELOAD_TIME = 3000;

    public static final int REPAIR_COST = 500;

    // war alliances
    public static final int NEUTRAL = 0;
    public static final int ENEMY = 1;
    public static final int ALIANCE = 2;
    public static final int NAP = 4;

    // Profiles
    public static final long[] LEVELS = { -1l, 0l, 10000l, 20000l, 40000l, 80000l, 160000l, 320000l, 640000l, 1280000l,
            2560000l, 5120000l, 10240000l, 20480000l, 40960000l, 80192000l, 160384000l, 320768000l, 641536000l,
            1283072000l, 2566144000l, 5132288000l, 10264576000l, 20529152000l, 41058304000l};

    /**
     * These length bounds are non-final and inclusive: a login of 4 or 16 characters passes, while
     * 3 or 17 fails.
     */
    public static int LOGIN_MIN_LEN = 4;
    public static int LOGIN_MAX_LEN = 16;

    public static int NICKNAME_MAX_LEN = 32;

    public static int PASSWORD_MIN_LEN = 4;
    public static int PASSWORD_MAX_LEN = 32;

    /**
     * Only ASCII letters and digits; the text set also admits comma, period, space and hyphen.
     */
    public static String allowedChars = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    public static String allowedTextChars = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789,. -";

    public static int DESKTOP = 1;
    public static int ANDROID = 2;

    public static int CONFI_1 = 1;
    public static int CONFI_2 = 2;

    public static final int CONFI_CHANGE_INTERVAL = 5000;
    /**
     * Calculate level for specified points.
     * @param points amount of experience
     * @return level
     */
    public static int getLevel(long points) {
        // Starts at level 1, which is also the result for zero or negative points, since index 0
        // of LEVELS is never compared.
        int ret = 1;

        // Walks the thresholds in ascending order and stops at the first one not strictly
        // exceeded. For example, 15000 points passes 0 and 10000 and fails at 20000, giving 2,
        // while exactly 10000 gives 1. Points above the last threshold give 24.
        for(int i = 1; i < LEVELS.length; i++) {
            if (points > LEVELS[i]) {
                ret = i;
            } else {
                break;
            }
        }

        return ret;
    }

    /**
     * Checks that all chars in word are from allowedChars string.
     * @param word text to check
     * @return true when valid
     */
    public static boolean validString(String word) {
        // A null word throws NullPointerException here, and an empty word passes.
        char[] carr = word.toCharArray();

        for (char c: carr) {
            // The char is turned into a one-character string so String.contains can search for it.
            if (!allowedChars.contains(c + "")) {
                return false;
            }
        }

        return true;
    }

    /**
     * Checks that chars in word are from allowedTextChars string.
     * @param word text to check
     * @return true when valid
     */
    public static boolean validText(String word) {
        char[] carr = word.toCharArray();

        for (char c: carr) {
            if (!allowedTextChars.contains(c + "")) {
                return false;
            }
        }

        return true;
    }

    public static boolean loginIsValid(String login) {
        // The null and length checks come first, so toCharArray is never called on null.
        if (login == null || login.length() < LOGIN_MIN_LEN || login.length() > LOGIN_MAX_LEN) {
            return false;
        }

        char[] log_char = login.toCharArray();

        for (char letter: log_char) {
            if (!allowedChars.contains(letter+"")) {
                return false;
            }
        }

        return true;
    }

    public static boolean nickIsValid(String login) {
        // Uses the login minimum with the larger nickname maximum, so a nickname may be 4 to 32
        // characters.
        if (login == null || login.length() < LOGIN_MIN_LEN || login.length() > NICKNAME_MAX_LEN) {
            return false;
        }

        char[] log_char = login.toCharArray();

        for (char letter: log_char) {
            if (!allowedChars.contains(letter+"")) {
                return false;
            }
        }

        return true;
    }

    public static boolean passwordIsValid(String password) {
        // Passwords share the login alphabet of letters and digits only, with 4 to 32 characters,
        // so any punctuation is rejected.
        if (password == null || password.length() < PASSWORD_MIN_LEN || password.length() > PASSWORD_MAX_LEN) {
            return false;
        }

        char[] pass_char = password.toCharArray();

        for (char letter: pass_char) {
            if (!allowedChars.contains(letter+"")) {
                return false;
            }
        }

        return true;
    }
}
