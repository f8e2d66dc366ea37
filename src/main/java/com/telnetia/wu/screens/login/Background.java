/*
 * Builds the layered login backdrop and shifts it with parallax toward a pointer position. setSize
 * scales the image layers to 110% of the group and centres several of them, while the vignette
 * keeps the exact size and sits on top. handleOffset animates the four moving layers to offsets
 * that grow with the pointer's distance from the centre. Each layer remembers its running move, so
 * a new pointer position replaces that move instead of stacking on it.
 */
package com.telnetia.wu.screens.login;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Scaling;
import com.telnetia.wu.app.spui.SpGroup;
import com.telnetia.wu.objects.LazyImage;

class Background extends SpGroup
{

	private float sizeMult = 1.1f;
	private LazyImage background = new LazyImage("ui/lgscreen/bg.jpg");
	private LazyImage l2;
	private LazyImage smoke;
	private LazyImage l4;
	private LazyImage vinet;
	
	private OffsetHandler[] offsets;
	
	Background()
	{
		// Child order sets draw order: the base image is at the back and the vignette, added last,
		// is in front.
		addActor(background);
		background.setScaling(Scaling.fill);
		background.setFadeIn(false);
		l2 = new LazyImage("ui/lgscreen/bg_02.png");
		addActor(l2);
		smoke = new LazyImage( "ui/lgscreen/smoke.png");
		addActor(smoke);
		l4 = new LazyImage("ui/lgscreen/bg_04.png");
		addActor(l4);
		vinet = new LazyImage("vinet.png");
		addActor(vinet);

		smoke.setScaling(Scaling.fillX);
		l2.setScaling(Scaling.fill);
		l4.setScaling(Scaling.fill);
		vinet.setScaling(Scaling.fill);
		
		// parallax layers: nearer layers move more
		offsets = new OffsetHandler[4];
		offsets[0] = new OffsetHandler(background, 0.03f);
		offsets[1] = new OffsetHandler(l2, 0.04f);
		offsets[2] = new OffsetHandler(smoke, 0.05f);
		offsets[3] = new OffsetHandler(l4, 0.1f);
		
		
	}
	
	/**
	 * Moves each layer opposite to the pointer by its factor times the pointer's distance from the
	 * centre. On an 800x600 group with x = 600, factor 0.1 puts l4's centre at 400 + (400 - 600) *
	 * 0.1 = 380.
	 */
	void handleOffset(float x, float y) {
		for (OffsetHandler o : offsets) 
		{
			Actor a = o.actor;
			// The previous move is cancelled first; otherwise two MoveToActions would compete for
			// the same actor.
			if (o.action!= null) a.removeAction(o.action);
			MoveToAction m = new MoveToAction();
			float xof = (getWidth()/2 - x)*o.factor;
			float yof = (getHeight()/2 - y)*o.factor;
			
			m.setPosition(getWidth()/2+xof, getHeight()/2+yof , Align.center);
			m.setDuration(0.2f);
			a.addAction(m);
			o.action = m;
		}
	}
	
	@Override
	public void setSize(float width, float height)
	{
		super.setSize(width, height);
		
		background.setSize(getWidth()*sizeMult, getHeight()*sizeMult);
		background.setPosition(getWidth()/2,getHeight()/2, Align.center);	
		l2.setSize(getWidth()*sizeMult, getHeight()*sizeMult);
		l4.setSize(getWidth()*sizeMult, getHeight()*sizeMult);
		
		vinet.setSize(getWidth(), getHeight());
		vinet.setPosition(getWidth()/2,getHeight()/2, Align.center);		
		
		smoke.setSize(getWidth()*sizeMult, getHeight()*sizeMult);
		smoke.setPosition(getWidth()/2,getHeight()/2, Align.center);
		
	}
	
	/**
	 * Pairs a layer with its parallax factor and the move currently running on it.
	 */
	static class OffsetHandler {
		MoveToAction action;
		Actor actor;
		float factor;
		
		public OffsetHandler(Actor actor, float factor)
		{
			this.actor = actor;
			this.factor = factor;
		}
	}
	
}
