package com.install4j.api.context;

/**
 * Stand-in for install4j's runtime API (i4jruntime.jar is not served by the Maven registry): thrown
 * when the user cancels a step. The update stand-in never asks the user, so it never throws it.
 */
public class UserCanceledException extends Exception {
    public UserCanceledException() {
        super("Canceled by the user");
    }
}
