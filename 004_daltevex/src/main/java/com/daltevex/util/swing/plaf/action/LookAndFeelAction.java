/*
 * Abstract base for toggle actions that switch the Swing look and feel. Each instance keeps a
 * lookup name, a description, an applet flag and the root components to refresh. Subclasses supply
 * exist and actionPerformed and may override active and getClassname. Shared instances are built
 * as static fields when the class loads and grouped into arrays for menus. findLookAndFeelAction
 * and getCurrentLookAndFeelName search the largest of these arrays, either by name or by the
 * installed look and feel's class.
 */
package com.daltevex.util.swing.plaf.action;

import com.daltevex.resources.ActionContext;
import com.daltevex.util.swing.action.ToggleAction;

import java.awt.Component;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;

import javax.swing.UIManager;

public abstract class LookAndFeelAction extends ToggleAction {

    /**
     * Resolved from UIManager when this class loads, so it names whatever the platform reports at
     * that moment.
     */
    public static LookAndFeelAction systemLookAndFeel = new ClassnameLookAndFeelAction("system", "System", UIManager.getSystemLookAndFeelClassName());
    public static LookAndFeelAction crossPlatformLookAndFeel = new ClassnameLookAndFeelAction("crossplatform", "Cross Platform", UIManager.getCrossPlatformLookAndFeelClassName());
    public static LookAndFeelAction metalLookAndFeel = new MetalLookAndFeelAction();
    public static LookAndFeelAction oceanLookAndFeel = new MetalLookAndFeelAction("ocean", "Ocean", "ocean");
    public static LookAndFeelAction gtkLookAndFeel = new ClassnameLookAndFeelAction("gtk", "GTK", "com.sun.java.swing.plaf.gtk.GTKLookAndFeel");
    public static LookAndFeelAction windowsLookAndFeel = new ClassnameLookAndFeelAction("windows", "Windows", "com.sun.java.swing.plaf.windows.WindowsLookAndFeel");
    public static LookAndFeelAction motifLookAndFeel = new ClassnameLookAndFeelAction("motif", "Motif", "com.sun.java.swing.plaf.motif.MotifLookAndFeel");
    public static LookAndFeelAction alloyLookAndFeel = new ClassnameLookAndFeelAction("alloy", "Alloy", "com.incors.plaf.alloy.AlloyLookAndFeel");
    public static LookAndFeelAction compiereLookAndFeel = new ClassnameLookAndFeelAction("compierre", "Compierre", "org.compiere.plaf.CompiereLookAndFeel");
    public static LookAndFeelAction jGoodiesLookAndFeel = new ClassnameLookAndFeelAction("jgoodies", "JGoodies", "com.jgoodies.looks.plastic.PlasticXPLookAndFeel");
    public static LookAndFeelAction jTattooLookAndFeel = new ClassnameLookAndFeelAction("jtattoo", "JTattoo", "com.jtattoo.plaf.smart.SmartLookAndFeel");
    public static LookAndFeelAction kunststoffLookAndFeel = new ClassnameLookAndFeelAction("kunstoff", "Kunstoff", "com.incors.plaf.kunststoff.KunststoffLookAndFeel");
    public static LookAndFeelAction metouiaLookAndFeel = new ClassnameLookAndFeelAction("metouia", "Metouia", "net.sourceforge.mlf.metouia.MetouiaLookAndFeel");
    public static LookAndFeelAction oyoahaLookAndFeel = new ClassnameLookAndFeelAction("oyoaha", "Oyoaha", "com.oyoaha.swing.plaf.oyoaha.OyoahaLookAndFeel");
    public static LookAndFeelAction simpleLookAndFeel = new ClassnameLookAndFeelAction("simple", "Simple", "com.memoire.slaf.SlafLookAndFeel");
    public static LookAndFeelAction skinLookAndFeel = new ClassnameLookAndFeelAction("skin", "Skin", "com.l2fprod.gui.plaf.skin.SkinLookAndFeel");
    /**
     * The trailing true makes these actions switch JFrame and JDialog to look-and-feel decorations
     * before installing.
     */
    public static LookAndFeelAction substanceLookAndFeel = new ClassnameLookAndFeelAction("substance", "Substance", "org.pushingpixels.substance.api.SubstanceLookAndFeel", true);
    public static LookAndFeelAction substanceBusinessLookAndFeel = new ClassnameLookAndFeelAction("substance-business", "Substance Business", "org.pushingpixels.substance.api.skin.SubstanceBusinessLookAndFeel", true);
    public static LookAndFeelAction substanceBusinessBlueSteelLookAndFeel = new ClassnameLookAndFeelAction("substance-businessbluesteel", "Substance Business Blue Steel", "org.pushingpixels.substance.api.skin.SubstanceBusinessBlueSteelLookAndFeel", true);
    public static LookAndFeelAction substanceGraphiteLookAndFeel = new ClassnameLookAndFeelAction("substance-graphite", "Substance Graphite", "org.pushingpixels.substance.api.skin.SubstanceGraphiteLookAndFeel", true);
    public static LookAndFeelAction substanceGraphiteGlassLookAndFeel = new ClassnameLookAndFeelAction("substance-graphiteglass", "Substance GraphiteGlass", "org.pushingpixels.substance.api.skin.SubstanceGraphiteGlassLookAndFeel", true);
    public static LookAndFeelAction substanceGraphiteAquaLookAndFeel = new ClassnameLookAndFeelAction("substance-graphiteaqua", "Substance GraphiteAqua", "org.pushingpixels.substance.api.skin.SubstanceGraphiteAquaGlassLookAndFeel", true);
    public static LookAndFeelAction substanceMistAquaLookAndFeel = new ClassnameLookAndFeelAction("substance-mistaqua", "Substance Mist Aqua", "org.pushingpixels.substance.api.skin.SubstanceMistAquaLookAndFeel", true);

