/*
 * A reusable laser projectile. init resets all state from Params and may wait params.delay
 * milliseconds hidden; at launch it computes the gun position on the firing ship and a fixed
 * direction toward the target's centre, then each act moves it along that direction. It sends a
 * single DamageEvent when close to the target, fades over the last 150 units, and removes itself
 * on arrival, when the shooter drops this target or stops firing before a delayed launch, or after
 * 5 s in any case.
 */
package com.telnetia.wu.world.map.objects;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.telnetia.commons.util.time.JTime;
import com.telnetia.wu.app.App;
import com.telnetia.wu.appwu.audio.sounds.SoundMappings;
import com.telnetia.wu.assets.Assets;
import com.telnetia.wu.world.map.Map;
import com.telnetia.wu.world.map.objects.objectevents.DamageEvent;
import com.telnetia.wu.world.map.objects.ship.Ship;
import com.telnetia.wu.world.map.objects.ship.params.GunOnShipParam;

public class LaserShot extends MapObject {

    /**
     * Hard lifetime in milliseconds from init; act removes the shot once it passes, whatever its
     * progress.
     */
    private static final long ALIVE_TIME = 5000L;

    public static class Params {

        /**
         * Delay in milliseconds; init converts it to seconds for act's countdown.
         */
        public int delay;
        public Ship shipFrom, shipTarget;
        public Vector2 shotPositionOnShip;

        /**
         * Unscaled units per second; act multiplies it by Map.cx.
         */
        public float speed = 3000;
        public int laserType = 1;

        public boolean firstInBurst, lastInBurst;
        /**
         * Also gates the damage event in act, so a silent shot never damages.
         */
        public boolean playSound = true;

        public float positionScale;
        public GunOnShipParam gunOnShipParam;

        public Params(Ship shipFrom, Ship shipTarget) {
            this.shipFrom = shipFrom;
            this.shipTarget = shipTarget;
        }

    }

    private Params params;
    private long startTime;

    private float delay;

    private boolean firstUpdate = true;

    private final Vector2
        targetPosition = new Vector2(),
        moveDirection = new Vector2(),
        initialPosition = new Vector2(),
        shotOnShipPosition = new Vector2();

    private final Image img = new Image();
    private final TextureRegion textureRegion;
    private final TextureRegionDrawable textureRegionDrawable;

    /**
     * Type of the loaded texture; -1 forces a load on the first init, and re-inits with the same
     * type skip reloading.
     */
    private int laserType = -1;

    private boolean ended;
    private boolean damageEventSent;


    {
        setTouchable(Touchable.disabled);

        textureRegion = new TextureRegion();
        textureRegionDrawable = new TextureRegionDrawable();
        img.setDrawable(textureRegionDrawable);
        img.setFillParent(true);
        addActor(img);
    }


    public LaserShot() {

    }


    public void init(Params params) {
        this.params = params;
        startTime = JTime.now();
        ended = false;
        damageEventSent = false;
        firstUpdate = true;
        getColor().a = 1f;
        img.getColor().a = 1f;

        // E.g. 250 ms becomes 0.25 s, which act counts down by delta.
        delay = params.delay / 1000f;
        setVisible(false);

        if (laserType != params.laserType) {
            Texture texture = Assets.getTexture(getTextureId((laserType = params.laserType)));
            textureRegion.setTexture(texture);
            textureRegion.setRegion(0, 0, texture.getWidth(), texture.getHeight());

            textureRegionDrawable.setRegion(textureRegion);
            img.setDrawable(textureRegionDrawable);
            img.invalidateHierarchy();

            setSize(img.getPrefWidth(), img.getPrefHeight());
            // The origin at the left edge makes rotation pivot around the shot's launch end.
            setOrigin(Align.left);
        }

        // A zero delay launches at once; otherwise the shot stays hidden until act's countdown
        // runs out.
        if (delay == 0) {
            onLaunch();
        }
    }

    private void onLaunch() {
        setVisible(true);
        calcPositions();

        if (params.playSound) {
            playSound();
        }
    }

    private void playSound() {
        // laser types above 100 belong to aliens
        if (params.laserType > 100) {
            App.sounds.play(SoundMappings.ALIEN_MISSILES.toString(), params.laserType, initialPosition);
        } else {
            App.sounds.play(SoundMappings.LASERS.toString(), params.laserType, initialPosition);
        }
    }

