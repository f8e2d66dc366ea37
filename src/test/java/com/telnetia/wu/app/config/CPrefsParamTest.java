/*
 * Drives a boolean and a float CPrefsParam through one generic check that records what a change
 * listener sees during set. The listener captures the old and new values plus the param's and the
 * store's current values. A listener fired before the store is written would show a stale fourth
 * entry.
 */
package com.telnetia.wu.app.config;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.function.Function;

import static com.telnetia.wu.TestClient.*;
import static org.junit.Assert.*;

/** The Bool and Float prefs params: set keeps and stores the value, and listeners see it stored. */
public class CPrefsParamTest {

    /** Sets v; the listener reads the param and the store; a new param on the key reads v back. */
    static <T> void check(CPrefsParam<T> p, T v, Callable<T> stored, Function<String, CPrefsParam<T>> reread) {
        List<Object> seen = new ArrayList<>();
        p.addOnValueChangeListener((old, value) -> {
            try {
                // Each notification adds four entries: old value, new value, the param's value,
                // and the value read from CPrefsHandler.
                seen.addAll(Arrays.asList(old, value, p.get(), stored.call()));
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        T before = p.get();
        // Clearing after the listener is added keeps only what set itself triggered; a second
        // notification would make the list eight long.
        seen.clear();
        p.set(v);
        assertEquals(p.getKey(), Arrays.asList(before, v, v, v), seen);
        assertEquals(p.getKey(), v, reread.apply(p.getKey()).get());
    }

    @Test
    public void boolAndFloatStoreBeforeTellingListeners() {
        start();
        run(() -> {
            check(new CPrefsParamBool("t_bool"), false, () -> CPrefsHandler.readBool("t_bool"), CPrefsParamBool::new);
            check(new CPrefsParamFloat("t_float"), 1.5f, () -> CPrefsHandler.readFloat("t_float"), CPrefsParamFloat::new);
        });
    }
}
