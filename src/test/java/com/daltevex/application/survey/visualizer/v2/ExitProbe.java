package com.daltevex.application.survey.visualizer.v2;

import com.daltevex.util.swing.MXFrame;

import java.awt.event.WindowEvent;

import javax.swing.SwingUtilities;

/** Starts the program, then closes it by its close box ("close") or by File &gt; Exit ("menu"). */
public final class ExitProbe {
    private ExitProbe() {
    }

    public static void main(String[] args) throws Exception {
        SurveyVisualizer.main(new String[] {"-f", "metal"});
        final MXFrame frame = Gui.window(MXFrame.class);
        SwingUtilities.invokeLater(() -> {
            if (args[0].equals("close")) {
                frame.dispatchEvent(new WindowEvent(frame, WindowEvent.WINDOW_CLOSING));
            } else {
                frame.getJMenuBar().getMenu(0).getItem(frame.getJMenuBar().getMenu(0).getItemCount() - 1).doClick();
            }
        });
        Thread.sleep(20000);
        System.exit(3);
    }
}
