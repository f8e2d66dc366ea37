/*
 * An ActionModal with the refine title, passing the description and amount choices through
 * unchanged.
 */
package com.telnetia.wu.world.ui.cpanel.equip.resources;

import com.badlogic.gdx.utils.Array;
import com.telnetia.wu.S;

public class RefineActionModal extends ActionModal {
    RefineActionModal(String descr, Array<Integer> vals) {
        super(S.CP_EQ_RES_REFINE_MODAL_TITLE, descr, vals);
    }
}
