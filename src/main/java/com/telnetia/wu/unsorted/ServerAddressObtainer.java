/*
 * Declares a public class with no fields or methods.
 */
package com.telnetia.wu.unsorted;

public class ServerAddressObtainer {
}
