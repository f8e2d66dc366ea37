/*
 * Moves the target actor to a set point with quadratic ease-out. begin() records the start
 * position at the chosen alignment, and each update eases the timeline fraction before it
 * interpolates. reset() restores the bottom-left alignment, so a reused instance starts clean.
 */
package com.telnetia.wu.util.actions;

import com.badlogic.gdx.scenes.scene2d.actions.TemporalAction;
import com.badlogic.gdx.utils.Align;

/**
 * A MoveToAction with quadratic ease-out
 * 
 *
 */

public class QuadMoveToAction extends TemporalAction{

	private float x, y;
	private float startX, startY;
	private int alignment = Align.bottomLeft;

	public QuadMoveToAction(){
		
	}
	
	@Override
	protected void begin(){
		startX = target.getX(alignment);
		startY = target.getY(alignment);
	}
	
	@Override
	protected void update(float percent){
		
		// The eased value is 1-(1-p)², so speed is highest at the start and falls to zero at the
		// end. For example, p=0.5 gives 0.75 of the path.
		percent = (float) (1 - Math.pow(1-percent,2));
		
		target.setPosition(startX + (x - startX) * percent, startY + (y - startY) * percent, alignment);
	}
	
	@Override
	public void reset(){
		super.reset();
		alignment = Align.bottomLeft;
	}
	
	/** Sets the position to move to. */
	public void setPosition (float x, float y) {
		this.x = x;
		this.y = y;
	}

	/**
	 * @param alignment See {@link Align}.
	 */
	public void setPosition (float x, float y, int alignment) {
		this.x = x;
		this.y = y;
		this.alignment = alignment;
	}

	public float getX () {
		return x;
	}

	public void setX (float x) {
		this.x = x;
	}

	public float getY () {
		return y;
	}

	public void setY (float y) {
		this.y = y;
	}

	public int getAlignment () {
		return alignment;
	}

	public void setAlignment (int alignment) {
		this.alignment = alignment;
	}

}
