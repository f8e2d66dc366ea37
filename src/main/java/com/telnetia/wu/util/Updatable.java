/*
 * Declares one update method taking the elapsed time as deltaTime.
 */
package com.telnetia.wu.util;

public interface Updatable {

	void update(final float deltaTime);

}
