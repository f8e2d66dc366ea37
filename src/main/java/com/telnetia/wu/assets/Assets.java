/*
 * Wraps one AssetManager held in static fields. The constructor builds the manager with FreeType
 * loaders, one TypedAssets handler per FileType, the font and skin helpers, and the path list from
 * the index file. Fonts must finish loading before loadSkins is called, since the skin loader
 * reads them through get. The get* methods read straight from the manager, while the icon and id
 * helpers only build path strings. The constructor must run before any static method, because they
 * all use the fields it sets.
 */
package com.telnetia.wu.assets;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetLoaderParameters;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.SkinLoader;
import com.badlogic.gdx.assets.loaders.TextureAtlasLoader;
import com.badlogic.gdx.assets.loaders.TextureLoader;
import com.badlogic.gdx.assets.loaders.resolvers.InternalFileHandleResolver;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGeneratorLoader;
import com.badlogic.gdx.graphics.g2d.freetype.FreetypeFontLoader;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.utils.ObjectMap;
import com.telnetia.commons.Ranks;
import com.telnetia.wu.config.Resources;

import java.util.Arrays;
import java.util.EnumMap;
import java.util.List;

/**
 * One AssetManager for the whole client. An asset's id is its path under the assets root.
 * Queued files load only while update is called; get* throws for a file that is not loaded yet.
 */
public class Assets {

    /**
     * Lists every file under the assets root, one path a line, since internal folders can't be
     * listed on every backend.
     */
    private static final String INDEX_FILE = "assets.txt";

    /**
     * Created when the class loads, independent of the constructor.
     */
    public static AssetShips ships = new AssetShips();
    public static AssetEquipments equip = new AssetEquipments();
    /**
     * Filled by the constructor; Arrays.asList returns a fixed-size list, so add or remove throws.
     */
    public static List<String> assetPathsList;

    /**
     * Set only by the constructor; every static method reads it, so calling one before new
     * Assets() throws NullPointerException.
     */
    private static AssetManager manager;
    /**
     * Maps each FileType to the handler whose load applies that type's class and parameters.
     */
    private static EnumMap<FileType, TypedAssets<?, ?>> typed;
    private static AFonts fonts;
    private static Skins skins;

    public Assets() {
        InternalFileHandleResolver resolver = new InternalFileHandleResolver();
        manager = new AssetManager(resolver);
        // Needed as well, because FreetypeFontLoader first loads a FreeTypeFontGenerator asset for
        // the .ttf file.
        manager.setLoader(FreeTypeFontGenerator.class, new FreeTypeFontGeneratorLoader(resolver));
        // The suffix limits this loader to BitmapFont ids ending in .ttf; other BitmapFont files
        // keep the default loader.
        manager.setLoader(BitmapFont.class, ".ttf", new FreetypeFontLoader(resolver));

        typed = new EnumMap<>(FileType.class);
        typed.put(FileType.Texture, new Textures(manager));
        typed.put(FileType.Atlas, new Atlases(manager));
        typed.put(FileType.Sound, new OnDemand<>(manager, Sound.class));
        typed.put(FileType.Music, new OnDemand<>(manager, Music.class));
        fonts = new AFonts(manager);
        skins = new Skins(manager);

        // Read synchronously on the constructing thread; if the index file is missing, readString
        // throws and the constructor fails.
        assetPathsList = Arrays.asList(Gdx.files.internal(INDEX_FILE).readString("UTF-8").split("\n"));
    }

    public static void loadFonts() {
        fonts.pullToLoader();
    }

    /**
     * Queues the files that callers take with get* without loading them first.
     */
    public static void load() {
        for (TypedAssets<?, ?> assets : typed.values()) {
            // The OnDemand handlers queue nothing here, so this loop queues only textures and
            // atlases.
            assets.pullToLoader();
        }
    }

    /**
     * The skin takes the generated fonts by name, so the fonts must be loaded first.
     */
    public static void loadSkins() {
        skins.pullToLoader();
    }

    /**
     * Loads for at most about millis; true once the queue is empty.
     */
    public static boolean update(int millis) {
        return manager.update(millis);
    }

    public static boolean update() {
        // Each call advances the loading by one step and returns false until the queue is empty,
        // so callers loop on it.
        return manager.update();
    }

