/*
 * Collects the player's requested actions as flags between frames, and in update turns the ready
 * ones into a single ClientUserAction packet sent through GameClient.net. Each action has its own
 * last-sent timestamp and a minimum gap of 100, 500 or 1000 ms. A repeated request inside its gap
 * stays pending and goes out on a later update. Request methods only set flags and local ship
 * state, and logout and logout cancel have no gap and cancel each other.
 */
package com.telnetia.wu.app.network;

import com.telnetia.wu.GameClient;
import com.telnetia.wu.app.config.UserPrefs;
import com.telnetia.wu.world.WorldScreen;
import com.telnetia.wu.world.map.objects.ship.Ship;

public class NetOutUserHandler {

    /**
     * Raised when any flag is pending. Calling newChanges() can only set it to true.
     */
    boolean newChanges;

    boolean moveChanged;
    boolean attackChanged;
    boolean lockChanged;
    boolean confiChanged;
    boolean teleport;
    boolean nbomb;
    boolean wallshield;
    boolean emp;
    boolean invis;
    boolean entransfer;
    boolean fastrep;
    boolean logout;
    boolean logoutCancel;
    /**
     * Pending laser type, where 0 means no switch is pending, so only positive types are ever
     * sent.
     */
    int laserType;

    long lastUpdate = System.currentTimeMillis();
    int UPDATE_DELAY = 400;

    WorldScreen screen;
    Ship ship;
    /**
     * Stored by lock and read by update when the lock request is finally sent.
     */
    Ship targetLock;

    public NetOutUserHandler(WorldScreen screen){
        this.screen = screen;
        this.ship = WorldScreen.ship;
        long now = now();
        // Backdating every timestamp by one hour (3600000 ms) lets the first request of each kind
        // pass its gap immediately.
        lastMoveUpdate = lastAttackUpdate = lastLockUpdate = lastConfiUpdate
                = lastTeleportUpdate = lastNBombUpdate = lastWShieldUpdate
                = lastEmpUpdate = lastInvisUpdate = lastEnTransferUpdate
                = lastFastRepUpdate = lastLogoutUpdate = lastLaserUpdate
                = now - 3600000;
    }

    public void update(){
        // The action methods raise their flag after calling newChanges(), so it is checked here.
        newChanges();
        if (newChanges) {
            ClientUserAction ca = new ClientUserAction();


            // The move sends the ship's movement target at send time, not the coordinates given to
            // moveTo, so only the target held when the 500 ms gap has passed is sent.
            if (moveChanged && timeDiff(lastMoveUpdate) > MOVE_DELAY) {
                ca.moveTo(ship.movement.targetRealPosition.x, ship.movement.targetRealPosition.y);
                moveChanged = false;
                lastMoveUpdate = now();
            }
            if (lockChanged && timeDiff(lastLockUpdate) > SHORT_DELAY) {
                ca.lock(targetLock.getId());
                lockChanged = false;
                lastLockUpdate = now();
            }

            // The attack request is a toggle: if the ship is firing when the packet is built it
            // sends stopAttack, otherwise attack.
            if (attackChanged  && timeDiff(lastAttackUpdate) > SHORT_DELAY) {
                if (ship.isFiring())
                    ca.stopAttack();
                else
                    ca.attack();
                attackChanged = false;
                lastAttackUpdate = now();
            }
            if (confiChanged  && timeDiff(lastConfiUpdate) > LONG_DELAY) {
                ca.switchConfi();
                confiChanged = false;
                lastConfiUpdate = now();
            }

            // The abilities below share the 500 ms gap, but each keeps its own timestamp, so one
            // ability never holds back another.
            if (teleport  && timeDiff(lastTeleportUpdate) > MID_DELAY) {
                ca.teleport();
                teleport = false;
                lastTeleportUpdate = now();
            }

            if (nbomb  && timeDiff(lastNBombUpdate) > MID_DELAY) {
                ca.nuclearBomb();
                nbomb = false;
                lastNBombUpdate = now();
            }

            if (wallshield  && timeDiff(lastWShieldUpdate) > MID_DELAY) {
                ca.wallShield();
                wallshield = false;
                lastWShieldUpdate = now();
            }

            if (emp  && timeDiff(lastEmpUpdate) > MID_DELAY) {
                ca.emp();
                emp = false;
                lastEmpUpdate = now();
            }

            if (invis  && timeDiff(lastInvisUpdate) > MID_DELAY) {
                ca.invis();
                invis = false;
                lastInvisUpdate = now();
            }

            if (fastrep  && timeDiff(lastFastRepUpdate) > MID_DELAY) {
                ca.fastRepair();
                fastrep = false;
                lastFastRepUpdate = now();
            }

            if (entransfer  && timeDiff(lastEnTransferUpdate) > MID_DELAY) {
                ca.enTrasfer();
                entransfer = false;
                lastEnTransferUpdate = now();
            }

            // Example: if the last laser send was at 1000 ms, a switch requested at 1050 stays
            // pending until an update after 1100 ms. That update sends the type and resets
            // laserType to 0.
            if (laserType > 0  && timeDiff(lastLaserUpdate) > SHORT_DELAY) {
                ca.switchLaser(laserType);
                laserType = 0;
                lastLaserUpdate = now();
            }

            // The logout flags skip the gap check and go out on the first update after being set.
            if (logout) {
                ca.logout();
                logout = false;
            }

            if (logoutCancel) {
                ca.logoutCancel();
                logoutCancel = false;
            }

            // Flags still inside their gap can leave the batch empty. In that case nothing is sent
            // and those flags wait for a later update.
            if (!ca.isEmpty()) {
                GameClient.net.sendPacket(ca.getPacket());
            }

            // Raises newChanges again if any flag stayed pending because of its gap.
            newChanges();
        }
    }

