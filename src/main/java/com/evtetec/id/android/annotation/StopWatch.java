/*
 * Measures wall-clock milliseconds for one named trace. Timing starts at construction, stop
 * records the end, and getRunningTime reads the elapsed time without stopping.
 */
package com.evtetec.id.android.annotation;

class StopWatch {

  private long duration;
  private String name;
  private long startTime;
  private long stopTime;

  StopWatch(String name) {
    this.name = name;
    start();
  }

  private void reset() {
    startTime = 0L;
    stopTime = 0L;
    duration = 0L;
  }

  private void start() {
    reset();

    startTime = System.currentTimeMillis();
  }

  long getRunningTime() {
    return System.currentTimeMillis() - startTime;
  }

  String getName() {
    return name;
  }

  long getDuration() {
    // duration stays 0 until stop runs, so a watch that was never stopped reports 0, as does one
    // stopped within the same millisecond.
    if (duration != 0L) {
      return stopTime - startTime;
    }
    return 0L;
  }

  void stop() {
    if (startTime != 0L) {
      stopTime = System.currentTimeMillis();
      duration = (stopTime - startTime);
    } else {
      reset();
    }
  }
}
