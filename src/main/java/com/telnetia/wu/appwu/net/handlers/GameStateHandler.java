/*
 * Applies a server game-state packet to the client world. Collectables go to a
 * CollectablesHandler, map-wide effects become explosion or EMP actors, and each ship entry is
 * matched by id against world.players. updateGameState sets the order of work: addNewShips creates
 * unknown ships first, then updateUserShip checks the player's own ship, then updateShips applies
 * per-ship changes and removes ships missing from a non-null list. State shared across calls is
 * the static WorldScreen.ship, the world's players list, and the firstPacket flag that limits the
 * faction greeting to one packet.
 */
package com.telnetia.wu.appwu.net.handlers;

import com.badlogic.gdx.math.Vector2;
import com.telnetia.commons.ChangedParameter;
import com.telnetia.commons.GameChanges;
import com.telnetia.commons.packets.GameStateResponsePacket;
import com.telnetia.wu.GameClient;
import com.telnetia.wu.app.App;
import com.telnetia.wu.app.network.GameNetwork;
import com.telnetia.wu.appwu.audio.sounds.SoundMappings;
import com.telnetia.wu.appwu.audio.sounds.SoundsList;
import com.telnetia.wu.objects.animation.MineExplosion;
import com.telnetia.wu.world.WorldScreen;
import com.telnetia.wu.world.map.Map;
import com.telnetia.wu.world.map.objects.NuclearBombExplosion;
import com.telnetia.wu.world.map.objects.ship.Ship;
import com.telnetia.wu.world.map.objects.ship.ShipHelper;
import com.telnetia.wu.world.map.objects.ship.views.ShipHitLabel;
import com.telnetia.wu.world.map.objects.ship.views.animations.ShipAnimations;

public class GameStateHandler {
    /**
     * Distance, in the units of Ship real positions, beyond which a server position replaces the
     * local one even when the packet does not mark it important; for example, a 600-unit gap
     * forces a reset while a 300-unit gap is left alone.
     */
    private static final int POS_ERROR_MAX = 500;

    /**
     * Cleared only by the first packet that actually contains the player's ship, so the faction
     * greeting is considered on that packet alone.
     */
    private boolean firstPacket = true;

    private GameClient game;
    private WorldScreen world;

    CollectablesHandler collectablesHandler;

    public GameStateHandler(GameClient game, WorldScreen world) {
        this.game = game;
        this.world = world;

        collectablesHandler = new CollectablesHandler(world);
    }

    /**
     * addNewShips runs before updateShips so that ships first seen in this packet receive their
     * changes in the same call.
     */
    public void updateGameState(GameStateResponsePacket packet) {
        collectablesHandler.handle(packet.collectables, packet.flushCollectables);

        handleMapChanges(packet.mapChanges);

        // A playerId of 0 means no id was sent, and the current id is kept.
        if (packet.playerId != 0)
            WorldScreen.ship.model.id.set(packet.playerId);

        // Unlike the id, confi is overwritten on every packet.
        WorldScreen.ship.model.confi.set(packet.confi);

        // With a null ship list, no ship is added, updated or removed, and the current players
        // stay as they are.
        if (packet.ships != null) {
            addNewShips(packet.ships);
            updateUserShip(packet.ships);
            updateShips(packet.ships);
        }
    }

    /**
     * Scans for the entry whose id equals our ship's id; if several match, the last one wins. When
     * none matches, nothing happens, and firstPacket stays set for a later packet.
     */
    private void updateUserShip(GameStateResponsePacket.ShipInResponse[] ships) {
        GameStateResponsePacket.ShipInResponse ourShip = null;

        for (GameStateResponsePacket.ShipInResponse s: ships) {
            if (WorldScreen.ship.getId() == s.id)
                ourShip = s;
        }

        if (ourShip == null) return;

        WorldScreen.ship.model.id.set(ourShip.id);

        // The player's own ship being destroyed stops networking through GameNetwork.stop(), and
        // the rest of this update still runs.
        if (ourShip.destroyed) {
            GameNetwork.stop();
        }

        if (firstPacket) {
            firstPacket = false;
            if (ourShip.changes != null)
            for (ChangedParameter p: ourShip.changes) {
                if (p.id == GameChanges.PARAM_FACTION) {
                    App.sounds.play(SoundMappings.FACTION_GREETING.toString(), p.data);
                    break;
                }
            }
        }
    }

