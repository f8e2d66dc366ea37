/*
 * Callback for one state event, invoked by NetStateHandler from its update method.
 */
package com.telnetia.wu.app.network;

public interface NetStateListener {
    public void received(NetStateEvent nse);
}
