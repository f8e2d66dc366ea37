/*
 * Holds a ship's state as observable flag objects, one per attribute, each created with its
 * default in the constructor. ShipView reads ship.model in its own constructor, so the model
 * exists before the view, and assignListeners can only run once ship.view is set; until then,
 * setting a flag updates no display. Only the identity, rank, relation, confi, hitpoint, shield,
 * lock-state, name and clan-tag flags get listeners, which push changes into ship.view.info or
 * ship.view.lock. Others, such as speed, inFlight, destroyed, laserType and targetLock, are read
 * by the movement controller and the view.
 */
package com.telnetia.wu.world.map.objects.ship;

import com.telnetia.commons.equip.Drone;
import com.telnetia.commons.flags.Flag;
import com.telnetia.commons.flags.FlagBoolean;
import com.telnetia.commons.flags.FlagFloat;
import com.telnetia.commons.flags.FlagInteger;
import com.telnetia.commons.flags.FlagString;
import com.telnetia.wu.world.map.objects.CollectableObject;
import com.telnetia.wu.world.map.objects.ship.flags.FlagClanRelationChangeListener;
import com.telnetia.wu.world.map.objects.ship.flags.FlagClanTagChangeListener;
import com.telnetia.wu.world.map.objects.ship.flags.FlagConfiChangeListener;
import com.telnetia.wu.world.map.objects.ship.flags.FlagFactionChangeListener;
import com.telnetia.wu.world.map.objects.ship.flags.FlagHitpointsChangeListener;
import com.telnetia.wu.world.map.objects.ship.flags.FlagIdChangeListener;
import com.telnetia.wu.world.map.objects.ship.flags.FlagInLockStateChangeListener;
import com.telnetia.wu.world.map.objects.ship.flags.FlagNameChangeListener;
import com.telnetia.wu.world.map.objects.ship.flags.FlagRankChangeListener;
import com.telnetia.wu.world.map.objects.ship.flags.FlagRelationChangeListener;
import com.telnetia.wu.world.map.objects.ship.flags.FlagShieldChangeListener;
import com.telnetia.wu.world.map.objects.ship.flags.FlagWarRankChangeListener;

public class ShipModel {

    public final FlagInteger id;
    public final FlagInteger faction;
    public final FlagInteger rank;
    public final FlagInteger warRank;
    public final FlagInteger relation;
    public final FlagInteger clanRelation;
    public final FlagInteger speed;
    public final FlagInteger extraSpeed;
    public final FlagInteger confi;
    public final FlagInteger hitpoints;
    public final FlagInteger maxHitpoints;
    public final FlagInteger shield;
    public final FlagInteger maxShield;
    public final FlagInteger cargo;
    public final FlagInteger maxCargo;
    public final FlagInteger laserType;
    public final FlagInteger rocketType;
    public final FlagInteger laserReloadTime;
    /**
     * The ship currently locked on; ShipView draws the type 5 laser beam toward its position, and
     * null means no target.
     */
    public final Flag<Ship> targetLock = new Flag<>();
    /**
     * Drone array that toggleDrones hands either to the drone layer or to the info panel,
     * depending on a user preference.
     */
    public final Flag<Drone[]> rawDrones = new Flag<>();
    public final FlagInteger lockState;
    public final FlagBoolean mainShip;
    public final FlagBoolean inLaserShotZone;
    public final FlagBoolean destroyed;
    public final FlagBoolean inSafe;
    public final FlagBoolean isFiring;
    public final FlagBoolean inFlight;
    public final FlagBoolean idVisible;
    public final FlagBoolean hpVisible;
    public final FlagBoolean invisible;
    public final FlagBoolean halfVisible;
    public final FlagString name;
    public final FlagString clanTag;
    public final FlagFloat laserShotDistCx;

    public final Flag<CollectableObject> targetBox = new Flag<>();

    private final Ship ship;

    public ShipModel(Ship ship) {
        this.ship = ship;
        id = new FlagInteger();
        faction = new FlagInteger();
        rank = new FlagInteger();
        warRank = new FlagInteger();
        // Double-brace initialisation makes an anonymous FlagInteger subclass and calls set inside
        // its instance initialiser; no listener is attached yet, so nothing reacts to this
        // default.
        relation = new FlagInteger() {{
            set(-1);
        }};
        clanRelation = new FlagInteger();
        // Units per second before scaling; the movement controller multiplies it by frame delta
        // and Map.cx.
        speed = new FlagInteger() {{
            set(360);
        }};
        extraSpeed = new FlagInteger();
        confi = new FlagInteger() {{
            set(0);
        }};
        hitpoints = new FlagInteger();
        maxHitpoints = new FlagInteger();
        shield = new FlagInteger();
        maxShield = new FlagInteger();
        cargo = new FlagInteger();
        maxCargo = new FlagInteger();
        // Starts at -1; ShipView draws its animated beam only when this holds 5.
        laserType = new FlagInteger() {{
            set(-1);
        }};
        rocketType = new FlagInteger() {{
            set(-1);
        }};
        laserReloadTime = new FlagInteger() {{
            set(1000);
        }};
        lockState = new FlagInteger() {{
            set(0);
        }};
        mainShip = new FlagBoolean();
        inLaserShotZone = new FlagBoolean();
        destroyed = new FlagBoolean();
        inSafe = new FlagBoolean();
        isFiring = new FlagBoolean();
        inFlight = new FlagBoolean();
        idVisible = new FlagBoolean();
        hpVisible = new FlagBoolean();
        invisible = new FlagBoolean();
        halfVisible = new FlagBoolean();
        name = new FlagString();
        clanTag = new FlagString();
        laserShotDistCx = new FlagFloat();
    }

    /**
     * Each call builds new listener objects and needs ship.view with its info and lock children
     * already constructed, or the ship.view dereference fails.
     */
    void assignListeners(){
        id.setOnChangeListener(new FlagIdChangeListener(ship.view.info));
        faction.setOnChangeListener(new FlagFactionChangeListener(ship.view.info));
        rank.setOnChangeListener(new FlagRankChangeListener(ship.view.info));
        warRank.setOnChangeListener(new FlagWarRankChangeListener(ship.view.info));
        relation.setOnChangeListener(new FlagRelationChangeListener(ship.view.info));
        clanRelation.setOnChangeListener(new FlagClanRelationChangeListener(ship.view.info));
        confi.setOnChangeListener(new FlagConfiChangeListener(ship.view.info));
        hitpoints.setOnChangeListener(new FlagHitpointsChangeListener(ship.view.info));
        // Shares the listener type with hitpoints, so a change to either value triggers the same
        // kind of refresh; shield and maxShield are paired the same way.
        maxHitpoints.setOnChangeListener(new FlagHitpointsChangeListener(ship.view.info));
        shield.setOnChangeListener(new FlagShieldChangeListener(ship.view.info));
        maxShield.setOnChangeListener(new FlagShieldChangeListener(ship.view.info));
        // The only listener bound to the lock marker rather than the info panel.
        lockState.setOnChangeListener(new FlagInLockStateChangeListener(ship.view.lock));
        name.setOnChangeListener(new FlagNameChangeListener(ship.view.info));
        clanTag.setOnChangeListener(new FlagClanTagChangeListener(ship.view.info));


    }
}