    /**
     * For each known ship, searches the packet for its id. A matched ship gets its changes,
     * damage, restores and destroyed state applied. A ship with no match is removed unless it is
     * our own.
     */
    private void updateShips(GameStateResponsePacket.ShipInResponse[] ss) {
        int size = world.players.size();
        Ship s;
        for (int i = 0; i < size; ++i) {
            boolean ok = false;
            s = world.players.get(i);
            if (ss != null)
                for (GameStateResponsePacket.ShipInResponse sir: ss) {
                    if (sir.id == s.getId()) {
                        ok = true;
                        updateShip(s, sir);

                        // Our ship records damage itself. Every other ship gets one floating
                        // ShipHitLabel per damage value, placed at its current position.
                        if (sir.damages != null) {
                            if (WorldScreen.ship == s) {
                                s.addDamages(sir.damages);
                            } else {
                                ShipHitLabel label;
                                for (int d: sir.damages) {
                                    world.map.addActor(
                                        label = new ShipHitLabel(d, s.getX(), s.getY(),
                                            ShipHitLabel.OTHER_DAMAGE, true));
                                }
                            }
                        }

                        if (sir.restores != null)
                            s.addRestores(sir.restores);

                        // If a destroyed ship is our current target, the lock is dropped on both
                        // sides. Every matched ship that is not destroyed gets reanimate() on each
                        // packet.
                        if (sir.destroyed) {
                            s.model.destroyed.set(true);
                            App.sounds.play(SoundsList.EXPLOSION, s.getPosition());
                            world.map.flashes.addDestructionExplosion(s.getX(), s.getY());
                            if (WorldScreen.ship.getTargetLock() == s) {
                                WorldScreen.ship.lock(null);
                                s.unlock();
                            }
                        } else {
                            s.reanimate();
                        }

                        break;
                    }
                }
            // A non-null list that lacks this ship means the server no longer reports it.
            if (ss != null && ok == false) { // no user info in response
                // delete ship
                if (WorldScreen.ship != s) {
                    s.remove();
                    world.players.remove(i);
                    s.remove();
                    // Shrinking size and stepping i back keeps the loop on the element that
                    // shifted into slot i. For example, removing index 2 of 5 leaves size 4, and
                    // the next pass reads the former index 3 at index 2.
                    size -= 1;
                    i -= 1;
                    // Any remaining ship that targeted the removed one drops its lock, so no lock
                    // points at a ship that has left the map.
                    for (int j = 0; j < size; ++j)
                        if (world.players.get(j).getTargetLock() == s)
                            world.players.get(j).lock(null);
                    if (WorldScreen.ship.getTargetLock() == s)
                        WorldScreen.ship.lock(null);
                }
            }
        }
    }

