/*
 * Applies account changes from a UserInfoResponsePacket to the static WorldScreen.user,
 * WorldScreen.playerState and the HUD, one ChangedParameter at a time by id. Currencies, honor and
 * rank are copied as they are. Experience recomputes the level. Ammo changes carry their kind in
 * ChangedTripleParameter.type. Laser and rocket types are adopted only while none is selected.
 */
package com.telnetia.wu.appwu.net.handlers;

import com.telnetia.commons.ChangedParameter;
import com.telnetia.commons.ChangedTripleParameter;
import com.telnetia.commons.GameChanges;
import com.telnetia.commons.Settings;
import com.telnetia.commons.packets.UserInfoResponsePacket;
import com.telnetia.wu.world.WorldScreen;

public class UserInfoHandler {

    WorldScreen world;

    public UserInfoHandler(WorldScreen world) {
        this.world = world;
    }

    public void updateUserInfo(UserInfoResponsePacket data) {
        if (data.params == null) return;
        for (ChangedParameter p: data.params) {
            if (p.id == GameChanges.PARAM_BITCOINS) {
                WorldScreen.user.btc = (long) p.data;
            } else if (p.id == GameChanges.PARAM_PLATINUM) {
                WorldScreen.user.plt = (long) p.data;
            } else if (p.id == GameChanges.PARAM_EXPERIENCE) {
                // The level is recomputed only when experience changes. The level-up animation and
                // log appear only when the level rises from a value above 0. For example, lvl 3
                // reaching level 4 animates, while lvl 0 jumping to 4 is set silently.
                long e = (long) p.data;
                if (WorldScreen.user.exp != e) {
                    int level = Settings.getLevel(e);
                    if (WorldScreen.user.lvl < level && WorldScreen.user.lvl > 0) {
                        world.ui.anims.levelUp(level);
                        world.ui.addLogLine("Level " + level + " reached");
                    }
                    WorldScreen.user.lvl = level;
                }
                WorldScreen.user.exp = e;
            } else if (p.id == GameChanges.PARAM_HONOR) {
                WorldScreen.user.hnr = (long) p.data;
            } else if (p.id == GameChanges.PARAM_RANK) {
                WorldScreen.user.rank = (int) p.data;
            } else if (p.id == GameChanges.PARAM_LAMMO_QUANTITY) {
                int q = (int) p.data;
                // playerState is updated for every type, including 0, which sets no user field;
                // types outside the listed cases change only playerState.
                WorldScreen.playerState.lasersAmount.change(((ChangedTripleParameter) p).type, q);
                switch (((ChangedTripleParameter) p).type) {
                    case 0: break;
                    case 1: WorldScreen.user.rlAmmo = q; break;
                    case 2: WorldScreen.user.glAmmo = q; break;
                    case 3: WorldScreen.user.blAmmo = q; break;
                    case 4: WorldScreen.user.wlAmmo = q; break;
                    case 5: WorldScreen.user.asAmmo = q; break;
                    case 6:
                        WorldScreen.user.mrsAmmo = q;
                        world.ui.hud.fightBar.mrsBtn.setQuantity(q);
                        break;
                }
            } else if (p.id == GameChanges.PARAM_RAMMO_QUANTITY) {
                int q = (int) p.data;
                WorldScreen.playerState.rocketsAmount.change(((ChangedTripleParameter) p).type, q);
                switch (((ChangedTripleParameter) p).type) {
                    case 0: break;
                    case 1: WorldScreen.user.rocket1 = q; break;
                    case 2: WorldScreen.user.rocket2 = q; break;
                    case 3: WorldScreen.user.rocket3 = q; break;
                }
            } else if (p.id == GameChanges.PARAM_EAMMO_QUANTITY) {
                int q = (int) p.data;
                // Energy amounts are stored only in WorldScreen.user, with no playerState update
                // as the ammo branches do.
                switch (((ChangedTripleParameter) p).type) {
                    case 0: break;
                    case 1: WorldScreen.user.elEnergy = q; break;
                    case 2: WorldScreen.user.nuEnergy = q; break;
                    case 3: WorldScreen.user.maEnergy = q; break;
                    case 4: WorldScreen.user.grEnergy = q; break;
                }
            } else if (p.id == GameChanges.PARAM_LASER_TYPE) {
                int q = (int) p.data;
                // The server's laser type is adopted only while our ship has none (-1) and the
                // value is at least 1. For example, -1 with q=2 selects laser 2, while an existing
                // type 3 is left unchanged.
                if (WorldScreen.ship.getLaserType() == -1 && q >= 1) {
                    WorldScreen.playerState.laserType.set(q);
                    WorldScreen.ship.model.laserType.set(q);
                    world.ui.hud.fightBar.setLaser(q);
                }
            } else if (p.id == GameChanges.PARAM_ROCKET_TYPE) {
                int q = (int) p.data;
                // Same rule as for lasers, applied to the rocket type.
                if (WorldScreen.ship.model.rocketType.get() == -1 && q >= 1) {
                    WorldScreen.playerState.rocketType.set(q);
                    WorldScreen.ship.model.rocketType.set(q);
                    world.ui.hud.fightBar.setRocket(q);
                }
            } else if (p.id == GameChanges.PARAM_AUTO_ROCKET) {
                boolean on = (boolean) p.data;
                WorldScreen.playerState.autoRocket.set(on);
            } else if (p.id == GameChanges.PARAM_PREMIUM_REMAIN) {
                // The boxed Long is unboxed in the comparison. A positive remainder turns premium
                // on, and zero or a negative value turns it off.
                Long q = (Long) p.data;
                WorldScreen.user.premiumRemaining = q;
                if (q > 0) {
                    WorldScreen.premium = true;
                } else {
                    WorldScreen.premium = false;
                }
            }
        }
    }
}
