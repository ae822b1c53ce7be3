/*
 * Converts colour maps to and from XOM "Colormap" elements in three forms, chosen by a "type"
 * attribute: categorical entries keyed by value, custom interpolated-palette stops, and a named
 * predefined palette with a range. The save methods build a fresh element, while the load methods
 * change a given MutableColorMap in place and do nothing when it is null. Optional attributes that
 * are absent leave the map's current setting untouched. Custom stops store a fraction and, when
 * bounds are known, an absolute value; on load the absolute value takes precedence and is rescaled
 * to the current bounds.
 */
package com.daltevex.util.swing.colormap;

import com.daltevex.color.ColorCodec;
import com.daltevex.colormap.ColorMap;
import com.daltevex.colormap.MutableColorMap;
import com.daltevex.interval.Interval;
import com.daltevex.palette.InterpolatedPalette;
import com.daltevex.palette.InterpolatedPalette$Entry;
import com.daltevex.palette.InterpolatedPalette$Mode;
import com.daltevex.palette.PaletteFactory;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import nu.xom.Attribute;
import nu.xom.Element;
import nu.xom.Elements;

public class ColorMapState {

    /**
     * reset runs before any entry is added. Each Entry child then adds one value and colour pair,
     * and other child elements are skipped.
     */
    public static void loadCategorical(Class type, Element rootElement, MutableColorMap colorMap) {
        if (colorMap != null) {
            colorMap.reset();

            // Categories
            Elements nodes = rootElement.getChildElements();
            for (int index = 0; index < nodes.size(); index++) {
                Element node = nodes.get(index);
                if (node.getLocalName().equals("Entry")) {
                    String stringValue = node.getAttributeValue("value");
                    Object entryValue;
                    // Each value string is converted to the given type. If that fails, the raw
                    // string is used as the key so the entry still loads.
                    try {
                        // Example: type Integer with "12" gives Integer 12. With "abc" the
                        // constructor throws, newInstance wraps that in InvocationTargetException,
                        // and the entry is keyed by the string "abc".
                        entryValue = parseValue(type, stringValue);
                    } catch (ReflectiveOperationException e) {
                        e.printStackTrace();
                        entryValue = stringValue;
                    }
                    colorMap.setColor(entryValue, ColorCodec.decode(node.getAttributeValue("color")));
                }
            }

            // State
            final String brightnessValue = rootElement.getAttributeValue("brightness");
            // Each state attribute is optional, and a missing one leaves the map's current
            // setting. A non-numeric value throws NumberFormatException out of the method; the
            // other load methods follow the same rule.
            if (brightnessValue != null) {
                colorMap.setDefaultIndex(Integer.valueOf(brightnessValue));
            }
            final String saturationValue = rootElement.getAttributeValue("saturation");
            if (saturationValue != null) {
                colorMap.setCount(Integer.valueOf(saturationValue));
            }
            final String missingValuesColorValue = rootElement.getAttributeValue("missingValuesColor");
            if (missingValuesColorValue != null) {
                colorMap.setMinColor(ColorCodec.decode(missingValuesColorValue));
            }
        }
    }

    /**
     * Replaces the stops of the map's palette, which must be an InterpolatedPalette or the cast
     * throws, and then applies the optional mode and state attributes. Unlike loadCategorical
     * there is no reset, so anything absent from the element keeps its old value.
     */
    public static void loadCustom(Number globalMin, Number globalMax, Element rootElement, MutableColorMap colorMap) {
        if (colorMap != null) {
            final InterpolatedPalette customColorMap = (InterpolatedPalette) colorMap.getPalette();

            final String modeValue = rootElement.getAttributeValue("mode");
            if (modeValue != null) {
                customColorMap.setMode(InterpolatedPalette$Mode.valueOf(modeValue));
            }

            final List<InterpolatedPalette$Entry> entries = new ArrayList<InterpolatedPalette$Entry>();

            Elements nodes = rootElement.getChildElements();
            for (int index = 0; index < nodes.size(); index++) {
                Element node = nodes.get(index);
                if (node.getLocalName().equals("Entry")) {
                    // fraction is required: without it, Double.valueOf gets null and throws
                    // NullPointerException, even when absolute is present.
                    double fraction = Double.valueOf(node.getAttributeValue("fraction"));
                    final String absoluteValueString = node.getAttributeValue("absolute");
                    if (absoluteValueString != null) {
                        double absoluteValue = Double.valueOf(absoluteValueString);
                        // When both bounds are known, absolute wins, so a stop keeps its data
                        // value under new bounds. Example: a saved absolute of 15 with bounds now
                        // 10 and 20 gives fraction (15 − 10) / (20 − 10) = 0.5.
                        if (globalMin != null && globalMax != null) {
                            fraction = getFraction(absoluteValue, globalMin, globalMax);
                        }
                    }
                    Color color = ColorCodec.decode(node.getAttributeValue("color"));
                    entries.add(new InterpolatedPalette$Entry(fraction, color));
                }
            }
            // The stops are handed over in document order as one list.
            customColorMap.setEntries(entries);

            // The state follows the entries: an out-of-range colour equal to the new palette's end
            // colour then stays unset.
            final String brightnessValue = rootElement.getAttributeValue("brightness");
            if (brightnessValue != null) {
                colorMap.setDefaultIndex(Integer.valueOf(brightnessValue));
            }
            final String saturationValue = rootElement.getAttributeValue("saturation");
            if (saturationValue != null) {
                colorMap.setCount(Integer.valueOf(saturationValue));
            }
            final String overflowColorValue = rootElement.getAttributeValue("overflowColor");
            if (overflowColorValue != null) {
                colorMap.setMissingColor(ColorCodec.decode(overflowColorValue));
            }
            final String underflowColorValue = rootElement.getAttributeValue("underflowColor");
            if (underflowColorValue != null) {
                colorMap.setMaxColor(ColorCodec.decode(underflowColorValue));
            }
            final String missingValuesColorValue = rootElement.getAttributeValue("missingValuesColor");
            if (missingValuesColorValue != null) {
                colorMap.setMinColor(ColorCodec.decode(missingValuesColorValue));
            }
        }
    }

