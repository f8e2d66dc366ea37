/*
 * Base for per-type loaders that queue files into a libGDX AssetManager under a fixed asset class.
 * load only enqueues a file. The asset becomes usable once the manager has finished loading it.
 */
package com.telnetia.wu.assets;

import com.badlogic.gdx.assets.AssetLoaderParameters;
import com.badlogic.gdx.assets.AssetManager;

abstract class TypedAssets<AssetType, AssetParamType extends AssetLoaderParameters> {

    final AssetManager manager;
    final Class<AssetType> assetTypeClass;

    abstract void pullToLoader();

    public TypedAssets(AssetManager manager, Class<AssetType> assetClass) {
        this.manager = manager;
        this.assetTypeClass = assetClass;
    }

    void load(String fileName) {
        manager.load(fileName, assetTypeClass);
    }

    void load(String fileName, AssetParamType param) {
        manager.load(fileName, assetTypeClass, param);
    }
}
