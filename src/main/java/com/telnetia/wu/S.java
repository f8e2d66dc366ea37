/*
 * Holds the game's interface text as public static String fields and provides lookups that turn
 * numeric ids into display text. setLang fills the fields from one CSV file per language, read
 * through libGDX internal files. Each value is written by reflection into the field whose name
 * equals the uppercased key. The English file is applied first and the chosen language second, so
 * the second file overwrites English values key by key. The constructor runs setLang and then
 * records the instance, and format fills numbered placeholders in the loaded strings.
 */
package com.telnetia.wu;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.telnetia.commons.CommonEvents;
import com.telnetia.commons.CommonMissions;
import com.telnetia.commons.CommonResources;
import com.telnetia.commons.Lang;
import com.telnetia.commons.Ranks;
import com.telnetia.commons.Settings;
import com.telnetia.commons.equip.Ammo;
import com.telnetia.commons.equip.Drone;
import com.telnetia.commons.equip.Equipment;
import com.telnetia.commons.equip.Extension;
import com.telnetia.commons.util.time.TimeCounter;
import com.telnetia.wu.app.App;
import com.telnetia.wu.util.CSVParser;
import com.telnetia.wu.util.strings.StringsCollectables;
import com.telnetia.wu.util.strings.StringsQuests;
import com.telnetia.wu.util.strings.StringsReward;
import com.telnetia.wu.util.strings.StringsShips;
import com.telnetia.wu.world.ui.UI;

import java.io.BufferedReader;
import java.lang.reflect.Field;
import java.util.List;
import java.util.regex.Matcher;

/**
 * Every field and method here is static; an object exists only so the constructor can trigger the
 * first load and be stored in instance.
 */
public class S {
    /**
     * Set by the constructor only after the first load has finished, so it is still null during
     * that load.
     */
    static S instance;

    /**
     * These four holder objects have lowercase names, so no uppercased CSV key in fillWithLang can
     * match them and this loader never replaces them.
     */
    public static StringsReward rewards = new StringsReward();
    public static StringsQuests quests = new StringsQuests();
    public static StringsShips ships = new StringsShips();
    public static StringsCollectables collectables = new StringsCollectables();
    private static int n = 1;
    /**
     * Current language, EN until setLang runs; setLang assigns it before loading, so getLang
     * reports the new language even when its file is missing.
     */
    static Lang lang = Lang.EN;

    static String noLocale = "NOLOCALE";

