/*
 * Login scene where the player picks a faction and confirms it over the network. The cards call
 * setFactionInfo, which swaps the click tip for the faction's title and description and lays the
 * scene out again; the round continue button sends the selected faction id through PacketsSender,
 * or shows an alert if none is selected. On show it clears GameNetwork listeners and installs two:
 * one that alerts and returns to sign-in after a disconnect, one that handles AuthAnswerPacket by
 * entering the world on success or alerting and returning to sign-in. Layout is anchored on the
 * text panel.
 */
package com.telnetia.wu.screens.login.fchoose;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.AlphaAction;
import com.badlogic.gdx.scenes.scene2d.actions.RemoveActorAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.telnetia.commons.packets.auth.AuthAnswerPacket;
import com.telnetia.wu.S;
import com.telnetia.wu.app.network.GameNetwork;
import com.telnetia.wu.app.network.NetStateEvent;
import com.telnetia.wu.app.network.NetStateListener;
import com.telnetia.wu.app.network.PacketsSender;
import com.telnetia.wu.app.network.ReceiveListener;
import com.telnetia.wu.app.ui.alerts.UIAlert;
import com.telnetia.wu.app.ui.elements.CircleButton1;
import com.telnetia.wu.app.ui.elements.Panel1;
import com.telnetia.wu.screens.login.LoginScene;
import com.telnetia.wu.screens.login.LoginScreen;
import com.telnetia.wu.world.ui.UI;

public class SceneFactionChoose extends LoginScene {

	public final static String APATH = "ui/lgscreen/fchoose/";
	
	Panel1 panel;

	
	Label mainLbl;
	
	/**
	 * Descriptions wrap at TEXT_WIDTH; with TEXT_PAD on both sides the panel is 480 wide.
	 */
	int TEXT_WIDTH = 360;
	int TEXT_PAD = 60;
	
	Label fTitleLbl, fDescrLbl;	

	LoginFractFragment fractFrag;
	
	
	CircleButton1 continueBtn;
	
	
	

	public SceneFactionChoose(final LoginScreen screen) {
		
		super(Type.FACTION_CHOOSE, screen);
		
		setSceneTitleYOffset(300);
		
		
		addActor( panel = new Panel1() );
		panel.setSize(TEXT_WIDTH + TEXT_PAD*2, 140);
		
		addActor( mainLbl = new Label(S.S_LG_FCH_CLICK_TIP, UI.LABEL_STYLE_MINOR_MUTED) );
		
		// faction title and description, hidden until a faction is picked
		addActor( fTitleLbl = new Label(S.S_LG_LANG_DETECTED_CONFIRMATION, UI.LABEL_STYLE_MAIN) );
		addActor( fDescrLbl = new Label(S.S_LG_LANG_DETECTED_CONFIRMATION, UI.LABEL_STYLE_MINOR_MUTED) );
		
		fDescrLbl.setWidth(TEXT_WIDTH);
		fDescrLbl.setWrap(true);
		
		fTitleLbl.setVisible(false);
		// Zero alpha together with hidden lets the first selection fade the labels in from 0;
		// sizeChanged and setFactionInfo test visibility.
		fTitleLbl.getColor().a = 0;
		
		fDescrLbl.setVisible(false);
		fDescrLbl.getColor().a = 0;
		
		
		// Added after the panel and labels, so the cards draw over them where they overlap.
		addActor( fractFrag = new LoginFractFragment(this) );
		
		
		
		addActor( continueBtn = new CircleButton1() );
		continueBtn.setSize(150, 150);
		
		continueBtn.addListener(new ClickListener(){
			public void clicked(InputEvent event, float x, float y) {
				
				// active stays null until the first card click.
				if(fractFrag.active != null){
					sendFactionSelect( fractFrag.active.faction );
				} 
				
				else {
					screen.showAlert(S.S_LG_FCH_NO_SELECT_ERROR, UIAlert.Style.Danger);
				}
			}
		});
	}
	
	
	
	
	@Override
	public void show() {
		super.show();
		
		setSceneTitle( S.S_LG_FCH_TITLE );
		
		
		
		GameNetwork.clearListeners();
		
		// back to sign-in when the connection drops
		GameNetwork.setStateListener(new NetStateListener(){
			public void received(NetStateEvent nse) {
				
				if(nse.type == NetStateEvent.Type.DISCONNECTED){
					
					// The scene switches only after the player dismisses the alert.
					screen.showAlert("Connection lost", UIAlert.Style.Danger).onOkClick(new ClickListener(){
						public void clicked(InputEvent event, float x, float y) {
							screen.switchToScene( SceneFactionChoose.Type.SIGN_IN );
						}
					});
				}
				
			}
		});
		
		GameNetwork.setOnReceiveListener(AuthAnswerPacket.class, new ReceiveListener(){
			public void onReceive(Object object) {
				
				// The cast relies on this listener being registered only for AuthAnswerPacket.
				AuthAnswerPacket aaPkt = (AuthAnswerPacket) object;
				
				if(aaPkt.success){
					screen.showWorld();
				}
				
				else {
					screen.showAlert(S.ERROR, UIAlert.Style.Danger).onOkClick(new ClickListener(){
						public void clicked(InputEvent event, float x, float y) {
							screen.switchToScene( SceneFactionChoose.Type.SIGN_IN );
						}
					});
				}
			}
		});
		
	}

	
	void sendFactionSelect(int faction){
		PacketsSender.sendFractionResponse(faction);
	}
	

	
	
