/*
 * Runs outer.construct() on the current thread and passes its result to setValue, clearing
 * threadVar in all cases; done is queued only after a normal return.
 */
package com.daltevex.util.swing;

import javax.swing.SwingUtilities;

class SwingWorker$2 implements Runnable {
    final SwingWorker outer;

    private final Runnable done;

    SwingWorker$2(SwingWorker outer, Runnable done) {
        this.outer = outer;
        this.done = done;
    }

    public void run() {
        try {
            outer.setValue(outer.construct());
        } finally {
            outer.threadVar.clear();
        }

        // run the completion callback on the Event Dispatch Thread
        SwingUtilities.invokeLater(done);
    }
}
