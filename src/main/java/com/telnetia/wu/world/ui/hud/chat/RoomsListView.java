/*
 * Vertically scrolling list of room selection buttons, one per distinct room id. setRooms rebuilds
 * the list. Each button's click listener passes its room to roomSelectListener, and toggleButton
 * marks the chosen room's button. roomBtns keeps the buttons in insertion order for lookups by id.
 */
package com.telnetia.wu.world.ui.hud.chat;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.VerticalGroup;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Array;
import com.telnetia.wu.app.spui.SpScrollPane;
import com.telnetia.wu.app.ui.base.button.SpButton;

class RoomsListView extends SpScrollPane {

    private VerticalGroup items;
    private Array<SpButton> roomBtns = new Array<>();

    RoomSelectListener roomSelectListener;

    RoomsListView() {
        // The pane is built empty and then given the vertical group; only vertical scrolling stays
        // enabled.
        super(null);

        items = new VerticalGroup();
        setActor(items);
        items.space(10);
        items.grow();
        setScrollingDisabled(true, false);
    }

    void setRooms(Array<RoomModel> roomModels) {
        items.clear();
        roomBtns.clear();
        for (RoomModel roomModel : roomModels) {
            addRoom(roomModel);
        }
    }

    /**
     * When ids collide, the first room added keeps its button and later ones are skipped.
     */
    private void addRoom(RoomModel room) {
        //ищем, чтоб не было дублирования
        for (Actor btn : roomBtns) {
            if (((RoomButtonInterface) btn).getModel().getId().equals(room.getId())) {
                return;
            }
        }

        SpButton button;
        // Both button kinds implement RoomButtonInterface, which the casts to that interface in
        // this class rely on.
        if (room.getConfig().hasIconSm()) {
            button = new RoomButtonImageView(room);
        } else {
            button = new RoomButtonTextView(room);
        }

        button.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);

                if (roomSelectListener != null) {
                    roomSelectListener.onRoomSelect(room);
                }
            }
        });
        roomBtns.add(button);
        items.addActor(button);
    }

    interface RoomSelectListener {
        void onRoomSelect(RoomModel room);
    }

    /**
     * Untoggles every toggled button through reset, then toggles the button whose id matches, so
     * at most one stays selected. An unknown id leaves none toggled.
     */
    void toggleButton(String roomId) {
        for (SpButton btn: roomBtns) {
            if (btn.isToggled()) {
                btn.reset();
            }
        }

        for (SpButton btn: roomBtns) {
            if (((RoomButtonInterface)btn).getModel().getId().equals(roomId)) {
                btn.toggle();
            }
        }
    }

    @Override
    public float getMinHeight() {
        return 50;
    }

    @Override
    public float getMinWidth() {
        return 50;
    }

}
