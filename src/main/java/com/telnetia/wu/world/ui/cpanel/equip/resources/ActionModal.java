/*
 * A confirm dialog that shows a wrapped description above a drop-down of integer amounts and
 * returns the picked amount. addBottomButtons builds the label and drop-down and places them above
 * the base buttons. The constructor then fills them with text and items, and getValue reads the
 * selection from the OK handler.
 */
package com.telnetia.wu.world.ui.cpanel.equip.resources;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.List;
import com.badlogic.gdx.scenes.scene2d.ui.SelectBox;
import com.badlogic.gdx.utils.Array;
import com.telnetia.wu.app.ui.alerts.ConfirmAlert;
import com.telnetia.wu.app.ui.elements.MyLabel;
import com.telnetia.wu.assets.AFonts;
import com.telnetia.wu.assets.Assets;
import com.telnetia.wu.world.ui.CursorListener;
import com.telnetia.wu.world.ui.UI;

class ActionModal extends ConfirmAlert {
    Label descrLbl;
    SelectBox sb;

    /**
     * descrLbl and sb are assigned only in addBottomButtons, so that method must already have run
     * inside super(title). Neither field has an initializer, so Java does not reset them after the
     * super call.
     */
    ActionModal(String title, String descr, Array<Integer> values) {
        super(title);
        this.descrLbl.setText(descr);
        this.descrLbl.setAlignment(1);
        this.descrLbl.setWrap(true);
        this.sb.setWidth(60F);
        this.sb.setItems(values);
    }

    @Override
    protected void addBottomButtons() {
        float PAD0 = 10;
        float PAD2 = 20;

        inner.setWidth(500F);
        descrLbl = new MyLabel("", UI.LABEL_STYLE_MINOR);
        {
            SelectBox.SelectBoxStyle style = new SelectBox.SelectBoxStyle(Assets.getSkin("uiskin.json").get(SelectBox.SelectBoxStyle.class));
            style.font = AFonts.get("osans12.ttf");
            style.fontColor = Color.SKY;
            style.background.setTopHeight(3);
            style.background.setBottomHeight(3);

            List.ListStyle lStyle = new List.ListStyle(style.listStyle);
            lStyle.font = AFonts.get("osans12.ttf");
            lStyle.fontColorSelected = Color.WHITE;
            lStyle.fontColorUnselected = Color.SKY;
            // Background and selection are now one drawable, so the 5-pixel top and bottom heights
            // apply to both.
            lStyle.background = lStyle.selection;
            lStyle.background.setTopHeight(5);
            lStyle.background.setBottomHeight(5);

            style.listStyle = lStyle;
            sb = new SelectBox<Integer>(style);
            sb.addListener(new CursorListener());
        }
        inner.add(descrLbl).expandX().fillX().padTop(PAD0).row();
        inner.add(sb).padTop(PAD2).row();

        super.addBottomButtons();
    }

    /**
     * Unboxing needs a selected item. ItemView's value lists always hold at least one entry.
     */
    public int getValue() {
        return (Integer) sb.getSelected();
    }
}
