package com.telnetia.wu.unsorted;

/**
 * One entry of the game-server list. Only the unused parser in ServerAddressUpdater names it.
 */
public class GameServerData {
}
