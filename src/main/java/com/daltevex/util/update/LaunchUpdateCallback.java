/*
 * install4j launcher callback whose exit and shutdown notifications do nothing.
 */
package com.daltevex.util.update;

import com.install4j.api.launcher.ApplicationLauncher;

public class LaunchUpdateCallback implements ApplicationLauncher.Callback {

    public void exited(int i) {
    }

    public void prepareShutdown() {
    }
}
