/*
 * Runs the startup loading screen. The constructor starts an overall timer and queues the fonts,
 * show queues the main asset set, and each act pumps the asset loader. Once the loader reports
 * done and the skin file is in, it tells the game that assets are loaded, switches to login and
 * disposes itself.
 */
package com.telnetia.wu.screens.loading;

import com.telnetia.commons.util.time.TimeCounter;
import com.telnetia.wu.GameClient;
import com.telnetia.wu.app.App;
import com.telnetia.wu.app.SpScreen;
import com.telnetia.wu.assets.Assets;

public class LoadingScreen extends SpScreen
{
	
	private TimeCounter timer, assetsTimer;
		
	private final GameClient game;

	public LoadingScreen(final GameClient game)
	{
		super("Loading");

		this.game = game;
		
		addStage(new LoadingScreenStage());
		

		timer = new TimeCounter();
		timer.start();
		
		assetsTimer = new TimeCounter();
		Assets.loadFonts();
		
	}
	
	@Override
	public void show()
	{
		super.show();
		Assets.load();
		
		assetsTimer.start();
	}


	@Override
	public void act(float delta)
	{
		super.act(delta);
		
		if (Assets.update(30)) {
			if (Assets.isLoadedS("ships/3d/alien90.atlas") ) {
				App.log("Assets loaded: "+timer.tick());
			}
			
			if (Assets.isLoadedS("uiskin.json") ) {
				App.log("Assets loaded: "+timer.tick());
				
				game.assetsLoaded();
				
				game.showLogin();

				dispose();
				return;
			}
			else {
				// The loader reported done but the skin is still missing, so skins are requested
				// again on this pass.
				Assets.loadSkins();
			}
		}
	}
	
		
	
}
