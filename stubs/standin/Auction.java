// Stands in for the game's server, which is not part of the project: the auction tab.
package standin;

import com.telnetia.commons.ActionStatus;
import com.telnetia.commons.equip.Ares;
import com.telnetia.commons.equip.LaserAmmo;
import com.telnetia.commons.packets.auction.AuctionBidRequestPacket;
import com.telnetia.commons.packets.auction.AuctionBidResponsePacket;
import com.telnetia.commons.packets.auction.AuctionItemsRequestPacket;
import com.telnetia.commons.packets.auction.AuctionItemsResponsePacket;

import java.util.ArrayList;
import java.util.List;

/**
 * Lots with their current bid and leader, for one round of ROUND_MS from the server's start. A
 * bid above the current one leads: its BTC are held, the former leader's are given back. A lot
 * with a negative id is shown but not for sale. Bid statuses as the tab reads them: 0 leader,
 * 2 not enough money, -2 too small (minimum in `bid`), -1 error.
 */
final class Auction {
    static final long ROUND_MS = 24 * 3600 * 1000L;
    static final int FIRST_BID = 1000;

    static final class Lot {
        final int id;
        final Object item;
        int bid = FIRST_BID - 1;
        Account leader;

        Lot(int id, Object item) {
            this.id = id;
            this.item = item;
        }
    }

    final List<Lot> lots = new ArrayList<>();
    final long end = System.currentTimeMillis() + ROUND_MS;

    Auction(World w) {
        LaserAmmo ammo = new LaserAmmo(4);
        ammo.quantity = 10000;
        lots.add(new Lot(1, Catalog.laser(w, 3, 150)));
        lots.add(new Lot(2, Catalog.shieldGen(w, 3, 3000, 60)));
        lots.add(new Lot(3, new Ares()));
        lots.add(new Lot(4, ammo));
        lots.add(new Lot(-5, Catalog.SHIPS.get(80)));
    }

    static void register(GameServer g) {
        Auction au = new Auction(g.world);
        g.on(AuctionItemsRequestPacket.class, (s, p) -> s.send(au.items()));
        g.on(AuctionBidRequestPacket.class, au::bid);
    }

    AuctionItemsResponsePacket items() {
        AuctionItemsResponsePacket r = new AuctionItemsResponsePacket();
        r.lots = new Object[lots.size()];
        r.lotsIds = new int[lots.size()];
        r.leaders = new String[lots.size()];
        for (int i = 0; i < lots.size(); i++) {
            Lot l = lots.get(i);
            r.lots[i] = l.item;
            r.lotsIds[i] = l.id;
            r.leaders[i] = l.leader == null ? null : l.leader.nick;
        }
        r.timeleft = end - System.currentTimeMillis();
        return r;
    }

    void bid(Session s, AuctionBidRequestPacket p) {
        Account a = s.account;
        Lot lot = null;
        for (Lot l : lots)
            if (l.id == p.lotId && l.id >= 0)
                lot = l;
        AuctionBidResponsePacket r = new AuctionBidResponsePacket();
        long held = lot != null && lot.leader == a ? lot.bid : 0;
        if (lot == null || System.currentTimeMillis() > end)
            r.status = ActionStatus.ERROR;
        else if (p.bidAmount <= lot.bid) {
            r.status = -2;
            r.bid = lot.bid + 1;
        } else if (a.btc + held < p.bidAmount)
            r.status = 2;
        else {
            if (lot.leader != null) {
                lot.leader.btc += lot.bid;
                if (lot.leader.session != null && lot.leader != a)
                    lot.leader.session.sendUserInfo();
            }
            a.btc -= p.bidAmount;
            lot.bid = r.bid = p.bidAmount;
            lot.leader = a;
            r.status = 0;
            s.sendUserInfo();
        }
        s.send(r);
    }
}
