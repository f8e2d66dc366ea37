/*
 * A confirm dialog that lays the given item views out in one horizontal row, 15 pixels apart, with
 * its OK button removed.
 */
package com.telnetia.wu.world.ui.cpanel.equip.resources;

import com.badlogic.gdx.scenes.scene2d.ui.HorizontalGroup;
import com.badlogic.gdx.utils.Array;
import com.telnetia.wu.S;
import com.telnetia.wu.app.ui.alerts.ConfirmAlert;

class EnrichResChooseModal extends ConfirmAlert {
    HorizontalGroup hg;

    /**
     * hg is created in addBottomButtons during super(), so it exists here. The row takes its
     * preferred size once all views are in it.
     */
    EnrichResChooseModal(ItemView[] res, Array<Integer> vals) {
        super(S.CP_EQ_RES_ENRICH_SELECT_MODAL_TITLE);

        for(ItemView iv : res) {
            hg.addActor(iv);
        }
        hg.setSize(hg.getPrefWidth(), hg.getPrefHeight());
    }

    @Override
    protected void addBottomButtons() {
        inner.setWidth(500F);
        hg = new HorizontalGroup();
        inner.add(hg).padTop(30F).row();
        hg.space(15F);
        super.addBottomButtons();
        okBtn.remove();
    }

}