    public static LookAndFeelAction threeDLookAndFeel = new ClassnameLookAndFeelAction("threed", "ThreeD", "swing.addon.plaf.threeD.ThreeDLookAndFeel");

    public static LookAndFeelAction syntheticaLookAndFeel = new SyntheticaLookAndFeelAction("synthetica", "Synthetica", "de.javasoft.plaf.synthetica.SyntheticaStandardLookAndFeel");
    public static LookAndFeelAction syntheticaSimple2DLookAndFeel = new SyntheticaLookAndFeelAction("synthetica-simple2d", "Simple 2D", "de.javasoft.plaf.synthetica.SyntheticaSimple2DLookAndFeel");
    public static LookAndFeelAction syntheticaBlackEyeLookAndFeel = new SyntheticaLookAndFeelAction("synthetica-blackeye", "Black Eye", "de.javasoft.plaf.synthetica.SyntheticaBlackEyeLookAndFeel");
    public static LookAndFeelAction syntheticaBlackMoonLookAndFeel = new SyntheticaLookAndFeelAction("synthetica-blackmoon", "Black Moon", "de.javasoft.plaf.synthetica.SyntheticaBlackMoonLookAndFeel");
    public static LookAndFeelAction syntheticaBlackStarLookAndFeel = new SyntheticaLookAndFeelAction("synthetica-blackstar", "Black Star", "de.javasoft.plaf.synthetica.SyntheticaBlackStarLookAndFeel");
    public static LookAndFeelAction syntheticaBlueIceLookAndFeel = new SyntheticaLookAndFeelAction("synthetica-blueice", "Blue Ice", "de.javasoft.plaf.synthetica.SyntheticaBlueIceLookAndFeel");
    public static LookAndFeelAction syntheticaBlueMoonLookAndFeel = new SyntheticaLookAndFeelAction("synthetica-bluemoon", "Blue Moon", "de.javasoft.plaf.synthetica.SyntheticaBlueMoonLookAndFeel");
    public static LookAndFeelAction syntheticaBlueSteelLookAndFeel = new SyntheticaLookAndFeelAction("synthetica-bluesteel", "Blue Steel", "de.javasoft.plaf.synthetica.SyntheticaBlueSteelLookAndFeel");
    public static LookAndFeelAction syntheticaClassyLookAndFeel = new SyntheticaLookAndFeelAction("synthetica-classy", "Classy", "de.javasoft.plaf.synthetica.SyntheticaClassyLookAndFeel");
    public static LookAndFeelAction syntheticaGreenDreamLookAndFeel = new SyntheticaLookAndFeelAction("synthetica-greendream", "Green Dream", "de.javasoft.plaf.synthetica.SyntheticaGreenDreamLookAndFeel");
    public static LookAndFeelAction syntheticaMauveMetallicLookAndFeel = new SyntheticaLookAndFeelAction("synthetica-mauvemetallic", "Mauve Metallic", "de.javasoft.plaf.synthetica.SyntheticaMauveMetallicLookAndFeel");
    public static LookAndFeelAction syntheticaOrangeMetallicLookAndFeel = new SyntheticaLookAndFeelAction("synthetica-orangemetallic", "Orange Metallic", "de.javasoft.plaf.synthetica.SyntheticaOrangeMetallicLookAndFeel");
    public static LookAndFeelAction syntheticaSilverMoonLookAndFeel = new SyntheticaLookAndFeelAction("synthetica-silvermoon", "Silver Moon", "de.javasoft.plaf.synthetica.SyntheticaSilverMoonLookAndFeel");
    public static LookAndFeelAction syntheticaSkyMetallicLookAndFeel = new SyntheticaLookAndFeelAction("synthetica-skymetalic", "Sky Metalic", "de.javasoft.plaf.synthetica.SyntheticaSkyMetallicLookAndFeel");
    public static LookAndFeelAction syntheticaWhiteVisionLookAndFeel = new SyntheticaLookAndFeelAction("synthetica-whitevision", "White Vision", "de.javasoft.plaf.synthetica.SyntheticaWhiteVisionLookAndFeel");
    public static LookAndFeelAction syntheticaAluOxideLookAndFeel = new SyntheticaLookAndFeelAction("synthetica-aluoxide", "Alu Oxide", "de.javasoft.plaf.synthetica.SyntheticaAluOxideLookAndFeel");
    public static LookAndFeelAction syntheticaBlueLightLookAndFeel = new SyntheticaLookAndFeelAction("synthetica-bluelight", "Blue Light", "de.javasoft.plaf.synthetica.SyntheticaBlueLightLookAndFeel");

