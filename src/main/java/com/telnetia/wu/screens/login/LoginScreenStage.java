/*
 * Holds the login screen's actors: the background frame, a loading overlay and the scenes added
 * after them, which draw above both. The scene list keeps at most one scene per type.
 * switchToScene hides the current scene, sizes the new one to the stage and shows it. resize
 * updates the viewport, then resizes the overlay, the frame and the current scene.
 */
package com.telnetia.wu.screens.login;

import com.badlogic.gdx.utils.Align;
import com.telnetia.wu.app.MyStage;
import com.telnetia.wu.app.ui.elements.LoadingOverlay;

import java.util.ArrayList;

class LoginScreenStage extends MyStage {
	
	
	 LoginScene currentScene;
	 BackgroundFrame backFrame;
	 LoadingOverlay lo;
	private ArrayList<LoginScene> scenes= new ArrayList<LoginScene>();
	
	
	public LoginScreenStage() {
		addActor(backFrame = new BackgroundFrame(this));
		addActor(lo = new LoadingOverlay());
	}


	public void setSceneTitle(String sceneTitle)
	{
		backFrame.setSceneTitle(sceneTitle);
	}


	// replaces any existing scene of the same type
	public void addScene(LoginScene scene) {
		LoginScene scenePrev = getScene(scene.getType());
		if (scenePrev != null) {
			scenes.remove(scenePrev);
			scenePrev.remove();
		}
		scenes.add(scene);
		addActor(scene);
		
	}
	
	public void switchToScene(LoginScene.Type type) {
		
		// Switching to the scene already showing does nothing, so it is neither hidden nor faded
		// in again.
		if (currentScene != null &&  type == currentScene.getType()){
			return;
		}
		
		final LoginScene hiddingScene = currentScene;
		if (hiddingScene != null) {			
			hiddingScene.hide();
		}
		
		final LoginScene showingScene = getScene(type);
		// The size is set before show, so the title position that show computes uses the current
		// height.
		showingScene.setSize(getWidth(), getHeight());
		showingScene.setPosition(0, 0, Align.bottomLeft);
		showingScene.show();
		currentScene = showingScene;
	}
	
	
	public LoginScene getScene(LoginScene.Type type) {
		for (LoginScene s : scenes) {
			if (s.getType() == type) return s;
		}
		return null;
	}

	public LoginScene getCurrentScene()
	{
		return currentScene;
	}



	@Override
	public void resize(int width, int height)
	{
		// Passing true centres the camera on the new viewport.
		getViewport().update(width, height, true);
		
		float w = getWidth();
		float h = getHeight();
		
		lo.setSize(getWidth(), getHeight());
		backFrame.setSize(w, h);
		
		if (currentScene != null) currentScene.setSize(w, h);
	}




}
