/*
 * Empty base type that every event given to an EventHandler must extend.
 */
package com.telnetia.wu.world.map.objects.objectevents;

public abstract class Event {
}
