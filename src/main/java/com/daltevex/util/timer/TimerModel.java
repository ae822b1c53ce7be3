/*
 * Timer contract: a Runnable whose run method drives the timer.
 */
package com.daltevex.util.timer;

public interface TimerModel extends Runnable {
}