	/**
	 * Called by the card listener with the clicked card's name and description.
	 */
	void setFactionInfo(String titleTxt, String descrTxt){
		
		// fade out and drop the click tip
		if(mainLbl.isVisible()){
			mainLbl.addAction(new SequenceAction(new AlphaAction(){
				{
					setAlpha(0);
					setDuration(0.1f);
				}
			}, new RemoveActorAction()));
		}
		
		// fade in the faction labels on first selection
		if(!fTitleLbl.isVisible()){
			fTitleLbl.setVisible(true);
			fDescrLbl.setVisible(true);
			
			fTitleLbl.addAction(new AlphaAction(){
				{
					setAlpha(1);
					setDuration(0.1f);
				}
			});
			
			fDescrLbl.addAction(new AlphaAction(){
				{
					setAlpha(1);
					setDuration(0.1f);
				}
			});
		}
		
		
		// The text is replaced on every selection, but the fades above run only once.
		fTitleLbl.setText(titleTxt);
		fDescrLbl.setText(descrTxt);
		
		
		UI.refreshLabelSize(fTitleLbl);
		UI.refreshLabelSize(fDescrLbl);
		
		// Set again after the size refresh so the description keeps wrapping at TEXT_WIDTH.
		fDescrLbl.setWidth(TEXT_WIDTH);
		
		// Needed because the panel height depends on the new text heights.
		sizeChanged();
	}
	
	
	
	
	@Override
	protected void sizeChanged() {
		fractFrag.setSize( getWidth(), getHeight() );
		fractFrag.setPosition( getWidth()/2, getHeight()/2, Align.center );
		
		// panel grows to fit the faction text
		if(fTitleLbl.isVisible()){
			// E.g. a 30-high title and a 90-high description give 220; before the first selection
			// the panel keeps its 140.
			panel.setHeight(fTitleLbl.getPrefHeight() + fDescrLbl.getPrefHeight() + 100);
		}
		
		// The panel sits 100 left of and 170 above the scene center.
		panel.setPosition(getWidth()/2-100, getHeight()/2+170, Align.center);
		
		// The tip is centered 65 below the panel's top.
		mainLbl.setPosition(panel.getX(Align.center), panel.getY(Align.top)-TEXT_PAD-5, Align.center);		
		
		// The title starts TEXT_PAD in from the panel's left edge, centered 55 below its top; the
		// description hangs 5 below it.
		fTitleLbl.setPosition( panel.getX(Align.topLeft)+TEXT_PAD, panel.getY(Align.top)-TEXT_PAD+5, Align.left );
		fDescrLbl.setPosition( fTitleLbl.getX(Align.topLeft), fTitleLbl.getY(Align.bottom)-5, Align.topLeft );
		
		// The button's left edge sits 10 past the panel, centered on its height, so it moves when
		// the panel grows.
		continueBtn.setPosition(panel.getX(Align.bottomRight)+10, panel.getY(Align.center), Align.left);
	}
	
	

}
