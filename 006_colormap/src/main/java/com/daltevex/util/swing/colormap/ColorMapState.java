package com.daltevex.util.swing.colormap;

import com.daltevex.b.d;
import com.daltevex.crossplatform.swing.i;
import com.daltevex.data.l.a;
import com.daltevex.data.l.ai;
import com.daltevex.l.e;
import com.daltevex.l.g;
import com.daltevex.l.h;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import nu.xom.b;
import nu.xom.n;
import nu.xom.o;

/**
 * Converts color maps to and from "Colormap" XML elements, one form per type. On load, missing
 * attributes leave the map's current setting unchanged.
 */
public class ColorMapState {

    /**
     * A null map reads nothing. Only "Entry" children are used as categories; other children are
     * skipped.
     */
    public static void loadCategorical(Class type, n rootElement, d colorMap) {
        if (colorMap != null) {
            colorMap.a();

            // Categories
            o nodes = rootElement.a();
            for (int index = 0; index < nodes.a(); index++) {
                n node = nodes.a(index);
                if (node.c().equals("Entry")) {
                    String stringValue = node.a("value");
                    Object entryValue;
                    // Each value string is converted to the given type. If that throws ai, the raw
                    // string is used as the key so the entry still loads.
                    try {
                        entryValue = new a().a(type).a(stringValue);
                    } catch (ai e) {
                        e.printStackTrace();
                        entryValue = stringValue;
                    }
                    colorMap.a(entryValue, i.a().a(node.a("color")));
                }
            }

            // State
            final String brightnessValue = rootElement.a("brightness");
            if (brightnessValue != null) {
                // Integer.valueOf throws NumberFormatException for a non-integer attribute, and it
                // is not caught here.
                colorMap.b(Integer.valueOf(brightnessValue));
            }
            final String saturationValue = rootElement.a("saturation");
            if (saturationValue != null) {
                colorMap.c(Integer.valueOf(saturationValue));
            }
            final String missingValuesColorValue = rootElement.a("missingValuesColor");
            if (missingValuesColorValue != null) {
                colorMap.a(i.a().a(missingValuesColorValue));
            }
        }
    }

    /**
     * When both global bounds are given and an Entry has "absolute", the fraction is recomputed
     * from it. This keeps a stop on its data value if the range changed. For example, absolute 25
     * with min 0 and max 50 gives fraction 0.5.
     */
    public static void loadCustom(Number globalMin, Number globalMax, n rootElement, d colorMap) {
        if (colorMap != null) {
            final e customColorMap = (e) colorMap.a();

            final String modeValue = rootElement.a("mode");
            if (modeValue != null) {
                customColorMap.a(h.a(modeValue));
            }

            final String brightnessValue = rootElement.a("brightness");
            if (brightnessValue != null) {
                colorMap.b(Integer.valueOf(brightnessValue));
            }
            final String saturationValue = rootElement.a("saturation");
            if (saturationValue != null) {
                colorMap.c(Integer.valueOf(saturationValue));
            }
            final String overflowColorValue = rootElement.a("overflowColor");
            if (overflowColorValue != null) {
                colorMap.c(i.a().a(overflowColorValue));
            }
            final String underflowColorValue = rootElement.a("underflowColor");
            if (underflowColorValue != null) {
                colorMap.b(i.a().a(underflowColorValue));
            }
            final String missingValuesColorValue = rootElement.a("missingValuesColor");
            if (missingValuesColorValue != null) {
                colorMap.a(i.a().a(missingValuesColorValue));
            }

            final List<g> entries = new ArrayList<g>();

            o nodes = rootElement.a();
            for (int index = 0; index < nodes.a(); index++) {
                n node = nodes.a(index);
                if (node.c().equals("Entry")) {
                    // "fraction" is required on every Entry; when it is missing, Double.valueOf
                    // throws NullPointerException.
                    double fraction = Double.valueOf(node.a("fraction"));
                    final String absoluteValueString = node.a("absolute");
                    if (absoluteValueString != null) {
                        double absoluteValue = Double.valueOf(absoluteValueString);
                        if (globalMin != null && globalMax != null) {
                            fraction = getFraction(absoluteValue, globalMin, globalMax);
                        }
                    }
                    com.daltevex.igraphics.e color = i.a().a(node.a("color"));
                    entries.add(new g(fraction, color));
                }
            }
            // All entries are collected first and handed over in a single call.
            customColorMap.a(entries);
        }
    }

    public static void loadPredefined(n rootElement, d colorMap) {
        if (colorMap != null) {
            // Predefined
            final String paletteValue = rootElement.a("palette");
            if (paletteValue != null) {
                colorMap.a(com.daltevex.l.a.a.a().a(paletteValue).a());
            }
            final String minimumValue = rootElement.a("minimum");
            if (minimumValue != null) {
                colorMap.a().a(Double.valueOf(minimumValue));
            }
            final String maximumValue = rootElement.a("maximum");
            if (maximumValue != null) {
                colorMap.a().b(Double.valueOf(maximumValue));
            }
            final String numberOfStepsValue = rootElement.a("numberOfSteps");
            if (numberOfStepsValue != null) {
                colorMap.a(Integer.valueOf(numberOfStepsValue));
            }
            final String invertedValue = rootElement.a("inverted");
            if (invertedValue != null) {
                colorMap.a(Boolean.valueOf(invertedValue));
            }

            // State
            final String brightnessValue = rootElement.a("brightness");
            if (brightnessValue != null) {
                colorMap.b(Integer.valueOf(brightnessValue));
            }
            final String saturationValue = rootElement.a("saturation");
            if (saturationValue != null) {
                colorMap.c(Integer.valueOf(saturationValue));
            }
            final String overflowColorValue = rootElement.a("overflowColor");
            if (overflowColorValue != null) {
                colorMap.c(i.a().a(overflowColorValue));
            }
            final String underflowColorValue = rootElement.a("underflowColor");
            if (underflowColorValue != null) {
                colorMap.b(i.a().a(underflowColorValue));
            }
            final String missingValuesColorValue = rootElement.a("missingValuesColor");
            if (missingValuesColorValue != null) {
                colorMap.a(i.a().a(missingValuesColorValue));
            }
        }
    }