    /**
     * Each uppercase String field below is a text key: a CSV line whose key uppercases to the
     * field name sets it, and a field that no loaded file names stays null.
     */
    public static String AMMO;
    public static String AMMO_CLICK_TO_ATTACK;
    public static String CANCEL;
    public static String COOLDOWN;
    public static String ATTACK_STARTED;
    public static String CAN_NOT_ATTACK;
    public static String CAN_NOT_SWITCH_CONFI;
    public static String DAMAGE;
    public static String DBL_CLICK_TO_ATTACK;
    public static String INCOMING;
    public static String IN_RADIATION_ZONE;
    public static String MISS_SHOT;
    public static String MISSIONS_LIST;
    public static String NO_AMMO;
    public static String PLATINUM;
    public static String USER_INFO;
    public static String WINDOW;
    public static String QUESTS;
    public static String RESOURCES;
    public static String EQUIPMENT;
    public static String SHIPS;
    public static String SHIP;
    public static String REFINING;
    public static String ENRICHMENT;
    public static String HANGARS;
    public static String REWARD;
    public static String FREE;
    public static String COMPLETE_AT_ONCE;
    public static String COMPLETE_IN_ORDER;
    public static String COMPLETE_ONE_OF;
    public static String PREPARE_GATE;
    public static String ENGINE_TRACES;
    public static String NOT_NEAR_TELEPORT;
    public static String CRG;
    public static String FIND;
    public static String TEXT_INFO;
    public static String LEFT;
    public static String BUY_THIS_ITEM_FOR;
    public static String CLOSE;
    public static String EXPERIENCE;
    public static String HNR;
    public static String EARNED;
    public static String FRACTION_MEMBERS;
    public static String FRACTION_POINTS;
    public static String FRACTION_SCORES;
    public static String SPIN_FOR;
    public static String CLICK_TO_CHANGE;
    public static String SPIN_FOR_TICKET;
    public static String UNABLE_TO_SPIN;
    public static String UPCOMING_EVENTS;
    public static String CONVOY;
    public static String DRONES;
    public static String SETTINGS;
    public static String LOGOUT;
    public static String LOGIN;
    public static String SOUNDS;
    public static String ENABLE_SOUNDS;
    public static String MUSIC;
    public static String ENABLE_MUSIC;
    public static String PASSWORD;
    public static String NEW_PASSWORD;
    public static String REPEAT_NEW_PASSWORD;
    public static String CHANGE_PASSWORD;
    public static String SHOW;
    public static String NEW_NICKNAME;
    public static String CHANGE_NICKNAME;
    public static String HUD_QU_NO_ACCEPTED;
    public static String CONFIGURATION;
    public static String QUANTITY;
    public static String PRICE;
    public static String SELL;
    public static String REPAIR_FOR;
    public static String OLD_EXTENSIONS_PANEL;
    public static String FACTION_CHANGE_CONFIRMATION;
    public static String EXTENSIONS;
    public static String FACTION_1_SH;
    public static String FACTION_2_SH;
    public static String FACTION_3_SH;
    public static String EQUIP_OVERVIEW;
    public static String LASER_SLOTS;
    public static String EXTENSION_SLOTS;
    public static String SLOTS;
    public static String LASERS;
    public static String SHIELDS;
    public static String GENERATORS;
    public static String ROCKETS;
    public static String EXTS;
    public static String EQUIP_ONSHIP;
    public static String JUMP_PARAMETERS;
    public static String QU_COND_MAKE_DAMAGE;
    public static String QU_COND_REFLECT_DAMAGE;
    public static String QU_COND_ENRICHMENT;
    public static String QU_COND_TRAVEL;
    public static String QU_COND_DESTROY;
    public static String QU_COND_DEATH;
    public static String QU_COND_COLLECT_CARGO;
    public static String QU_COND_FILL_CARGO;
    public static String QU_COND_SPACEGOAL;
    public static String QU_COND_TRADE;
    public static String QU_COND_MOUNT_EQUIP;
    public static String QU_COND_BUY_EQUIP;
    public static String QU_COND_FLYTO;
    public static String QU_COND_COLLECT_REWARD_BOX;
    public static String QU_COND_COLLECT_ORE;
    public static String QU_COND_MAP;
    public static String QU_COND_COMPLETE_MISSION;
    public static String QU_COND_REFINE;
    public static String QU_COND_TIMER_TIME;
    public static String QU_COND_TIMER_TIME_LEFT;
    public static String QU_COND_MAP_ON_FRIENDLY;
    public static String QU_COND_MAP_ON_HOSTILE;
    public static String QU_COND_DROP_LOCK_EMP;
    public static String QU_COND_MAKE_DAMAGE_NBOMB;
    public static String SH;
    public static String TRADING;
    public static String EXT_NB_DESCR;
    public static String EXT_INV_DESCR;
    public static String EXT_WS_DESCR;
    public static String EXT_EMP_DESCR;
    public static String EXT_ENTRANS_DESCR;
    public static String EXT_FASTREP_DESCR;
    public static String COMPOUND_1;
    public static String COMPOUND_2;
    public static String ORE_1;
    public static String ORE_2;
    public static String ORE_3;
    public static String ORE_4;
    public static String MINERAL_1;
    public static String MINERAL_2;
    public static String MINERAL_3;
    public static String INSTANT;
    public static String SELL_CONFIRM;
    public static String PURCHASE;
    public static String ACTIVATED;
    public static String DEACTIVATED;
    public static String ACTIVE;
    public static String BACK;
    public static String OPTIONS;
    public static String STAR_MISSIONS;
    public static String ONLINE_PLAYERS;
    public static String ALL;
    public static String NO_DATA;
    public static String INFO;
    public static String SHIP_DESTROYED;
    public static String MSGS_IN_LOG_IF_CHAT_MINIMIZED;
    public static String MSGS_IN_LOG_FROM_CUR_CHAT_ONLY;
    public static String RESET;
    public static String RESET_SETTINGS;
    public static String QU_COND_DEATH_PROHIBITED;
    public static String ACTION_TIME;
    public static String ELECTRO_ENERGY_USE;
    public static String MAGNETIC_ENERGY_USE;
    public static String GRAVITY_ENERGY_USE;
    public static String NUCLEAR_ENERGY_USE;
    public static String LASER_AMMO;
    public static String ENERGY_AMMO;
    public static String ROCKET_AMMO;
    public static String DAYS;
    public static String MINUTES;
    public static String SEC;
    public static String DAYS_SHORT;
    public static String HOURS_SHORT;
    public static String MINUTES_SHORT;
    public static String ACCEPT;
    public static String ACCEPTED;
    public static String SBALL;
    public static String GENERAL_WORD;
    public static String TICKETS;
    public static String NON_AGRESS;
    public static String FRACTION_CHANGED;
    public static String FACTION;

