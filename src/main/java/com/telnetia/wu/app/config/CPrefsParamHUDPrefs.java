/*
 * Keeps HUD panel settings as one JSON object keyed by panel name, parsed lazily from the stored
 * string. setPanelParams and clear change only the in-memory object; nothing is written until
 * save() passes it back through set().
 */
package com.telnetia.wu.app.config;

import com.telnetia.wu.world.ui.hud.hudpanel.HUDPanelModel;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class CPrefsParamHUDPrefs extends CPrefsParam<String> {

    JSONObject prefs;

    public CPrefsParamHUDPrefs(String key) {
        super(key, "");
    }

    @Deprecated
    @Override
    public void read() {
        this.value = CPrefsHandler.readString(getKey(), getDefaultValue());
    }

    @Deprecated
    @Override
    public void set(String value) {
        this.value = value;
        CPrefsHandler.putString(getKey(), getValue());
    }

    public JSONObject getPanelParams(String panelId) {
        initIfNull();
        JSONObject panelParams = prefs.optJSONObject(panelId);
        if (panelParams == null)
            return new JSONObject();
        return panelParams;
    }

    public void setPanelParams(HUDPanelModel panel) throws JSONException {
        initIfNull();
        prefs.put(panel.name, panel.toJson());
    }

    public void save() {
        initIfNull();
        set(prefs.toString());
    }

    public void clear() {
        prefs = new JSONObject();
    }

    private void initIfNull() {
        if (prefs == null) {
            try {
                // An empty, unparsable or non-object stored string lands in the catch, and the
                // object starts empty.
                prefs = (JSONObject) new JSONTokener(get()).nextValue();
            } catch (Exception e) {
                e.printStackTrace();
                prefs = new JSONObject();
            }
        }
    }
}
