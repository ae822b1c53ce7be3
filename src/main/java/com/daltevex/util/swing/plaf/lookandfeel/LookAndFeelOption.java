package com.daltevex.util.swing.plaf.lookandfeel;

import java.awt.Component;

import javax.swing.AbstractAction;
import javax.swing.UIManager;

import com.daltevex.resources.ResourcesModel;

/**
 * This class represents a look and feel option that can be selected through the menu
 * and installed at runtime.
 *
 */
public abstract class LookAndFeelOption extends AbstractAction {

  /**
   * The option for the default system Look and Feel
   */
  public static LookAndFeelOption system = new ClassNameLookAndFeelAction("system", "System", UIManager.getSystemLookAndFeelClassName());
  /**
   * The option for the default cross-platform Look and Feel
   */
  public static LookAndFeelOption crossPlatform = new ClassNameLookAndFeelAction("crossplatform", "Cross Platform", UIManager.getCrossPlatformLookAndFeelClassName());
  /**
   * The option for the Metal default Look and Feel
   */
  public static LookAndFeelOption metalDefault = new MetalAction();
  /**
   * The option for the Metal Look and Feel with the Ocean theme
   */
  public static LookAndFeelOption ocean = new MetalAction("ocean", "Ocean", "ocean");
  /**
   * The option for the GTK Look and Feel
   */
  public static LookAndFeelOption gtk = new ClassNameLookAndFeelAction("gtk", "GTK", "com.sun.java.swing.plaf.gtk.GTKLookAndFeel");
  /**
   * The option for the Microsoft Windows Look and Feel
   */
  public static LookAndFeelOption windows = new ClassNameLookAndFeelAction("windows", "Windows", "com.sun.java.swing.plaf.windows.WindowsLookAndFeel");
  /**
   * The option for the Motif Look and Feel
   */
  public static LookAndFeelOption motif = new ClassNameLookAndFeelAction("motif", "Motif", "com.sun.java.swing.plaf.motif.MotifLookAndFeel");
  /**
   * The option for the Alloy Look and Feel
   */
  public static LookAndFeelOption alloy = new ClassNameLookAndFeelAction("alloy", "Alloy", "com.incors.plaf.alloy.AlloyLookAndFeel");
  /**
   * The option for the Compiere Look and Feel
   */
  public static LookAndFeelOption compiere = new ClassNameLookAndFeelAction("compierre", "Compierre", "org.compiere.plaf.CompiereLookAndFeel");
  /**
   * The option for the JGoodies Look and Feel
   */
  public static LookAndFeelOption jgoodies = new ClassNameLookAndFeelAction("jgoodies", "JGoodies", "com.jgoodies.looks.plastic.PlasticXPLookAndFeel");
  /**
   * The option for the JTattoo Look and Feel
   */
  public static LookAndFeelOption jtattoo = new ClassNameLookAndFeelAction("jtattoo", "JTattoo", "com.jtattoo.plaf.smart.SmartLookAndFeel");
  /**
   * The option for the Kunstoff Look and Feel
   */
  public static LookAndFeelOption kunstoff = new ClassNameLookAndFeelAction("kunstoff", "Kunstoff", "com.incors.plaf.kunststoff.KunststoffLookAndFeel");
  /**
   * The option for the Metouia Look and Feel
   */
  public static LookAndFeelOption metouia = new ClassNameLookAndFeelAction("metouia", "Metouia", "net.sourceforge.mlf.metouia.MetouiaLookAndFeel");
  /**
   * The option for the Oyoaha Look and Feel
   */
  public static LookAndFeelOption oyoaha = new ClassNameLookAndFeelAction("oyoaha", "Oyoaha", "com.oyoaha.swing.plaf.oyoaha.OyoahaLookAndFeel");
  /**
   * The option for the Simple Look and Feel
   */
  public static LookAndFeelOption simple = new ClassNameLookAndFeelAction("simple", "Simple", "com.memoire.slaf.SlafLookAndFeel");
  /**
   * The option for the Skin Look and Feel
   */
  public static LookAndFeelOption skin = new ClassNameLookAndFeelAction("skin", "Skin", "com.l2fprod.gui.plaf.skin.SkinLookAndFeel");
  /**
   * The option for the Substance Look and Feel
   */
  public static LookAndFeelOption substance = new ClassNameLookAndFeelAction("substance", "Substance", "org.jvnet.substance.SubstanceLookAndFeel");
  /**
   * The option for the ThreeD Look and Feel
   */
  public static LookAndFeelOption threeD = new ClassNameLookAndFeelAction("threed", "ThreeD", "swing.addon.plaf.threeD.ThreeDLookAndFeel");    
  /**
   * The option for the Synthetica Standard Look and Feel
   */
  public static LookAndFeelOption syntheticaStandard = new ClassNameLookAndFeelAction("synthetica", "Synthetica", "de.javasoft.plaf.synthetica.SyntheticaStandardLookAndFeel");
  /**
   * The option for the Synthetica Black MoonLook and Feel
   */
  public static LookAndFeelOption syntheticaBlackMoon = new ClassNameLookAndFeelAction("synthetica-blackmoon", "Black Moon", "de.javasoft.plaf.synthetica.SyntheticaBlackMoonLookAndFeel");
  /**
   * The option for the Synthetica Black StarLook and Feel
   */
  public static LookAndFeelOption syntheticaBlackStar = new ClassNameLookAndFeelAction("synthetica-blackstar", "Black Star", "de.javasoft.plaf.synthetica.SyntheticaBlackStarLookAndFeel");
  /**
   * The option for the Synthetica Blue Ice Look and Feel
   */
  public static LookAndFeelOption syntheticaBlueIce = new ClassNameLookAndFeelAction("synthetica-blueice", "Blue Ice", "de.javasoft.plaf.synthetica.SyntheticaBlueIceLookAndFeel");
  /**
   * The option for the Synthetica Blue Moon Look and Feel
   */
  public static LookAndFeelOption syntheticaBlueMoon = new ClassNameLookAndFeelAction("synthetica-bluemoon", "Blue Moon", "de.javasoft.plaf.synthetica.SyntheticaBlueMoonLookAndFeel");
  /**
   * The option for the Synthetica Blue Steel Look and Feel
   */
  public static LookAndFeelOption syntheticaBlueSteel = new ClassNameLookAndFeelAction("synthetica-bluesteel", "Blue Steel", "de.javasoft.plaf.synthetica.SyntheticaBlueSteelLookAndFeel");
  /**
   * The option for the Synthetica Green Dream Look and Feel
   */
  public static LookAndFeelOption syntheticaGreenDream = new ClassNameLookAndFeelAction("synthetica-greendream", "Green Dream", "de.javasoft.plaf.synthetica.SyntheticaGreenDreamLookAndFeel");
  /**
   * The option for the Synthetica Mauve Metallic Look and Feel
   */
  public static LookAndFeelOption syntheticaMauveMetallic = new ClassNameLookAndFeelAction("synthetica-mauvemetallic", "Mauve Metallic", "de.javasoft.plaf.synthetica.SyntheticaMauveMetallicLookAndFeel");
  /**
   * The option for the Synthetica Orange Metallic Look and Feel
   */
  public static LookAndFeelOption syntheticaOrangeMetallic = new ClassNameLookAndFeelAction("synthetica-orangemetallic", "Orange Metallic", "de.javasoft.plaf.synthetica.SyntheticaOrangeMetallicLookAndFeel");
  /**
   * The option for the Synthetica Silver Moon Look and Feel
   */
  public static LookAndFeelOption syntheticaSilverMoon = new ClassNameLookAndFeelAction("synthetica-silvermoon", "Silver Moon", "de.javasoft.plaf.synthetica.SyntheticaSilverMoonLookAndFeel");
  /**
   * The option for the Synthetica Sky Metallic Look and Feel
   */
  public static LookAndFeelOption syntheticaSkyMetallic = new ClassNameLookAndFeelAction("synthetica-skymetalic", "Sky Metalic", "de.javasoft.plaf.synthetica.SyntheticaSkyMetallicLookAndFeel");
  /**
   * The option for the Synthetica White Vision Look and Feel
   */
  public static LookAndFeelOption syntheticaWhiteVision = new ClassNameLookAndFeelAction("synthetica-whitevision", "White Vision", "de.javasoft.plaf.synthetica.SyntheticaWhiteVisionLookAndFeel");
  /**
   * The option for the Metal Look and Feel
   */
  public static LookAndFeelOption metal = new MetalAction();
  /**
   * The option for the dark Look and Feel. If the Ocean Theme is not available
   * it falls back on the Kunststoff Dark Look and Feel.
   */
  public static LookAndFeelOption dark = new DarkLookAndFeelAction();
  /**
   * The option for the light Look and Feel. If the Ocean Theme is not available
   * it falls back on the Kunststoff Dark Look and Feel.
   */
  public static LookAndFeelOption light = new LightLookAndFeelAction();
  /**
   * The option for the Metabolic Insight Look and Feel, falling back on Synthetica Silver Moon
   */
  public static LookAndFeelOption metabolicInsight = new MetabolicInsightAction(syntheticaSilverMoon);

