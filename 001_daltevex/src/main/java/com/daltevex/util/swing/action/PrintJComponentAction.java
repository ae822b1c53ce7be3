/*
 * Prints one Swing component through PrinterJob's page and print dialogs, and keeps the action's
 * label, enabled state and shortcut set. The component comes from the constructor or from
 * setComponent, and both paths run updateEnabled. actionPerformed turns off double buffering,
 * presets a landscape page on A4PortraitPaper, and lets the user adjust the page and confirm. It
 * then prints and turns buffering back on.
 */
package com.daltevex.util.swing.action;

import com.daltevex.resources.properties.PropertiesEvent;
import com.daltevex.resources.properties.PropertiesListener;
import com.daltevex.resources.properties.PropertiesModel;
import com.daltevex.util.logging.Logging;
import com.daltevex.util.swing.print.A4PortraitPaper;
import com.daltevex.util.swing.print.JComponentPrintable;

import java.awt.Component;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.print.PageFormat;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.KeyStroke;
import javax.swing.RepaintManager;

/**
 * Action that prints a component.
 */
public class PrintJComponentAction extends AbstractAction {
	private Component component;

	/**
	 * Without a component the action starts disabled until setComponent supplies one.
	 */
	public PrintJComponentAction(final PropertiesModel model) {
		this(null, model);
	}

	public PrintJComponentAction(final Component component, final PropertiesModel model) {
		updateName(model);
		if (model != null) {
			model.a(new PropertiesListener() {
				public void a(final PropertiesEvent e) {
					updateName(model);
				}
			});
		}

		this.component = component;
		updateEnabled();

		// The menu shortcut mask makes this Ctrl+P on most platforms and Command+P on macOS.
		putValue(Action.ACCELERATOR_KEY, KeyStroke.getKeyStroke(KeyEvent.VK_P, Toolkit.getDefaultToolkit().getMenuShortcutKeyMask()));
        putValue(Action.MNEMONIC_KEY, new Integer(KeyEvent.VK_P));
	}

	public void actionPerformed(final ActionEvent e) {
		final PrinterJob printJob = PrinterJob.getPrinterJob();
		final JComponentPrintable printable = new JComponentPrintable(component, false);

		// Double buffering is switched off while printing so the component paints straight onto
		// the printer's Graphics instead of an offscreen image.
		disableDoubleBuffering(component);
		printJob.setPrintable(printable);
		PageFormat pageFormat = printJob.defaultPage();
		pageFormat.setOrientation(PageFormat.LANDSCAPE);
		pageFormat.setPaper(new A4PortraitPaper());
		// A cancelled page dialog returns the object passed in; the landscape preset then stays.
		final PageFormat pageFormat2 = printJob.pageDialog(pageFormat);
		if (!pageFormat2.equals(pageFormat)) {
			printJob.setPrintable(printable, pageFormat2);
		} else {
			printJob.setPrintable(printable, pageFormat);
		}
		// printDialog returns false when the user cancels, and then nothing is printed. A
		// PrinterException is logged and not rethrown, so buffering is still turned back on.
		if (printJob.printDialog()) {
			try {
				printJob.print();
			} catch (PrinterException exception) {
				Logging.a().a(exception);
			}
		}
		enableDoubleBuffering(component);
	}

	public void setComponent(final Component component) {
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

		// Enabled only if a component is set and any installed SecurityManager allows print-job
		// access; a denial throws and forces the action disabled.
		try {
			final SecurityManager securityManager = System.getSecurityManager();
			if (securityManager != null) {
				securityManager.checkPrintJobAccess();
			}
			setEnabled(enabled);
		} catch (Exception e) {
			setEnabled(false);
		}
	}

	private void updateName(final PropertiesModel model) {
		String name = "Print...";
		if ((model != null) && model.hasProperty("action.print.label")) {
			name = (String)model.getProperty("action.print.label") + "...";
		}
		putValue(Action.NAME, name);
	}

	/**
	 * These helpers change the RepaintManager returned for the component, which affects every
	 * component painted by that manager.
	 */
	public static void disableDoubleBuffering(Component c) {
		RepaintManager currentManager = RepaintManager.currentManager(c);
		currentManager.setDoubleBufferingEnabled(false);
	}

	public static void enableDoubleBuffering(Component c) {
		RepaintManager currentManager = RepaintManager.currentManager(c);
		currentManager.setDoubleBufferingEnabled(true);
	}
}
