/*
 * Room button showing the config's small icon, which reports its RoomModel through
 * RoomButtonInterface.
 */
package com.telnetia.wu.world.ui.hud.chat;

import com.telnetia.wu.app.spui.button.SpAeroImageButton;

class RoomButtonImageView extends SpAeroImageButton implements RoomButtonInterface {

    private RoomModel model;

    RoomButtonImageView(RoomModel model) {
        super(model.getConfig().getIconSm());
        this.model = model;
    }

    @Override
    public RoomModel getModel() {
        return model;
    }

}