    public static String WAR;
    public static String ALIANCE;
    public static String SEND_WAR;
    public static String SEND_ALIANCE;
    public static String ACCEPT_REQUEST;
    public static String DECLINE_REQUEST;
    public static String SWITCH;
    public static String ERROR_CHANGE_SAME_FRACTION;
    public static String ITEM_BOUGHT;
    public static String NOT_ENOUGH_MONEY;
    public static String MINER;
    public static String TRAITOR;
    public static String COLONEL_GENERAL;
    public static String COLONEL;
    public static String SERGEANT;
    public static String CAPTAIN;
    public static String MARSHAL;
    public static String ADMIN;
    public static String LEVEL;
    public static String STATUS;
    public static String LIVES;
    public static String PENDING;
    public static String YOUR_SCORE;
    public static String TOP_10_PLAYERS;
    public static String YOUR_RANK;
    public static String LVL;
    public static String MEMBERS;
    public static String SELECT_CLAN_TO_MNG_DIPLOMACY;
    public static String FACTION_1_DESCR;
    public static String FACTION_2_DESCR;
    public static String FACTION_3_DESCR;
    public static String RELATION_TO_CLAN;
    public static String TOMORROW;
    public static String CLAN;
    public static String SPEED;
    public static String MAX_OF_DRONES;
    public static String EXCLUDE;
    public static String NEUTRAL;
    public static String FACTION_2;
    public static String FACTION_2_TYPE;
    public static String CHAT;
    public static String GUNS;
    public static String GENERATOR_SLOTS;
    public static String SHIP_REPAIRED;
    public static String ASSISTANT;
    public static String BID_ERROR;
    public static String CHAT_ROOM_WELCOME_TO;
    public static String CHAT_ROOM_ENGLISH;
    public static String CHAT_ROOM_RUSSIAN;
    public static String CHAT_ROOM_ITALIAN;
    public static String CHAT_ROOM_TURKISH;
    public static String CHAT_ROOM_POLISH;
    public static String CHAT_ROOM_GERMAN;
    public static String CHAT_ROOM_SPANISH;
    public static String CHAT_ROOM_FRENCH;
    public static String CHAT_ROOM_CZECH;
    public static String CHAT_ROOM_CLAN;
    public static String CHAT_ROOM_GLOBAL;
    public static String REMEMBER_LAST_ROOM;
    public static String PRIVATE;
    public static String FACTION_1;
    public static String FACTION_3;
    public static String MINIMAP;
    public static String MINIMAP_BACKGROUND;
    public static String SPACEMAP;
    public static String PLT;
    public static String CHAT_ROOM_FACTION_1;
    public static String CHAT_ROOM_FACTION_2;
    public static String CHAT_ROOM_FACTION_3;
    public static String SPACEBALL_EVENT;
    public static String BID;
    public static String BID_MADE;
    public static String STATISTIC;
    public static String EXP;
    public static String BTC;
    public static String SMALL_BID;
    public static String AUCTION_LEADER;
    public static String NOW_NOT_AUCTION_LEADER;
    public static String NOW_AUCTION_LEADER;
    public static String WRONG_BID_AMOUNT;
    public static String AUCTION_LOT_NOT_AVAILABLE;
    public static String AUCTION_TIME_LEFT;
    public static String AUCTION_FINISHED;
    public static String CONV;
    public static String SHIP_IS_DESTROYED;
    public static String SCORE;
    public static String SCORED_GOAL;
    public static String SAFE_ZONE;
    public static String YOU_DESTROY_SHIP;
    public static String DECLINE;
    public static String ERR_CANT_SELL_EQUIP;
    public static String ERR_CANT_MOUNT_EQUIP;
    public static String SEND_NON_AGRESS;
    public static String SIGNUP;
    public static String SIGNUP_TITLE;
    public static String ERROR;
    public static String ERROR_CANT_CONNECT;
    public static String PASSWORDS_DONT_MATCH;
    public static String SUCCESS;
    public static String CREDENTIALS;
    public static String SUCCESS_SIGNUP;
    public static String DIPLOMACY;
    public static String CREDENTIAL_REQUIREMENTS;
    public static String ERR_SHIP_REPAIR_REQUIRED;
    public static String ERR_SAFE_ZONE_REQUIRED;
    public static String CHAT_WELCOME_MESSAGE;
    public static String BID_AMOUNT;
    public static String SPACESHIP;
    public static String TRANSPARENT_PANELS_BACKGROUND;
    public static String ACTION_IMPOSSIBLE_UNDER_ATTACK;
    public static String TELEPORT_UNDER_ATTACK;
    public static String HALF_HOUR_ONLINE;

    public static String DIMMED_MINIMAP;
    public static String TELEPORT_BUTTON_ON_MAP;

    public static String TRADE_RES_PANEL_INFO;
    public static String TRADE_RES_PANEL_SELL_INFO;

