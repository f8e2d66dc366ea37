/*
 * Handles one event class. isAbleToReceive accepts only that exact runtime class, so subclasses
 * are refused, and a null event throws.
 */
package com.telnetia.wu.world.map.objects.objectevents;

public abstract class EventHandler <T extends Event> {

    private final Class<T> typeParameterClass;


    public EventHandler(Class<T> typeParameterClass) {
        this.typeParameterClass = typeParameterClass;
    }

    public boolean isAbleToReceive(T event) {
        return event.getClass() == typeParameterClass;
    }

    public abstract void onReceive(T event);
}
