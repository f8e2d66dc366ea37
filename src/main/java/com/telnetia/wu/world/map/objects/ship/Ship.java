/*
 * A ship on the world map, split into a model of get/set values, a view added as a child actor and
 * a movement controller, with this class wiring them together. Each frame act advances movement;
 * while firing at a lock it turns the view toward the target and fires lasers once the reload time
 * has passed. It then spins ships whose image params ask for it. Lock, firing, flight and pickup
 * state live in the model, and the getters and setters read and write it. setShip swaps the view's
 * image params, and hit treats the ship as a circle.
 */
package com.telnetia.wu.world.map.objects.ship;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Align;
import com.telnetia.commons.equip.Drone;
import com.telnetia.commons.util.time.JTime;
import com.telnetia.wu.app.App;
import com.telnetia.wu.app.network.NetOutUserHandler;
import com.telnetia.wu.app.network.PacketsSender;
import com.telnetia.wu.world.WorldScreen;
import com.telnetia.wu.world.map.objects.LaserShot;
import com.telnetia.wu.world.map.objects.MapObject;
import com.telnetia.wu.world.map.objects.ship.events.ShipEventsHandler;
import com.telnetia.wu.world.map.objects.ship.listeners.ShipClickToLockListener;
import com.telnetia.wu.world.map.objects.ship.listeners.ShipDblClickToAttackListener;
import com.telnetia.wu.world.map.objects.ship.params.GunOnShipParam;
import com.telnetia.wu.world.map.objects.ship.params.ShipImageParams;
import com.telnetia.wu.world.map.objects.ship.views.ShipHitLabel;
import com.telnetia.wu.world.map.objects.ship.views.animations.ShipAnimations;
import com.telnetia.wu.world.map.objects.ships.Ships;
import com.telnetia.wu.world.map.objects.ships.npcs.PyramidGuardShip;
import com.telnetia.wu.world.ui.CursorListener;

/**
 * Корабль
 */

public class Ship extends MapObject {

    public final ShipModel model;
    public final ShipView view;
    public final ShipMovementController movement;
    private final WorldScreen screen;
    private ShipEventsHandler eventsHandler;

    /**
     * Time of the last laser or MRS shot in milliseconds; starting it at construction means the
     * first automatic shot waits one full reload.
     */
    long lastLaserShot;

    public Ship(WorldScreen screen) {
        eventsHandler = new ShipEventsHandler(this);

        lastLaserShot = System.currentTimeMillis();

        this.screen = screen;

        model = new ShipModel(this);
        view = new ShipView(this);
        addActor(view);
        model.assignListeners();

        movement = new ShipMovementController(this);

        // This must come after the view exists, because the overridden setSize resizes and
        // recentres the view; at 140 by 140 the view centres at 70,70.
        setSize(140, 140);
    }

    /**
     * Keeps the view the same size as the ship and centred on it whenever the ship is resized.
     */
    @Override
    public void setSize(float width, float height) {
        super.setSize(width, height);
        view.setSize(width, height);
        view.setPosition(getWidth()/2, getHeight()/2, Align.center);
    }

    public int getId() {
        return model.id.get();
    }

    public int getLaserType() {
        return model.laserType.get();
    }

    public int getCargo()    {
        return model.cargo.get();
    }

    public int getMaxCargo() {
        return model.maxCargo.get();
    }

    public int getRank()    {
        return model.rank.get();
    }

    public int getRelation() {
        return model.relation.get();
    }

    public int getClanRelation() {
        return model.clanRelation.get();
    }

    /**
     * ShipHelper passes null here to remove all drones; the view then rebuilds its drones from the
     * model.
     */
    public void setDrones(Drone[] drones) {
        model.rawDrones.set(drones);

        toggleDrones();
    }

    public void toggleDrones() {
        view.toggleDrones();
    }

    public void startAttack() {
        model.isFiring.set(true);
    }

    /**
     * While firing the view faced the target, so a moving ship turns back to its movement
     * direction.
     */
    public void stopAttack() {
        model.isFiring.set(false);
        if (isInFlight()) view.rotate(movement.moveDirection.angle());
    }

    public Ship getTargetLock() {
        return model.targetLock.get();
    }

    @Override
    public void setPosition(float X, float Y) {
        super.setPosition(X, Y);

        isInFlight();
    }

    public void moveTo(float targetX, float targetY) {
        movement.moveTo(targetX, targetY);
    }