  /**
   * All available look and feel options
   */
  public static LookAndFeelOption[] lookAndFeels = new LookAndFeelOption[]{
    metal,
    light,
    dark,
    metabolicInsight,

    system,
    crossPlatform,
    metalDefault,
    ocean,
    gtk,
    windows,
    motif,
    alloy,
    compiere,
    jgoodies,
    jtattoo,
    kunstoff,
    metouia,
    oyoaha,
    simple,
    skin,
    substance,
    threeD,
    syntheticaStandard,
    syntheticaBlackMoon,
    syntheticaBlackStar,
    syntheticaBlueIce,
    syntheticaBlueMoon,
    syntheticaBlueSteel,
    syntheticaGreenDream,
    syntheticaMauveMetallic,
    syntheticaOrangeMetallic,
    syntheticaSilverMoon,
    syntheticaSkyMetallic,
    syntheticaWhiteVision
  };

  /**
   * Available versions of the Synthetica Look And Feel
   */
  public static LookAndFeelOption[] syntheticaLookAndFeels = new LookAndFeelOption[]{
    syntheticaStandard,
    syntheticaBlackMoon,
    syntheticaBlackStar,
    syntheticaBlueIce,
    syntheticaBlueMoon,
    syntheticaBlueSteel,
    syntheticaGreenDream,
    syntheticaMauveMetallic,
    syntheticaOrangeMetallic,
    syntheticaSilverMoon,
    syntheticaSkyMetallic,
    syntheticaWhiteVision
  };

