/*
 * Builds the playlists from the internal file audio/music/music.json. The file must hold a
 * "playLists" object that maps each playlist name to an array of file names, for example
 * {"playLists":{"loginScreen":["a.ogg"]}}. Each key becomes a PlayList, and each string becomes a
 * Track. If the file or the key is missing, an error is logged and an empty list is returned.
 */
package com.telnetia.wu.app.audio.music;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Array;
import com.telnetia.wu.app.App;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class PlayListsDataParser {

    public static ArrayList<PlayList> parse() {
        ArrayList<PlayList> playLists = new ArrayList<>();
        // Fills the list in place, so playlists added before a parse error are still returned.
        parseToList(playLists);
        return playLists;
    }

    private static void parseToList(ArrayList<PlayList> playLists) {
        try {
            FileHandle configFile = Gdx.files.internal("audio/music/music.json");
            if (!configFile.exists()) {
                App.logError("Music config file not found: " + "audio/music/music.json");
                return;
            }
            JSONObject jsonConfig = new JSONObject(configFile.readString());

            // isNull is true both when the key is absent and when its value is JSON null.
            if (jsonConfig.isNull("playLists")) {
                App.logError("PlayLists not found in music config file: " + "audio/music/music.json");
                return;
            }

            JSONObject playListJSON = jsonConfig.getJSONObject("playLists");
            Iterator playListJSONIterator = playListJSON.keys();
            String nextPlayListName;

            while (playListJSONIterator.hasNext()) {
                nextPlayListName = (String) playListJSONIterator.next();

                // Throws JSONException if the value is not an array; the catch below then stops
                // parsing the remaining playlists.
                JSONArray jArray = playListJSON.getJSONArray(nextPlayListName);
                Array<Track> tracks = new Array<>();

                for (int i = 0; i < jArray.length(); i++) {
                    // Each string is a file name relative to audio/music/; Track adds that prefix.
                    tracks.add(new Track(new TrackData(jArray.getString(i))));
                }

                playLists.add(new PlayList(nextPlayListName, tracks));
            }
        } catch (JSONException e) {
            App.logError("Error occurred while parsing music config file: " + "audio/music/music.json");
            e.printStackTrace();
        }
    }
}