    @Override
    public void act(float delta) {
        // Destroyed ships skip movement, firing and even super.act, so their children stop acting
        // too.
        if(isDestroyed()) return;

        movement.update(delta);
        if(isFiring() && getTargetLock() != null) {
            // cpy keeps the subtraction off the vector returned by getRealPosition.
            Vector2 vec = getTargetLock().getRealPosition().cpy();
            vec.sub(getRealX(), getRealY());
            // angle is in degrees counterclockwise from the x axis; a target straight above gives
            // 90.
            view.rotate(vec.angle());
            // An automatic shot needs the target in laser range, a laser type other than 5, and
            // the reload time passed; with a reload of 1000 the next shot comes more than 1000 ms
            // after the last.
            if(model.inLaserShotZone.get() && getLaserType() != 5
                    && lastLaserShot + model.laserReloadTime.get() < System.currentTimeMillis()
                    && model.inLaserShotZone.get()) {
                laserShot();
            }
        }

        // The spin added each frame is spinSpeed times delta plus a speed term that is not scaled
        // by delta.
        if(view.shipImage.shipParams.spining) view.shipImage.setRotation(
                view.shipImage.getRotation()
                        + (view.shipImage.shipParams.spinSpeed * delta)
                        + (model.speed.get() / 30)
        );

        super.act(delta);
    }

    /**
     * Does nothing without a lock or when the laser type is 6, the type that mrsShot fires.
     */
    public void laserShot() {
        if(getTargetLock() == null) {
            return;
        }
        if(getLaserType() == 6) {
            return;
        }

        // One shot per gun, with the first and last flags marking the ends of the burst. Sound
        // plays only when a gun's delay differs from the previous gun's, so delays 0,0,100 sound
        // on guns 0 and 2.
        if (isMultipleLaserShots()) {
            int prevDelay = -1;
            int maxI = view.shipImage.shipParams.guns.length;
            for (int i = 0; i < maxI; i++) {
                final GunOnShipParam gun = view.shipImage.shipParams.guns[i];
                LaserShot.Params params = new LaserShot.Params(this, getTargetLock());
                params.firstInBurst = (i == 0);
                params.lastInBurst = (i == maxI - 1);
                params.gunOnShipParam = gun;
                params.positionScale = view.shipImage.shipParams.sizeMultiplier;
                params.laserType = getLaserType();
                params.delay = gun.delay;
                params.playSound = (prevDelay != params.delay);
                prevDelay = gun.delay;
                screen.map.missiles.addLaserShot(params);
            }
        } else {
            LaserShot.Params params = new LaserShot.Params(this, getTargetLock());
            params.firstInBurst = true;
            // A single shot starts at (0, height/4) on the ship, which is (0, 35) at the default
            // 140 height.
            params.shotPositionOnShip = new Vector2(0, getHeight() / 4);
            params.positionScale = view.shipImage.shipParams.sizeMultiplier;
            // A customLaserType of 0 means the ship's own laser type; any other value replaces it
            // and sets the speed to 2300.
            int shipLaserType = view.shipImage.shipParams.customLaserType;
            if (shipLaserType == 0) {
                shipLaserType = getLaserType();
            } else {
                params.speed = 2300f;
            }
            params.laserType = shipLaserType;
            screen.map.missiles.addLaserShot(params);
        }

        // The reload timer restarts when the burst is queued, not when delayed guns actually fire.
        lastLaserShot = JTime.now();
    }

    /**
     * Fires laser type 6 without the laser-type or reload checks. Guns are spaced 50 ms apart by
     * index, so three guns fire at 0, 50 and 100, ignoring each gun's own delay.
     */
    public void mrsShot() {
        if(getTargetLock() == null) return;

        if(isMultipleLaserShots()) {
            for(int i = 0; i < view.shipImage.shipParams.guns.length; i++) {
                final GunOnShipParam gun = view.shipImage.shipParams.guns[i];
                LaserShot.Params params = new LaserShot.Params(this, getTargetLock());
                params.firstInBurst = (i == 0);
                params.gunOnShipParam = gun;
                params.positionScale = view.shipImage.shipParams.sizeMultiplier;
                params.laserType = 6;
                params.delay = i * 50;
                screen.map.missiles.addLaserShot(params);
            }
        } else {
            LaserShot.Params params = new LaserShot.Params(this, getTargetLock());
            params.firstInBurst = true;
            params.shotPositionOnShip = new Vector2(0, getHeight()/4);
            params.positionScale = view.shipImage.shipParams.sizeMultiplier;
            params.laserType = 6;
            screen.map.missiles.addLaserShot(params);
        }

        // Both timers update, so an MRS shot also holds back the next automatic laser shot.
        view.lastMrsShotTime = JTime.now();
        lastLaserShot = JTime.now();
    }

    /**
     * Multiple-gun firing needs the graphics profile option enabled and a non-empty guns array;
     * otherwise a single shot is used.
     */
    private boolean isMultipleLaserShots() {
        if(!App.graphics.getProfile().MULTIPLE_LASER_SHOTS.isEnabled()) return false;
        return view.shipImage.shipParams.guns != null
                && view.shipImage.shipParams.guns.length > 0;
    }

