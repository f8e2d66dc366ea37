/*
 * Holds named debug switches whose values come from the "debug" object of the app config JSON, and
 * prints log lines tagged with a flag's id only while that flag is on. The single instance is
 * built during class initialization, where the constructor registers each flag and then
 * parseConfig copies matching config values into them. MAPS_DATA and MAP_LAYERS_VIEW are assigned
 * by that constructor.
 */
package com.telnetia.wu;

import com.badlogic.gdx.utils.Array;
import com.telnetia.commons.flags.Flag;
import com.telnetia.commons.flags.FlagBoolean;
import com.telnetia.commons.flags.FlagBooleanWithId;
import com.telnetia.commons.flags.FlagFloat;
import com.telnetia.wu.app.App;
import com.telnetia.wu.app.config.AppConfig;

import org.json.JSONException;
import org.json.JSONObject;

public class AppDebug {
    private static AppDebug instance = new AppDebug();

    public static FlagForDebug MAPS_DATA;
    public static FlagForDebug MAP_LAYERS_VIEW;

    private Array<FlagBooleanWithId> flags = new Array<>();

    /**
     * Flags must be registered before parseConfig, because setupFlags visits only the registered
     * list.
     */
    private AppDebug() {
        addFlag(MAPS_DATA = new FlagForDebug("maps_data", false));
        addFlag(MAP_LAYERS_VIEW = new FlagForDebug("map_layers_view", false));

        parseConfig();
    }

    /**
     * Output looks like "[D:maps_data] text", with x converted to a string.
     */
    public static void log(FlagBooleanWithId flag, Object x) {
        if (flag.get()) {
            App.log("[D:" + flag.strId + "] " + x);
        }
    }

    private void parseConfig() {
        try {
            // A missing "debug" key throws a JSONException that is caught and printed, so every
            // flag keeps its default.
            JSONObject config = AppConfig.CONFIG_JSON.getJSONObject("debug");

            setupFlags(config);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    protected void addFlag(FlagBooleanWithId flag) {
        if (flag == null) {
            // Null flags are handed to App.throwException rather than added.
            App.throwException(new Exception());
        }

        flags.add(flag);
    }

    private void setupFlags(JSONObject config) {
        for (Flag flag : flags) {
            // isNull is true for both absent keys and JSON null, so those flags keep their
            // defaults.
            if (config.isNull(flag.strId)) {
                continue;
            }

            try {
                Object obj = config.get(flag.strId);
                // A value is applied only when its JSON type matches the flag kind, and a Double
                // is narrowed to float. Other pairings are ignored, and each flag's exception is
                // caught so the loop goes on.
                if (obj instanceof Boolean && flag instanceof FlagBoolean) {
                    flag.set(config.get(flag.strId));
                } else if (obj instanceof Double && flag instanceof FlagFloat) {
                    double v = ((Double) config.get(flag.strId));
                    flag.set((float) v);
                } else if (obj instanceof Float && flag instanceof FlagFloat) {
                    flag.set(config.get(flag.strId));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * log(msg) lets a flag log through itself without passing itself in.
     */
    public static class FlagForDebug extends FlagBooleanWithId {
        public FlagForDebug(String id, Boolean value) {
            super(id, value);
        }

        public void log(Object msg) {
            AppDebug.log(this, msg);
        }
    }
}
