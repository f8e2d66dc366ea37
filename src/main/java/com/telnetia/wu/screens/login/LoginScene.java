/*
 * Base for one step of the login flow: a group that starts hidden and is shown and hidden by the
 * stage. Showing makes it visible, marks it active, places the shared title and fades the group
 * in. Hiding clears the flag, fades the group out while it slides 600 units left, then makes it
 * invisible.
 */
package com.telnetia.wu.screens.login;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.AlphaAction;
import com.badlogic.gdx.scenes.scene2d.actions.MoveByAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.actions.VisibleAction;

public abstract class LoginScene extends Group {

	public static enum Type {
		
		EULA_ACCEPT, LANG_DETECT, LANG_SELECT, ACC_EXISTENCE, SIGN_IN, SIGN_UP, FACTION_CHOOSE
		
	}
	
	
	private Type type;
	protected float sceneTitleYOffset;
	protected boolean active;

	
	float MOVE_TIME = 0.8f;
	float ACCEL_TIME = 0.3f;
	protected LoginScreen screen;
	
	public LoginScene(Type type, LoginScreen screen) {
		this.type = type;
		this.screen = screen;
		
		
		// Scenes are added to the stage in advance, so they stay invisible until show.
		setVisible(false);
	}
	
	
	
	public Type getType()
	{
		return type;
	}
	
	public void show() {
		setVisible(true);
		active = true;
		updateSceneTitlePosition();
		fadeIn();
	}
	
	public void hide() {
		active = false;
		fadeLeft();
	}
	
	public void setSceneTitleYOffset(float sceneTitleYOffset)
	{
		this.sceneTitleYOffset = sceneTitleYOffset;
	}

	protected void setSceneTitle(String string)
	{
		this.screen.setSceneTitle(string);
	}
	
	@Override
	public void setSize(float width, float height) {
		super.setSize(width, height);
		
		// The title is placed only while the scene is active. At height 600 with an offset of 50,
		// the title moves to y = 350.
		sizeChanged(); 
		updateSceneTitlePosition();
	}
	
	@Override
	protected void sizeChanged() {

	}
	
	public boolean isActive()
	{
		return active;
	}
	

	public void updateSceneTitlePosition() {
		if (isActive()){
			screen.setSceneTitleY( getHeight()/2+sceneTitleYOffset );
		}
	}

	public void onFirstShow()
	{

	}
	
	
	
	protected void fadeIn() {
		addAction(new AlphaAction() {{
			setAlpha(1f);
			setDuration(.4f);
		}});
	}

	// fades out while sliding to the left, then hides
	protected void fadeLeft() {
		addAction(new AlphaAction() {{
			setAlpha(0);
			setDuration(.4f);
		}});
		addAction(new SequenceAction(
			new MoveByAction(){{
				setAmountX(-600);
				setDuration(.4f);
			}},
			new VisibleAction(){{
				setVisible(false);
			}}));
	}

}
