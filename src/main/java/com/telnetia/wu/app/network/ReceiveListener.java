/*
 * Callback that ReceivedPacketsHandler invokes with one dispatched packet per call.
 */
package com.telnetia.wu.app.network;

public interface ReceiveListener {

    void onReceive(Object packet);

}
