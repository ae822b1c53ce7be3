/*
 * Print action for one component, labelled from the action.print.label property and bound to the
 * platform menu shortcut plus P. When performed, it wraps the component in a JComponentPrintable
 * and turns off Swing double buffering. It then shows a page setup dialog preset to landscape A4
 * and a print dialog, and prints if the user confirms. Print errors go to the ErrorReporter. The
 * action is enabled only while a component is set and, if a SecurityManager is installed, only
 * while it allows print job access.
 */
package com.daltevex.util.swing.action;

import com.daltevex.resource.properties.PropertiesEvent;
import com.daltevex.resource.properties.PropertiesListener;
import com.daltevex.resource.properties.PropertyStore;
import com.daltevex.resource.ApplicationResources;
import com.daltevex.util.error.ErrorReporter;
import com.daltevex.util.swing.print.A4PortraitPaper;
import com.daltevex.util.swing.print.JComponentPrintable;

import java.awt.Component;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.print.PageFormat;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.net.URL;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.KeyStroke;
import javax.swing.RepaintManager;

public class PrintJComponentAction extends AbstractAction {
    /**
     * May be null; checkEnabled keeps the action disabled in that case.
     */
    private Component component;

    /**
     * Creates a new instance of PrintJComponentAction
     */
    public PrintJComponentAction(PropertyStore properties) {
        this(null, properties);
    }

    public PrintJComponentAction(Component component, ApplicationResources resources) {
        // The icon is added after the delegated constructor has run, so a missing Print16.gif only
        // leaves the action without an icon.
        this(component, resources.getProperties());
        URL url = resources.getResource("Print16.gif");
        if (url != null) {
            putValue(Action.SMALL_ICON, new ImageIcon(url));
        }
    }

    public PrintJComponentAction(Component component) {
        this(component, (PropertyStore) null);
    }

    public PrintJComponentAction(final Component component, final PropertyStore properties) {
        // Works with a null store, in which case the default label "Print..." is used.
        updateProperties(properties);
        if (properties != null) {
            properties.addPropertiesListener(new PropertiesListener() {
                public void propertiesChanged(PropertiesEvent e) {
                    updateProperties(properties);
                }
            });
        }

        this.component = component;
        // Must come after the component is assigned, because the enabled state depends on it.
        checkEnabled();

        // menu shortcut key + P
        putValue(Action.ACCELERATOR_KEY,  KeyStroke.getKeyStroke(KeyEvent.VK_P, Toolkit.getDefaultToolkit().getMenuShortcutKeyMask()));
        putValue(Action.MNEMONIC_KEY, new Integer(KeyEvent.VK_P));
    }

    public void actionPerformed(ActionEvent e) {
        PrinterJob printJob = PrinterJob.getPrinterJob();
        JComponentPrintable jComponentPrintable = new JComponentPrintable(component, false);

        // Double buffering is turned off before printing and turned back on at the end of this
        // method, including when the user cancels either dialog.
        disableDoubleBuffering(component);
        printJob.setPrintable(jComponentPrintable);

        // The printer job's default page is changed to landscape A4 and offered as the preset in
        // the page dialog.
        final PageFormat pageFormatDefault = printJob.defaultPage();
        pageFormatDefault.setOrientation(PageFormat.LANDSCAPE);
        pageFormatDefault.setPaper(new A4PortraitPaper());
        PageFormat pageFormat = printJob.pageDialog(pageFormatDefault);
        // A cancelled dialog returns the preset itself, and the landscape preset then stays.
        if (!pageFormat.equals(pageFormatDefault)) {
            printJob.setPrintable(jComponentPrintable, pageFormat);
        }
        else {
            printJob.setPrintable(jComponentPrintable, pageFormatDefault);
        }
        // printDialog returns false when the user cancels, and then nothing is printed.
        if (printJob.printDialog()) {
            try {
                printJob.print();
            }
            catch (PrinterException pe) {
                ErrorReporter.getInstance().report(pe);
            }
        }

        enableDoubleBuffering(component);
    }

    public void setComponent(Component component) {
        this.component = component;
        checkEnabled();
    }

    /**
     * Any exception from the security check disables the action, even when a component is present.
     */
    private void checkEnabled() {
        final boolean hasComponent = component != null;

        try {
            SecurityManager securityManager = System.getSecurityManager();
            if (securityManager != null)
                securityManager.checkPrintJobAccess();

            setEnabled(hasComponent);
        }
        catch (Exception e) {
            setEnabled(false);
        }
    }

    final void updateProperties(PropertyStore properties) {
        String name = "Print...";

        if (properties != null && properties.hasProperty("action.print.label")) {
            // Example: a property value "Drucken" gives the label "Drucken..."; the ellipsis is
            // always added here, so the property holds only the bare word.
            name = (String) properties.getProperty("action.print.label") + "...";
        }

        putValue(Action.NAME, name);
    }

    /**
     * The setting belongs to the RepaintManager returned for c, not to c alone.
     */
    public static void disableDoubleBuffering(Component c) {
        RepaintManager repaintManager = RepaintManager.currentManager(c);
        repaintManager.setDoubleBufferingEnabled(false);
    }

    public static void enableDoubleBuffering(Component c) {
        RepaintManager repaintManager = RepaintManager.currentManager(c);
        repaintManager.setDoubleBufferingEnabled(true);
    }
}