    /**
     * Applies each ChangedParameter through an id chain. The cast of p.data depends on the id:
     * int[] for positions, String for names, and a boxed int, float or boolean otherwise. A later
     * change with the same id in the array overwrites an earlier one.
     */
    private void updateShip(Ship s, GameStateResponsePacket.ShipInResponse sir) {
        if (sir.changes != null && sir.changes.length > 0) {
            boolean ourShip = WorldScreen.ship == s;

            for (ChangedParameter p : sir.changes) {
                if (p.id == GameChanges.PARAM_NICKNAME)
                    s.model.name.set((String)p.data);
                else if (p.id == GameChanges.PARAM_CLAN_TAG)
                    s.model.clanTag.set((String)p.data);
                else if (p.id == GameChanges.PARAM_POSITION) {
                    // Position data is used as raw coordinates, while destination data below is
                    // multiplied by Map.cx.
                    Vector2 v = new Vector2(((int[]) p.data)[0], ((int[]) p.data)[1]);
                    // Small drift is tolerated unless posImportant is set. After a jump, a ship in
                    // flight calls moveTo again toward its existing target, so its path restarts
                    // from the corrected position.
                    if (sir.posImportant || v.dst(s.getRealPosition()) > POS_ERROR_MAX) {
                        s.setRealPosition(v.x, v.y);
                        if (s.isInFlight()) {
                            s.moveTo(s.movement.targetPosition.x, s.movement.targetPosition.y);
                        }
                    }
                } else if (p.id == GameChanges.PARAM_DESTINATION_POSITION) {
                    // Our own ship's destination is never taken from the server.
                    if (WorldScreen.ship != s)
                        s.moveTo(((int[]) p.data)[0] * Map.cx, ((int[]) p.data)[1] * Map.cx);
                } else if (p.id == GameChanges.PARAM_RANK)
                    s.model.rank.set((int)p.data);
                else if (p.id == GameChanges.PARAM_WAR_RANK)
                    s.model.warRank.set((int)p.data);
                else if (p.id == GameChanges.PARAM_FACTION)
                    s.model.faction.set((int)p.data);
                else if (p.id == GameChanges.PARAM_LASER_TYPE)
                    s.model.laserType.set((int) p.data);
                else if (p.id == GameChanges.PARAM_LASER_RELOAD_TIME)
                    s.model.laserReloadTime.set((int) p.data);
                else if (p.id == GameChanges.PARAM_SHIP)
                    s.setShip((int)p.data);
                else if (p.id == GameChanges.PARAM_SPEED)
                    s.model.speed.set((int) p.data);
                else if (p.id == GameChanges.PARAM_HITPOINTS)
                    s.model.hitpoints.set((int) p.data);
                else if (p.id == GameChanges.PARAM_MAX_HITPOINTS)
                    s.model.maxHitpoints.set((int) p.data);
                else if (p.id == GameChanges.PARAM_SHIELD)
                    s.model.shield.set((int) p.data);
                else if (p.id == GameChanges.PARAM_MAX_SHIELD)
                    s.model.maxShield.set((int) p.data);
                else if (p.id == GameChanges.PARAM_CARGO)
                    s.model.cargo.set((int) p.data);
                else if (p.id == GameChanges.PARAM_MAX_CARGO)
                    s.model.maxCargo.set((int) p.data);
                else if (p.id == GameChanges.PARAM_SHOT_DIST_CX)
                    s.model.laserShotDistCx.set((float) p.data);
                else if (p.id == GameChanges.PARAM_INVIS_ACTIVATED) {
                    // For our own ship, invisibility is shown as half-visible; for other ships,
                    // only the invisible flag is set.
                    if (ourShip) {
                        s.setHalfVisible((boolean) p.data);
                    } else {
                        s.model.invisible.set((boolean) p.data);
                    }
                }
                else if (p.id == GameChanges.PARAM_TARGET_ID) {
                    int id = (int) p.data;
                    // A target id of 0 clears the lock. When our ship loses its target, every
                    // other ship is unlocked, and if our rank is not -1 their hitpoint and shield
                    // values are set to -1.
                    if (id == 0) { // null target
                        if (s.getTargetLock() != null) {
                            s.freeLock();
                            if (ourShip)
                                for (Ship sh: world.players) {
                                    if (sh != WorldScreen.ship) {
                                        sh.unlock();
                                        if (s.getRank() != -1) {
                                            sh.model.hitpoints.set(-1);
                                            sh.model.maxHitpoints.set(-1);
                                            sh.model.shield.set(-1);
                                            sh.model.maxShield.set(-1);
                                        }
                                    }
                                }
                        }
                    } else if (s.getTargetLock() == null ||
                        s.getTargetLock().getId() != id) {

                        // This branch runs only when the target actually changes. It locks the
                        // ship with that id. For our ship, it also unlocks every other ship and
                        // hides their stats in the same way as when the target is cleared. If no
                        // ship has the id, s gets no new lock, but our ship still unlocks the
                        // others.
                        for (Ship sh: world.players) {
                            if (sh != s) {
                                if (sh.getId() == id) {
                                    // set locked
                                    s.lock(sh);
                                    if (ourShip) {
                                        sh.lock();
                                        // The log line is written only when the newly locked ship
                                        // is invisible.
                                        if (sh.model.invisible.get())
                                            world.ui.addLogLine(sh.model.name.get() + " Locked");
                                    }
                                } else {
                                    if (ourShip) {
                                        sh.unlock();
                                        if (s.getRank() != -1) {
                                            sh.model.hitpoints.set(-1);
                                            sh.model.maxHitpoints.set(-1);
                                            sh.model.shield.set(-1);
                                            sh.model.maxShield.set(-1);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                else if (p.id == GameChanges.PARAM_IS_FIRING) {
                    if ((boolean) p.data)
                        s.startAttack();
                    else
                        s.stopAttack();
                } else if (p.id == GameChanges.PARAM_IS_FOREIGN_TARGET) {
                    // The flag is applied to the marker of the ship our ship targets; it is
                    // ignored for other ships or when nothing is targeted.
                    if (ourShip && s.getTargetLock() != null) // Locked by foreign player
                        s.getTargetLock().lock((boolean)p.data);
                } else if (p.id == GameChanges.PARAM_IS_IN_LASER_SHOT_ZONE) {
                    s.model.inLaserShotZone.set((boolean) p.data);
                } else if (p.id == GameChanges.PARAM_WSHIELD_ACTIVATED) {
                    if ((boolean)p.data) {
                        s.view.anims.enable(ShipAnimations.WSHIELD);
                    } else
                        s.view.anims.disable(ShipAnimations.WSHIELD);
                } else if (p.id == GameChanges.PARAM_INVIS_ACTIVATED) {
                    s.setHalfVisible((boolean) p.data);
                } else if (p.id == GameChanges.PARAM_DRONES)
                    ShipHelper.parseDronesToShip(s, (int[][]) p.data);
                else if (p.id == GameChanges.PARAM_PYRAMID_ACTIVATED) {
                    if ((boolean)p.data) {
                        s.view.anims.enable(ShipAnimations.PYRAMID);
                    } else
                        s.view.anims.disable(ShipAnimations.PYRAMID);
                }

            }
        }
        // Relations of other ships are copied on every packet, even when the entry carries no
        // changes.
        if (s != WorldScreen.ship) {
            s.model.relation.set(sir.relation);
            s.model.clanRelation.set(sir.clanRelation);
        }
        // parse flags
        // mrs shot flag
        if (sir.mrs) {
            // Triggered by the entry's mrs flag on each packet, independent of the change list.
            s.mrsShot();
        }
    }

    /**
     * Creates a Ship for each packet id that is neither ours nor already in world.players. A
     * duplicate id in the same packet is found on its second pass, so it is not added twice.
     */
    private void addNewShips(GameStateResponsePacket.ShipInResponse[] ss) {
        for (GameStateResponsePacket.ShipInResponse sir: ss) {
            if (sir.id != WorldScreen.ship.getId()) {
                boolean b = true;
                for (Ship s: world.players)
                    if (s.getId() == sir.id) {
                        b = false;
                        break;
                    }
                if (b) {
                    Ship s = new Ship(world);
                    // When our rank is -1, new ships show their hitpoints and id.
                    if (WorldScreen.ship.getRank() == -1) {
                        s.model.hpVisible.set(true);
                        s.model.idVisible.set(true);
                    }
                    s.model.id.set(sir.id);
                    s.setListeners(WorldScreen.shipHandler);
                    world.players.add(s);
                    world.map.addShip(s);
                    // New ships are placed at z-index 200, and our ship is then brought to the
                    // front so it draws above them.
                    s.setZIndex(200);
                    WorldScreen.ship.toFront();
                }
            }
        }
    }

    /**
     * Each change carries an int[] of {x, y}. Nuclear-bomb and mine explosions are added to the
     * background group, an EMP goes through addEmp, and other ids are ignored.
     */
    private void handleMapChanges(ChangedParameter[] pp) {
        if (pp == null || pp.length == 0) {
            return;
        }

        for (ChangedParameter p: pp) {
            if (p.id == GameChanges.PARAM_NBOMB_EXPLODE) {
                int x = ((int[])p.data)[0],
                    y = ((int[])p.data)[1];

                world.map.addToBgGroup(
                    new NuclearBombExplosion(x, y)
                );
            } else if (p.id == GameChanges.PARAM_MINE_EXPLODE) {
                int x = ((int[])p.data)[0],
                    y = ((int[])p.data)[1];

                world.map.addToBgGroup(
                    new MineExplosion(x, y)
                );
            } else if (p.id == GameChanges.PARAM_EMP_USED) {
                int x = ((int[])p.data)[0],
                    y = ((int[])p.data)[1];

                world.map.addEmp(x, y);
            }
        }
    }
}