    //UI TEXTS FOR CONTROL PANEL UI:
    //equipment tab:
    public static String CP_EQ_EQUIP_SOLD;
    public static String CP_EQ_RES_ENRICH_MODAL_INFO;
    public static String CP_EQ_RES_ONE_PIECE_OBTAINS_FROM;
    public static String CP_EQ_RES_SHIELD_SPEED_BOOST;
    public static String CP_EQ_RES_ENRICH_MODAL_TITLE;
    public static String CP_EQ_RES_ENRICH_SELECT_MODAL_TITLE;
    public static String CP_EQ_RES_SHOTS;
    public static String CP_EQ_RES_DAMAGE_GENS_BOOST;
    public static String CP_EQ_RES_DAMAGE_BOOST;
    public static String CP_EQ_RES_REFINE_MODAL_TITLE;
    public static String CP_EQ_RES_REFINE_HINT;
    public static String CP_EQ_RES_ENRICH_HINT;
    public static String CP_EQ_DRONE_EQUIP;
    public static String CP_EQ_DRONE_COVER;
    public static String CP_EQ_PREV_PAGE;
    public static String CP_EQ_NEXT_PAGE;

    //statistics tab (stat):
    public static String CP_STAT_DESTROYS_TAB_TITLE;
    public static String CP_STAT_EFFICIENCY_TAB_TITLE;

    //map tab:
    public static String CP_MAP_CURRENT_POSITION;
    public static String CP_MAP_CURRENT_MAP;

    //quests tab:
    public static String CP_QU_ALL_TAB_TITLE;
    public static String CP_QU_COMPLETED_TAB_TITLE;
    public static String CP_QU_AVAILABLE_TAB_TITLE;
    public static String CP_QU_ACCEPTED_TAB_TITLE;
    public static String CP_QU_CHOOSE_QUEST_FOR_DETAILS;
    public static String CP_QU_PANE_LIST_TITLE;
    public static String CP_QU_PANE_LIST_LEVEL_REQ;
    public static String CP_QU_PANE_LIST_NO_QUESTS;
    public static String CP_QU_PANE_DESCR_TITLE;
    public static String CP_QU_PANE_CONDS_TITLE;
    public static String CP_QU_ACCEPT_QUEST;
    public static String CP_QU_REJECT_QUEST;
    public static String CP_QU_REJECT_QUEST_CONFIRM;
    public static String CP_QU_QUEST_REJECTED;
    public static String CP_QU_QUEST_ERR_LOW_LEVEL;
    public static String CP_QU_QUEST_ERR_ALREADY_ACCEPTED;
    public static String CP_QU_QUEST_ERR_MAX_AMOUNT_ACCEPTED;
    public static String CP_QU_QUEST_ACCEPTED;
    public static String CP_QU_QUEST_COMPLETED;

    public static String ABSORPTION;

    public static String S_LG_ACC_TITLE;
    public static String S_LG_ACC_LOGIN;
    public static String S_LG_ACC_HAVE_ACCOUNT;
    public static String S_LG_ACC_CREATE_NEW;
    public static String S_LG_ACC_CREATE_TIP;
    public static String S_LG_FCH_TITLE;
    public static String S_LG_FCH_NO_SELECT_ERROR;
    public static String S_LG_FCH_CLICK_TIP;
    public static String S_LG_IN_SIGN_UP;
    public static String S_LG_IN_PLAY_LABEL;
    public static String S_LG_LS_TITLE;
    public static String S_LG_LS_LANG_CHANGED;
    public static String S_LG_UP_SIGN_IN;
    public static String S_LG_UP_INFO;
    public static String S_LG_IN_REMEMBER;
    public static String S_LG_IN_SAVED_CREDENTIALS;
    public static String S_LG_LANG_TITLE;
    public static String S_LG_LANG_DETECTED_AS;
    public static String S_LG_LANG_DETECTED_CONFIRMATION;
    public static String PREMIUM_ACTIVE_FOR;
    public static String RADIATION;
    public static String SHIELD_GENERATOR;
    public static String SPEED_GENERATOR;
    public static String LASER_GUN;
    public static String POSITION_IN_RATING;

