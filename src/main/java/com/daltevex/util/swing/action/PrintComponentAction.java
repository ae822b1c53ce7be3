/*
 * Minimal print action with the fixed label "Print...". It wraps its component in a
 * ComponentPrintable, shows the print dialog, prints if the user confirms, and sends print errors
 * to the ErrorReporter.
 */
package com.daltevex.util.swing.action;

import com.daltevex.util.debug.ErrorReporter;
import com.daltevex.util.swing.print.ComponentPrintable;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;

import javax.swing.AbstractAction;

public class PrintComponentAction extends AbstractAction {
    private Component component;

    public PrintComponentAction(Component component) {
        super("Print...");
        this.component = component;
    }

    public void actionPerformed(ActionEvent e) {
        PrinterJob printJob = PrinterJob.getPrinterJob();
        printJob.setPrintable(new ComponentPrintable(component));

        // No page setup dialog is shown, so the job uses the printer job's default page format.
        if (printJob.printDialog()) {
            try {
                printJob.print();
            }
            catch (PrinterException pe) {
                ErrorReporter.getInstance().report(pe);
            }
        }
    }
}
