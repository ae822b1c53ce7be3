/*
 * Applet form of the survey visualizer, which reads its settings from applet parameters instead of
 * a command line. init resolves the data URL, sets up resources, the look and feel and the applet
 * size, and checks the license. It then loads a gzip-compressed serialized SurveyModel. The
 * survey's locale and properties override the defaults before MainPanel is built around the model.
 * A failed load is logged, and the panel then gets a null model. showMessage paints a large text
 * overlay on the layered pane for license problems.
 */
package com.daltevex.application.survey.visualizer.v2;

import com.daltevex.application.ApplicationModel;
import com.daltevex.application.ApplicationModelFactory;
import com.daltevex.application.survey.data.v1.SurveyModel;
import com.daltevex.application.survey.visualizer.v2.action.SurveyVisualizerActionsModel;
import com.daltevex.helper.SwingHelper;
import com.daltevex.layoutmanager.RelativeProportionalConstraint;
import com.daltevex.layoutmanager.VerticalProportionalLayoutManager;
import com.daltevex.license.LicenseModel;
import com.daltevex.resources.ResourceBundleResourcesModel;
import com.daltevex.resources.ResourcesModel;
import com.daltevex.resources.properties.PropertiesModel;
import com.daltevex.util.rendering.DefaultRenderingHints;
import com.daltevex.util.logging.Logging;
import com.daltevex.util.registration.RegisterAction;
import com.daltevex.util.serial.DaltevexObjectInputStream;
import com.daltevex.util.swing.action.ActionBinder;
import com.daltevex.util.swing.plaf.action.NamedLookAndFeelAction;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.AccessControlException;
import java.util.Date;
import java.util.Locale;
import java.util.zip.GZIPInputStream;

import javax.swing.ActionMap;
import javax.swing.InputMap;
import javax.swing.JApplet;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JLayeredPane;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JRootPane;
import javax.swing.JTree;
import javax.swing.OverlayLayout;

public class SurveyVisualizerApplet extends JApplet {
  /**
   * The applet's identity, taken from the shared factory and used for resources, registration and
   * the actions model.
   */
  public final static ApplicationModel applicationModel = ApplicationModelFactory.surveyVisualizerApplet;

  public static ApplicationModel getApplicationModel() {
    return applicationModel;
  }