    public boolean isDestroyed() {
        return model.destroyed.get();
    }

    /**
     * Both the firing flag and a target lock are required.
     */
    public boolean isFiring() {
        return model.isFiring.get() && model.targetLock.get() != null;
    }

    public boolean isInFlight() {
        return model.inFlight.get();
    }

    public boolean isInvisible() {
        return model.invisible.get();
    }

    public void setHalfVisible(boolean halfVisible) {
        model.halfVisible.set(halfVisible);
    }

    public boolean isHalfVisible() {
        return model.halfVisible.get();
    }

    public void reanimate() {
        model.destroyed.set(false);
    }

    public int getFaction() {
        return model.faction.get();
    }

    public void lock(Ship target) {
        // stopAttack runs before the lock is cleared, which drops the firing flag and restores the
        // movement-facing rotation.
        if(target == null) stopAttack();
        model.targetLock.set(target);
    }

    public void freeLock() {
        lock(null);
    }

    /**
     * lockState is 0 after unlock, 1 after lock() or lock(false), and 2 after lock(true).
     */
    public void lock() {
        model.lockState.set(1);
    }

    public void lock(boolean isMedium) {
        if(isMedium) model.lockState.set(2);
        else model.lockState.set(1);
    }

    public void unlock() {
        model.lockState.set(0);
    }

    public void onStop() {
        model.inFlight.set(false);

        // The box is cleared after collecting, so a later stop does not send the request again.
        if (model.targetBox.get() != null) {
            PacketsSender.sendCollectableCollectRequest(model.targetBox.get().getId());
            model.targetBox.get().collect();
            model.targetBox.set(null);
        }
    }

    /**
     * Any new move cancels a pending box pickup, and the view turns to the move direction only
     * when not firing, so the target keeps priority.
     */
    public void onMove() {
        model.inFlight.set(true);

        model.targetBox.set(null);

        if (!isFiring()) {
            view.rotate(movement.moveDirection.angle());
        }
    }

    /**
     *
     * @param shipId  ID of ship to set
     */
    public void setShip(int shipId) {
        // Skips rebuilding when the ship id is unchanged; null params force a build on the first
        // call.
        if (view.shipImage.shipParams != null && view.shipImage.shipParams.id == shipId) return;
        ShipImageParams params = Ships.getNewShip(shipId);
        view.setShip(params);
        setDebug(params.debugBounds);

        if (params.bringToBack) toBack();
        if (params instanceof PyramidGuardShip) view.anims.enable(ShipAnimations.VORTEX);
    }

    public int getHP() { return model.hitpoints.get(); }

    public int getMaxHP() { return model.maxHitpoints.get(); }

    public int getShield() { return model.shield.get(); }

    public int getMaxShield() { return model.maxShield.get(); }

    public void addDamages(int[] damages) { addShipHits(damages, ShipHitLabel.USER_DAMAGE, true); }

    public void addRestores(int[] restored) { addShipHits(restored, ShipHitLabel.RESTORED, false); }

    /**
     * Each label is offset from the centre by 2i right and 5i down, so on a 140 ship three hits
     * sit at (70,70), (72,65) and (74,60). An empty array adds nothing, and a null one throws.
     */
    private void addShipHits(int[] list, Color color, boolean damage) {
        int i = 0; int xmod, ymod, dmg; float initX, initY;
        for (int hp : list) {
            dmg = hp;
            xmod = 2 * i;
            ymod = 5 * i;
            initX = getWidth() / 2 + xmod;
            initY = getHeight() / 2 - ymod;
            ShipHitLabel hitLabel = new ShipHitLabel(dmg, initX, initY, color, damage);
            addActor(hitLabel);
            i++;
        }
    }

    /**
     * The hit area is a circle of radius width/2 around the middle: at size 140, (70,0) hits and
     * (140,140) misses. Children are never tested, so the view and the hit labels cannot be hit on
     * their own.
     */
    @Override
    public Actor hit(float x, float y, boolean touchable) {
        if(touchable && this.getTouchable()== Touchable.disabled) return null;
        if(Vector2.dst(x, y, getWidth()/2, getHeight()/2) <= getWidth()/2) return this;
        return null;
    }

    /*
    Listeners
    */

    public void setListeners(NetOutUserHandler userHandler) {
        addListener(new CursorListener());
        addListener(new ShipClickToLockListener(this, userHandler));
        addListener(new ShipDblClickToAttackListener(this, userHandler));
    }

    /**
     * An identity comparison with the static player ship on WorldScreen.
     */
    public boolean isPlayerShip() {
        return WorldScreen.ship == this;
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
    }

}
