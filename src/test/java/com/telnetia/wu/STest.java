package com.telnetia.wu;

import com.telnetia.commons.Lang;

import org.junit.Test;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import static com.telnetia.wu.TestClient.*;
import static org.junit.Assert.*;

/** S: the strings come from langs/<lang>.csv, English first. */
public class STest {

    @Test
    public void englishFileFillsEveryStringWithItsLineBreaks() throws Exception {
        start();
        run(() -> S.setLang(Lang.EN));
        for (Field f : S.class.getFields())
            if (f.getType() == String.class && Modifier.isStatic(f.getModifiers()))
                assertNotNull(f.getName(), f.get(null));
        assertEquals("Vega guards the inner systems.\nSteady ships and strong shields.", S.FACTION_1_DESCR);
    }

    @Test
    public void languageWithoutFileFallsBackToEnglish() {
        start();
        run(() -> {
            S.setLang(Lang.EN);
            S.LOGIN = "stale";
            S.setLang(Lang.DE);
        });
        assertEquals(Lang.DE, S.getLang());
        assertEquals("Login", S.LOGIN);
    }
}
