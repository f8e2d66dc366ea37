/*
 * Times a named span with JTime and logs it through App.log when it stops. Calling start while a
 * span is running logs the running span first, then restarts the timer under the new name.
 */
package com.telnetia.wu.app.metrics;

import com.badlogic.gdx.utils.Pool;
import com.telnetia.commons.util.time.JTime;
import com.telnetia.wu.app.App;

public class Period implements Pool.Poolable {

    private boolean started;
    private long timeStart;
    private String name;

    @Override
    public void reset() {}

    public void start(String name){
        if (isStarted()){
            print();
        }
        this.name = name;
        this.started = true;
        this.timeStart = JTime.now();
    }

    public void stop(){
        this.started = false;
        print();
    }

    private boolean isStarted() {
        return started;
    }

    private void print(){
        App.log(this);
    }

    /**
     * The elapsed time is computed when the string is built, so logging it later reports a larger
     * value.
     */
    public String toString(){
        return "Period: "+name+" / "+JTime.dif(timeStart)+"ms";
    }
}
