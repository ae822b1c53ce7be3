/*
 * Closes the splash window as soon as the user presses a mouse button over it, before the timer
 * runs out.
 */
package com.daltevex.util.swing.window;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class SplashWindow$1 extends MouseAdapter {
    final SplashWindow splashWindow;

    SplashWindow$1(SplashWindow window){
        super();
        splashWindow = window;
    }

            @Override
            public void mousePressed(MouseEvent e) {
                splashWindow.setVisible(false);
                splashWindow.dispose();
            }
        }
