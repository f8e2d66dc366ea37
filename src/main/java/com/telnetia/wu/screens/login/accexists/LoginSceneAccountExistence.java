/*
 * Builds the login scene that asks whether the player already has an account: a centered panel
 * holding a question label, a muted tip and two buttons that send the LoginScreen to the sign-in
 * or sign-up scene. sizeChanged recomputes the layout, placing each element against the scene
 * center or the element above it, and show sets the screen's title.
 */
package com.telnetia.wu.screens.login.accexists;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.telnetia.wu.S;
import com.telnetia.wu.app.ui.elements.Button1;
import com.telnetia.wu.app.ui.elements.Panel1;
import com.telnetia.wu.screens.login.LoginScene;
import com.telnetia.wu.screens.login.LoginScreen;
import com.telnetia.wu.world.ui.UI;

public class LoginSceneAccountExistence extends LoginScene {

	Panel1 panel;
	
	Label lbl1, lbl2;
	/**
	 * Button here is the nested class declared below, not the scene2d Button, so both buttons get
	 * its fixed 200x40 size.
	 */
	Button btnSignIn, btnSignUp;
	
	
	public LoginSceneAccountExistence(final LoginScreen screen) {
		super(Type.ACC_EXISTENCE, screen);
		
		setSceneTitleYOffset(130);
		
		
		// 600x210 panel that sizeChanged centers behind the labels and buttons.
		addActor( panel = new Panel1() );
		panel.setSize(600, 210);
		
		
		addActor( lbl1 = new Label(S.S_LG_ACC_HAVE_ACCOUNT, UI.LABEL_STYLE_MAIN) );
		addActor( lbl2 = new Label(S.S_LG_ACC_CREATE_TIP, UI.LABEL_STYLE_MINOR_MUTED) );
		
		
		addActor( btnSignIn = new Button( S.S_LG_ACC_LOGIN ));
		addActor( btnSignUp = new Button( S.S_LG_ACC_CREATE_NEW ));
		
		btnSignIn.addListener(new ClickListener(){
			public void clicked(InputEvent event, float x, float y) {
				screen.switchToScene(Type.SIGN_IN);
			}
		});
		
		btnSignUp.addListener(new ClickListener(){
			public void clicked(InputEvent event, float x, float y) {
				screen.switchToScene(Type.SIGN_UP);
			}
		});
		
		// starts fully transparent
		getColor().a = 0;
	}
	
	
	@Override
	protected void sizeChanged() {
		panel.setPosition( getWidth()/2, getHeight()/2, Align.center );
		
		lbl1.setPosition( getWidth()/2, getHeight()/2+50, Align.center );
		
		// The tip's top edge sits 5 units under lbl1's bottom on the same center x, so it follows
		// lbl1 if that label's height changes.
		lbl2.setPosition( lbl1.getX(Align.center), lbl1.getY(Align.bottom)-5, Align.top );
		
		// buttons side by side below the tip label
		btnSignIn.setPosition( getWidth()/2-10, lbl2.getY(Align.bottom)-30, Align.topRight );
		// Sign-up copies sign-in's top; the 10-unit offsets on each side of the center leave a
		// 20-unit gap, e.g. width 1000 puts sign-in's right edge at 490 and sign-up's left edge at
		// 510.
		btnSignUp.setPosition( getWidth()/2+10, btnSignIn.getY(Align.top), Align.topLeft );
	}

	
	
	@Override
	public void show() {
		super.show();
		
		screen.setSceneTitle(S.S_LG_ACC_TITLE);
	}

	
	@Override
	public void hide() {
		super.hide();
	}


	
	
	static class Button extends Button1 {
		public Button(String caption) {
			super(caption);
			// Size is set after super, so it replaces whatever size Button1's constructor gives.
			setSize(200, 40);
		}
	}

}
