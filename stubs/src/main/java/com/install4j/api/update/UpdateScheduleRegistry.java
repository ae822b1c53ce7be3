package com.install4j.api.update;

/**
 * Stand-in for install4j's runtime API (not served by the Maven registry). install4j keeps the
 * update schedule the user chose in its installer; without an installer no schedule is set up, so
 * a scheduled check is never due.
 */
public final class UpdateScheduleRegistry {
    private UpdateScheduleRegistry() {
    }

    /**
     * Tells whether a scheduled update check is due and starts a new period: always false here.
     */
    public static boolean checkAndReset() {
        return false;
    }
}
