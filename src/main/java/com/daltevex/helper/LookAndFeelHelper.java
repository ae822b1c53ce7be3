package com.daltevex.helper;

import javax.swing.UIManager;

/**
 * Class for testing the current look and feel
 */
public class LookAndFeelHelper {

    /**
     * Tests for the Windows Look and Feel
     * @return true if classic Windows or Windows Look and Feel is active
     */
    public static boolean isWindowsLookAndFeel() {
        final String lookAndFeelName = UIManager.getLookAndFeel().getClass().getName();
        // Compares class names as strings, so the Windows classes are never referenced directly.
        return "com.sun.java.swing.plaf.windows.WindowsLookAndFeel".equals(lookAndFeelName) ||
                "com.sun.java.swing.plaf.windows.WindowsClassicLookAndFeel".equals(lookAndFeelName);
    }

    /**
     * Tests whether the cross-platform Look and Feel is active
     * @return true if the cross-platform Look and Feel is active
     */
    public static boolean isCrossPlatformLookAndFeel() {
        // Requires an exact class-name match, so a subclass of the cross-platform look and feel
        // does not count.
        return UIManager.getCrossPlatformLookAndFeelClassName().equals(UIManager.getLookAndFeel().getClass().getName());
    }

    /**
     * Tests whether a Synth Look and Feel is active
     * @return true if the class name of the active Look and Feel contains "ynth"
     */
    public static boolean isSynthLookAndFeel() {
        // This substring also matches a "synth" package name, so subclasses in such packages count
        // too.
        return UIManager.getLookAndFeel().getClass().getName().contains("ynth");
    }

}