    public static boolean isLoadedS(String fileName) {
        // Takes the path id as it was queued; a file still queued or loading reports false.
        return manager.isLoaded(fileName);
    }

    public static void loadTexture(String fileName) {
        // Goes through Textures.load, so the file gets the same linear filters as the preloaded
        // textures.
        typed.get(FileType.Texture).load(fileName);
    }

    public static void loadAtlas(String fileName) {
        typed.get(FileType.Atlas).load(fileName);
    }

    public static void loadSound(String fileName) {
        // Sounds are queued one at a time here because OnDemand preloads none; getSound works only
        // after a later update has finished the file.
        typed.get(FileType.Sound).load(fileName);
    }

    public static void loadMusic(String fileName) {
        typed.get(FileType.Music).load(fileName);
    }

    public static Texture getTexture(String fileName) {
        return manager.get(fileName, Texture.class);
    }

    public static TextureAtlas getAtlas(String fileName) {
        return manager.get(fileName, TextureAtlas.class);
    }

    public static Skin getSkin(String fileName) {
        return manager.get(fileName, Skin.class);
    }

    public static BitmapFont getFont(String fileName) {
        // AFonts.get and the skin loader both end up here, so fonts are looked up by their bare
        // names, such as "osans16.ttf".
        return manager.get(fileName, BitmapFont.class);
    }

    public static Sound getSound(String fileName) {
        return manager.get(fileName, Sound.class);
    }

    public static Music getMusic(String fileName) {
        return manager.get(fileName, Music.class);
    }

    public static String getRocketIcon(int subtype) {
        // Subtype 2 gives "icons/rocket2icon.png"; Textures preloads subtypes 1 to 3.
        return "icons/rocket" + subtype + "icon.png";
    }

    public static String getEnergyIcon(int subtype) {
        // Textures preloads subtypes 1 to 4, e.g. "icons/energy4.png".
        return "icons/energy" + subtype + ".png";
    }

    public static String getSmallExtensionIcon(int extType) {
        return "icons/exts/ext" + extType + ".png";
    }

    public static String getExtensionPreviewId(int subtype) {
        // Returns the asset path, which is also the manager id.
        return "objects/equipment/ext" + subtype + ".png";
    }

    public static String getResourcePreview(int resourceId) {
        // Defers to Resources, so the path format is defined there.
        return Resources.getPreview(resourceId);
    }

    /**
     * Null for a rank without an image, e.g. 0. ADMIN (-1) is "icons/ranks/rank-1.png".
     */
    public static TextureRegion getRankImg(int rank) {
        // Checks isLoadedS first, so a rank whose file was never loaded gives null instead of
        // throwing; each call wraps the texture in a new TextureRegion.
        String fileName = getRankFile(rank);
        return isLoadedS(fileName) ? new TextureRegion(getTexture(fileName)) : null;
    }

    private static String getRankFile(int rank) {
        return "icons/ranks/rank" + rank + ".png";
    }

    /**
     * Null for war rank 0, which has no badge.
     */
    public static String getWarRankAssetId(int warRank) {
        // 3 gives "icons/warranks/wr3.png"; the path is not checked against loaded files.
        return warRank == 0 ? null : "icons/warranks/wr" + warRank + ".png";
    }

    public static String getMissionTeleportAssetId(int mission) {
        // Mission 2 gives "tps/tp_m2.png"; the active variant below inserts "_active" before the
        // extension.
        return "tps/tp_m" + mission + ".png";
    }

    public static String getMissionTeleportActiveAssetId(int mission) {
        return "tps/tp_m" + mission + "_active.png";
    }

    /**
     * Sounds and music: nothing is preloaded, each file is queued on its first use.
     */
    private static class OnDemand<T> extends TypedAssets<T, AssetLoaderParameters<T>> {

        OnDemand(AssetManager manager, Class<T> assetClass) {
            super(manager, assetClass);
        }

        /**
         * Queues nothing, so load() skips sounds and music; their files go through loadSound and
         * loadMusic.
         */
        @Override
        void pullToLoader() {
        }
    }

    /**
     * Smooth scaling, since most images are drawn at sizes other than their own.
     */
    private static class Textures extends TypedAssets<Texture, TextureLoader.TextureParameter> {