  /**
   * Returns the first {@link com.daltevex.util.swing.plaf.lookandfeel.LookAndFeelOption available Look and Feel}
   * with the specified id or null if there is none.
   *
   * @param id of the Look and Feel to find
   * @return the first available Look and Feel with the specified id
   * or null if there is none
   */
  public static LookAndFeelOption findById(final String id) {
    // The array order sets the priority when ids repeat. metal and metalDefault both use the id
    // "metal", so the earlier entry, metal, is the one returned. A null id throws
    // NullPointerException, because equals is called on it.
    for (LookAndFeelOption option : lookAndFeels) {
      // The id is tested first, so isAvailable runs only for entries whose id matches. For
      // class-name options, isAvailable loads a class on every call. A match that is unavailable
      // is skipped, and the search goes on to later entries with the same id.
      if (id.equals(option.getId()) && option.isAvailable()) {
        return option;
      }
    }

    // Reached when no entry has this id or every matching entry is unavailable.
    // LookAndFeelSwitcher reports that case as an UnsupportedLookAndFeelException.
    return null;
  }

  /*
  * The component that shall be updated after changing the look and feel.
  * For components in a flat panel it suffices to pass its parent component.
  */
  protected Component component;
  /**
   * Null until setResourceLoader is called. The dark and light options pass it on to theme actions
   * that look up tree icons through it, so it must be set before those options run.
   */
  protected ResourcesModel resourceLoader;

  /**
   * The unique ID of the look-and-feel
   */
  private final String id;

  /**
   * The display name plus " Look and Feel". Subclasses use it in tooltips and in their "Couldn't
   * load" messages.
   */
  protected final String description;

  /**
   * Creates a look and feel option with the given id and display name.
   *
   * @param id         unique id of the look and feel
   * @param descriptor display name of the look and feel
   */
  public LookAndFeelOption(final String id, final String descriptor) {
    // The short descriptor becomes the action name, which is the text shown in a menu. The longer
    // description is used only for the tooltip.
    super(descriptor);
    this.id = id;
    // For example, the descriptor "Ocean" gives "Ocean Look and Feel".
    this.description = descriptor + " Look and Feel";
    // Subclasses may replace this tooltip after calling super, as KunststoffDarkAction does.
    putValue(SHORT_DESCRIPTION, this.description);
  }

  /**
   * Sets the component that shall be updated after changing the look and feel.
   * For components in a flat panel it suffices to pass its parent component.
   *
   * @param component that shall be updated after changing the look and feel
   */
  public void setComponent(final Component component) {
    // The options are shared static instances, so the component stays with the option and applies
    // to every later activation until it is replaced. When it is null, activating only installs
    // the look and feel and refreshes no component tree.
    this.component = component;
  }

  /**
   * Sets the resource loader to be used to locate images.
   *
   * @param resourceLoader a resource loader that can find images
   */
  public void setResourceLoader(final ResourcesModel resourceLoader) {
    this.resourceLoader = resourceLoader;
  }

  /**
   * Returns the unique ID of the look-and-feel
   *
   * @return the unique ID of the look-and-feel
   */
  public String getId() {
    // findById compares ids with equals, so matching is exact and case-sensitive.
    return id;
  }

  /**
   * Returns whether this look and feel is available, i.e., no ClassNotFoundException
   * is thrown
   *
   * @return whether this look and feel is available
   */
  public abstract boolean isAvailable();

}
