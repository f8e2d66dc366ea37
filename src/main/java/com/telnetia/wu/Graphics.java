/*
 * Creates one shared ImmediateModeRenderer20 lazily on the first getImmediateRenderer call, with
 * no normals, with vertex colors and with one texture coordinate set. dispose frees it and clears
 * the field, so the next call builds a fresh renderer.
 */
package com.telnetia.wu;

import com.badlogic.gdx.graphics.glutils.ImmediateModeRenderer20;
import com.badlogic.gdx.utils.Disposable;

public class Graphics implements Disposable {

    private static ImmediateModeRenderer20 immediateRenderer;

    public static ImmediateModeRenderer20 getImmediateRenderer() {
        if(immediateRenderer == null) {
            immediateRenderer = new ImmediateModeRenderer20(false, true, 1);
        }
        return immediateRenderer;
    }
    @Override
    public void dispose() {
        immediateRenderer.dispose();
        immediateRenderer = null;
    }
}