    /**
     * Applies only the attributes that are present. The palette is looked up by name in the
     * default PaletteFactory, the same name savePredefinedColorMap writes.
     */
    public static void loadPredefined(Element rootElement, MutableColorMap colorMap) {
        if (colorMap != null) {
            // Predefined
            final String paletteValue = rootElement.getAttributeValue("palette");
            if (paletteValue != null) {
                colorMap.setPalette(PaletteFactory.getDefault().getPalette(paletteValue));
            }
            final String minimumValue = rootElement.getAttributeValue("minimum");
            if (minimumValue != null) {
                colorMap.getInterval().setStart(Double.valueOf(minimumValue));
            }
            final String maximumValue = rootElement.getAttributeValue("maximum");
            if (maximumValue != null) {
                colorMap.getInterval().setEnd(Double.valueOf(maximumValue));
            }
            final String numberOfStepsValue = rootElement.getAttributeValue("numberOfSteps");
            if (numberOfStepsValue != null) {
                colorMap.setSize(Integer.valueOf(numberOfStepsValue));
            }
            final String invertedValue = rootElement.getAttributeValue("inverted");
            if (invertedValue != null) {
                colorMap.setInterpolated(Boolean.valueOf(invertedValue));
            }

            // State
            final String brightnessValue = rootElement.getAttributeValue("brightness");
            if (brightnessValue != null) {
                colorMap.setDefaultIndex(Integer.valueOf(brightnessValue));
            }
            final String saturationValue = rootElement.getAttributeValue("saturation");
            if (saturationValue != null) {
                colorMap.setCount(Integer.valueOf(saturationValue));
            }
            final String overflowColorValue = rootElement.getAttributeValue("overflowColor");
            if (overflowColorValue != null) {
                colorMap.setMissingColor(ColorCodec.decode(overflowColorValue));
            }
            final String underflowColorValue = rootElement.getAttributeValue("underflowColor");
            if (underflowColorValue != null) {
                colorMap.setMaxColor(ColorCodec.decode(underflowColorValue));
            }
            final String missingValuesColorValue = rootElement.getAttributeValue("missingValuesColor");
            if (missingValuesColorValue != null) {
                colorMap.setMinColor(ColorCodec.decode(missingValuesColorValue));
            }
        }
    }

    /**
     * Writes every attribute unconditionally, so each one loadPredefined reads is present in a
     * document made here.
     */
    public static Element savePredefinedColorMap(ColorMap colorMap) {
        final Element rootElement = new Element("Colormap");
        rootElement.addAttribute(new Attribute("type", "predefined"));

        // Predefined
        rootElement.addAttribute(new Attribute("palette", PaletteFactory.getDefault().getName(colorMap.getPalette())));
        final Interval predefinedValueRange = colorMap.getInterval();
        // Double.toString output is read back exactly by Double.valueOf.
        rootElement.addAttribute(new Attribute("minimum", Double.toString(predefinedValueRange.getStart())));
        rootElement.addAttribute(new Attribute("maximum", Double.toString(predefinedValueRange.getEnd())));
        rootElement.addAttribute(new Attribute("numberOfSteps", Integer.toString(colorMap.getNumberOfSteps())));
        rootElement.addAttribute(new Attribute("inverted", Boolean.toString(colorMap.isReversed())));

        // State
        rootElement.addAttribute(new Attribute("brightness", Integer.toString(colorMap.size())));
        rootElement.addAttribute(new Attribute("saturation", Integer.toString(colorMap.getDefaultIndex())));
        rootElement.addAttribute(new Attribute("overflowColor", ColorCodec.encode(colorMap.getMaxColor())));
        rootElement.addAttribute(new Attribute("underflowColor", ColorCodec.encode(colorMap.getMissingColor())));
        rootElement.addAttribute(new Attribute("missingValuesColor", ColorCodec.encode(colorMap.getMinColor())));

        return rootElement;
    }

