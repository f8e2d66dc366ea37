/*
 * Shows a titled list of the next scheduled events, choosing a fixed hour table by whether the
 * device's default zone is at or west of GMT-2. That group's hours are read in GMT-3 and all
 * others in GMT+3. show() rebuilds the list: getNextEvent fills queue from today's table, then
 * tomorrow's (weekend or weekday), and each queued entry becomes an EventView. Each entry's text
 * is today or tomorrow plus its start time, formatted in the device's own zone.
 */
package com.telnetia.wu.world.ui.cpanel.info;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.VerticalGroup;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.telnetia.wu.S;
import com.telnetia.wu.app.spui.SpGroup;
import com.telnetia.wu.app.ui.elements.UIBar;
import com.telnetia.wu.world.ui.UI;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

class UpcomingEvents extends SpGroup {
    Label label;
    VerticalGroup eventsGroup;
    UIBar bar;

    Array<Event> weekendEvents = new Array<>();
    Array<Event> weekdayEvents = new Array<>();
    /**
     * Refilled on each getNextEvent call; addToQueue checks the four-entry limit after each add,
     * and reaching it ends only the table being scanned.
     */
    Array<Event> queue = new Array<>(); // at most 4 events
    /**
     * Hour of day in the event zone, set by getNextEvent before addToQueue reads it to drop
     * today's events that have already started.
     */
    int curHour;
    boolean america;

    UpcomingEvents() {
        // Events zones
        america = isAmerica();
        // SET EVENTS
        if(america) {
            // Hours here are read in GMT-3, the zone getNextEvent uses for this group; e.g. 21
            // shows as 19:00 on a GMT-5 device.
            weekdayEvents.add(new ConvoyEvent(21));
            weekendEvents.add(new ConvoyEvent(21));
            weekendEvents.add(new SpaceballEvent(22));
        } else {
            // Read in GMT+3, so 23 shows as 21:00 on a GMT+1 device.
            weekdayEvents.add(new ConvoyEvent(21));
            weekdayEvents.add(new ConvoyEvent(23));
            weekendEvents.add(new ConvoyEvent(20));
            weekendEvents.add(new SpaceballEvent(21));
        }

        label = new Label(S.UPCOMING_EVENTS, UI.LABEL_STYLE_MAIN);
        addActor(label);

        bar = new UIBar(1.0F);
        addActor(bar);

        eventsGroup = new VerticalGroup();
        addActor(eventsGroup);
        eventsGroup.space(10);
    }

    @Override
    public void setSize(float width, float height) {
        super.setSize(width, height);
        // Stacks top-down: the label at the top, the bar 10 below it, and the events group filling
        // the rest down to y 0.
        label.setPosition(0, getHeight(), Align.topLeft);
        bar.setWidth(getWidth());
        bar.setPosition(0, label.getY(Align.bottom)-10, Align.topLeft);
        eventsGroup.setSize(getWidth(), bar.getY(Align.bottom)-10);
        eventsGroup.setPosition(0,0,Align.bottomLeft);
    }

    /**
     * Reached through show(); clearing first keeps repeated shows from piling up old views.
     */
    void buildUpcomingEvents() {
        eventsGroup.clear();

        //GMT Zone
        getNextEvent();
        for(Event e : queue) {
            EventView view = new EventView(e.name, e.datetime);
            eventsGroup.addActor(view);
        }
        eventsGroup.expand(true);
        eventsGroup.align(Align.topLeft);
        eventsGroup.columnAlign(Align.topLeft);
    }

    void getNextEvent() {
        queue.clear();
        Calendar now = Calendar.getInstance();
        if(america) {
            now.setTimeZone(TimeZone.getTimeZone("GMT-3"));
        } else {
            now.setTimeZone(TimeZone.getTimeZone("GMT+3"));
        }
        curHour = now.get(Calendar.HOUR_OF_DAY);
        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so tomorrow after 7 wraps to 1.
        int curDay = now.get(Calendar.DAY_OF_WEEK);
        boolean cweek = isDayWeekend(curDay);
        int day = curDay + 1;
        day = day > 7 ? 1 : day;
        boolean nweek = isDayWeekend(day);

        // Today's table is filtered by curHour and tomorrow's is taken whole, so entries come
        // soonest first; e.g. outside the America group on a Friday at 22:00, this gives Convoy at
        // 23 today, then Convoy at 20 and Spaceball at 21 tomorrow.
        addToQueue(cweek ? weekendEvents : weekdayEvents,now.getTimeZone(),false);
        addToQueue(nweek ? weekendEvents : weekdayEvents, now.getTimeZone(), true);
    }

    void addToQueue(Array<Event> events, TimeZone timeZone, boolean nextDay) {
        for(Event e : events) {
            // The strict > skips an event whose hour is the current one, since it has already
            // begun.
            if(nextDay || e.hourStart > curHour) {
                Calendar now = Calendar.getInstance();
                Calendar c = Calendar.getInstance(timeZone);
                c.setTimeZone(timeZone);
                c.set(Calendar.HOUR_OF_DAY, e.hourStart);
                c.set(Calendar.MINUTE,0);

                if (nextDay) c.add(Calendar.DAY_OF_MONTH,1);

                // Same instant seen in the device's default zone, so the day checks below compare
                // local calendar days.
                Calendar cnext = Calendar.getInstance();
                cnext.setTime(c.getTime());

                // Ends this table when the event lands more than one local day ahead, which the
                // nextDay shift plus a zone far east of the event zone can cause.
                if(now.get(Calendar.DAY_OF_YEAR)+1 < cnext.get(Calendar.DAY_OF_YEAR)) {
                    // Next weeks event too far
                    break;
                }

                DateFormat dateFormat = SimpleDateFormat.getTimeInstance(DateFormat.SHORT);
                dateFormat.setTimeZone(TimeZone.getDefault());
                Event ne = new Event();

                ne.name = e.name;
                ne.hourStart = e.hourStart;
                ne.nextDay = nextDay;
                // Same local day-of-year as now gives TODAY; anything else gives TOMORROW.
                ne.datetime = now.get(Calendar.DAY_OF_YEAR) == cnext.get(Calendar.DAY_OF_YEAR) ? S.TODAY : S.TOMORROW;
                ne.datetime += " " + dateFormat.format(c.getTime());

                queue.add(ne);
                if(queue.size >= 4 ) {
                    break;
                }
            }
        }
    }

    void show() {
        UpcomingEvents.this.buildUpcomingEvents();
    }

    /**
     * Integer division truncates toward zero, so GMT-3 gives -3 (true) while GMT-1:30 gives -1
     * (false).
     */
    private boolean isAmerica() {
        // default zone offset in hours
        return TimeZone.getDefault().getOffset(new Date().getTime())/1000/60/60 <= -2;
    }


    boolean isDayWeekend(int day) {
        // Matches Calendar.SUNDAY (1) and Calendar.SATURDAY (7).
        return day == 1 || day==7;
    }

    /**
     * Template entry in the hour tables; addToQueue copies name and hour into a fresh Event and
     * fills datetime with the display text.
     */
    static class Event {
        int hourStart;
        String name;
        String datetime;
        boolean nextDay;

        @Override
        public String toString() {
            return name;
        }
    }

    class ConvoyEvent extends Event {
        ConvoyEvent(int hourStart) {
            this.hourStart = hourStart;
            name = S.CONVOY;
        }
    }

    class SpaceballEvent extends Event {

        SpaceballEvent(int hourStart) {
            this.hourStart = hourStart;
            name = S.SPACEBALL_EVENT;
        }
    }
}
