/*
 * Prints a component. It wraps the component in a ComponentPrintable, shows the system print
 * dialog and prints only if the user confirms it.
 */
package com.daltevex.util.swing.action;

import com.daltevex.util.debug.ErrorReporter;
import com.daltevex.util.swing.print.ComponentPrintable;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;

import javax.swing.AbstractAction;

public class PrintAction extends AbstractAction {

    private Component component;

    public PrintAction(Component component) {
        super("Print...");
        this.component = component;
    }

    public void actionPerformed(ActionEvent arg0) {
        PrinterJob printerJob = PrinterJob.getPrinterJob();
        Printable printable = new ComponentPrintable(component);
        printerJob.setPrintable(printable);

        if (printerJob.printDialog()) {
            try {
                printerJob.print();
            } catch (PrinterException ex) {
                // Printing failures go to the shared ErrorReporter instead of propagating to the
                // event-dispatch code.
                ErrorReporter.getInstance().report(ex);
            }
        }
    }

}
