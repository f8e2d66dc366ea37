/*
 * Accumulates time spent between consecutive point calls within each cycle that update closes, and
 * prints a report to System.out whenever JTime.ready says printInterval has passed since the last
 * print. Checkpoints are matched by call position, not by title. The first cycle creates them, and
 * later cycles add elapsed time to the entry at the same index. So point must be called in the
 * same order every cycle, and update must end each cycle.
 */
package com.telnetia.commons.util.metrics;

import com.telnetia.commons.util.time.JTime;

import java.util.ArrayList;
import java.util.List;

/**
 * This simple class allows you to measure performance.
 * You can divide your code into points and measure 
 * time.
 */
public class ContinuosPerformanceMetrics {
	private int printInterval = 10000;
	
	private float totalTime;
	/**
	 * Index of the next point in the current cycle; update resets it to 0.
	 */
	private int counter;
	
	private List <Point> points = new ArrayList<>();

	private long lastUpdateTime = JTime.now();
	private long lastPrintTime = JTime.now();
	
	private class Point {
		String title;
		long totalTime;
		long lastUpdateTime;
	}
	
	/**
	 * With calls A then B, A is credited with time since update and B with time since A; time
	 * after the last point until update goes to none.
	 */
	public void point(String title) {
		// A new index only stores its title and is not timed until the next cycle; a different
		// title passed later at the same index is ignored.
		if(points.size() <= counter) {
			Point point = new Point();
			point.title = title;
			points.add(point);
		} else {
			Point point = points.get(counter);
			if(counter > 0) {
				Point previousPoint = points.get(counter - 1);
				point.totalTime += JTime.dif(previousPoint.lastUpdateTime);
			} else {
				point.totalTime += JTime.dif(lastUpdateTime);
			}
			point.lastUpdateTime = JTime.now();
		}
		counter++;
	}
	
	public void update(float time) {
		this.totalTime += time;
		counter = 0;
		lastUpdateTime = JTime.now();
		
		// Totals reset after printing, so each report covers one interval only.
		if(JTime.ready(printInterval, lastPrintTime)) {
			print();
			lastPrintTime = JTime.now();
			totalTime = 0;
			for(Point point : points) {
				point.totalTime = 0l;
			}
		}
	}
	
	private void print() {
		print("Total time: " + totalTime + "s");
		for(Point point : points) {
			// Point totals are divided by 1000 and printed with an "s" suffix, while totalTime is
			// printed as summed from update arguments.
			float percentsTime = point.totalTime/1000.0f;
			print(point.title + ": " + percentsTime + "s / " + (percentsTime/totalTime) + "%");
		}
		print("//////");
	}
	
	private void print(Object s) {
		System.out.println(s);
	}
}
