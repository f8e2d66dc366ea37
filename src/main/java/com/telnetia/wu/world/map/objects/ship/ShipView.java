/*
 * Renders one ship as a scene2d group whose child order sets draw order: bottom animations, lock
 * marker, drone traces, hull image, drones, top animations, info. draw skips destroyed or
 * invisible ships and, unless eagle mode is on, ships more than 2000 units from WorldScreen.ship.
 * It applies half-visibility as hull alpha and, for a firing type 5 laser, paints beam sprites
 * before the children. setSize, setShip and rotate keep the children laid out around the centre.
 */
package com.telnetia.wu.world.map.objects.ship;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Align;
import com.telnetia.commons.util.time.JTime;
import com.telnetia.wu.app.config.UserPrefs;
import com.telnetia.wu.app.spui.SpGroup;
import com.telnetia.wu.assets.Assets;
import com.telnetia.wu.world.WorldScreen;
import com.telnetia.wu.world.map.objects.ship.params.ShipImageParams;
import com.telnetia.wu.world.map.objects.ship.views.ShipLock;
import com.telnetia.wu.world.map.objects.ship.views.animations.ShipAnimations;
import com.telnetia.wu.world.map.objects.ship.views.drones.ShipDrones;
import com.telnetia.wu.world.map.objects.ship.views.info.ShipInfo;
import com.telnetia.wu.world.map.objects.ship.views.spaceship.ShipImageWrap;

public class ShipView extends SpGroup {

    public final ShipAnimations anims;
    public final ShipModel model;
    public final Ship ship;
    public final ShipLock lock;
    public ShipImageWrap shipImage;
    ShipDrones drones;
    public final ShipInfo info;
    public float rotAngle;
    private Vector2 tmpVector = new Vector2();
    Sprite asLaser;
    long lastMrsShotTime;

    public ShipView(Ship ship) {
        this.ship = ship;
        model = ship.model;
        anims = new ShipAnimations(ship);
        addActor(anims.getBottomlayer());
        lock = new ShipLock();
        addActor(lock);

        addActor(shipImage = new ShipImageWrap(this));

        addActor(drones = new ShipDrones());
        // Inserted before the hull so the traces render beneath it.
        addActorBefore(shipImage, drones.getTraces());

        addActor(anims.getTopLayer());
        info = new ShipInfo(this);
        addActor(info);
        // Random initial heading; rotate subtracts 90 before applying it.
        rotate((float) Math.random() * 360);
    }

    public void toggleDrones() {
        // With drones shown in the world, the info panel gets null; otherwise the info panel
        // carries the drone list and the world layer is cleared.
        if (UserPrefs.DRONES.get()) {
            drones.set(model.rawDrones.get());
            info.setDrones(null);
        } else {
            drones.clear();
            info.setDrones(model.rawDrones.get());
        }
    }

    /**
     * Every layer is centred on the group, with the lock marker 10 units below centre.
     */
    public void setSize(float width, float height) {
        super.setSize(width, height);
        anims.getBottomlayer().setPosition(getWidth() / 2f, getHeight() / 2f, Align.center);
        anims.getTopLayer().setPosition(getWidth() / 2f, getHeight() / 2f, Align.center);
        lock.setPosition(getWidth() / 2f, getHeight() / 2f - 10, Align.center);
        shipImage.setPosition(getWidth() / 2f, getHeight() / 2f, Align.center);
        drones.setPosition(getWidth() / 2f, getHeight() / 2f, Align.center);
        info.setSize(getWidth(), getHeight());
        info.setPosition(getWidth() / 2f, getHeight() / 2f, Align.center);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        if (model.destroyed.get() || model.invisible.get()) {
            return;
        }
        if (ship.getPosition().dst(WorldScreen.ship.getPosition()) > 2000 && !UserPrefs.EAGLE_MODE.get()) {
            return;
        }
        batch.getColor();
        if (model.halfVisible.get()) {
            shipImage.getColor().a = 0.5f;
        } else {
            shipImage.getColor().a = 1;
        }
        // laser type 5 draws animated beam segments towards the locked target
        if (model.isFiring.get() && model.laserType.get() == 5 && model.targetLock.get() != null) {
            // The beam is painted only when JTime.ready approves lastMrsShotTime with 500.
            if (JTime.ready(lastMrsShotTime, 500)) {
                long curTime = JTime.now();
                Vector2 from = ship.getPosition();
                Vector2 to = model.targetLock.get().getPosition();
                tmpVector.set(to).sub(from);
                //distance
                float d = tmpVector.len() / 6f;
                float angle = tmpVector.angleRad();
                // Phase from JTime.now that runs from 0 toward 1 and repeats every 500 time units,
                // animating the segments.
                float k = (curTime % 500) / 500f;
                for (int i = 2; i <= 6; i++) {
                    if (asLaser == null) {
                        asLaser = new Sprite(Assets.getTexture("objects/missiles/laser5.png"));
                    }
                    // Example: target 600 away gives d = 100. At k = 0.25, segment 2 sits at 75
                    // and segment 6 at 475, so the segments creep toward the shooter as k grows.
                    float dist = (i - 1) * d - k * d;
                    float x = (float) (dist * Math.cos(angle));
                    float y = (float) (dist * Math.sin(angle));
                    // At k = 0.25, the first segment fades to 0.75, the middle ones stay at 0.5,
                    // and the last rises to 0.5 (k × 2).
                    float alpha = i == 2 ? 1 - k : .5f;
                    if (i == 6) {
                        alpha = k * 2f;
                    }
                    if (alpha < 1) {
                        Color color1 = batch.getColor();
                        batch.setColor(color1.r, color1.g, color1.b, alpha);
                    }
                    // Size grows with distance: 75 / 7 / 100 ≈ 0.107 of the texture at the first
                    // segment above.
                    float dw = asLaser.getWidth() * dist / 7f / d;
                    float dh = asLaser.getHeight() * dist / 7f / d;
                    // The origin at half size rotates each sprite about its centre; the angle is
                    // converted from radians to degrees.
                    batch.draw(asLaser,
                            getWidth() / 2f + x - dw / 2f, getHeight() / 2f + y - dh / 2f,
                            dw / 2f, dh / 2f,
                            dw, dh,
                            1f, 1f,
                            (float) (180 * angle / Math.PI));
                    // Restores full batch alpha so later draws are not dimmed.
                    if (alpha < 1) {
                        Color color1 = batch.getColor();
                        batch.setColor(color1.r, color1.g, color1.b, 1);
                    }
                }
            }
        }
        super.draw(batch, parentAlpha);
        // Resets batch alpha after the children draw.
        batch.getColor().a = parentAlpha;
    }

    public void addActor(Actor actor) {
        super.addActor(actor);
    }

    public void setShip(ShipImageParams shipImageParams) {
        lock.setup(shipImageParams);
        ship.setSize(shipImageParams.bounds, shipImageParams.bounds);
        shipImage.setShip(shipImageParams);
        // The lock marker is removed and re-inserted above or below the hull, depending on
        // aimOnTop.
        lock.remove();
        if (shipImageParams.aimOnTop) {
            addActorAfter(shipImage, lock);
        } else {
            addActorBefore(shipImage, lock);
        }
        shipImage.setDebug(shipImageParams.debugHull);
    }

    public void rotate(float angle) {
        angle -= 90;
        // Example: rotAngle -90 and a new angle of 270 differ by 360, and 360 % 360 is 0, so the
        // rotation is skipped.
        if (Math.abs(rotAngle - angle) % 360 < 1) {
            return;
        }
        rotAngle = angle;
        shipImage.rotate(angle);
        drones.rotate(angle);
    }

}