        private static final String[] PRELOAD = {
                "flame.png", "gradient.png", "ship_dot.png",
                "icons/dot.png", "icons/circle.png", "icons/circlefilled.png", "icons/clan.png",
                "icons/user.png", "icons/shuttle.png", "icons/send.png", "icons/info_sm.png",
                "icons/global_sm.png", "icons/clan_sm.png", "icons/vega_sm.png", "icons/solar_sm.png",
                "icons/orion_sm.png", "icons/confi_1.png", "icons/confi_2.png", "icons/confi_circle.png",
                "icons/confi_round.png", "icons/laser_btn.png", "icons/aslaser_btn.png",
                "ui/map_btn/MapButton.png", "ui/map_btn/MapButtonActive.png", "ui/map_btn/tpicon.png",
                "ui/map_btn/tradeicon.png", "ui/miner.png", "ui/miner_shine.png", "ui/missions_bg.jpg",
                "ships/shuttle.png", "ships/spaceball.png", "ships/pyramid.png"
        };
        private static final String[] MISSILES = {
                "laser1", "laser2", "laser3", "laser4", "laser5", "laser6", "hydro", "jenta", "mali",
                "plarion", "xeon", "bangoliour", "zavientos", "magmius", "rocket1", "rocket2", "rocket3"
        };

        /**
         * One parameter object is shared by every texture load; the constructor sets its filters
         * before any load can use it.
         */
        private final TextureLoader.TextureParameter param = new TextureLoader.TextureParameter();

        Textures(AssetManager manager) {
            super(manager, Texture.class);
            param.minFilter = Texture.TextureFilter.Linear;
            param.magFilter = Texture.TextureFilter.Linear;
        }

        @Override
        void load(String fileName) {
            // Overrides the one-argument load, so every path into this handler gets the linear
            // parameter.
            load(fileName, param);
        }

        @Override
        void pullToLoader() {
            for (String fileName : PRELOAD) {
                load(fileName);
            }
            for (String name : MISSILES) {
                // Each missile name becomes a path, so "hydro" loads "objects/missiles/hydro.png".
                load("objects/missiles/" + name + ".png");
            }
            // One loop covers energy icons 1 to 4 and rocket icons 1 to 3.
            for (int i = 1; i <= 4; i++) {
                load(getEnergyIcon(i));
                if (i < 4) load(getRocketIcon(i));
            }
            // Loads one image for each rank code from TRAITOR to MARSHAL except 0, which
            // getRankImg then reports as null.
            for (int rank = Ranks.TRAITOR; rank <= Ranks.MARSHAL; rank++) {
                if (rank != 0) load(getRankFile(rank));
            }
        }
    }

    private static class Atlases extends TypedAssets<TextureAtlas, TextureAtlasLoader.TextureAtlasParameter> {

        private static final String[] PRELOAD = {
                "ui/ui_els.atlas", "icons/hud_icons.atlas",
                "objects/ares.atlas", "objects/ares_red.atlas", "objects/ares_blue.atlas",
                "objects/nimbus.atlas", "objects/nimbus_red.atlas", "objects/nimbus_blue.atlas"
        };

        Atlases(AssetManager manager) {
            super(manager, TextureAtlas.class);
        }

        @Override
        void pullToLoader() {
            // The page textures load as dependencies of each .atlas file, so only the atlas files
            // are listed.
            for (String fileName : PRELOAD) {
                load(fileName);
            }
        }
    }

    /**
     * The skin's styles name the fonts by their AFonts names, e.g. "osans16.ttf".
     */
    private static class Skins extends TypedAssets<Skin, SkinLoader.SkinParameter> {

        Skins(AssetManager manager) {
            super(manager, Skin.class);
        }

        @Override
        void pullToLoader() {
            // Each font is fetched with AFonts.get at this point, so this throws if the fonts are
            // still only queued.
            ObjectMap<String, Object> resources = new ObjectMap<>();
            for (String name : AFonts.NAMES) {
                resources.put(name, AFonts.get(name));
            }
            // Passing the fonts as resources lets the skin's JSON refer to them by name instead of
            // loading font files itself.
            load("uiskin.json", new SkinLoader.SkinParameter(resources));
        }
    }
}
