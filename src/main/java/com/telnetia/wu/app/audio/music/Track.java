/*
 * LazyMusic for a file under audio/music/, with looping turned off so it completes and its
 * playlist advances. play resets the volume from App.music and cancels any fade in progress.
 * fadeOut starts a FadeOutAction that update drives each frame; it lowers the volume to zero over
 * one second and then stops the track.
 */
package com.telnetia.wu.app.audio.music;

import com.telnetia.wu.app.App;
import com.telnetia.wu.util.Updatable;

class Track extends LazyMusic {
    TrackData data;
    FadeOutAction fadeAction;

    Track(TrackData data) {
        super("audio/music/" + data.getFilename());
        setLooping(false);
    }

    @Override
    public void play() {
        super.play();
        // Set after super.play so that the value goes to whichever Music is active, template or
        // real.
        setVolume(App.music.getVolume());
        // Cancels a running fade so a restarted track is not stopped when that fade ends.
        fadeAction = null;
    }

    @Override
    public void stop() {
        super.stop();
    }

    public void fadeOut() {
        // Fading applies only while the track is playing.
        if (isPlaying()) {
            fadeAction = new FadeOutAction();
        }
    }

    @Override
    public void update(float delta) {
        super.update(delta);
        if (fadeAction != null) fadeAction.update(delta);
    }

    class FadeOutAction implements Updatable {
        float lowLimit = 0, highLimit, duration = 1f;
        float startValue, time;
        boolean fadeIn;

        FadeOutAction() {
            highLimit = 0.3f;
            // The fade starts from the current volume; highLimit is used only when fadeIn is set.
            startValue = getVolume();
        }

        @Override
        public void update(float delta) {
            float value;
            // For example, startValue 0.8 at time 0.5 of duration 1 gives percent 0.5 and a value
            // of 0.8-(0.8-0)*0.5=0.4.
            float percent = time/duration;

            if (fadeIn) {
                value = startValue+(highLimit-startValue)*percent;
            } else {
                value = startValue-(startValue-lowLimit)*percent;
            }

            setVolume(value);

            // time advances after the volume is set, so the last value applied is for the previous
            // frame's time; once time passes duration, the track stops and the fade is cleared.
            if ((time += delta) > duration) {
                Track.super.stop();
                fadeAction = null;
            }
        }
    }
}
