/*
 * Hosts the login flow. It builds the stage and skin, registers one scene per step, picks the
 * first step from the first-start preference and starts the login playlist. Navigation goes
 * through switchToScene, which records the outgoing scene's type so previousScene can return to
 * it. nextScene goes to the type stored earlier by setNextScene. The class also shows and hides
 * the loading overlay, opens alerts, advances the asset loader every frame and removes its network
 * listener on dispose.
 */
package com.telnetia.wu.screens.login;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.utils.Align;
import com.esotericsoftware.kryonet.Listener;
import com.telnetia.wu.GameClient;
import com.telnetia.wu.app.App;
import com.telnetia.wu.app.SpScreen;
import com.telnetia.wu.app.audio.music.PlayLists;
import com.telnetia.wu.app.config.UserPrefs;
import com.telnetia.wu.app.network.GameNetwork;
import com.telnetia.wu.app.ui.alerts.JustAlert;
import com.telnetia.wu.app.ui.alerts.UIAlert;
import com.telnetia.wu.assets.Assets;
import com.telnetia.wu.screens.login.accexists.LoginSceneAccountExistence;
import com.telnetia.wu.screens.login.fchoose.SceneFactionChoose;
import com.telnetia.wu.screens.login.langdetect.LoginSceneLangDetect;
import com.telnetia.wu.screens.login.langs.LoginSceneLangSelect;
import com.telnetia.wu.screens.login.rulesaccept.EulaAcceptLoginScene;
import com.telnetia.wu.screens.login.signin.LoginSceneSignIn;
import com.telnetia.wu.screens.login.signup.SceneSignUp;

public class LoginScreen  extends SpScreen {
	
	private LoginScreenStage stage;
	LoginScene.Type nextScene, prevScene;

	public String regLogin, regPass;
	public final GameClient game;
	Listener netListener;
	
	public Skin skin;
	
	public LoginScreen(GameClient game)
	{
		super("Login");
		this.game = game;
		
		stage = new LoginScreenStage();
		skin = new LoginScreenSkin();
		
		addStage(stage);
		
		rebuildScenes(false);
		
		Assets.getFont("osans16.ttf").setUseIntegerPositions(true);
		Assets.getFont("roboto14.ttf").setUseIntegerPositions(true);
		
		App.music.setPlayList(PlayLists.LOGIN_SCREEN);
	}
	

	
	/**
	 * A new scene replaces any existing scene of the same type. With isRebuild true, the
	 * language-selection scene is not recreated and no switch happens, so the current scene stays
	 * on screen. On first start, the extra onboarding scenes are added and the flow begins at
	 * language detection; otherwise it begins at sign-in.
	 */
	public void rebuildScenes(boolean isRebuild) {

		addScene(new LoginSceneSignIn(this)); 
		
		addScene(new SceneSignUp(this));
		
		addScene(new SceneFactionChoose(this));
		
		
		if (!isRebuild) {
			addScene(new LoginSceneLangSelect(this));		
		}
		
		if (UserPrefs.FIRST_START.get()) {				
			addScene(new LoginSceneLangDetect(this));
			
			addScene(new LoginSceneAccountExistence(this));
			
			addScene(new EulaAcceptLoginScene(this));
			
			if (!isRebuild) {
				switchToScene(LoginScene.Type.LANG_DETECT);
			}
		}  else {			
			if (!isRebuild) {
				switchToScene(LoginScene.Type.SIGN_IN);
			}
		}
		
	}



	public void setSceneTitle(String sceneTitle)
	{
		stage.setSceneTitle(sceneTitle);
	}

	public void setSceneTitleY(float y)
	{
		stage.backFrame.setSceneTitleY(y);
	}


	private void addScene(LoginScene scene) {
		stage.addScene(scene);
		
	}

	public void switchToScene(LoginScene.Type type) {
		// The outgoing type is recorded only when a scene is showing. Calling previousScene twice
		// in a row therefore toggles between the last two scenes.
		if (stage.getCurrentScene() != null) this.prevScene = stage.getCurrentScene().getType();
		stage.switchToScene(type);
	}


	
	public void previousScene() {
		this.switchToScene(prevScene);
	}

	public void nextScene() {
		// setNextScene must first have stored a type whose scene is registered, because switching
		// shows the scene found for that type.
		this.switchToScene(nextScene);
	}

	public void setNextScene(LoginScene.Type nextScene)
	{
		this.nextScene = nextScene;
	}


	public void showLoader() {
		stage.lo.show();
	}

	public void hideLoader() {
		stage.lo.hide();
	}
	
	public void showWorld() {
		Gdx.input.setOnscreenKeyboardVisible(false);
		game.showWorld();
	}


	@Override
	public void render(float delta)
	{
		super.render(delta);

		// Advances asset loading every frame while the login screen is up.
		Assets.update();
		
	}


	@Override
	public void dispose()
	{
		super.dispose();
		
		if (netListener != null) {
			GameNetwork.client.removeListener(netListener);
		}
		
		stage.dispose();
	}


	public JustAlert showAlert(String s, UIAlert.Style style)
	{		
		// Returns null when no stage exists. Otherwise the alert covers the whole stage, centred,
		// and the loader is hidden so it does not keep spinning behind the message.
		if (stage != null){
			JustAlert a = new JustAlert(s);
			a.setStyle(style);
			stage.addActor(a);
			a.setSize(stage.getWidth(), stage.getHeight());
			a.setPosition(stage.getWidth()/2,stage.getHeight()/2, Align.center);
			hideLoader();
			return a;
		}
		return null;
	}


}
