/*
 * Declares an empty class with no members.
 */
package com.telnetia.commons;

public class MapEvents {
}
