/*
 * Declares a class that has no fields, methods or constructors.
 */
package com.telnetia.wu.util;

public class QuestConditionsParser {

}
