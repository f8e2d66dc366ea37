/*
 * Frames every login scene with the parallax background, a logo at the top left, a
 * half-transparent version label and a scene title centred horizontally. The background offset
 * comes from one of two sources. One is mouse movement over the parent stage. On mobile devices
 * with an accelerometer, the other is tilt, read on every act and turned into a pseudo pointer
 * position. Title text and title height are set from outside, and the height change is animated.
 */
package com.telnetia.wu.screens.login;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.telnetia.wu.GameClient;
import com.telnetia.wu.app.App;
import com.telnetia.wu.app.spui.SpGroup;
import com.telnetia.wu.app.ui.elements.LabelWrapped;
import com.telnetia.wu.objects.LazyImage;
import com.telnetia.wu.world.ui.UI;

class BackgroundFrame extends SpGroup
{

	Background bg;
	 LazyImage logo;
	 LabelWrapped topLabel;
	 Label versionLbl;
	private boolean offsetFromAccelerometer;
	BackgroundFrame(LoginScreenStage parent)
	{

		addActor(bg = new Background());
		// Chosen once at construction, so only one of the two input sources ever drives the
		// background.
		offsetFromAccelerometer = App.isMobile() && App.isAccelerometerAvailable();
		
		if (!offsetFromAccelerometer)
		parent.addListener(new InputListener()
		{
		@Override
		public boolean mouseMoved(InputEvent event, float x, float y)
		{
			bg.handleOffset(x, y);	
			// Returning false leaves the event unhandled, so other listeners on the stage still
			// receive it.
			return false;
		}
		});
		
		addActor(topLabel = new LabelWrapped());
		
		addActor(logo = new LazyImage( "ui/lgscreen/logo.png"));
		
		
		versionLbl = new Label("v"+GameClient.version[0]+'.'+GameClient.version[1]+'.'+GameClient.version[2]+'.'+GameClient.version[3], UI.LABEL_STYLE_MAIN);
		versionLbl.getColor().a = 0.5f;
		addActor(versionLbl);
	}
	
	

	@Override
	public void act(float delta)
	{
		super.act(delta);
		if (offsetFromAccelerometer) {
			
			// map accelerometer axes to screen axes for the current device rotation
			float accY = 0, accX = 0;
			// Rotation in degrees divided by 90 gives 0 to 3. Any value other than 0, 1 or 2 takes
			// the last branch.
			final int rotation = Gdx.input.getRotation()/90;
			if (rotation == 0) {
				accY = Gdx.input.getAccelerometerY();
				accX = Gdx.input.getAccelerometerX();
			} else if (rotation == 1) {
				accY = -Gdx.input.getAccelerometerX();
				accX = Gdx.input.getAccelerometerY();
			} else if (rotation == 2) {
				accY = -Gdx.input.getAccelerometerY();
				accX = -Gdx.input.getAccelerometerX();
			} else {				
				accY = Gdx.input.getAccelerometerX();
				accX = -Gdx.input.getAccelerometerY();
			}
			
			// Tilt becomes a pseudo pointer position. accX 2.0 on a 1280-wide frame gives x 768,
			// and zero tilt gives the centre of the frame.
			float xof = MathUtils.clamp((accX/10*0.5f+0.5f)*getWidth(), 0, getWidth());
			float yof = MathUtils.clamp((accY/10*0.5f+0.5f)*getHeight(), 0, getHeight());
			
			bg.handleOffset(xof, yof);
		}
	}



	public void setSceneTitle(String sceneTitle)
	{
		topLabel.setText(sceneTitle);
		// The label is centred again after the text changes, because its width can change with the
		// text.
		topLabel.setX(getWidth()/2, Align.center);
	}


	public void setSceneTitleY(float y)
	{
		topLabel.clearActions();
		topLabel.addAction(new LabelYMoveAction(y));
		
	}


	@Override
	public void setSize(float width, float height)
	{
		super.setSize(width, height);

		bg.setSize(getWidth(), getHeight());
		
		logo.setPosition(0, getHeight(), Align.topLeft);
		
		versionLbl.setPosition(30, getHeight()-40, Align.topLeft);
		
		topLabel.setX(getWidth()/2, Align.center);
	}
	
	
	// moves only along Y, keeping the target's current X
	static class LabelYMoveAction extends MoveToAction{

		public LabelYMoveAction(float y) {
			super();
			setPosition(0, y, Align.center);
			setDuration(0.3f);
		}
		
		@Override
		protected void update(float percent)
		{
			// The base update would also move X toward its stored value of 0, so the current X is
			// saved before it and restored after it, leaving only Y animated.
			float xo = target.getX(getAlignment());
			super.update(percent);
			target.setX(xo, getAlignment());
		}
		
	}

}