    public static LookAndFeelAction nimbusLookAndFeel = new ClassnameLookAndFeelAction("nimbus", "Nimbus", "com.sun.java.swing.plaf.nimbus.NimbusLookAndFeel");

    /**
     * A separate instance from metalLookAndFeel. It comes first in allLookAndFeelActions, so it
     * wins any lookup that both would match.
     */
    public static LookAndFeelAction defaultMetalLookAndFeel = new MetalLookAndFeelAction();
    /**
     * Built without root components, so rootComponents stays null until a setter is called.
     */
    public static LookAndFeelAction daltevexDarkLookAndFeel = new DaltevexDarkLookAndFeelAction();
    public static LookAndFeelAction daltevexLightLookAndFeel = new DaltevexLightLookAndFeelAction();
    /**
     * Static fields initialise in textual order, so syntheticaSilverMoonLookAndFeel must stay
     * declared above this line or a null would be passed.
     */
    public static LookAndFeelAction metabolicInsightLookAndFeel = new MetabolicInsightLookAndFeelAction(syntheticaSilverMoonLookAndFeel);

    /**
     * Order matters: both lookups below return the first match. The same action objects appear in
     * several arrays, so calling setRootComponents or setApplet through one array changes them
     * everywhere.
     */
    public static LookAndFeelAction[] allLookAndFeelActions = new LookAndFeelAction[] {
        defaultMetalLookAndFeel,
        daltevexLightLookAndFeel,
        daltevexDarkLookAndFeel,
        metabolicInsightLookAndFeel,
        systemLookAndFeel,
        crossPlatformLookAndFeel,
        metalLookAndFeel,
        oceanLookAndFeel,
        gtkLookAndFeel,
        windowsLookAndFeel,
        motifLookAndFeel,
        alloyLookAndFeel,
        compiereLookAndFeel,
        jGoodiesLookAndFeel,
        jTattooLookAndFeel,
        kunststoffLookAndFeel,
        metouiaLookAndFeel,
        oyoahaLookAndFeel,
        simpleLookAndFeel,
        skinLookAndFeel,
        substanceLookAndFeel,
        substanceBusinessLookAndFeel,
        substanceBusinessBlueSteelLookAndFeel,
        substanceGraphiteLookAndFeel,
        substanceGraphiteGlassLookAndFeel,
        substanceGraphiteAquaLookAndFeel,
        substanceMistAquaLookAndFeel,
        threeDLookAndFeel,
        syntheticaLookAndFeel,
        syntheticaAluOxideLookAndFeel,
        syntheticaSimple2DLookAndFeel,
        syntheticaBlackEyeLookAndFeel,
        syntheticaBlackMoonLookAndFeel,
        syntheticaBlackStarLookAndFeel,
        syntheticaBlueIceLookAndFeel,
        syntheticaBlueLightLookAndFeel,
        syntheticaBlueMoonLookAndFeel,
        syntheticaBlueSteelLookAndFeel,
        syntheticaClassyLookAndFeel,
        syntheticaGreenDreamLookAndFeel,
        syntheticaMauveMetallicLookAndFeel,
        syntheticaOrangeMetallicLookAndFeel,
        syntheticaSilverMoonLookAndFeel,
        syntheticaSkyMetallicLookAndFeel,
        syntheticaWhiteVisionLookAndFeel,
        nimbusLookAndFeel
    };

