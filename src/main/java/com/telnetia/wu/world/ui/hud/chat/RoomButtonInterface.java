/*
 * Lets room buttons of either kind report the room they select.
 */
package com.telnetia.wu.world.ui.hud.chat;

interface RoomButtonInterface {
    RoomModel getModel();
}