    public static String AUCTION;
    public static String AUDIO;
    public static String BITCOINS;
    public static String BUY;
    public static String CHIEF;
    public static String CLANS;
    public static String CLAN_CREATE_INFO;
    public static String CLAN_JOIN_ANOTHER;
    public static String CLAN_JOIN_REQUEST_DECLINED;
    public static String CLAN_JOIN_REQUEST_SENT;
    public static String CLAN_NAME;
    public static String CLOSE_CLAN;
    public static String CLOSE_CLAN_CONFIRM;
    public static String CONTROLS;
    public static String CONTROL_PANEL;
    public static String CREATE;
    public static String CREATED;
    public static String CREATE_CLAN;
    public static String DESCRIPTION;
    public static String DONE;
    public static String DRONE;
    public static String DRONES_TAB_HELP;
    public static String ENABLE_DRONES;
    public static String EQUIP_TAB_HELP;
    public static String EXTENSION;
    public static String FACTION_1_TYPE;
    public static String FACTION_3_TYPE;
    public static String FOUNDER;
    public static String FULLSCREEN;
    public static String GENERAL;
    public static String GRAPHICS;
    public static String HANGAR;
    public static String HITPOINTS;
    public static String HONOR;
    public static String HOTKEYS;
    public static String HOTKEY_DETECT_WAITING_INPUT;
    public static String HP;
    public static String INTERFACE;
    public static String JOINED;
    public static String JOIN_CLAN;
    public static String JOIN_REQUEST;
    public static String JOIN_REQUEST_DECLINED;
    public static String LEADER;
    public static String LEAVE_CLAN;
    public static String LEAVE_CLAN_CONFIRM;
    public static String LIEUTENANT;
    public static String LOG;
    public static String LOGIN_TITLE;
    public static String MAJOR;
    public static String MAJOR_GENERAL;
    public static String MANAGE;
    public static String MANAGER;
    public static String MAP;
    public static String MEMBER;
    public static String MINIMAP_GRID;
    public static String MISSION_1_DESCR;
    public static String MISSION_1_NAME;
    public static String MISSION_1_NAME_SH;
    public static String MISSION_2_DESCR;
    public static String MISSION_2_NAME;
    public static String MISSION_2_NAME_SH;
    public static String MISSION_3_DESCR;
    public static String MISSION_3_NAME;
    public static String MISSION_3_NAME_SH;
    public static String MISSION_INFO;
    public static String NEXT_RANK;
    public static String NEXT_SCORE;
    public static String NICKNAME_WARNING;
    public static String NO_DRONES_HELP;
    public static String OUTCOMING;
    public static String RNK;
    public static String SETTINGS_CHANGE_TO;
    public static String SETTINGS_TAB_USER;
    public static String SHIELD;
    public static String SHOP;
    public static String SWITCH_FRACTION;
    public static String TAG;
    public static String TODAY;
    public static String YOU_ARE_IN_THE_CLAN;


    /**
     * Reloads the text for aLang in place. Nothing clears the fields first, so a key found only in
     * a previously loaded non-English file keeps that older text after switching. Callers that
     * kept a reference to an earlier string keep the old text.
     */
    public static void setLang(Lang aLang){
        lang = aLang;
        // English is always loaded first so that missing keys fall back to it
        fillWithLang(Lang.EN);
        // For English a single pass is enough; a second pass would only repeat the same
        // assignments.
        if(lang!=Lang.EN){
            fillWithLang(aLang);
        }
    }

    /**
     * Returns the language last passed to setLang, whether or not its file existed.
     */
    public static Lang getLang(){
        return lang;
    }

    // Fills the string fields of this class from langs/<lang>.csv, matching keys to field names
    private static void fillWithLang(Lang aLang) {
        // This local hides the static lang field: inside this method lang is only the lower-cased
        // file stem, and the current language stays as setLang set it.
        String lang = aLang.toString().toLowerCase();
        // The timer starts before the file is opened and is printed only after a load that
        // finishes without an exception.
        TimeCounter c = new TimeCounter(true);
        FileHandle handle = Gdx.files.internal("langs/"+lang+".csv");

        // Fetched once per load and scanned for every line. The array also holds the non-String
        // fields, but their names contain lowercase letters, so they can never equal an uppercased
        // key.
        Field[] fields = S.class.getDeclaredFields();
        // A missing file is only logged, and fields keep the values they had; after the English
        // pass, that means English text.
        if(handle.exists()){

            try {
                // The file is read as UTF-8 through an 8192-character buffer, one record per
                // physical line, so a value cannot span lines. Line breaks inside a value are
                // written as the two characters backslash and n.
                BufferedReader f=handle.reader(8192, "UTF-8");
                String line=null;
                while((line=f.readLine())!=null){
                    // If a line parses to fewer than two values, get(1) throws, and the catch
                    // below ends the load, leaving all later lines unapplied.
                    List<String> list = CSVParser.parseLine(line);
                    String lbl = list.get(0);
                    String content = list.get(1);
                    // Lines whose first value is empty are skipped, but this check runs after
                    // get(1), so such a line still needs a second value to reach it.
                    if(lbl.length() == 0) continue;
                    // Linear scan over the fields that stops at the first match; a key that
                    // matches no field is simply ignored.
                    for (Field field : fields) {
                        // Keys are compared after upper-casing, so cancel and CANCEL both set
                        // CANCEL. If a key appears twice in a file, the later line wins.
                        if(field.getName().equals(lbl.toUpperCase())) {
                            // Turns the two-character sequence backslash-n into a real newline, so
                            // the file text Line1\nLine2 becomes two lines.
                            content = content.replace("\\n", "\n");
                            // Field.set ignores its object argument for static fields, which is
                            // why this works while instance is still null during the constructor's
                            // load.
                            field.set(S.instance, content);
                            break;
                        }
                    }
                }
                // Reached only when every line was read and applied without an exception.
                App.log("Language loaded ("+lang+"). Time to be obtained: "+c);

            } catch (Exception e) {
                // Any failure is printed and swallowed. Fields set by earlier lines keep their new
                // values and the rest keep their prior ones, so a partly loaded language mixes
                // with the English pass.
                e.printStackTrace();
            }

        }else{
            App.log("No lang file found "+lang);
        }
    }