    /**
     * Every attribute is written, and numbers use toString forms that the matching valueOf calls
     * in loadPredefined read back.
     */
    public static n savePredefinedColorMap(com.daltevex.b.a colorMap) {
        final n rootElement = new n("Colormap");
        rootElement.a(new b("type", "predefined"));

        // Predefined
        rootElement.a(new b("palette", com.daltevex.l.a.a.a().a(colorMap.a()).a()));
        final com.daltevex.h.h predefinedValueRange = colorMap.a();
        rootElement.a(new b("minimum", Double.toString(predefinedValueRange.a_())));
        rootElement.a(new b("maximum", Double.toString(predefinedValueRange.b())));
        rootElement.a(new b("numberOfSteps", Integer.toString(colorMap.c())));
        rootElement.a(new b("inverted", Boolean.toString(colorMap.c())));

        // State
        rootElement.a(new b("brightness", Integer.toString(colorMap.a())));
        rootElement.a(new b("saturation", Integer.toString(colorMap.b())));
        rootElement.a(new b("overflowColor", colorMap.b().a()));
        rootElement.a(new b("underflowColor", colorMap.c().a()));
        rootElement.a(new b("missingValuesColor", colorMap.a().a()));

        return rootElement;
    }

    /**
     * Each Entry stores its fraction and, when both bounds are known, its absolute value. For
     * example, fraction 0.25 with min 10 and max 50 is stored as absolute 20.
     */
    public static n saveCustomColorMap(Number globalMin, Number globalMax, com.daltevex.b.a colorMap) {
        final n rootElement = new n("Colormap");
        rootElement.a(new b("type", "custom"));

        // Custom
        final e customColorMap = (e) colorMap.a();
        rootElement.a(new b("mode", customColorMap.a().toString()));
        final Set<g> range = customColorMap.a();
        for (Iterator<g> iterator = range.iterator(); iterator.hasNext(); ) {
            final g entry = iterator.next();
            final n elementToAppend = new n("Entry");
            elementToAppend.a(new b("fraction", Double.toString(entry.a())));
            if (globalMin != null && globalMax != null) {
                double absolute = getAbsolute(entry.a(), globalMin, globalMax);
                elementToAppend.a(new b("absolute", Double.toString(absolute)));
            }
            elementToAppend.a(new b("color", entry.a().a()));
            rootElement.a(elementToAppend);
        }

        // State
        rootElement.a(new b("brightness", Integer.toString(colorMap.a())));
        rootElement.a(new b("saturation", Integer.toString(colorMap.b())));
        rootElement.a(new b("overflowColor", colorMap.b().a()));
        rootElement.a(new b("underflowColor", colorMap.c().a()));
        rootElement.a(new b("missingValuesColor", colorMap.a().a()));

        return rootElement;
    }

    /**
     * Keys are saved with toString, and loadCategorical converts them back using the value type.
     * This form has no overflow or underflow colors.
     */
    public static n saveCategoricalColorMap(com.daltevex.b.a colorMap) {
        final n rootElement = new n("Colormap");
        rootElement.a(new b("type", "categorical"));

        // Categories
        final Set categories = colorMap.a();
        for (Iterator iterator = categories.iterator(); iterator.hasNext(); ) {
            final Object category = iterator.next();
            final n elementToAppend = new n("Entry");
            elementToAppend.a(new b("value", category.toString()));
            com.daltevex.igraphics.e color = colorMap.a(category);
            elementToAppend.a(new b("color", color.a()));
            rootElement.a(elementToAppend);
        }

        // State
        rootElement.a(new b("brightness", Integer.toString(colorMap.a())));
        rootElement.a(new b("saturation", Integer.toString(colorMap.b())));
        rootElement.a(new b("missingValuesColor", colorMap.a().a()));

        return rootElement;
    }

    /**
     * Inverse of getAbsolute. With equal bounds the divisor is zero, so the result is NaN or
     * infinite rather than an exception.
     */
    private static double getFraction(double absoluteValue, Number minimum, Number maximum) {
        return (absoluteValue - minimum.doubleValue()) / (maximum.doubleValue() - minimum.doubleValue());
    }

    /**
     * Maps fraction 0..1 linearly onto min..max; fractions outside 0..1 land outside the range.
     */
    private static double getAbsolute(double fractionValue, Number minimum, Number maximum) {
        return minimum.doubleValue() + fractionValue * (maximum.doubleValue() - minimum.doubleValue());
    }
}