    private void calcPositions() {
        targetPosition.set(params.shipTarget.getX(Align.center), params.shipTarget.getY(Align.center));

        if (params.gunOnShipParam != null) {
            // With a gun parameter the offset comes from the ship image's gun position scaled by
            // positionScale; otherwise the fixed offset is rotated by the ship image's rotation.
            int[] offsets = params.shipFrom.view.shipImage.getGunPosition(params.gunOnShipParam);
            shotOnShipPosition.set(offsets[0], offsets[1]);
            shotOnShipPosition.scl(params.positionScale);
        } else {
            shotOnShipPosition.set(params.shotPositionOnShip);
            shotOnShipPosition.rotate(params.shipFrom.view.shipImage.getRotation());
        }

        initialPosition.set(
            (params.shipFrom.getX(Align.center) + shotOnShipPosition.x),
            (params.shipFrom.getY(Align.center) + shotOnShipPosition.y)
        );

        setPosition(initialPosition, Align.left);

        // A target closer than the shot's own length ends it before it moves; act removes it on
        // the next frame, though the launch sound still plays.
        if (initialPosition.dst(targetPosition) < getWidth()) {
            ended = true;
            return;
        }

        // The direction and target point are fixed here, so the shot does not follow a target that
        // moves afterward.
        moveDirection.set(targetPosition.x, targetPosition.y).sub(getX(Align.left), getY(Align.center));

        setRotation(moveDirection.angle());
    }

    private void checkForTarget() {
        // A delayed shot is cancelled if, when the delay ends, the shooter has no lock, has locked
        // another ship, or has stopped firing.
        if (
            params.shipFrom.model.targetLock.get() == null ||
            params.shipFrom.model.targetLock.get() != params.shipTarget ||
            !params.shipFrom.isFiring()
        ) {
            ended = true;
        }
    }

    @Override
    public void act(float delta) {
        // Checked first so that even a shot still waiting on its delay is removed once its
        // lifetime passes.
        if (JTime.ready(ALIVE_TIME, startTime)) {
            remove();
            return;
        }

        if (delay > 0) {
            delay -= delta;
            if (delay > 0) {
                return;
            }

            // The frame where the delay runs out only launches; movement starts later.
            checkForTarget();
            if (!ended) {
                onLaunch();
            }

            return;
        }

        if (ended) {
            remove();
            return;
        }

        // The first frame after launch skips movement, so the shot is drawn once at the gun
        // position.
        if (firstUpdate) {
            firstUpdate = false;
        } else {
            // E.g. speed 3000, delta 0.016 and Map.cx 1 give 48 units this frame.
            float moveDistance = params.speed * delta * Map.cx;

            // Distance from the shot's front end to the target centre: distance from the left end
            // minus the shot's length.
            float dist = targetPosition.dst(getX(Align.left), getY(Align.center)) - getWidth();

            // The damage event is sent once, when the front is within half the target's width.
            if (params.playSound && !damageEventSent && dist < params.shipTarget.getWidth() / 2) {
                params.shipTarget.handleEvent(new DamageEvent(
                    params.shipFrom.getX(), params.shipFrom.getY()
                ));
                damageEventSent = true;
            }

            // If this frame's step would reach the target the shot ends; otherwise within 150
            // units alpha scales down, e.g. 75 units gives 0.5.
            if (dist <= moveDistance) {
                ended = true;
            } else if (dist < 150) {
                getColor().a = dist / 150;
                img.getColor().a = getColor().a;
            }

            // getY(Align.left) is the vertical centre of the left edge, the same anchor used in
            // calcPositions.
            float angle = moveDirection.angleRad();
            setPosition(
                getX(Align.left) + (float) (moveDistance*Math.cos(angle)),
                getY(Align.left) + (float)(moveDistance*Math.sin(angle)),
                Align.left
            );
        }

        super.act(delta);
    }

    /**
     * Any unlisted type, including 1, falls back to the laser1 texture.
     */
    private String getTextureId(int laserType) {
        switch (laserType) {
            case 2: return "objects/missiles/laser2.png";
            case 3: return "objects/missiles/laser3.png";
            case 4: return "objects/missiles/laser4.png";
            case 6: return "objects/missiles/laser6.png";
            case 110: return "objects/missiles/hydro.png";
            case 120: return "objects/missiles/jenta.png";
            case 130: return "objects/missiles/mali.png";
            case 140: return "objects/missiles/plarion.png";
            case 150: return "objects/missiles/xeon.png";
            case 160: return "objects/missiles/bangoliour.png";
            case 170: return "objects/missiles/zavientos.png";
            case 190: return "objects/missiles/magmius.png";
            default: return "objects/missiles/laser1.png";
        }
    }
}