  public void init() {
    try {
      final boolean expertMode = true;
      final boolean basicMode = false;

      // Applet parameters; any of them may be null when the hosting page does not supply it.
      final String fileURL = getParameter("fileURL");
      final String username = getParameter("username");
      final String key = getParameter("key");
      final String languageStr = getParameter("language");

      // Only the language is taken from the parameter; the country stays that of the current
      // default.
      if (languageStr != null) {
        Locale.setDefault(new Locale(languageStr, Locale.getDefault().getCountry()));
      }

      URL url = null;
      if (fileURL != null) {
        // An absolute URL is tried first. If it is malformed or access is denied, the value is
        // resolved relative to the document base, for example a bare file name next to the page.
        try {
          url = new URL(fileURL);
        } catch (MalformedURLException e) {
          url = new URL(getDocumentBase(), fileURL);
        } catch (AccessControlException e) {
          url = new URL(getDocumentBase(), fileURL);
        }
      } else {
        // With no fileURL parameter, a file named "Rainbow Air.msv" next to the page is loaded.
        url = new URL(getDocumentBase(), "Rainbow Air.msv");
      }

      final ResourcesModel resources = new ResourceBundleResourcesModel(getApplicationModel().getName(), SurveyVisualizerResource.class, Locale.getDefault(), SurveyVisualizerResource.getPreferenceKeys());
      final SurveyVisualizerResource surveyVisualizerResource = new SurveyVisualizerResource();
      final NamedLookAndFeelAction lookAndFeelAction = new NamedLookAndFeelAction("ocean", null, this);
      lookAndFeelAction.perform();

      // The applet is sized to the default main-frame width and height from the resource class.
      setSize(surveyVisualizerResource.getMainFrameWidthDefaultValue().intValue(), surveyVisualizerResource.getMainFrameHeightDefaultValue().intValue());
      final PropertiesModel properties = resources.getProperties();

      final DefaultRenderingHints renderingHints = new DefaultRenderingHints();

      final RegisterAction registerAction = new RegisterAction(applicationModel);
      registerAction.createLicense(username, key);
      // The license is built from the username and key parameters. An invalid one puts an "Invalid
      // license" overlay on the applet. A valid one served over a protocol other than file, from a
      // host whose name does not end with the username, gets "Unregistered version" instead.
      final LicenseModel licenseModel = registerAction.createLicense(username, key);
      if (licenseModel.getState() != LicenseModel.State.Valid) {
        showMessage("<html><center>Invalid<br>license</center><html>");
      } else if (licenseModel.getState() == LicenseModel.State.Valid && !getDocumentBase().getProtocol().equals("file") && !getDocumentBase().getHost().endsWith(username)) {
        showMessage("<html><center>Unregistered<br>version</center><html>");
      }
      registerAction.setResourcesModel(resources);


      final SurveyVisualizerActionsModel actionsModel = new SurveyVisualizerActionsModel(null, this, applicationModel, resources, properties, renderingHints, basicMode, expertMode, true);
      
      // Load survey
      SurveyModel surveyModel = null;
      try {
        // The data is a gzip stream of a serialized SurveyModel.
        final InputStream raw = url.openStream();
        BufferedInputStream input = null;
        try {
          input = new BufferedInputStream(new GZIPInputStream(raw));

          DaltevexObjectInputStream m = new DaltevexObjectInputStream(input);
          surveyModel = (SurveyModel)m.readObject();
          m.close();
        } finally {
          // Closing the outer BufferedInputStream closes the whole chain; raw is closed directly
          // only when the gzip wrapper could not be built, for example on a bad gzip header.
          if (input != null) {
            input.close();
          } else {
            raw.close();
          }
        }

        resources.getProperties();
        // A survey that carries a locale switches the resources, the JVM default and the default
        // locale of several Swing component classes to it. NoSuchMethodError is ignored, so the
        // load continues on runtimes that lack those setters.
        if (surveyModel.getLocale() != null) {
          resources.setLocale(surveyModel.getLocale());
          Locale.setDefault(surveyModel.getLocale());
          try {
            JFileChooser.setDefaultLocale(surveyModel.getLocale());
            JMenu.setDefaultLocale(surveyModel.getLocale());
            JMenuItem.setDefaultLocale(surveyModel.getLocale());
            JPopupMenu.setDefaultLocale(surveyModel.getLocale());
            JButton.setDefaultLocale(surveyModel.getLocale());
            JTree.setDefaultLocale(surveyModel.getLocale());
          } catch (NoSuchMethodError ignored) {
          }
        }
        // Properties stored in the survey file are merged into the application properties.
        if (surveyModel.getProperties() != null) {
          resources.getProperties().addProperties(surveyModel.getProperties());
        }
      } catch (Exception e) {
        Logging.getInstance().log(e);
      }

    final MainPanel mainPanel = new MainPanel(applicationModel, surveyModel, null, actionsModel, expertMode, renderingHints, resources);
    mainPanel.setBorder(null);

    // Whatever the content pane held is replaced by the single main panel, which fills the whole
    // area.
    getContentPane().removeAll();
    getContentPane().setLayout(new VerticalProportionalLayoutManager());
    getContentPane().add(mainPanel, new RelativeProportionalConstraint());

    final JRootPane rootPane = getRootPane();

    final ActionMap actionMap = rootPane.getActionMap();
    // WHEN_IN_FOCUSED_WINDOW bindings fire from any focused component inside the applet.
    final InputMap inputMap = rootPane.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW);

    // basicMode is the constant false, so About, Help, Print, Export and Copy are bound.
    if (!basicMode) {
      // *****************************************************
      // Register Actions
      ActionBinder.bind(inputMap, actionMap, actionsModel.getAboutAction());
      ActionBinder.bind(inputMap, actionMap, actionsModel.getHelpAction());
      ActionBinder.bind(inputMap, actionMap, actionsModel.getPrintAction());
      ActionBinder.bind(inputMap, actionMap, actionsModel.getExportAction());
      ActionBinder.bind(inputMap, actionMap, actionsModel.getCopyAction());
    } else {
      ActionBinder.bind(inputMap, actionMap, actionsModel.getPrintAction());
    }

    // Validate
    validate();

    // The proportional divider is set after validate(), so it applies to the laid-out size, giving
    // 70% to the first pane.
    mainPanel.getSplitPane().setDividerLocation(0.7);

    // An expiry date in the past only triggers an error dialog; the data stays loaded and shown.
    if (surveyModel != null && surveyModel.getExpiryDate() != null && surveyModel.getExpiryDate().before(new Date())) {
      javax.swing.JOptionPane.showMessageDialog(this, "The data file has expired! Please update your installation.", "Error: data expired", javax.swing.JOptionPane.ERROR_MESSAGE);
    }
    } catch (IOException e) {
      e.printStackTrace();
    }
  }

  private void showMessage(String message) {
    // The label is light gray at 96pt bold with a transparent background, so the applet stays
    // visible beneath the message.
    final JLabel label1 = new JLabel(message);
    label1.setForeground(Color.lightGray);
    label1.setOpaque(false);

    final JPanel panel = new JPanel() {
      protected void paintComponent (final Graphics g) {
        // paint the sub component
        super.paintComponent(g);
      }
    };
    panel.setOpaque(false);
    panel.setLayout(new OverlayLayout(panel));
    panel.add(label1);
    label1.setFont(label1.getFont().deriveFont(Font.BOLD, 96f));

    // The popup layer keeps the message above the main panel's content.
    getLayeredPane().add(panel, JLayeredPane.POPUP_LAYER, 0);

    // The message is re-centred each time the layered pane is resized or moved.
    getLayeredPane().addComponentListener(new ComponentListener() {
      public void componentResized(final ComponentEvent e) {
        SwingHelper.centerComponent(getLayeredPane(), panel);
      }

      public void componentMoved(final ComponentEvent e) {
        SwingHelper.centerComponent(getLayeredPane(), panel);
      }

      public void componentShown(final ComponentEvent e) {

      }

      public void componentHidden(final ComponentEvent e) {

      }
    });

    // The message is centred once right away, against the applet, since no resize event may arrive
    // after this call.
    SwingHelper.centerComponent(getApplet(), panel);
  }

  private JApplet getApplet() {
    return this;
  }

}
