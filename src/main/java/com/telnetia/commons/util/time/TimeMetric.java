/*
 * Collects named timing cases in one shared static list. startCase stamps a start time in
 * milliseconds and registers the Case, each point call appends a timestamped Point to it, and
 * toString prints every point's offset from its case's start. Cases stay in the list until clear
 * is called.
 */
package com.telnetia.commons.util.time;

import java.util.ArrayList;
import java.util.List;

public class TimeMetric {
    /**
     * Eager singleton, and the static methods all go through getInstance, so every case lands in
     * one list.
     */
    private static TimeMetric instance = new TimeMetric();

    private List<Case> cases = new ArrayList<>();

    public static Case startCase(String caseName) {
        Case c = new Case();
        c.name = caseName;
        c.startTime = JTime.now();

        getInstance().cases.add(c);

        return c;
    }

    public static TimeMetric getInstance() {
        return instance;
    }

    public static void clear() {
        getInstance().cases.clear();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();

        sb.append("Time metrics:").append("\n");

        for (Case c : cases) {
            sb.append("Case: ").append(c.name).append("\n");

            for (Point p : c.points) {
                // Offset is point time minus case start, e.g. start 1000 and point 1250 print "-
                // load: 250 ms".
                sb.append("- ").append(p.name).append(": ").append(p.endTime - c.startTime).append(" ms").append("\n");
            }
        }

        return sb.toString();
    }

    private static class Point {
        String name;
        long endTime;

        Point() {
            endTime = JTime.now();
        }
    }

    public static class Case {
        String name;
        long startTime;
        List<Point> points = new ArrayList<>();

        Case() {

        }

        /**
         * Points keep call order, and repeated names are kept and printed separately.
         */
        public void point(String name) {
            TimeMetric.Point p = new TimeMetric.Point();
            p.name = name;
            p.endTime = JTime.now();

            points.add(p);
        }
    }
}
