/*
 * Room button labeled with the upper-cased room id, used when the room config has no small icon.
 */
package com.telnetia.wu.world.ui.hud.chat;

import com.telnetia.wu.app.spui.button.SpAeroButton;

class RoomButtonTextView extends SpAeroButton implements RoomButtonInterface {

    private RoomModel model;

    RoomButtonTextView(RoomModel model) {
        super(model.getId().toUpperCase());
        this.model = model;
    }

    @Override
    public RoomModel getModel() {
        return model;
    }

}
