/*
 * Moves the target actor from wherever it stands when the action begins to a set point, using a
 * speed profile that speeds up, cruises and slows down. begin() records the start position at the
 * chosen alignment, and each update maps elapsed time to a fraction of the path. The setters store
 * the goal point and the alignment, which should be set before the action starts. reset() puts the
 * alignment back to bottom-left, so a reused instance does not keep an old one.
 */
package com.telnetia.wu.util.actions;

import com.badlogic.gdx.scenes.scene2d.actions.TemporalAction;
import com.badlogic.gdx.utils.Align;

/**
 * An accelerated MoveToAction
 * 
 *
 */

public class MoveToAcceleratedAction extends TemporalAction{

	protected float accel;
	protected float accelDuration;
	protected float speed;

	private float x, y;
	private float startX, startY;
	private int alignment = Align.bottomLeft;

	public MoveToAcceleratedAction(){
		
	}
	
	@Override
	protected void begin(){
		startX = target.getX(alignment);
		startY = target.getY(alignment);
	}
	
	@Override
	protected void update(float percent){
		
		// Works in seconds. With duration D and ramp a, the fraction is the area under a
		// trapezoid-shaped speed curve divided by D - a. For D=2 and a=0.5, at t=0.5 the result is
		// 0.125/1.5/0.5 ≈ 0.167, and at t=D it comes to exactly 1. The ramps assume a is above
		// zero and at most half of D.
		float time = percent * getDuration();
		
		if(time > accelDuration){
			percent = (accelDuration/2f) / (getDuration() - accelDuration);;
		}else{
			percent = ((time*time)/2f) / (getDuration() - accelDuration) / accelDuration;
		}
		
		if(time > accelDuration){
			percent += ((time - accelDuration) / (getDuration() - accelDuration));
		}
		
		if(time > getDuration() - accelDuration){
			float b = time - (getDuration() - accelDuration);
			
			percent -= ((b*b)/2f) / (getDuration() - accelDuration) / accelDuration;
		}
		
		// Caps float rounding so the actor never passes the goal.
		if(percent > 1f) percent = 1f;
		
		target.setPosition(startX + (x - startX) * percent, startY + (y - startY) * percent, alignment);
	}
	
	@Override
	public void reset(){
		super.reset();
		alignment = Align.bottomLeft;
	}

	public void setAccelerationDuration(float value){
		this.accelDuration = value;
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
