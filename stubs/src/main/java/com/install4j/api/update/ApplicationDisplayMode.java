package com.install4j.api.update;

/**
 * Stand-in for install4j's runtime API (not served by the Maven registry): how an update check
 * may talk to the user.
 */
public enum ApplicationDisplayMode {
    GUI
}
