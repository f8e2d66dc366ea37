/*
 * Shows a countdown row for a timed condition, with a target in seconds built from a minutes
 * argument and an optional seconds argument. Preview rows print the full duration once; live rows
 * redraw the remaining time from act, and setProgress resets both the remaining time and the
 * timestamp.
 */
package com.telnetia.wu.world.ui.cpanel.quests.condsview.conditions;

import com.telnetia.commons.quests.QuestParsedCondition;
import com.telnetia.commons.quests.QuestParsedProgress;
import com.telnetia.commons.util.time.JTime;
import com.telnetia.wu.S;
import com.telnetia.wu.util.TimeUtils;
import com.telnetia.wu.world.ui.cpanel.quests.condsview.QuestConditionView;

public class QuestTimerCondition extends QuestConditionView {

    public QuestTimerCondition(QuestParsedCondition data, boolean preview) {
        super(data, preview);

        targetTime = Integer.parseInt(data.args[0]) * 60 + (data.args.length > 1 ? Integer.parseInt(data.args[1]) : 0);
        timeLeftInMilliseconds = targetTime * 1000;
        lastTimerUpdate = JTime.now();

        if (preview)
            setLeftText(S.QU_COND_TIMER_TIME);
        else
            setLeftText(S.QU_COND_TIMER_TIME_LEFT);

        if(preview)
            setRightText(TimeUtils.parseTimeWithTitles(timeLeftInMilliseconds / 1000));
        else
            refreshTimer();
    }

    @Override
    public void act(float delta) {
        super.act(delta);

        if (preview) return;

        // Subtracting the measured difference rather than a fixed second keeps the count tied to
        // real time; the result is clamped at zero before redrawing.
        if (JTime.ready(1000, lastTimerUpdate)) {
            long dif = JTime.dif(lastTimerUpdate);
            timeLeftInMilliseconds -= dif;
            lastTimerUpdate = JTime.now();
            if (timeLeftInMilliseconds < 0) timeLeftInMilliseconds = 0;
            refreshTimer();
        }
    }

    @Override
    public void setProgress(QuestParsedProgress progress) {
        lastTimerUpdate = JTime.now();
        // Progress is taken as seconds already spent: arguments 2 and 30 give a target of 150, and
        // progress 40 leaves 110000 ms, shown on the next redraw from act.
        timeLeftInMilliseconds = (targetTime - Integer.parseInt(progress.args[0])) * 1000;
    }

    private void refreshTimer() {
        setRightText("" + TimeUtils.parseTime(timeLeftInMilliseconds / 1000));
    }

    private long lastTimerUpdate;
    private long timeLeftInMilliseconds;
    private int targetTime;
}
