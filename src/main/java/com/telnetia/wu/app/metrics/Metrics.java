/*
 * Declares an empty class with no fields or methods.
 */
package com.telnetia.wu.app.metrics;

public class Metrics {

}
