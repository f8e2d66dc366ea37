/*
 * Public-field message carrying an array of ChangedParameter entries.
 */
package com.telnetia.commons.packets;

import com.telnetia.commons.ChangedParameter;

public class UserInfoResponsePacket {
    public ChangedParameter[] params;
}
