/*
 * Keeps a list of parsed Asset entries and looks them up by id, returning lazy image wrappers for
 * the matching asset types. Each lookup scans the list in order. An unknown id raises
 * AssetNotFoundException, and an asset of the wrong type raises AssetWrongTypeException; both are
 * unchecked.
 */
package com.telnetia.wu.assets;

import com.badlogic.gdx.utils.Array;
import com.telnetia.wu.objects.LazyAnimated3DImage;
import com.telnetia.wu.objects.LazyImage;

public class AssetsIndex {

    Array<Asset> assets = new Array<Asset>();

    /**
     * Returns the first entry with a matching id, so later entries that share that id are never
     * reached.
     */
    private Asset getAssetById(String id) {
        for (final Asset a : assets) {
            if (a.getId().equals(id)) {
                return a;
            }
        }
        throw new AssetNotFoundException(id);
    }

    /**
     * Both atlas images and standalone images are accepted; any other type throws.
     */
    LazyImage getImageById(String id) {
        final Asset asset = getAssetById(id);
        if (asset.getType() == Asset.Type.ATLAS_IMAGE) {
            return new LazyImage("");
        } else if (asset.getType() == Asset.Type.IMAGE) {
            return new LazyImage("");
        } else {
            throw new AssetWrongTypeException(asset, "Image");
        }
    }

    LazyAnimated3DImage get3DImageById(String id) {
        final Asset asset = getAssetById(id);
        if (asset.getType() == Asset.Type.OBJECT_3D) {
            return new LazyAnimated3DImage("");
        } else {
            throw new AssetWrongTypeException(asset, "3D Image");
        }
    }

    static class AssetNotFoundException extends RuntimeException {

        private String assetId;

        AssetNotFoundException(String assetId) {
            this.assetId = assetId;
        }

        /**
         * No message goes to the superclass, so getMessage returns null and only toString reports
         * the id.
         */
        @Override
        public String toString() {
            return "Requested asset with id \"" + assetId + "\" is not found";
        }
    }

    static class AssetWrongTypeException extends RuntimeException {

        private Asset asset;
        private String reqType;

        AssetWrongTypeException(Asset a, String reqType) {
            this.asset = a;
            this.reqType = reqType;
        }

        @Override
        public String toString() {
            return "Wrong asset type for \"" + asset.getId() + "\". Request: " + reqType + " / Actual: " + asset.getType();
        }
    }
}
