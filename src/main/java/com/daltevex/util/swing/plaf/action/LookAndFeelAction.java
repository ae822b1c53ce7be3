/*
 * Base for menu actions that switch the Swing look and feel, plus a static catalogue of shared
 * instances. Each action carries a lookup name, a menu label, a root component to refresh and a
 * resources model. Subclasses report through exist() whether they can run, and do the switching in
 * actionPerformed. LOOK_AND_FEEL_ACTIONS is what findLookAndFeelAction searches and what
 * LookandFeelMenu offers by default, and both skip actions whose exist() is false.
 */
package com.daltevex.util.swing.plaf.action;

import com.daltevex.resources.ResourcesModel;

import java.awt.Component;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.UIManager;

public abstract class LookAndFeelAction extends AbstractAction {

    /**
     * The system and cross-platform class names come from UIManager when this class initializes;
     * every other class-named entry names a fixed class that may be absent, making its exist()
     * false.
     */
    public static LookAndFeelAction SYSTEM = new ClassnameLookAndFeelAction("system", "System", UIManager.getSystemLookAndFeelClassName());
    public static LookAndFeelAction CROSSPLATFORM = new ClassnameLookAndFeelAction("crossplatform", "Cross Platform", UIManager.getCrossPlatformLookAndFeelClassName());
    public static LookAndFeelAction METAL = new MetalLookAndFeelAction();
    public static LookAndFeelAction OCEAN = new MetalLookAndFeelAction("ocean", "Ocean", "ocean");
    public static LookAndFeelAction GTK = new ClassnameLookAndFeelAction("gtk", "GTK", "com.sun.java.swing.plaf.gtk.GTKLookAndFeel");
    public static LookAndFeelAction WINDOWS = new ClassnameLookAndFeelAction("windows", "Windows", "com.sun.java.swing.plaf.windows.WindowsLookAndFeel");
    public static LookAndFeelAction MOTIF = new ClassnameLookAndFeelAction("motif", "Motif", "com.sun.java.swing.plaf.motif.MotifLookAndFeel");
    public static LookAndFeelAction ALLOY = new ClassnameLookAndFeelAction("alloy", "Alloy", "com.incors.plaf.alloy.AlloyLookAndFeel");
    public static LookAndFeelAction COMPIERRE = new ClassnameLookAndFeelAction("compierre", "Compierre", "org.compiere.plaf.CompiereLookAndFeel");
    public static LookAndFeelAction JGOODIES = new ClassnameLookAndFeelAction("jgoodies", "JGoodies", "com.jgoodies.looks.plastic.PlasticXPLookAndFeel");
    public static LookAndFeelAction JTATTOO = new ClassnameLookAndFeelAction("jtattoo", "JTattoo", "com.jtattoo.plaf.smart.SmartLookAndFeel");
    public static LookAndFeelAction KUNSTOFF = new ClassnameLookAndFeelAction("kunstoff", "Kunstoff", "com.incors.plaf.kunststoff.KunststoffLookAndFeel");
    public static LookAndFeelAction METOUIA = new ClassnameLookAndFeelAction("metouia", "Metouia", "net.sourceforge.mlf.metouia.MetouiaLookAndFeel");
    public static LookAndFeelAction OYOAHA = new ClassnameLookAndFeelAction("oyoaha", "Oyoaha", "com.oyoaha.swing.plaf.oyoaha.OyoahaLookAndFeel");
    public static LookAndFeelAction SIMPLE = new ClassnameLookAndFeelAction("simple", "Simple", "com.memoire.slaf.SlafLookAndFeel");
    public static LookAndFeelAction SKIN = new ClassnameLookAndFeelAction("skin", "Skin", "com.l2fprod.gui.plaf.skin.SkinLookAndFeel");
    public static LookAndFeelAction SUBSTANCE = new ClassnameLookAndFeelAction("substance","Substance", "org.jvnet.substance.SubstanceLookAndFeel");
    public static LookAndFeelAction THREED = new ClassnameLookAndFeelAction("threed","ThreeD", "swing.addon.plaf.threeD.ThreeDLookAndFeel");
    public static LookAndFeelAction SYNTHETICA_STANDARD = new ClassnameLookAndFeelAction("synthetica","Synthetica","de.javasoft.plaf.synthetica.SyntheticaStandardLookAndFeel");
    public static LookAndFeelAction SYNTHETICA_BLACKMOON = new ClassnameLookAndFeelAction("synthetica-blackmoon","Black Moon","de.javasoft.plaf.synthetica.SyntheticaBlackMoonLookAndFeel");
    public static LookAndFeelAction SYNTHETICA_BLACKSTAR = new ClassnameLookAndFeelAction("synthetica-blackstar","Black Star","de.javasoft.plaf.synthetica.SyntheticaBlackStarLookAndFeel");
    public static LookAndFeelAction SYNTHETICA_BLUEICE = new ClassnameLookAndFeelAction("synthetica-blueice","Blue Ice","de.javasoft.plaf.synthetica.SyntheticaBlueIceLookAndFeel");
    public static LookAndFeelAction SYNTHETICA_BLUEMOON = new ClassnameLookAndFeelAction("synthetica-bluemoon","Blue Moon","de.javasoft.plaf.synthetica.SyntheticaBlueMoonLookAndFeel");
    public static LookAndFeelAction SYNTHETICA_BLUESTEEL = new ClassnameLookAndFeelAction("synthetica-bluesteel","Blue Steel","de.javasoft.plaf.synthetica.SyntheticaBlueSteelLookAndFeel");
    public static LookAndFeelAction SYNTHETICA_GREENDREAM = new ClassnameLookAndFeelAction("synthetica-greendream","Green Dream","de.javasoft.plaf.synthetica.SyntheticaGreenDreamLookAndFeel");
    public static LookAndFeelAction SYNTHETICA_MAUVEMETALLIC = new ClassnameLookAndFeelAction("synthetica-mauvemetallic","Mauve Metallic","de.javasoft.plaf.synthetica.SyntheticaMauveMetallicLookAndFeel");
    public static LookAndFeelAction SYNTHETICA_ORANGEMETALLIC = new ClassnameLookAndFeelAction("synthetica-orangemetallic","Orange Metallic","de.javasoft.plaf.synthetica.SyntheticaOrangeMetallicLookAndFeel");
    public static LookAndFeelAction SYNTHETICA_SILVERMOON = new ClassnameLookAndFeelAction("synthetica-silvermoon","Silver Moon","de.javasoft.plaf.synthetica.SyntheticaSilverMoonLookAndFeel");
    public static LookAndFeelAction SYNTHETICA_SKYMETALLIC = new ClassnameLookAndFeelAction("synthetica-skymetalic","Sky Metalic","de.javasoft.plaf.synthetica.SyntheticaSkyMetallicLookAndFeel");
    public static LookAndFeelAction SYNTHETICA_WHITEVISION = new ClassnameLookAndFeelAction("synthetica-whitevision","White Vision","de.javasoft.plaf.synthetica.SyntheticaWhiteVisionLookAndFeel");
    public static LookAndFeelAction DALTEVEX = new DaltevexLookAndFeelAction();
    public static LookAndFeelAction DALTEVEX_DARK = new DaltevexDarkLookAndFeelAction();
    public static LookAndFeelAction DALTEVEX_LIGHT = new DaltevexLightLookAndFeelAction();
    /**
     * Built around the SYNTHETICA_SILVERMOON instance, which must therefore stay declared above
     * this line.
     */
    public static LookAndFeelAction METABOLICINSIGHT = new MetabolicInsightLookAndFeelAction(SYNTHETICA_SILVERMOON);

