/*
 * Lays out the loading stage: a full-bleed background image that lays itself out again once its
 * texture arrives, and a spinner at the centre. Both are repositioned on every viewport resize.
 */
package com.telnetia.wu.screens.loading;

import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Scaling;
import com.telnetia.wu.app.MyStage;
import com.telnetia.wu.app.ui.elements.Spinner;
import com.telnetia.wu.assets.Assets;
import com.telnetia.wu.objects.LazyImage;
import com.telnetia.wu.objects.LoadEndListener;

class LoadingScreenStage extends MyStage
{	
	
	private LazyImage background = new LazyImage("ui/lgscreen/bg.jpg");
	private Spinner spinner;
	
	LoadingScreenStage() {
		background.setFadeIn(false);
		background.setLoadEndListener(new LoadEndListener() {
			
			@Override
			public void loadEnd()
			{
				// The image can finish loading after the last resize, so layout is redone here,
				// and fill scaling is applied only now.
				resize();
				background.setScaling(Scaling.fill);
			}
		});
		addActor(background);

		Assets.loadTexture("loader-bg.png");
		Assets.loadTexture("loader-fg.png");
		spinner = new Spinner();
		addActor(spinner);
		
		
	}
	

	@Override
	public void resize(int width, int height)
	{
		super.resize(width, height);
		
		resize();
	}	
	
	private void resize() {
		// The image is 10% larger than the stage and centred, so it overhangs every edge. On
		// 1000x600 it becomes 1100x660, centred at (500, 300).
		background.setSize(getWidth()*1.1f, getHeight()*1.1f);
		background.setPosition(getWidth()/2,getHeight()/2, Align.center);	
		
		spinner.setPosition(getWidth()/2,getHeight()/2);
	}


}
