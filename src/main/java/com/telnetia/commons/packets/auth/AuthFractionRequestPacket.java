package com.telnetia.commons.packets.auth;

/**
 * Carries no fields. It tells the client that the account has no faction yet.
 */
public class AuthFractionRequestPacket {
}