    /**
     * Linear scan returning the first entry whose name equals the argument and whose exist() is
     * true, or null if none matches. exist() runs only for name matches, and a null name throws
     * NullPointerException.
     */
    public static LookAndFeelAction findLookAndFeelAction(String name) {
        for (LookAndFeelAction action : LOOK_AND_FEEL_ACTIONS) {
            if (name.equals(action.getName()) && action.exist()) {
                return action;
            }
        }
        return null;
    }

    /**
     * Static initializers run in source order, so this array must stay below every field it lists
     * or it would hold nulls. Its order is both the menu order and the search order of
     * findLookAndFeelAction.
     */
    public static LookAndFeelAction[] LOOK_AND_FEEL_ACTIONS = new LookAndFeelAction[]{
            DALTEVEX,
            DALTEVEX_LIGHT,
            DALTEVEX_DARK,
            METABOLICINSIGHT,

            SYSTEM,
            CROSSPLATFORM,
            METAL,
            OCEAN,
            GTK,
            WINDOWS,
            MOTIF,
            ALLOY,
            COMPIERRE,
            JGOODIES,
            JTATTOO,
            KUNSTOFF,
            METOUIA,
            OYOAHA,
            SIMPLE,
            SKIN,
            SUBSTANCE,
            THREED,
            SYNTHETICA_STANDARD,
            SYNTHETICA_BLACKMOON,
            SYNTHETICA_BLACKSTAR,
            SYNTHETICA_BLUEICE,
            SYNTHETICA_BLUEMOON,
            SYNTHETICA_BLUESTEEL,
            SYNTHETICA_GREENDREAM,
            SYNTHETICA_MAUVEMETALLIC,
            SYNTHETICA_ORANGEMETALLIC,
            SYNTHETICA_SILVERMOON,
            SYNTHETICA_SKYMETALLIC,
            SYNTHETICA_WHITEVISION};

