/*
 * Empty public class with no fields, methods or declared supertype.
 */
package com.telnetia.wu.app.spui;

public class Corner {
}