    /**
     * Writes one Entry per palette stop, in the set's iteration order, each with its fraction and,
     * when both bounds are given, the matching absolute value.
     */
    public static Element saveCustomColorMap(Number globalMin, Number globalMax, ColorMap colorMap) {
        final Element rootElement = new Element("Colormap");
        rootElement.addAttribute(new Attribute("type", "custom"));

        // Custom
        final InterpolatedPalette customColorMap = (InterpolatedPalette) colorMap.getPalette();
        rootElement.addAttribute(new Attribute("mode", customColorMap.getMode().toString()));
        final Set<InterpolatedPalette$Entry> range = customColorMap.getEntries();
        for (Iterator<InterpolatedPalette$Entry> iterator = range.iterator(); iterator.hasNext(); ) {
            final InterpolatedPalette$Entry entry = iterator.next();
            final Element elementToAppend = new Element("Entry");
            elementToAppend.addAttribute(new Attribute("fraction", Double.toString(entry.getPosition())));
            if (globalMin != null && globalMax != null) {
                // Example: bounds 0 and 100 with position 0.25 give absolute 0 + 0.25 × (100 − 0)
                // = 25.
                double absolute = getAbsolute(entry.getPosition(), globalMin, globalMax);
                elementToAppend.addAttribute(new Attribute("absolute", Double.toString(absolute)));
            }
            elementToAppend.addAttribute(new Attribute("color", ColorCodec.encode(entry.getColor())));
            rootElement.appendChild(elementToAppend);
        }

        // State
        rootElement.addAttribute(new Attribute("brightness", Integer.toString(colorMap.size())));
        rootElement.addAttribute(new Attribute("saturation", Integer.toString(colorMap.getDefaultIndex())));
        rootElement.addAttribute(new Attribute("overflowColor", ColorCodec.encode(colorMap.getMaxColor())));
        rootElement.addAttribute(new Attribute("underflowColor", ColorCodec.encode(colorMap.getMissingColor())));
        rootElement.addAttribute(new Attribute("missingValuesColor", ColorCodec.encode(colorMap.getMinColor())));

        return rootElement;
    }

    /**
     * Writes each category through toString, which loadCategorical turns back with the type's
     * String constructor. missingValuesColor is the only map-wide colour stored, matching what
     * loadCategorical reads.
     */
    public static Element saveCategoricalColorMap(ColorMap colorMap) {
        final Element rootElement = new Element("Colormap");
        rootElement.addAttribute(new Attribute("type", "categorical"));

        // Categories
        final Set categories = colorMap.getValues();
        for (Iterator iterator = categories.iterator(); iterator.hasNext(); ) {
            final Object category = iterator.next();
            final Element elementToAppend = new Element("Entry");
            elementToAppend.addAttribute(new Attribute("value", category.toString()));
            Color color = colorMap.getColor(category);
            elementToAppend.addAttribute(new Attribute("color", ColorCodec.encode(color)));
            rootElement.appendChild(elementToAppend);
        }

        // State
        rootElement.addAttribute(new Attribute("brightness", Integer.toString(colorMap.size())));
        rootElement.addAttribute(new Attribute("saturation", Integer.toString(colorMap.getDefaultIndex())));
        rootElement.addAttribute(new Attribute("missingValuesColor", ColorCodec.encode(colorMap.getMinColor())));

        return rootElement;
    }

    /**
     * Converts a category's text to the value type through the type's String constructor, as the
     * data readers' reflection builder does; String values stay as they are.
     */
    private static Object parseValue(Class type, String value) throws ReflectiveOperationException {
        // A null type also keeps the text unconverted instead of failing.
        if (type == null || type == String.class) {
            return value;
        }
        // Needs a public constructor that takes one String; without one, NoSuchMethodException is
        // raised and caught by the caller.
        return type.getConstructor(String.class).newInstance(value);
    }

    /**
     * Inverse of getAbsolute. Equal bounds make the denominator zero, giving Infinity or NaN
     * rather than an exception.
     */
    private static double getFraction(double absoluteValue, Number minimum, Number maximum) {
        return (absoluteValue - minimum.doubleValue()) / (maximum.doubleValue() - minimum.doubleValue());
    }

    /**
     * Maps a fraction linearly onto the range from minimum to maximum; fractions outside 0 to 1
     * extrapolate past the bounds.
     */
    private static double getAbsolute(double fractionValue, Number minimum, Number maximum) {
        return minimum.doubleValue() + fractionValue * (maximum.doubleValue() - minimum.doubleValue());
    }
}
