/*
 * Request packet that carries only the id of a collectable to collect.
 */
package com.telnetia.commons.packets;

public class CollectableCollectRequest {
    public int id;
}
