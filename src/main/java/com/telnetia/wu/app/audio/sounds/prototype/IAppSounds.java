/*
 * Creates and plays sounds chosen by a game event, optionally tied to a target object and a
 * Vector2 position, and exposes an overall volume; it also extends Updatable.
 */
package com.telnetia.wu.app.audio.sounds.prototype;

import com.badlogic.gdx.math.Vector2;
import com.telnetia.wu.util.Updatable;

public interface IAppSounds extends Updatable {

    IAppSound create(String gameEvent);

    IAppSound create(String gameEvent, Object target);

    void play(Object gameEvent);

    void play(Object gameEvent, Object target);

    void play(Object gameEvent, Vector2 position);

    void play(Object gameEvent, Object target, Vector2 position);

    float getVolume();
}
