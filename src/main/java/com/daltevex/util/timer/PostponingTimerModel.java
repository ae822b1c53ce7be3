/*
 * Runs a loop that waits for a quiet period of delay milliseconds and then passes one ActionEvent
 * to each registered ActionListener. The locked flag under busyLock brackets each firing cycle,
 * timerLock guards the postponing wait, and pauseLock holds firing while paused is set.
 */
package com.daltevex.util.timer;

import com.daltevex.util.logging.Logging;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class PostponingTimerModel implements TimerModel {
    private int delay;
    private boolean locked;
    private boolean notified;
    private boolean waiting;
    private boolean paused;
    private Object pauseLock = new Object();
    private Object busyLock = new Object();
    private Object timerLock = new Object();
    private boolean stopped;
    private List listeners = new ArrayList();

    public void run() {
        // Cleared on each call, so a new run loops until stopped is set again.
        stopped = false;

        while (!stopped) {
            acquire();
            await();

            try {
                synchronized (pauseLock) {
                    // A loop, not a single wait, so spurious wakeups are tolerated.
                    while (paused) {
                        pauseLock.wait();
                    }
                }

                fire();
            } catch (Exception e) {
                Logging.getInstance().log(e);
            }

            // Reached even when a listener throws, because the exception is caught above;
            // otherwise the next acquire would block forever.
            synchronized (busyLock) {
                locked = false;
                busyLock.notifyAll();
            }
        }
    }

    // Keeps waiting until a full delay passes without a notification
    private void await() {
        try {
            synchronized (timerLock) {
                waiting = true;
                while (waiting) {
                    timerLock.wait(delay);
                    // A notification restarts the delay: with delay 500 and a notification at 300
                    // ms, firing comes no earlier than 800 ms.
                    if (!notified) {
                        synchronized (pauseLock) {
                            paused = false;
                            pauseLock.notifyAll();
                            waiting = false;
                        }
                    } else {
                        notified = false;
                    }
                }
            }

        } catch (Exception e) {
            Logging.getInstance().log(e);
        }
    }

    private void acquire() {
        synchronized (busyLock) {
            while (locked) {
                try {
                    busyLock.wait();
                } catch (Exception e) {
                }
            }
            // Set while still holding busyLock, so the check and the claim happen as one step.
            locked = true;
        }
    }

    private void fire() {
        fireActionPerformed(new ActionEvent(this, 0, null));
    }

    private void fireActionPerformed(ActionEvent event) {
        for (Iterator i = listeners.iterator(); i.hasNext();) {
            ActionListener listener = (ActionListener) i.next();

            listener.actionPerformed(event);
        }
    }
}