    /**
     * Same Synthetica entries as the two arrays below, plus Nimbus at the end.
     */
    public static LookAndFeelAction[] syntheticaAndNimbusActions = new LookAndFeelAction[] {
        syntheticaLookAndFeel,
        syntheticaAluOxideLookAndFeel,
        syntheticaSimple2DLookAndFeel,
        syntheticaBlackEyeLookAndFeel,
        syntheticaBlackMoonLookAndFeel,
        syntheticaBlackStarLookAndFeel,
        syntheticaBlueIceLookAndFeel,
        syntheticaBlueLightLookAndFeel,
        syntheticaBlueMoonLookAndFeel,
        syntheticaBlueSteelLookAndFeel,
        syntheticaClassyLookAndFeel,
        syntheticaGreenDreamLookAndFeel,
        syntheticaMauveMetallicLookAndFeel,
        syntheticaOrangeMetallicLookAndFeel,
        syntheticaSilverMoonLookAndFeel,
        syntheticaSkyMetallicLookAndFeel,
        syntheticaWhiteVisionLookAndFeel,
        nimbusLookAndFeel
    };

    public static LookAndFeelAction[] syntheticaLookAndFeelActions = new LookAndFeelAction[] {
        syntheticaLookAndFeel,
        syntheticaAluOxideLookAndFeel,
        syntheticaSimple2DLookAndFeel,
        syntheticaBlackEyeLookAndFeel,
        syntheticaBlackMoonLookAndFeel,
        syntheticaBlackStarLookAndFeel,
        syntheticaBlueIceLookAndFeel,
        syntheticaBlueLightLookAndFeel,
        syntheticaBlueMoonLookAndFeel,
        syntheticaBlueSteelLookAndFeel,
        syntheticaClassyLookAndFeel,
        syntheticaGreenDreamLookAndFeel,
        syntheticaMauveMetallicLookAndFeel,
        syntheticaOrangeMetallicLookAndFeel,
        syntheticaSilverMoonLookAndFeel,
        syntheticaSkyMetallicLookAndFeel,
        syntheticaWhiteVisionLookAndFeel
    };

    public static LookAndFeelAction[] syntheticaBundleActions = new LookAndFeelAction[] {
        syntheticaLookAndFeel,
        syntheticaAluOxideLookAndFeel,
        syntheticaSimple2DLookAndFeel,
        syntheticaBlackEyeLookAndFeel,
        syntheticaBlackMoonLookAndFeel,
        syntheticaBlackStarLookAndFeel,
        syntheticaBlueIceLookAndFeel,
        syntheticaBlueLightLookAndFeel,
        syntheticaBlueMoonLookAndFeel,
        syntheticaBlueSteelLookAndFeel,
        syntheticaClassyLookAndFeel,
        syntheticaGreenDreamLookAndFeel,
        syntheticaMauveMetallicLookAndFeel,
        syntheticaOrangeMetallicLookAndFeel,
        syntheticaSilverMoonLookAndFeel,
        syntheticaSkyMetallicLookAndFeel,
        syntheticaWhiteVisionLookAndFeel
    };

    /**
     * Holds the same four entries as alternateThemeActions.
     */
    public static LookAndFeelAction[] darkThemeActions = new LookAndFeelAction[] {
        syntheticaAluOxideLookAndFeel,
        syntheticaBlackEyeLookAndFeel,
        syntheticaBlueLightLookAndFeel,
        syntheticaWhiteVisionLookAndFeel
    };

    public static LookAndFeelAction[] alternateThemeActions = new LookAndFeelAction[] {
        syntheticaAluOxideLookAndFeel,
        syntheticaBlackEyeLookAndFeel,
        syntheticaBlueLightLookAndFeel,
        syntheticaWhiteVisionLookAndFeel
    };

