/*
 * Registry of chat room settings, keyed by room id. The constructor fills it with five fixed rooms
 * and nine language rooms. getConfig adds a bare entry whenever an unknown id is requested, so the
 * map can grow at run time.
 */
package com.telnetia.wu.config.chat;

import com.telnetia.commons.Lang;
import com.telnetia.wu.S;

import java.util.HashMap;

public class ChatRoomConfigs {

    /**
     * Keyed by each config's own id, so adding a config with an id already present replaces the
     * earlier entry.
     */
    private HashMap<String, ChatRoomConfig> configs = new HashMap<>();

    public ChatRoomConfigs() {
        addConfig(new ChatRoomGlobal());
        addConfig(new ChatRoomVega());
        addConfig(new ChatRoomSolar());
        addConfig(new ChatRoomOrion());
        addConfig(new ChatRoomClan());
        addLanguageConfig(Lang.EN.toString(), S.CHAT_ROOM_ENGLISH);
        addLanguageConfig(Lang.RU.toString(), S.CHAT_ROOM_RUSSIAN);
        addLanguageConfig(Lang.DE.toString(), S.CHAT_ROOM_GERMAN);
        addLanguageConfig(Lang.TR.toString(), S.CHAT_ROOM_TURKISH);
        addLanguageConfig(Lang.CZ.toString(), S.CHAT_ROOM_CZECH);
        addLanguageConfig(Lang.ES.toString(), S.CHAT_ROOM_SPANISH);
        addLanguageConfig(Lang.PL.toString(), S.CHAT_ROOM_POLISH);
        addLanguageConfig(Lang.FR.toString(), S.CHAT_ROOM_FRENCH);
        addLanguageConfig(Lang.IT.toString(), S.CHAT_ROOM_ITALIAN);
    }

    private void addConfig(ChatRoomConfig config) {
        configs.put(config.getId(), config);
    }

    private void addLanguageConfig(String id, final String roomTitle) {
        // The anonymous subclass's instance initializer sets the title right after the id-only
        // constructor runs. The Lang code string becomes the room id.
        addConfig(new ChatRoomConfig(id) {{ setTitle(roomTitle); }});
    }

    /**
     * Never returns null: a missing id gets a plain ChatRoomConfig that is stored, so later calls
     * with that id return the same object.
     */
    public ChatRoomConfig getConfig(String id) {
        ChatRoomConfig config = configs.get(id);
        if (config==null) {
            config = new ChatRoomConfig(id);
            addConfig(config);
        }
        return config;
    }
}
