/*
 * Request packet that carries only the rocketId to switch to.
 */
package com.telnetia.commons.packets;

public class RocketSwitchRequest {
    public int rocketId;
}
