/*
 * Tests of S against the real language files, run inside the headless client so that Gdx.files can
 * read langs/.
 */
package com.telnetia.wu;

import com.badlogic.gdx.Gdx;
import com.telnetia.commons.Lang;
import com.telnetia.wu.util.CSVParser;

import org.junit.Test;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashSet;
import java.util.Set;

import static com.telnetia.wu.TestClient.*;
import static org.junit.Assert.*;

/** S: the strings come from langs/<lang>.csv, English first; every language has its file. */
public class STest {

    @Test
    public void englishFileFillsEveryStringWithItsLineBreaks() throws Exception {
        // S loads through libGDX files, so the client must be running first.
        start();
        // On the render thread, where the client's own code runs.
        run(() -> S.setLang(Lang.EN));
        // Every public static String field of S is a string key and must have been filled.
        for (Field f : S.class.getFields())
            if (f.getType() == String.class && Modifier.isStatic(f.getModifiers()))
                assertNotNull(f.getName(), f.get(null));
        // The expected text holds a real newline between the two sentences.
        assertEquals("Vega guards the inner systems.\nSteady ships and strong shields.", S.FACTION_1_DESCR);
    }

    @Test
    public void everyLanguageFileHoldsEveryKey() {
        start();
        for (Lang lang : Lang.values()) {
            Set<String> keys = new HashSet<>();
            // Each line is read as UTF-8 and split on \n, and only its first CSV column, the key,
            // is kept.
            for (String line : Gdx.files.internal("langs/" + lang + ".csv").readString("UTF-8").split("\n"))
                keys.add(CSVParser.parseLine(line).get(0));
            // The failure message names both the language and the missing field.
            for (Field f : S.class.getFields())
                if (f.getType() == String.class && Modifier.isStatic(f.getModifiers()))
                    assertTrue(lang + " " + f.getName(), keys.contains(f.getName()));
        }
    }

    /** An argument goes in as it is, also with "$" or "\" in it, as a nickname or clan name may. */
    @Test
    public void formatPutsInArgumentsAsTheyAre() {
        // In Java source \\ is one backslash, so the argument $5 \ must come through unchanged; $
        // and \ are special in Matcher replacement strings.
        assertEquals("Pay $5 \\ now", S.format("Pay {1} now", "$5 \\"));
    }
}