    /**
     * Holds the same instances as the matching entries above, not copies, so state set through one
     * array is seen through the other.
     */
    public static LookAndFeelAction[] SYNTH_LOOK_AND_FEEL_ACTIONS = new LookAndFeelAction[]{
            SYNTHETICA_STANDARD,
            SYNTHETICA_BLACKMOON,
            SYNTHETICA_BLACKSTAR,
            SYNTHETICA_BLUEICE,
            SYNTHETICA_BLUEMOON,
            SYNTHETICA_BLUESTEEL,
            SYNTHETICA_GREENDREAM,
            SYNTHETICA_MAUVEMETALLIC,
            SYNTHETICA_ORANGEMETALLIC,
            SYNTHETICA_SILVERMOON,
            SYNTHETICA_SKYMETALLIC,
            SYNTHETICA_WHITEVISION
    };


    /**
     * Component whose tree is refreshed after a switch; null means only UIManager changes. Shared
     * across menus because catalogue entries are singletons.
     */
    protected Component rootComponent;
    /**
     * Set by LookandFeelMenu before the action is added; DaltevexDarkLookAndFeelAction passes it
     * on to the variant it creates.
     */
    protected ResourcesModel resourcesModel;
    /**
     * Lookup key matched by findLookAndFeelAction, separate from the menu label.
     */
    private final String name;
    /**
     * The label with " Look and Feel" appended, used as the tooltip and in error messages.
     */
    protected final String description;

    /**
     * The raw description becomes the menu text and the suffixed one the tooltip; e.g. ("ocean",
     * "Ocean") gives menu text "Ocean" and tooltip "Ocean Look and Feel".
     */
    public LookAndFeelAction(String name, String description) {
        super(description);
        this.name = name;

        this.description = description + " Look and Feel";
        putValue(Action.SHORT_DESCRIPTION, this.description);
    }

    /**
     * Whether this look and feel can be installed in the running program; menus and lookups leave
     * out actions that return false.
     */
    public abstract boolean exist();

    public void setRootComponent(Component c) {
        rootComponent = c;
    }

    public void setResourcesModel(ResourcesModel m) {
        resourcesModel = m;
    }

    /**
     * Returns the lookup key, not Action.NAME, which holds the menu label.
     */
    public String getName() {
        return name;
    }
}
