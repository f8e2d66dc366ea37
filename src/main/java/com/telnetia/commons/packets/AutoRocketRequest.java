/*
 * Request packet whose one flag turns automatic rockets on or off.
 */
package com.telnetia.commons.packets;

public class AutoRocketRequest {
    public boolean enable;
}
