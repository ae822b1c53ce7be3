/*
 * Prints a single Swing component through a JComponentPrintable. The action is enabled only when a
 * component is set and print-job access is allowed. On invocation it asks for a page setup, then
 * shows a print dialog. Double buffering is switched off around the job and turned back on
 * afterwards. The label comes from "action.print.label" with "..." appended, defaults to
 * "Print...", and follows later property changes.
 */
package com.daltevex.util.swing.action;

import com.daltevex.resources.ResourcesModel;
import com.daltevex.resources.properties.PropertiesEvent;
import com.daltevex.resources.properties.PropertiesListener;
import com.daltevex.resources.properties.PropertiesModel;
import com.daltevex.util.logging.Logging;
import com.daltevex.util.swing.print.A4PortraitPaper;
import com.daltevex.util.swing.print.JComponentPrintable;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.print.PageFormat;
import java.awt.print.Paper;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.net.URL;

import javax.swing.AbstractAction;
import javax.swing.ImageIcon;
import javax.swing.KeyStroke;
import javax.swing.RepaintManager;

public class PrintJComponentAction extends AbstractAction {
    private Component component;

    public PrintJComponentAction(PropertiesModel propertiesModel) {
        this(null, propertiesModel);
    }

    public PrintJComponentAction(Component component, ResourcesModel resourcesModel) {
        this(component, resourcesModel.getProperties());
        // Only this constructor adds the Print16.gif icon, and only when that resource is found.
        final URL url = resourcesModel.findResource("Print16.gif");
        if (url != null) {
            putValue(SMALL_ICON, new ImageIcon(url));
        }
    }

    public PrintJComponentAction(Component component) {
        this(component, (PropertiesModel) null);
    }

    public PrintJComponentAction(Component component, final PropertiesModel propertiesModel) {
        updateProperties(propertiesModel);
        if (propertiesModel != null) {
            propertiesModel.addPropertiesListener(new PropertiesListener() {
                public void propertiesChanged(PropertiesEvent e) {
                    updateProperties(propertiesModel);
                }
            });
        }

        this.component = component;
        // The enabled state is recomputed here and in setComponent, the only two places where the
        // component changes.
        checkEnabled();
        putValue(ACCELERATOR_KEY, KeyStroke.getKeyStroke(KeyEvent.VK_P, ActionEvent.CTRL_MASK));
        putValue(MNEMONIC_KEY, new Integer(KeyEvent.VK_P));
    }

    public void actionPerformed(ActionEvent event) {
        final PrinterJob pj = PrinterJob.getPrinterJob();
        Printable printable = new JComponentPrintable(component, false);
        // While double buffering is off, painting goes straight to the printer graphics instead of
        // an offscreen buffer.
        disableDoubleBuffering(component);

        pj.setPrintable(printable);

        // The proposed format is landscape on the paper from A4PortraitPaper; the user can change
        // both in the page dialog.
        PageFormat defaultPf = pj.defaultPage();
        defaultPf.setOrientation(PageFormat.LANDSCAPE);
        Paper paper = new A4PortraitPaper();
        defaultPf.setPaper(paper);
        PageFormat pf = pj.pageDialog(defaultPf);

        // pageDialog returns the very same PageFormat when cancelled, so printing goes ahead only
        // when it returned a new one.
        if (!pf.equals(defaultPf)) {
            pj.setPrintable(printable, pf);

            if (pj.printDialog()) {
                try {
                    pj.print();
                } catch (PrinterException e) {
                    // Printer errors are logged, not rethrown, so double buffering is still
                    // restored below.
                    Logging.getInstance().log(e);
                }
            }
        }
        enableDoubleBuffering(component);
    }

    public void setComponent(Component component) {
        this.component = component;
        checkEnabled();
    }

    private void checkEnabled() {
        boolean enable = component == null ? false : true;
        try {
            // Any exception from the security check, not only SecurityException, disables the
            // action even when a component is set.
            SecurityManager sm = System.getSecurityManager();
            if (sm != null) {
                sm.checkPrintJobAccess();
            }
            setEnabled(enable);
        } catch (Exception e) {
            setEnabled(false);
        }
    }

    private void updateProperties(final PropertiesModel propertiesModel) {
        String name = "Print...";
        if (propertiesModel != null && propertiesModel.hasProperty("action.print.label")) {
            // Example: a label of "Print page" becomes "Print page...".
            final String aboutLabel = (String) propertiesModel.getProperty("action.print.label");
            name = aboutLabel + "...";
        }
        putValue(NAME, name);
    }

    /**
     * Tells the RepaintManager to turn off double buffering.
     *
     */
    public static void disableDoubleBuffering(Component c) {
        // The setting applies to the RepaintManager that currentManager returns for c. It
        // therefore affects every component painted through that manager, not only c.
        RepaintManager currentManager = RepaintManager.currentManager(c);
        currentManager.setDoubleBufferingEnabled(false);
    }

    /**
     * Tells the RepaintManager to turn double buffering back on.
     *
     */
    public static void enableDoubleBuffering(Component c) {
        RepaintManager currentManager = RepaintManager.currentManager(c);
        currentManager.setDoubleBufferingEnabled(true);
    }
}
