/*
 * Empty class with no fields or methods, holding no state.
 */
package com.telnetia.wu;

public class PerformanceMetrics {
}
