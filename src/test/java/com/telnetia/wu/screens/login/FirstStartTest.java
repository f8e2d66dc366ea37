/*
 * Each test opens a login screen with FIRST_START set and clicks through one step of the
 * first-start flow: language detection, language selection, rules acceptance, the EULA links, and
 * the choice between a new and an existing account. LoginDriver supplies the screen and waits out
 * scene transitions, while TestClient's call and run reach client state. A test that needs a
 * second choice from the same scene calls firstStartOn again for a new screen.
 */
package com.telnetia.wu.screens.login;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.telnetia.commons.Lang;
import com.telnetia.wu.S;
import com.telnetia.wu.app.config.UserPrefs;
import com.telnetia.wu.app.ui.elements.CircleButton1;
import com.telnetia.wu.screens.login.accexists.LoginSceneAccountExistence;
import com.telnetia.wu.screens.login.langdetect.LoginSceneLangDetect;
import com.telnetia.wu.screens.login.langs.LoginSceneLangSelect;
import com.telnetia.wu.screens.login.rulesaccept.EulaAcceptLoginScene;
import com.telnetia.wu.screens.login.signin.LoginSceneSignIn;
import com.telnetia.wu.screens.login.signup.SceneSignUp;
import com.telnetia.wu.world.ui.cpanel.settings.SCheckBox;

import org.junit.Test;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.telnetia.wu.TestClient.*;
import static com.telnetia.wu.screens.login.LoginDriver.*;
import static org.junit.Assert.*;

/** The scenes of a first start, each from a new login screen. */
public class FirstStartTest {

    static void firstStartOn(LoginScene.Type type) {
        start();
        // The flag is set before the screen is built; continueConfirmsDetectedLanguage expects the
        // detection step to clear it.
        run(() -> UserPrefs.FIRST_START.set(true));
        loginOn(type);
    }

    @Test
    public void continueConfirmsDetectedLanguage() {
        firstStartOn(LoginScene.Type.LANG_DETECT);
        LoginSceneLangDetect detect = scene(LoginSceneLangDetect.class);
        // The CircleButton1 inside the detection scene is its continue button, and clicking it
        // confirms the detected language.
        click(call(() -> find(CircleButton1.class, b -> b.isDescendantOf(detect))));
        scene(EulaAcceptLoginScene.class);
        assertFalse(call(UserPrefs.FIRST_START::get));
    }

    @Test
    public void otherLanguageRebuildsLoginTexts() {
        firstStartOn(LoginScene.Type.LANG_DETECT);
        clickLabel("Select another language");
        scene(LoginSceneLangSelect.class);
        clickLabel(Lang.DE.getName());
        // The expected value is S's field after the language change, and alertOk reads the alert
        // before clicking its OK.
        assertEquals(S.S_LG_LS_LANG_CHANGED, alertOk());
        // OK leads back to the detection scene, built anew in the chosen language
        LoginSceneLangDetect detect = scene(LoginSceneLangDetect.class);
        // The label in the rebuilt scene must read S_LG_LANG_DETECTED_AS followed by a space and
        // the language name, here Deutsch.
        assertNotNull(call(() -> find(Label.class, l -> l.isDescendantOf(detect)
                && (S.S_LG_LANG_DETECTED_AS + " Deutsch").contentEquals(l.getText()))));
        // The choice is stored as the language code and becomes the active language in S.
        assertEquals("de", call(UserPrefs.LANG_STR::get));
        assertEquals(Lang.DE, S.getLang());
        // the German file's own text, not the English one
        assertNotEquals("Your language:", S.S_LG_LANG_DETECTED_AS);
    }

    @Test
    public void rulesAreAcceptedOnlyWithTheCheckbox() {
        firstStartOn(LoginScene.Type.EULA_ACCEPT);
        scene(EulaAcceptLoginScene.class);
        // Without the checkbox, Continue leaves the rules scene in place, so no account-existence
        // scene is found.
        clickLabel("Continue >>>");
        assertNull(call(() -> find(LoginSceneAccountExistence.class)));
        click(call(() -> find(SCheckBox.class)));
        clickLabel("Continue >>>");
        scene(LoginSceneAccountExistence.class);
    }

    /** Both EULA buttons ask the browser (here a Net that records) for the terms. */
    @Test
    public void bothEulaButtonsOpenTheTerms() {
        List<String> opened = new ArrayList<>();
        firstStartOn(LoginScene.Type.EULA_ACCEPT);
        // Gdx.net becomes a proxy that records each openURI argument; the list outlives the login
        // screen rebuilt below, so both clicks are recorded in it.
        run(() -> Gdx.net = (Net) Proxy.newProxyInstance(Net.class.getClassLoader(), new Class<?>[] {Net.class},
                (proxy, method, args) -> method.getName().equals("openURI") && opened.add((String) args[0])));
        scene(EulaAcceptLoginScene.class);
        clickLabel("Open End User License Agreement");
        loginOn(LoginScene.Type.SIGN_IN);
        scene(LoginSceneSignIn.class);
        clickLabel("By logging in, you accept the End User License Agreement");
        // The two addresses differ and are expected in click order: the rules scene's link first,
        // then the sign-in scene's.
        assertEquals(Arrays.asList("https://eula.example/pages/legal/eula.html",
                "https://game.example/pages/legal/eula.html"), opened);
    }

    @Test
    public void accountExistenceLeadsToSignUpOrSignIn() {
        firstStartOn(LoginScene.Type.ACC_EXISTENCE);
        scene(LoginSceneAccountExistence.class);
        clickLabel(S.S_LG_ACC_CREATE_NEW);
        scene(SceneSignUp.class);
        // A new first-start screen, so the second choice starts from the same scene.
        firstStartOn(LoginScene.Type.ACC_EXISTENCE);
        scene(LoginSceneAccountExistence.class);
        clickLabel(S.S_LG_ACC_LOGIN);
        scene(LoginSceneSignIn.class);
    }
}
