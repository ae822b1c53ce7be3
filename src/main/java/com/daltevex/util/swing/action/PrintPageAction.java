/*
 * Prints a component after letting the user pick a page format, with Ctrl+P as accelerator. The
 * action stays disabled while no component is set, or when a security manager denies print-job
 * access; setComponent re-evaluates this. Its label comes from an optional properties model and is
 * kept current by a PrintSettingsListener. Swing double buffering is off while printing and is
 * turned back on afterwards.
 */
package com.daltevex.util.swing.action;

import com.daltevex.resources.properties.PropertiesModel;
import com.daltevex.util.swing.print.A4PortraitPaper;
import com.daltevex.util.swing.print.JComponentPrintable;

import java.awt.Component;
import java.awt.Event;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.print.PageFormat;
import java.awt.print.Paper;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;

import javax.swing.AbstractAction;
import javax.swing.KeyStroke;
import javax.swing.RepaintManager;

import com.daltevex.util.debug.ErrorReporter;

public class PrintPageAction extends AbstractAction {

    private Component component;

    public PrintPageAction(PropertiesModel prefs) {
        this(null, prefs);
    }

    public PrintPageAction(Component component) {
        this(component, null);
    }

    public PrintPageAction(Component component, PropertiesModel prefs) {
        updateName(prefs);
        if (prefs != null) {
            prefs.addPropertiesListener(new PrintSettingsListener(this, prefs));
        }

        this.component = component;
        updateEnabled();

        putValue("AcceleratorKey", KeyStroke.getKeyStroke(KeyEvent.VK_P, Event.CTRL_MASK));
        putValue("MnemonicKey", new Integer(KeyEvent.VK_P));
    }

    public void actionPerformed(ActionEvent arg0) {
        PrinterJob printerJob = PrinterJob.getPrinterJob();
        JComponentPrintable printable = new JComponentPrintable(component, false);

        // Double buffering is switched off before the dialogs and on again at the end on every
        // path that returns normally, whether or not printing happened.
        disableDoubleBuffering(component);
        printerJob.setPrintable(printable);

        PageFormat pageFormat = printerJob.defaultPage();
        // Defaults offered in the page dialog are landscape orientation on A4 paper.
        pageFormat.setOrientation(PageFormat.LANDSCAPE);
        Paper paper = new A4PortraitPaper();
        pageFormat.setPaper(paper);
        PageFormat newPageFormat = printerJob.pageDialog(pageFormat);
        // pageDialog returns the same object when the user cancels and a new one when the user
        // accepts, so this check means the page dialog was confirmed.
        if (!newPageFormat.equals(pageFormat)) {
            printerJob.setPrintable(printable, newPageFormat);
            if (printerJob.printDialog()) {
                try {
                    printerJob.print();
                } catch (PrinterException ex) {
                    ErrorReporter.getInstance().report(ex);
                }
            }
        }
        enableDoubleBuffering(component);
    }

    public void setComponent(Component component) {
        this.component = component;
        updateEnabled();
    }

    private void updateEnabled() {
        boolean enabled;
        if (component == null) {
            enabled = false;
        } else {
            enabled = true;
        }

        // Any exception from the permission check, including a SecurityException, leaves the
        // action disabled even when a component is set.
        try {
            SecurityManager security = System.getSecurityManager();
            if (security != null) {
                security.checkPrintJobAccess();
            }
            setEnabled(enabled);
        }
        catch (Exception e) {
            setEnabled(false);
        }
    }

    void updateName(PropertiesModel prefs) {
        String name = "Print...";
        if ((prefs != null) && prefs.hasProperty("action.print.label")) {
            // Example: a stored label "Drucken" becomes "Drucken...".
            name = (String) prefs.getProperty("action.print.label") + "...";
        }
        putValue(AbstractAction.NAME, name);
    }

    public static void disableDoubleBuffering(Component c) {
        // The manager is looked up from c, but Swing normally shares one manager, so the setting
        // reaches other components too; enabling always sets true, whatever the earlier state was.
        RepaintManager currentManager = RepaintManager.currentManager(c);
        currentManager.setDoubleBufferingEnabled(false);
    }

    public static void enableDoubleBuffering(Component c) {
        RepaintManager currentManager = RepaintManager.currentManager(c);
        currentManager.setDoubleBufferingEnabled(true);
    }

}
