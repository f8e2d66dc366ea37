package com.telnetia.wu.util.mdesl.swipe;

/**
 * Swipe input collector for the SwipeResolver implementations. Only the unused SwiperImproved
 * names it.
 */
public class SwipeHandler {
}
