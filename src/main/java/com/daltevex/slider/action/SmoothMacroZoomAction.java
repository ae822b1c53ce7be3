/*
 * Animates a bounded range model from its current selection to a fixed target range each time the
 * action fires. Firing first stops any animation still running and waits for its thread to end. It
 * then starts a low-priority worker thread that blends the start and target ends step by step.
 * Each blended pair is posted to the Swing event thread, which writes it into the model as a value
 * and an extent.
 */
package com.daltevex.slider.action;

import com.daltevex.util.interpolation.Interpolator;
import com.daltevex.util.logging.Logging;
import com.daltevex.util.range.MBoundedRangeModel;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

public final class SmoothMacroZoomAction extends AbstractAction {
  /**
   * Each run of the action animates the model's range to targetMinimum..targetMaximum.
   */
  public SmoothMacroZoomAction(String name, MBoundedRangeModel rangeModel, double targetMinimum, double targetMaximum) {
    super(name);
    this.rangeModel = rangeModel;
    this.targetMinimum = targetMinimum;
    this.targetMaximum = targetMaximum;
    this.lock = new Object();
  }

  public final void actionPerformed(ActionEvent event) {
    animateZoom(targetMinimum, targetMaximum);
  }

  /**
   * Only one worker runs at a time, because the previous one is asked to stop and joined before
   * the new start range is read from the model.
   */
  private void animateZoom(double resultingMinimum, double resultingMaximum) {
    if (interpolator != null && interpolator.isAlive()) {
      interpolator.requestStop();
      try {
        interpolator.join();
      } catch (Exception e) {
        Logging.getInstance().log(e);
      }
    }

    final double originalMinimum = rangeModel.getValue();
    final double originalMaximum = originalMinimum + rangeModel.getExtent();

    // The worker copies the start and target ends into its own final fields, so a later firing
    // cannot change the numbers a running animation uses.
    interpolator = new InterpolatorThread() {
      private final double minimum = resultingMinimum;
      private final double maximum = resultingMaximum;
      private final double startMinimum = originalMinimum;
      private final double startMaximum = originalMaximum;
      private final SmoothMacroZoomAction owner = SmoothMacroZoomAction.this;

      public void run() {
        int numberOfIntermediateSteps = 1000;

        Interpolator i = new Interpolator(0, 1, numberOfIntermediateSteps);
        do {
          double t = i.getValue();

          synchronized (lock) {
            // Each end moves linearly with t. For example, a start of 0..100, a target of 20..40
            // and t = 0.5 give u = 10 and v = 70.
            double u = startMinimum + t * (minimum - startMinimum);
            double v = startMaximum + t * (maximum - startMaximum);

            owner.scheduleRangeUpdate(u, v);
          }
        } while (!i.isFinished() && !requestTermination);

        // This runs after the loop whether it finished or was stopped, so even an interrupted
        // animation posts its exact target range.
        owner.scheduleRangeUpdate(minimum, maximum);
      }

      public void requestStop() {
        requestTermination = true;
      }

      // The flag is volatile because requestStop is called from another thread than the loop that
      // reads it.
      private volatile boolean requestTermination = false;
    };

    interpolator.setPriority(Thread.MIN_PRIORITY);
    interpolator.start();
  }

  /**
   * Ends are converted to a value and an extent, so u = 10 and v = 70 become value 10 and extent
   * 60. Applying them through invokeLater keeps model writes on the Swing event thread.
   */
  final void scheduleRangeUpdate(double u, double v) {
    SwingUtilities.invokeLater(new Runnable() {
      private final double min = u;
      private final double max = v;

      public void run() {
        // Here `this` is the Runnable, so model listeners see that object as the source of the
        // change.
        rangeModel.setValueAndExtent(this, min, max - min);
      }
    });
  }

  MBoundedRangeModel rangeModel;
  private InterpolatorThread interpolator;
  private double targetMinimum;
  private double targetMaximum;
  Object lock;

  abstract class InterpolatorThread extends Thread {
    public abstract void requestStop();
  }
}