    /**
     * setLang runs before instance is assigned. Creating another S reloads the text and replaces
     * instance.
     */
    public S(Lang aLang){
        setLang(aLang);
        instance = this;
    }

    /**
     * Replaces the numbered placeholders {1}, {2} and so on with the arguments in order. A
     * placeholder may carry a suffix after a colon, which is removed along with it. Example:
     * format("Buy {1} for {2:price}", "LG-3", 500) gives "Buy LG-3 for 500".
     */
    public static String format(String aStr, Object ... aArgs){
        // Arguments are applied one after another, so text inserted for argument 1 that contains
        // {2} is itself replaced on the next pass. The pattern needs a colon or a closing brace
        // right after the number, so argument 1 never touches {10}. Placeholders with no argument
        // stay as written, and a null argument is written as null.
        for(int i=0; i<aArgs.length; i++){
            // The argument is quoted before use as a regex replacement string, so any "$" or "\"
            // in it is inserted as literal text.
            aStr = aStr.replaceAll("\\{"+(i+1)+"(:.+?)?\\}", Matcher.quoteReplacement(aArgs[i]+""));
        }
        return aStr;
    }

    /**
     * The values -1 and -2 are checked before the Ranks constants and give ADMIN and TRAITOR. Any
     * value that matches no check yields the fixed text UNKNOWN rather than loaded text.
     */
    public static String getRank(int aRank){
        if(aRank == -1)return ADMIN;
        if(aRank == -2)return TRAITOR;
        if(aRank == Ranks.PRIVATE)return PRIVATE;
        if(aRank == Ranks.SERGEANT)return SERGEANT;
        if(aRank == Ranks.LIEUTENANT)return LIEUTENANT;
        if(aRank == Ranks.CAPTAIN)return CAPTAIN;
        if(aRank == Ranks.MAJOR)return MAJOR;
        if(aRank == Ranks.COLONEL)return COLONEL;
        if(aRank == Ranks.MAJOR_GENERAL)return MAJOR_GENERAL;
        if(aRank == Ranks.COLONEL_GENERAL)return COLONEL_GENERAL;
        if(aRank == Ranks.GENERAL)return GENERAL;
        if(aRank == Ranks.MARSHAL)return MARSHAL;
        return "UNKNOWN";
    }

    /**
     * Maps the clan membership value to loaded text: -1 is a declined request, 0 a pending join
     * request, and 1 to 5 are member, assistant, manager, chief and founder. Other values give
     * UNKNOWN.
     */
    public static String getClanRole(int aRank){
        if(aRank==-1)return JOIN_REQUEST_DECLINED;
        if(aRank==0)return JOIN_REQUEST;
        if(aRank==1)return MEMBER;
        if(aRank==2)return ASSISTANT;
        if(aRank==3)return MANAGER;
        if(aRank==4)return CHIEF;
        if(aRank==5)return FOUNDER;
        return "UNKNOWN";
    }

    /**
     * Delegates using the ammo's type and subtype fields, so alg must not be null.
     */
    public static String getAmmoName(Ammo alg) {
        return getAmmoName(alg.type, alg.subtype);
    }

    /**
     * Dispatches on the ammo type to one of the subtype name helpers, which return fixed English
     * names rather than loaded text; an unknown type gives an empty string.
     */
    public static String getAmmoName(int alg_type, int subtype) {
        if(alg_type == Ammo.LASER){
            return getLaserAmmoName(subtype);
        }
        if(alg_type == Ammo.ENERGY){
            return getEnergyAmmoName(subtype);
        }
        if(alg_type == Ammo.ROCKET){
            return getRocketAmmoName(subtype);
        }
        return "";
    }

    /**
     * Delegates the same way as getAmmoName(Ammo); the result is a fixed code such as LG-2, not
     * localized text.
     */
    public static String getEquipName(Equipment e){
        return getEquipName(e.type, e.subtype);
    }