    public static LookAndFeelAction[] defaultAndSyntheticaActions = new LookAndFeelAction[] {
        systemLookAndFeel,
        defaultMetalLookAndFeel,
        daltevexLightLookAndFeel,
        daltevexDarkLookAndFeel,
        syntheticaLookAndFeel,
        syntheticaAluOxideLookAndFeel,
        syntheticaSimple2DLookAndFeel,
        syntheticaBlackEyeLookAndFeel,
        syntheticaBlackMoonLookAndFeel,
        syntheticaBlackStarLookAndFeel,
        syntheticaBlueIceLookAndFeel,
        syntheticaBlueLightLookAndFeel,
        syntheticaBlueMoonLookAndFeel,
        syntheticaBlueSteelLookAndFeel,
        syntheticaClassyLookAndFeel,
        syntheticaGreenDreamLookAndFeel,
        syntheticaMauveMetallicLookAndFeel,
        syntheticaOrangeMetallicLookAndFeel,
        syntheticaSilverMoonLookAndFeel,
        syntheticaSkyMetallicLookAndFeel,
        syntheticaWhiteVisionLookAndFeel,
        nimbusLookAndFeel
    };

    /**
     * Every entry whose name matches gets its applet flag set, even one that exist then rejects.
     * The first match that exists is returned, and null is returned if there is none.
     * lookAndFeelName must not be null, or equals throws NullPointerException.
     */
    public static LookAndFeelAction findLookAndFeelAction(String lookAndFeelName, boolean applet) {
        for (LookAndFeelAction lookAndFeelAction : allLookAndFeelActions) {
            if (lookAndFeelName.equals(lookAndFeelAction.getName())) {
                lookAndFeelAction.setApplet(applet);
                if (lookAndFeelAction.exist()) {
                    return lookAndFeelAction;
                }
            }
        }

        return null;
    }

    /**
     * Matches the installed look and feel's class name against getClassname. Entries returning
     * null, as the base method does, never match. Returns the first matching entry's name, or
     * null.
     */
    public static String getCurrentLookAndFeelName() {
        final String currentLookAndFeelName = UIManager.getLookAndFeel().getClass().getName();
        for (LookAndFeelAction lookAndFeelAction : allLookAndFeelActions) {
            if (currentLookAndFeelName.equals(lookAndFeelAction.getClassname())) {
                return lookAndFeelAction.getName();
            }
        }

        return null;
    }


    private boolean applet = false;
    /**
     * Key used by findLookAndFeelAction and returned by getCurrentLookAndFeelName.
     */
    private final String name;
    protected final String description;
    /**
     * Iterated afresh on every switch and may be null. Subclasses check for null before
     * refreshing, and cast each element to Component.
     */
    protected Iterable rootComponents;
    protected ActionContext resourcesModel;

    /**
     * The plain description goes to ToggleAction, while the field gets a suffix. For example,
     * "Nimbus" is stored and shown as tooltip "Nimbus Look and Feel", which also appears in
     * load-failure messages.
     */
    public LookAndFeelAction(String name, String description) {
        super(description);
        this.name = name;
        this.description = description + " Look and Feel";
        putValue(SHORT_DESCRIPTION, this.description);
    }

    /**
     * Sets the root components whose component trees are updated when the Look and Feel changes.
     *
     * @param rootComponents The root components
     */
    public void setRootComponents(Iterable rootComponents) {
        // Stored as given rather than copied, so later changes to the collection show up at the
        // next switch.
        this.rootComponents = rootComponents;
    }

    /**
     * Sets the root components whose component trees are updated when the Look and Feel changes.
     * An empty list is used when no component is given.
     *
     * @param rootComponents The root components
     */
    public void setRootComponents(final Component... rootComponents) {
        // A first element of null empties the whole list, even if later elements are set.
        if (rootComponents == null || rootComponents.length <= 0 || rootComponents[0] == null) {
            this.rootComponents = Collections.emptyList();
        } else {
            this.rootComponents = new Iterable() {
                public Iterator iterator() {
                    // Arrays.asList is a view backed by the array, so changes to the array after
                    // this call are seen at iteration time.
                    return Arrays.asList(rootComponents).iterator();
                }
            };
        }
    }

    public void setResourcesModel(ActionContext resourcesModel) {
        this.resourcesModel = resourcesModel;
    }

    public String getName() {
        return name;
    }

    /**
     * Reports whether this look and feel can be installed. findLookAndFeelAction skips any entry
     * that returns false.
     */
    public abstract boolean exist();

    /**
     * Subclasses that do not override this are never shown as selected through it.
     */
    public boolean active() {
        return false;
    }

    public void setApplet(boolean applet) {
        this.applet = applet;
    }

    public boolean isApplet() {
        return applet;
    }

    /**
     * With null, getCurrentLookAndFeelName cannot map the installed look and feel back to this
     * entry.
     */
    public String getClassname() {
        return null;
    }
}
