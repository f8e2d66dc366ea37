/*
 * Carries a connection state change and optional data to state listeners.
 */
package com.telnetia.wu.app.network;

public class NetStateEvent {

    public Type type;
    public Object data;

    public enum Type{
        CONNECTED,
        DISCONNECTED,
        UNABLE_TO_CONNECT
    }
}
