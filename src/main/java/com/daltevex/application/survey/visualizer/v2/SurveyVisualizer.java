/*
 * Desktop entry point of the survey visualizer. main parses the command-line options into local
 * settings and sets JVM system properties and the default locale. It then hands those settings to
 * the constructor, which does all the window setup. The constructor builds resources and the look
 * and feel, then the frame and the actions model. It then wires up optional JavaHelp, macOS
 * integration, the menu bar and file drag-and-drop. Only after the frame is visible does it open
 * the start-up file and fade out the splash panel.
 */
package com.daltevex.application.survey.visualizer.v2;

import com.daltevex.application.ApplicationModel;
import com.daltevex.application.SimpleApplicationModel;
import com.daltevex.application.survey.data.v1.SurveyModel;
import com.daltevex.application.survey.data.v1.ZvvSurveyModel;
import com.daltevex.application.survey.visualizer.v2.action.SurveyVisualizerActionsModel;
import com.daltevex.data.column.ColumnModel;
import com.daltevex.data.column.SimpleColumnModel;
import com.daltevex.data.matrix.vector.integer.IntegerVectorModel;
import com.daltevex.data.matrix.vector.integer.SimpleIntegerVectorModel;
import com.daltevex.layoutmanager.VerticalProportionalLayoutManager;
import com.daltevex.resources.ResourceBundleResourcesModel;
import com.daltevex.resources.ResourcesModel;
import com.daltevex.resources.properties.PropertiesModel;
import com.daltevex.util.cli.CLArgsParser;
import com.daltevex.util.cli.CLOption;
import com.daltevex.util.cli.CLOptionDescriptor;
import com.daltevex.util.cli.CLUtil;
import com.daltevex.util.rendering.DefaultRenderingHints;
import com.daltevex.util.logging.ConsoleLoggingOutput;
import com.daltevex.util.logging.Logging;
import com.daltevex.util.logging.DaltevexLogFactory;
import com.daltevex.util.swing.MXFrame;
import com.daltevex.util.swing.action.ExitAction;
import com.daltevex.util.swing.animation.FadeAwayTimer;
import com.daltevex.util.swing.plaf.action.NamedLookAndFeelAction;

import java.awt.Dimension;
import java.io.File;
import java.net.URL;
import java.util.Locale;
import java.util.Vector;

import javax.help.HelpBroker;
import javax.help.HelpSet;
import javax.swing.JRootPane;
import javax.swing.Timer;

/**
 * Survey Visualizer application.
 */
public class SurveyVisualizer {
  /**
   * Shared application identity; its name, vendor and version feed the usage text, the window and
   * the system properties set in main.
   */
  private static ApplicationModel applicationModel = new SimpleApplicationModel("SurveyVisualizer", "Exemplar Software", "2.3.0", SurveyVisualizer.class, null);

  public static void main(final String[] args) {
    // Parses args against optionDescriptors; on a parse error it prints the message and exits main
    // without creating any window.
    final CLArgsParser parser = new CLArgsParser(args, optionDescriptors);
    if (parser.getErrorString() != null) {
      System.err.println("Error: " + parser.getErrorString());
      return;
    }

    Locale locale;

    // Defaults that apply when an option is absent; the option loop below only overrides them.
    boolean showLogging = false;
    boolean helpEnabled = true;
    boolean directDraw = true;
    boolean expertMode = false;
    String lookAndFeel = "synthetica-bluemoon";
    String fileName = null;
    String languageStr = null;


    Vector options = parser.getArguments();

    final int size = options.size();
    for (int i = 0; i < size; i++) {
      final CLOption option = (CLOption)options.get(i);
      // Case labels 100 to 108 are the character codes of the short letters in optionDescriptors,
      // so, for example, 'h' (104) selects help and 'l' (108) selects language.
      switch (option.getId()) {
        case 104: {
          // help
          CLUtil.printUsage(applicationModel, optionDescriptors);
          return;
        }

        case 0: {
          // file
          fileName = option.getArgument();
          break;
        }

        case 108: {
          // language
          languageStr = option.getArgument();
          break;
        }

        case 101: {
          // expert
          expertMode = true;
          break;
        }

        case 103: {
          // Disable Logging
          showLogging = false;
          break;
        }

        case 100: {
          // Enable DirectDraw
          directDraw = true;
          break;
        }

        case 102: {
          // Look and Feel
          lookAndFeel = option.getArgument();
          break;
        }

        case 1: {
          // disable help
          helpEnabled = false;
          break;
        }
      }
    }

    // Setting sun.java2d.noddraw tells Java2D not to use DirectDraw; it must be set before any AWT
    // drawing starts.
    if (!directDraw) {
      System.setProperty("sun.java2d.noddraw", "true");
    }

    // Only the language comes from the option; the country is kept from the current default, and
    // the result becomes the JVM-wide default for all later resource lookups.
    if (languageStr != null) {
      locale = new Locale(languageStr, Locale.getDefault().getCountry());
      Locale.setDefault(locale);
    } else {
      locale = Locale.getDefault();
    }

    // These properties supply the macOS menu-bar and About names and the HTTP User-Agent; they are
    // set before any window is created.
    System.setProperty("apple.awt.application.name", applicationModel.getName());
    System.setProperty("com.apple.mrj.application.apple.menu.about.name", applicationModel.getName());
    System.setProperty("http.agent", applicationModel.getVendor() + " " + applicationModel.getName() + " v. " + applicationModel.getVersionString());

    new SurveyVisualizer(applicationModel, fileName, lookAndFeel, showLogging, expertMode, helpEnabled, locale);
  }


