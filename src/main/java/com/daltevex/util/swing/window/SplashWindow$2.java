/*
 * Hides and disposes the splash window; the timer runs it on the event thread once the delay ends.
 */
package com.daltevex.util.swing.window;

class SplashWindow$2 implements Runnable {
    final SplashWindow splashWindow;

    SplashWindow$2(SplashWindow window){
        splashWindow = window;
    }
            public void run() {
                splashWindow.setVisible(false);
                splashWindow.dispose();
            }
        }
