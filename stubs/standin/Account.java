// Stands in for the game's server, which is not part of the project: one player's account.
package standin;

import com.telnetia.commons.CommonResources;
import com.telnetia.commons.equip.Equipment;

import java.util.ArrayList;
import java.util.List;

/**
 * What a player owns, kept while the server runs. Ammo arrays are indexed by subtype (lammo 1..6,
 * rammo 1..3, eammo 1..4), resources by CommonResources id. `items` is the storage (equipment
 * not mounted); each hangar holds a ship type and its two configurations. After changing money or
 * ammo call session.sendUserInfo(); after changing the hangar, configuration or mounted items call
 * ship.fit(account).
 */
public class Account {
    public final String login;
    public String password, nick;
    /** 0 until chosen (then Settings.VEGA / SOLAR / ORION). */
    public int faction;
    /** premiumUntil (ms) grows with a premium reward; rank follows the standing (Stats.ranks). */
    public long btc = 100000, plt = 5000, exp, honor, premiumUntil;
    public int rank = 1;
    public final int[] lammo = new int[7], rammo = new int[4], eammo = new int[5];
    public final int[] resources = new int[CommonResources.AMOUNT];
    public int laserType = 1, rocketType = 1;
    public boolean autoRocket;
    public final List<Equipment> items = new ArrayList<>();
    public final List<Hangar> hangars = new ArrayList<>();
    /** Index into hangars of the active one; confi 1 or 2. */
    public int activeHangar, confi = 1;
    /** The ship, kept between logins (null before the first). */
    public Ship ship;
    /** Set while the player is in the world. */
    public Session session;

    public Account(World w, String login, String password) {
        this.login = login;
        this.password = password;
        this.nick = login;
        lammo[1] = 10000;
        rammo[1] = 100;
        eammo[1] = 10;
        hangars.add(Catalog.starterHangar(w));
    }

    public Hangar hangar() {
        return hangars.get(activeHangar);
    }

    public Hangar.Config config() {
        return hangar().configs[confi - 1];
    }
}
