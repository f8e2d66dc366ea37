package com.telnetia.wu.world.ui.hud.hudpanel;

import com.badlogic.gdx.utils.Array;
import com.telnetia.commons.flags.Flag;
import com.telnetia.commons.flags.FlagBoolean;
import com.telnetia.commons.flags.FlagBooleanWithId;
import com.telnetia.commons.flags.FlagFloat;
import com.telnetia.wu.app.App;
import com.telnetia.wu.app.config.UserPrefs;

import org.json.JSONException;
import org.json.JSONObject;

public class HUDPanelModel {
    // Модель со значениями, которые настраиваются в панели.
    // Значения читаются из настроек пользователя при создании модели.

    public String name = "unknown";

    public FlagBooleanWithId maximized = new FlagBooleanWithId("maximized", true);

    private Array<Flag> flags = new Array<Flag>();

    /**
     * Order matters: maximized, then subclass flags through init, then parse. Saved values then
     * override the defaults of every registered flag.
     */
    public HUDPanelModel(String panelName) {
        name = panelName;

        addFlag(maximized);

        init();

        parse();
    }

    protected void init() {}

    protected void addFlag(Flag f) {
        if (f == null)
            App.throwException(new Exception());
        flags.add(f);
    }

    private void parse() {
        JSONObject obj = UserPrefs.HUD_PREFS.getPanelParams(name);
        for (Flag f : flags) {
            // A missing or null key keeps the flag's default.
            if (obj.isNull(f.strId)) continue;
            try {
                Object o = obj.get(f.strId);
                // A float flag takes any number, whichever class JSON read it back as (an Integer
                // for "2", a BigDecimal for "1.5"). Any other mismatch keeps the default.
                if (o instanceof Boolean && f instanceof FlagBoolean)
                    f.set(obj.get(f.strId));
                else if (o instanceof Number && f instanceof FlagFloat)
                    f.set(((Number) o).floatValue());
            } catch (Exception e) {
                // A bad entry is only logged; the remaining flags are still read.
                e.printStackTrace();
            }
        }
    }

    /**
     * Writes each flag under its strId, the same keys parse reads back.
     */
    public JSONObject toJson() throws JSONException {
        JSONObject res = new JSONObject();

        for (Flag f : flags) {
            res.put(f.strId, f.get());
        }

        return res;
    }
}
