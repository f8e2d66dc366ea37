/*
 * Registers newpilot through the sign-up form and accepts the success alert. It then checks that
 * the sign-in scene shown next holds the new login and password in its first two text fields, and
 * that the server stored the account with that password.
 */
package com.telnetia.wu.screens.login.signup;

import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.utils.Array;
import com.telnetia.wu.S;
import com.telnetia.wu.screens.login.LoginScene;
import com.telnetia.wu.screens.login.signin.LoginSceneSignIn;

import org.junit.Test;

import static com.telnetia.wu.TestClient.*;
import static com.telnetia.wu.screens.login.LoginDriver.*;
import static org.junit.Assert.*;

/** A new account through the sign-up scene, against the stand-in. */
public class SignUpTest {

    @Test
    public void newAccountLeadsToPrefilledSignIn() {
        startServer();
        loginOn(LoginScene.Type.SIGN_UP);
        SceneSignUp signUp = scene(SceneSignUp.class);
        type(signUp.formGroup.nickField, "newpilot");
        type(signUp.formGroup.passField, "newpass1");
        click(signUp.regBtn);
        assertEquals(S.SUCCESS_SIGNUP, alertOk());
        scene(LoginSceneSignIn.class);
        // findAll returns the fields in scene order, with the login at index 0 and the password at
        // 1.
        Array<TextField> form = call(() -> findAll(TextField.class));
        assertEquals("newpilot", call(() -> form.get(0).getText()));
        assertEquals("newpass1", call(() -> form.get(1).getText()));
        assertEquals("newpass1", call(() -> server.world.accounts.get("newpilot").password));
    }
}