    /**
     * A price of 0 gives FREE. Otherwise UI.numDelimit formats the number, followed by a space and
     * PLT when pltOrBtc is true or BTC when it is false. For example, (1500, true) gives the
     * delimited 1500 followed by PLT.
     */
    public static String getPriceString(int p, boolean pltOrBtc){
        return p == 0 ? S.FREE : ""+UI.numDelimit(p)+" "+(pltOrBtc ? S.PLT : S.BTC);
    }

    /**
     * Laser, speed generator, shield generator and extension names come from loaded text. Drone
     * covers get the fixed English Drone Cover, and any other type gives Unknown.
     */
    public static String getEquipTypeName(int type){
        if(type == Equipment.LASER) return LASER_GUN;
        if(type == Equipment.SPEEDGEN) return SPEED_GENERATOR;
        if(type == Equipment.SHIELDGEN) return SHIELD_GENERATOR;
        if(type == Equipment.EXTENSION) return EXTENSION;
        if(type == Equipment.DRONE_COVER) return "Drone Cover";
        return "Unknown";
    }

    /**
     * Builds a fixed identifier from the subtype n: lasers give LG-n, shield generators DB-n and
     * speed generators SG-n, so (SHIELDGEN, 3) gives DB-3. Extensions and drone covers map known
     * subtypes to fixed codes. Any other type keeps the empty string set on the first line.
     */
    public static String getEquipName(int alg_type, int subtype) {
        String res = alg_type == Equipment.LASER ? "LG-"+subtype : "";
        if(alg_type == Equipment.SHIELDGEN) res = "DB-"+subtype;
        if(alg_type == Equipment.SPEEDGEN) res = "SG-"+subtype;
        // An extension subtype outside these six keeps res as the empty string.
        if(alg_type == Equipment.EXTENSION){
            if(subtype == Extension.NB_MODULE)res = "NBOMB";
            if(subtype == Extension.WS_MODULE)res = "WSHIELD";
            if(subtype == Extension.EMP_MODULE)res = "EMP";
            if(subtype == Extension.INVIS_MODULE)res = "INVIS";
            if(subtype == Extension.FAST_REPAIR)res = "FASTREP";
            if(subtype == Extension.ENERGY_TRANSFER)res = "ENTRANS";
        }
        // Drone cover subtypes are the literals 1 and 2; any other subtype yields an empty string.
        if(alg_type == Equipment.DRONE_COVER){
            if(subtype == 1)res = "DCD";
            if(subtype == 2)res = "DCS";
        }
        return res;
    }

    /**
     * Mirrors getEquipName, giving the same laser, generator and drone cover results, but
     * extensions get shorter codes: the NB_MODULE subtype gives NB instead of NBOMB. Both methods
     * need the same subtype cases to stay consistent.
     */
    public static String getEquipShortName(int alg_type, int subtype) {
        String res = alg_type == Equipment.LASER ? "LG-"+subtype : "";
        if(alg_type == Equipment.SHIELDGEN) res = "DB-"+subtype;
        if(alg_type == Equipment.SPEEDGEN) res = "SG-"+subtype;
        if(alg_type == Equipment.EXTENSION){
            if(subtype == Extension.NB_MODULE)res = "NB";
            if(subtype == Extension.WS_MODULE)res = "WS";
            if(subtype == Extension.EMP_MODULE)res = "EMP";
            if(subtype == Extension.INVIS_MODULE)res = "INV";
            if(subtype == Extension.FAST_REPAIR)res = "FAR";
            if(subtype == Extension.ENERGY_TRANSFER)res = "ENT";
        }
        if(alg_type == Equipment.DRONE_COVER){
            if(subtype == 1)res = "DCD";
            if(subtype == 2)res = "DCS";
        }
        return res;
    }

    /**
     * Only the spaceball and convoy events have names; other event ids give an empty string.
     */
    public static String getEventName(int event){
        if(event == CommonEvents.SPACEBALL)return SPACEBALL_EVENT;
        if(event == CommonEvents.CONVOY)return CONVOY;
        return "";
    }

