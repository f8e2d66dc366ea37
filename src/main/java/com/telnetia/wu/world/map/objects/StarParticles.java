/*
 * Draws drifting star points over the actor's area: setSize rebuilds the array on a size change
 * and scatters the points, act drifts and wraps them, and handleMovement shifts them against
 * camera moves.
 */
package com.telnetia.wu.world.map.objects;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Align;
import com.telnetia.wu.app.spui.SpActor;

public class StarParticles extends SpActor {
	
	class Particle {
		
		Vector2 position;
		float alpha = (float) Math.random() * 0.6f + 0.4f;
		/**
		 * Factor in 0.5 to 1.0 scaling both the drift and the shift in handleMovement.
		 */
		float speedMult = (float) Math.random() * 0.5f + 0.5f;
		
		public Particle() {
			
		}
		
		void updatePos(float delta) {
			position.add(baseSpeedX * speedMult * delta, baseSpeedY * speedMult * delta);
		}
		
	}
	
	/**
	 * Static, so a resize of any instance overwrites the shared count.
	 */
	static int particlesCount = 60;
	
	int baseSpeedX = 15;
	int baseSpeedY = -10;
	
	Vector2 oldPos;
	Particle[] particles;
	
	ShapeRenderer sr = new ShapeRenderer();
	
	boolean flagRandomized;
	
	private void newArray() {
		// One point per 16000 square units: an 800 by 480 area gives 24 points.
		particlesCount = (int) (getWidth() * getHeight() / 16000f);
		particles = new Particle[particlesCount];
		for (int i = 0; i < particles.length; i++)
			particles[i] = new Particle();
	}
	
	@Override
	public void act(float delta) {
		super.act(delta);
		for (int i = 0; i < particles.length; i++) {
			Particle p = particles[i];
			p.updatePos(delta);
			// A point more than 100 units outside re-enters at the opposite edge at a random spot
			// along it.
			if (p.position.x > getWidth() + 100f)
				p.position = new Vector2(0, (float) Math.random() * getHeight());
			if (p.position.x < -100f)
				p.position = new Vector2(getWidth(), (float) Math.random() * getHeight());
			if (p.position.y > getHeight() + 100f)
				p.position = new Vector2((float) Math.random() * getWidth(), 0);
			if (p.position.y < -100f)
				p.position = new Vector2((float) Math.random() * getWidth(), getHeight());
		}
	}
	
	public void handleMovement(Vector2 newPos) {
		// After randomize the first call is skipped and the second only records the position,
		// because oldPos was cleared.
		if (flagRandomized) {
			flagRandomized = false;
			return;
		}
		if (oldPos != null) {
			Vector2 diff = newPos.cpy().sub(oldPos);
			// A jump wider than the actor rescatters the points instead of shifting them.
			if (diff.len() > getWidth()) {
				randomize();
			} else {
				for (Particle p : particles)
					p.position.sub(diff.x * p.speedMult, diff.y * p.speedMult);
			}
		}
		oldPos = newPos;
	}
	
	public void randomize() {
		for (int i = 0; i < particles.length; i++)
			particles[i].position = new Vector2((float) Math.random() * getWidth(), (float) Math.random() * getHeight());
		flagRandomized = true;
		oldPos = null;
	}
	
	@Override
	public void setSize(float width, float height) {
		boolean isSizeChanged = getWidth() != width || getHeight() != height;
		super.setSize(width, height);
		
		if (isSizeChanged)
			newArray();
		
		randomize();
	}
	
	@Override
	public void draw(Batch batch, float parentAlpha) {
		// The sprite batch is paused while the ShapeRenderer draws the points, then resumed.
		batch.end();
		
		sr.begin(ShapeRenderer.ShapeType.Point);
		for (Particle p : particles) {
			Vector2 pos = p.position;
			sr.getColor().a = p.alpha;
			sr.point(pos.x + getX(Align.left), pos.y + getY(Align.bottom), 0);
		}
		sr.getColor().a = 1;
		sr.end();
		
		batch.begin();
	}
	
}
