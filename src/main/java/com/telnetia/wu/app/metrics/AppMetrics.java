/*
 * Sets up a libGDX pool that creates a new Period whenever it is empty, plus one public Period for
 * direct timing.
 */
package com.telnetia.wu.app.metrics;

import com.badlogic.gdx.utils.Pool;

public class AppMetrics {

    private Pool<Period> periods;
    public Period period;

    public AppMetrics(){
        periods = new Pool<Period>(){
            @Override
            protected Period newObject() {
                return new Period();
            }
        };
        period = new Period();
    }

}