    /**
     * Compares id with each room constant in turn and returns the loaded name of the first match,
     * or the fixed text Unknown. id must not be null, since equals is called on it.
     */
    public static String getChatRoomName(String id) {
        return id.equals(Settings.CHAT_ROOM_GLOBAL) ? CHAT_ROOM_GLOBAL :
                id.equals(Settings.CHAT_ROOM_FACTION_1) ? CHAT_ROOM_FACTION_1 :
                id.equals(Settings.CHAT_ROOM_FACTION_2) ? CHAT_ROOM_FACTION_2 :
                id.equals(Settings.CHAT_ROOM_FACTION_3) ? CHAT_ROOM_FACTION_3 :
                id.equals(Settings.CHAT_ROOM_ENGLISH) ? CHAT_ROOM_ENGLISH :
                id.equals(Settings.CHAT_ROOM_RUSSIAN) ? CHAT_ROOM_RUSSIAN :
                id.equals(Settings.CHAT_ROOM_ITALIAN) ? CHAT_ROOM_ITALIAN :
                id.equals(Settings.CHAT_ROOM_TURKISH) ? CHAT_ROOM_TURKISH :
                id.equals(Settings.CHAT_ROOM_POLISH) ? CHAT_ROOM_POLISH :
                id.equals(Settings.CHAT_ROOM_GERMAN) ? CHAT_ROOM_GERMAN :
                id.equals(Settings.CHAT_ROOM_SPANISH) ? CHAT_ROOM_SPANISH :
                id.equals(Settings.CHAT_ROOM_FRENCH) ? CHAT_ROOM_FRENCH :
                id.equals(Settings.CHAT_ROOM_CZECH) ? CHAT_ROOM_CZECH :
                id.equals(Settings.CHAT_ROOM_CLAN) ? CHAT_ROOM_CLAN :
                "Unknown" ;
    }

    /**
     * The VEGA, SOLAR and ORION constants map to the first, second and third faction short names;
     * other ids give UNKNOWN.
     */
    public static String getFactionShortName(int id){
        if(id == Settings.VEGA)return S.FACTION_1_SH;
        if(id == Settings.SOLAR)return S.FACTION_2_SH;
        if(id == Settings.ORION)return S.FACTION_3_SH;
        return "UNKNOWN";
    }

    /**
     * The three mission lookups share one pattern: MISSION_1 to MISSION_3 select the matching
     * loaded field, and any other id gives Unknown.
     */
    public static String getMissionName(int id) {
        return id == CommonMissions.MISSION_1 ? MISSION_1_NAME : id == CommonMissions.MISSION_2 ? MISSION_2_NAME : id == CommonMissions.MISSION_3 ? MISSION_3_NAME : "Unknown";
    }

    public static String getMissionNameShort(int id) {
        return id == CommonMissions.MISSION_1 ? MISSION_1_NAME_SH : id == CommonMissions.MISSION_2 ? MISSION_2_NAME_SH : id == CommonMissions.MISSION_3 ? MISSION_3_NAME_SH : "Unknown";
    }

    public static String getMissionDescription(int id) {
        return id == CommonMissions.MISSION_1 ? MISSION_1_DESCR : id == CommonMissions.MISSION_2 ? MISSION_2_DESCR : id == CommonMissions.MISSION_3 ? MISSION_3_DESCR : "Unknown";
    }

    /**
     * Nine resource ids map to loaded names; anything else gives Unknown.
     */
    public static String getResourceName(int id) {
        if(id == CommonResources.ORE_1) return ORE_1;
        if(id == CommonResources.ORE_2) return ORE_2;
        if(id == CommonResources.ORE_3) return ORE_3;
        if(id == CommonResources.ORE_4) return ORE_4;
        if(id == CommonResources.MINERAL_1) return MINERAL_1;
        if(id == CommonResources.MINERAL_2) return MINERAL_2;
        if(id == CommonResources.MINERAL_3) return MINERAL_3;
        if(id == CommonResources.COMPOUND_1) return COMPOUND_1;
        if(id == CommonResources.COMPOUND_2) return COMPOUND_2;
        return "Unknown";
    }

    /**
     * Drone names are fixed English text, not loaded from the language file; unknown ids give an
     * empty string.
     */
    public static String getDroneName(int id) {
        return id == Drone.ARES ? "Ares" : id == Drone.NIMBUS ? "Nimbus" : "";
    }

    /**
     * Subtype 1 is Electro, 3 is Magnetic and 4 is Gravity; every other value, 2 included, falls
     * through to Nuclear.
     */
    public static String getEnergyAmmoName(int subtype) {
        return subtype == 1 ? "Electro" : subtype == 4 ? "Gravity" : subtype == 3 ? "Magnetic" : "Nuclear";
    }

    /**
     * Subtypes 1 to 4 and 6 have their own names; every other value, 5 and 0 included, falls
     * through to AShield.
     */
    public static String getLaserAmmoName(int subtype) {
        return subtype == 1 ? "Red" : subtype == 2 ? "Green" : subtype == 3 ? "Blue" : subtype == 4 ? "White" : subtype == 6 ? "MRS" : "AShield";
    }

    /**
     * Only subtypes 1 to 3 are named; others give an empty string, the same result as an unknown
     * ammo type in getAmmoName.
     */
    public static String getRocketAmmoName(int subtype) {
        return subtype == 1 ? "KEP-410" : subtype == 2 ? "NC-30" : subtype == 3 ? "TNC-130" : "";
    }

}
