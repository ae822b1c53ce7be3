/*
 * Runs construct() on a background thread, keeps its result for get(), and then runs finished() on
 * the Swing event thread. The worker thread is created in the constructor but only begins on
 * start(). A ThreadVar holds the thread and is cleared when construct ends or interrupt() is
 * called. get() treats that cleared reference as the sign that the result is ready.
 */
package com.daltevex.util.swing;

import javax.swing.SwingUtilities;

public abstract class SwingWorker {
    private Object value;
  ThreadVar threadVar;

  protected synchronized Object getValue() {
    return value;
  }

  final synchronized void setValue(Object x) {
    value = x;
  }
  
  public abstract Object construct();


  public void finished() {
  }
  public void interrupt() {
    Thread t = threadVar.get();
    if (t != null) {
      t.interrupt();
    }
    threadVar.clear();
  }

  /**
   * Loops because the thread reference can be cleared while the caller waits in join. An
   * interrupted caller gets null and keeps its interrupt flag.
   */
  public Object get() {
    while (true) {
      Thread t = threadVar.get();
      if (t == null) {
        return getValue();
      }
      try {
        t.join();
      }
      catch (InterruptedException e) {
          Thread.currentThread().interrupt(); // propagate
        return null;
      }
    }
  }

  public SwingWorker() {
    final Runnable doFinished = new Runnable() {
       public void run() { finished(); }
    };

    Runnable doConstruct = new Runnable() { 
      public void run() {
        try {
          setValue(construct());
        }
        finally {
          // Cleared in finally so get() stops waiting even if construct throws; in that case
          // finished is not scheduled.
          threadVar.clear();
        }
        SwingUtilities.invokeLater(doFinished);
      }
    };

    Thread t = new Thread(doConstruct);
    threadVar = new ThreadVar(t);
  }
  /**
   * Does nothing once the thread reference has been cleared.
   */
  public void start() {
    Thread t = threadVar.get();
    if (t != null) {
      t.start();
    }
  }
  public void start(int priority) {
    Thread t = threadVar.get();
    if (t != null) {
      t.setPriority(priority);
      t.start();
    }
  }
    
    /**
     * Guards the worker thread reference with its own lock, so one thread can read it while
     * another clears it.
     */
    static class ThreadVar {
        private Thread thread;
        ThreadVar(Thread t) {
            thread = t;
        }
        synchronized Thread get() {
            return thread;
        }
        synchronized void clear() {
            thread = null;
        }
    }
}
