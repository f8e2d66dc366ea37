/*
 * Builds an index of asset files by walking an internal directory tree during construction and
 * then applying an optional JSON config. Subclasses supply the file objects through createFile and
 * decide what preload does. The folder scan runs before the config is read, so options and
 * mappings apply to files that are already indexed. Files are keyed by name without extension, and
 * named mappings turn a key into a file name with a fallback.
 */
package com.telnetia.wu.assets;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.telnetia.commons.util.time.TimeCounter;
import com.telnetia.commons.util.time.TimeMetric;
import com.telnetia.wu.app.App;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class FilesIndex<T extends File> {

    private String rootPath;
    private Folder rootFolder = new Folder();
    /**
     * Keyed by base name only, so two files with the same name in different folders collide and
     * the one listed later replaces the earlier one.
     */
    protected HashMap<String, T> resources = new HashMap<>();
    /**
     * Maps a mapping name to its key-to-file-name table, filled from the config's "mappings"
     * object.
     */
    private HashMap<String, HashMap<String, String>> mappings = new HashMap<>();
    private String optionsFileName;

    protected abstract T createFile();

    protected abstract void preload();

    protected FilesIndex(String rootPath, String optionsFileName) {

        this.rootPath = rootPath;
        this.optionsFileName = optionsFileName;

        App.log("+++++++++++++++++++++++");
        App.log("External path: " + Gdx.files.getExternalStoragePath());
        App.log("Local path: " + Gdx.files.getLocalStoragePath());
        App.log("Testing path: circle.png");
        FileHandle f1 = Gdx.files.internal("circle.png");
        App.log("Exists: " + f1.exists());
        App.log("Path: " + f1.path());
        App.log("Testing path: anims/");
        FileHandle f2 = Gdx.files.internal("audio/sounds/");
        App.log("Exists: " + f2.exists());
        App.log("Path: " + f2.path());
        App.log("Is dir: " + f2.isDirectory());
        App.log("-----------------------");

        TimeMetric.Case metricCase = TimeMetric.startCase("Sound Files index");

        final TimeCounter counter = new TimeCounter(true);
        // createFile is called here, during superclass construction, so subclass implementations
        // must not depend on their own instance fields.
        parseFolder(rootFolder, rootPath);
        metricCase.point("Sound Files parsing options");
        parseConfigFile();

        App.log("Time to create files index: " + counter);

    }

    /**
     * Recurses depth first, and each file gets the Folder it sits in as its parent. Folders link
     * only upward, so the tree can be followed from a file toward the root.
     */
    private void parseFolder(Folder root, String currentPath) {

        App.log("Parsing folder: " + currentPath);

        for (FileHandle f : Gdx.files.internal(currentPath).list()) {
            if (f.isDirectory()) {
                Folder folder = new Folder();
                folder.name = f.name();
                folder.parent = root;
                parseFolder(folder, currentPath + "/" + folder.name);
            } else {
                App.log("File parsed " + f.path());
                T file = createFile();
                file.setName(f.nameWithoutExtension());
                file.setFilePath(f.path());
                file.setParent(root);
                resources.put(file.getName(), file);
            }
        }

    }

    /**
     * Reads config/<optionsFileName>.json. A missing file is only logged. A JSON error prints its
     * trace and stops parsing at that point: options already applied stay, and mappings are
     * skipped if the error came first. Construction therefore never fails because of the config.
     */
    private void parseConfigFile() {
        final FileHandle file = Gdx.files.internal("config/" + optionsFileName + ".json");
        if (file.exists()) {
            App.log("FilesIndex. Config file IS found: " + optionsFileName);
            String string = file.readString();
            try {
                final JSONObject object = new JSONObject(string);
                parseFileOptions(object.optJSONObject("filesOptions"));
                parseMappings(object.optJSONObject("mappings"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            App.log("FilesIndex. Config file not found: " + optionsFileName);
        }
    }

    private void parseFileOptions(JSONObject optionsJson) throws JSONException {
        if (optionsJson == null) {
            App.log("FilesIndex. Files options not found");
            return;
        }
        Iterator<String> keys = optionsJson.keys();
        while (keys.hasNext()) {
            String filename = keys.next();
            // Keys are base names without extension; options for a name that is not in the index
            // are ignored.
            final T file = getFile(filename);
            if (file != null) {
                file.parseOptions(optionsJson.getJSONObject(filename));
            }
        }
    }

    private void parseMappings(JSONObject optionsJson) throws JSONException {
        if (optionsJson == null) {
            App.log("FilesIndex. Files mappings not found");
            return;
        }
        Iterator<String> keys1 = optionsJson.keys();
        while (keys1.hasNext()) {
            String mappingName = keys1.next();
            JSONObject mapping = optionsJson.getJSONObject(mappingName);
            Iterator<String> keys2 = mapping.keys();
            // The map is registered before it is filled, so a getString failure leaves this
            // mapping partly populated.
            HashMap<String, String> map = new HashMap<>();
            mappings.put(mappingName, map);
            while (keys2.hasNext()) {
                String k2 = keys2.next();
                String v2 = mapping.getString(k2);
                map.put(k2, v2);
            }
        }
    }

    public T getFile(String name) {
        return resources.get(name);
    }

    /**
     * For a mapping {"1":"a","default":"b"}, key "1" gives "a" and key "7" gives "b". It returns
     * null when the mapping name is unknown.
     */
    public String getNameFromMapping(String mappingName, String key) {
        Map<String, String> map = mappings.get(mappingName);
        String result = null;
        if (map != null) {
            result = map.get(key);
            if (result == null) {
                if (map.containsKey("default")) {
                    result = map.get("default");
                } else {
                    // HashMap order is unspecified, so this picks an arbitrary entry; an empty
                    // mapping makes next() throw NoSuchElementException.
                    result = map.entrySet().iterator().next().getValue();
                }
            }
        }
        return result;
    }
}
