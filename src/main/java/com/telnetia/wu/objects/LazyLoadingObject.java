/*
 * Polling contract for objects that set themselves up once their asset loads.
 */
package com.telnetia.wu.objects;

public interface LazyLoadingObject {

    void checkReadiness();

    void setup();

    boolean isLoaded();
}
