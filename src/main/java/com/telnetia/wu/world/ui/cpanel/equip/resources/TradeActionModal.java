/*
 * Amount-choosing modal titled with the trading string, passing info and values through unchanged.
 */
package com.telnetia.wu.world.ui.cpanel.equip.resources;

import com.badlogic.gdx.utils.Array;
import com.telnetia.wu.S;

public class TradeActionModal extends ActionModal {
    TradeActionModal(String info, Array<Integer> possibleValues) {
        super(S.TRADING, info, possibleValues);
    }
}
