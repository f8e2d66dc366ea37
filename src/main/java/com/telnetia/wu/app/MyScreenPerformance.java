/*
 * Collects timing statistics for four phases of a screen frame (render, screen act, stage act and
 * stage draw) and logs them from time to time. Each frame, update must run first to store the
 * delta, and then each phase is bracketed by its start and end hooks. Each start hook passes the
 * stored delta to its PerformanceMeter. Once the report interval has passed, update logs the frame
 * rate and every meter, then flushes each one, so every report covers only the latest interval.
 */
package com.telnetia.wu.app;

import com.badlogic.gdx.Gdx;
import com.telnetia.commons.util.time.JTime;
import com.telnetia.wu.app.metrics.PerformanceMeter;
import com.telnetia.wu.util.Updatable;

class MyScreenPerformance implements Updatable {

    /**
     * Compared against JTime timestamps through JTime.ready; a report is due once 5000 has passed
     * since lastReportTime.
     */
    private long reportInterval = 5000;
    private long lastReportTime;
    private float frameDelta;

    private PerformanceMeter renderStats = new PerformanceMeter();
    private PerformanceMeter screenActStats = new PerformanceMeter();
    private PerformanceMeter stagesActStats = new PerformanceMeter();
    private PerformanceMeter drawStats = new PerformanceMeter();

    MyScreenPerformance() {
        lastReportTime = JTime.now();
    }

    @Override
    public void update(float frameDelta) {
        this.frameDelta = frameDelta;
        if (JTime.ready(reportInterval, lastReportTime)) {
            App.log("FPS: " + Gdx.graphics.getFramesPerSecond());
            App.log("Render stats: " + renderStats);
            renderStats.flush();
            App.log("Screen Act stats: " + screenActStats);
            screenActStats.flush();

            App.log("Stages Act stats: " + stagesActStats);
            stagesActStats.flush();
            App.log("Draw stats: " + drawStats);
            drawStats.flush();

            // Restarting the interval here, rather than at the start of update, means time spent
            // logging counts toward the next report.
            lastReportTime = JTime.now();
        }
    }

    void onRenderStart() {
        renderStats.actionStart(frameDelta);
    }

    void onRenderEnd() {
        renderStats.actionEnd();
    }

    void onScreenActStart() {
        screenActStats.actionStart(frameDelta);
    }

    void onScreenActEnd() {
        screenActStats.actionEnd();
    }

    void onStagesActStart() {
        stagesActStats.actionStart(frameDelta);
    }

    void onStagesActEnd() {
        stagesActStats.actionEnd();
    }

    void onStagesDrawStart() {
        drawStats.actionStart(frameDelta);
    }

    void onStageDrawEnd() {
        drawStats.actionEnd();
    }
}