    static final int moveDelay = 500;
    private long lastMoveUpdate;
    static final int MOVE_DELAY = moveDelay;

    public void moveTo(float x, float y){
        // Targets within 60 units of the ship's position are ignored, so small clicks cause no
        // move request. forcedMoveTo skips this check.
        if (ship.getPosition().dst(x, y) > 60) {
            newChanges = true;
            moveChanged = true;
            ship.moveTo(x, y);
        }
    }
    public void forcedMoveTo(float x, float y){
        newChanges = true;
        moveChanged = true;
        ship.moveTo(x, y);
    }

    static final int shortDelay = 100;
    private long lastAttackUpdate;
    static final int SHORT_DELAY = shortDelay;
    /**
     * Repeated calls before the next send collapse into one pending toggle.
     */
    public void attack(){
        newChanges();
        attackChanged = true;
    }

    private long lastLockUpdate;
    public void lock(Ship target){
        // Skips the request when the ship already has a lock on a target with the same id.
        if (ship.getTargetLock() == null || ship.getTargetLock().getId() != target.getId()) {
            newChanges();
            lockChanged = true;
            targetLock = target;
        }
    }

    static final int longDelay = 1000;
    private long lastConfiUpdate;
    static final int LONG_DELAY = longDelay;
    public void switchConfi(){
        newChanges();
        confiChanged = true;
    }

    static final int midDelay = 500;
    private long lastTeleportUpdate;
    public void teleport(){
        newChanges();
        teleport = true;
    }

    private long lastNBombUpdate;
    static final int MID_DELAY = midDelay;
    public void nuclearBombActivate(){
        newChanges();
        nbomb = true;
    }

    private long lastWShieldUpdate;
    public void wallShieldActivate(){
        newChanges();
        wallshield = true;
    }

    private long lastEmpUpdate;
    public void EmpActivate(){
        newChanges();
        emp = true;
    }

    private long lastInvisUpdate;
    public void invisActivate(){
        newChanges();
        invis = true;
    }

    private long lastEnTransferUpdate;
    public void enTransferActivate(){
        newChanges();
        entransfer = true;
    }

    private long lastFastRepUpdate;
    public void fastRepActivate(){
        newChanges();
        fastrep = true;
    }

    private long lastLaserUpdate;
    public void switchLaser(int type){
        // The local player state shows the new laser type at once, before the server is told.
        WorldScreen.playerState.laserType.set(type);
        newChanges();
        laserType = type;
        // When the click-to-attack preference is on and the ship is not firing, choosing ammo also
        // queues an attack toggle.
        if (UserPrefs.AMMO_CLICK_TO_ATTACK.get() && ! WorldScreen.ship.isFiring()) {
            attack();
        }
    }

    private long lastLogoutUpdate;
    public void logout(){
        newChanges();
        logout = true;
        // Logout and logout cancel clear each other, so only the latest of the two is sent.
        logoutCancel = false;
    }

    public void logoutCancel(){
        newChanges();
        logout = false;
        logoutCancel = true;
    }

    /**
     * Only sets newChanges to true when some flag is pending; it never clears it.
     */
    public void newChanges(){
        if (moveChanged || attackChanged || lockChanged || confiChanged
                || teleport || nbomb || wallshield
                || emp || invis || entransfer
                || fastrep || logout
                || logoutCancel || laserType > 0
                ) {

            newChanges = true;
        }
    }

    /**
     * Clears every pending flag and newChanges, which drops all unsent requests.
     */
    private void resetVars(){
        logoutCancel = false;
        logout = false;
        fastrep = false;
        entransfer = false;
        invis = false;
        emp = false;
        wallshield = false;
        nbomb = false;
        teleport = false;
        confiChanged = false;
        lockChanged = false;
        attackChanged = false;
        moveChanged = false;
        newChanges = false;
        laserType = 0;
    }

    private int timeDiff(long l){
        // Elapsed milliseconds since l, cast to int. The value fits while the gap is below about
        // 24 days, which covers the one-hour backdate.
        return (int)(System.currentTimeMillis() - l);
    }

    private long now(){
        return System.currentTimeMillis();
    }
}