  /** Survey Visualizer Class. */
  public SurveyVisualizer(ApplicationModel applicationModel, String fileName, String lookAndFeel, boolean showLogging, boolean expertMode, boolean helpEnabled, Locale locale) {
    // Resources are loaded for the chosen locale; the properties obtained from them are shared by
    // the exit action and the actions model.
    final ResourcesModel resources = new ResourceBundleResourcesModel(applicationModel.getName(), SurveyVisualizerResource.class, locale, SurveyVisualizerResource.getPreferenceKeys());
    final PropertiesModel properties = resources.getProperties();

    final ExitAction exitAction = new ExitAction(properties);
    // The look and feel is applied before MXFrame is built, so the frame and its children are
    // created with it.
    new NamedLookAndFeelAction(lookAndFeel).perform();
    final MXFrame frame = new MXFrame(applicationModel, resources, new SurveyVisualizerResource(), exitAction, true, false);

    Logging.setHandlerClass(DaltevexLogFactory.class);
    if (showLogging) {
      Logging.getInstance().addOutput(new ConsoleLoggingOutput(applicationModel.getName() + " logging window"));
    }

    // File to open at startup
    File file = null;
    if (fileName != null) {
      file = new File(fileName);
    }

    // Help
    HelpSet hs = null;
    HelpBroker hb = null;
    // A missing or broken help set is only reported; hs then stays null, and every later help step
    // is skipped.
    try {
      // A null class loader is passed to HelpSet, and only the resolved URL locates the help set.
      ClassLoader cl = null;
      String helpFile = "help/surveyvisualizer.hs";
      URL hsURL = resources.findClassResource(getClass(), helpFile);
      hs = new HelpSet(cl, hsURL);
    } catch (Exception ee) {
      System.err.println("Error loading help file");
    }

    final DefaultRenderingHints renderingHints = new DefaultRenderingHints();
    final SurveyVisualizerActionsModel actionsModel = new SurveyVisualizerActionsModel(frame, frame, applicationModel, resources, properties, renderingHints, expertMode, helpEnabled, false);

    // Init Mac OS X
    try {
      SurveyVisualizerMac.install(this, actionsModel);
    } catch (UnsatisfiedLinkError ex) {
      ;
    } catch (NoClassDefFoundError ex) {
      ;
    } catch (RuntimeException ex) {
      ;
    }
    JRootPane rootPane = frame.getRootPane();

    // F1 in the root pane opens the "overview" topic in an 880x600 help window.
    if (hs != null) {
      hb = hs.createHelpBroker();
      hb.setSize(new Dimension(880, 600));
      hb.enableHelpKey(rootPane, "overview", hs);
    }

    // Listen on help button of actions model
    if (hs != null) {
      // The Help action of the actions model is routed to the JavaHelp broker, so menu and toolbar
      // help use the same viewer.
      javax.help.CSH.DisplayHelpFromSource hl = new javax.help.CSH.DisplayHelpFromSource(hb);
      actionsModel.getHelpAction().setActionListener(hl);
    }

    // Menu bar
    final SurveyVisualizerMenuBar menuBar = new SurveyVisualizerMenuBar(false, actionsModel, frame, resources, expertMode, renderingHints);
    frame.setJMenuBar(menuBar);
    // The file controller receives the menu bar, which is created after the actions model because
    // it needs that model.
    actionsModel.getFileController().setMenuBar(menuBar);

    // Content pane layout
    frame.getContentPane().setLayout(new VerticalProportionalLayoutManager());

    // Validate
    frame.validate();

    // Show frame
    frame.setVisible(true);

    // Trigger actions
    actionsModel.getFileController().openAtStart(file);

    // Files dropped onto the window are passed to the same file controller.
    frame.getRootPane().setTransferHandler(new FileDropHandler(actionsModel.getFileController()));

    if (frame.getSplashPanel() != null) {
      // The splash panel fades out through a timer, using the arguments 1000 and 1000L, without
      // blocking startup.
      final Timer t2 = new FadeAwayTimer(1000, 1000L, frame.getSplashPanel());
      t2.start();
    }
  }

  /**
   * The long name, kind code, short id and description of each option. Kind 2 marks the options
   * whose argument main reads (language and lf), and kind 8 marks plain flags.
   */
  protected final static CLOptionDescriptor[] optionDescriptors = new CLOptionDescriptor[] {
      new CLOptionDescriptor("language", 2, 'l', "language"),
      new CLOptionDescriptor("expert", 8, 'e', "expert mode"),
      new CLOptionDescriptor("disable-logging", 8, 'g', "disable logging window"),
      new CLOptionDescriptor("directdraw", 8, 'd', "enable DirectDraw"),
      new CLOptionDescriptor("disable-help", 8, 1, "disable help function"),
      new CLOptionDescriptor("lf", 2, 'f', "look and feel"),
      new CLOptionDescriptor("help", 8, 'h', "help")
  };

  private final static IntegerVectorModel integerVectorModel = (IntegerVectorModel)new SimpleIntegerVectorModel();
  private final static ColumnModel columnModel = (ColumnModel)new SimpleColumnModel();
  private final static SurveyModel surveyModel = (SurveyModel)new ZvvSurveyModel();
}
