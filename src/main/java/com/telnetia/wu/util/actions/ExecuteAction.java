package com.telnetia.wu.util.actions;

import com.badlogic.gdx.scenes.scene2d.Action;

/**
 * An action that runs onFinish() once and then stays finished
 * 
 *
 */

public class ExecuteAction extends Action{

	private boolean done;
	
	public ExecuteAction(){
		
	}
	
	@Override
	public boolean act(float delta) {
		if(done)
			return true;
		
		// Set before onFinish() so a nested act() call returns true instead of running onFinish()
		// again.
		done = true;
		onFinish();
		
		return done;
	}
	
	public void onFinish(){
		
	}
}
