/*
 * Turns the text of table cells into typed Java values, selected by a type name. A map filled from
 * one static array of factories resolves a name such as "Double" or "Date" to a factory, and that
 * factory creates a new Builder whose parse method converts one string. getBuilder splits an
 * optional pattern in square brackets off the name and hands it to the factory, so the same type
 * can parse with different number or date formats. A name that is not registered is resolved as a
 * class name and built through that class's public one-String constructor. getTypeName maps a
 * Class back to a registered name, while getTypeNameAt and getTypeCount follow the array order.
 */
package com.daltevex.data.typemap;

import com.formdev.flatlaf.extras.FlatSVGIcon;
import com.daltevex.data.table.TableHelper;
import com.daltevex.data.type.DataFile;
import com.daltevex.data.type.DataURL;
import com.daltevex.data.type.DoubleSeries;
import com.daltevex.data.type.Geometry;
import com.daltevex.data.type.GeometryContour;
import com.daltevex.data.type.GeometryProperties;
import com.daltevex.data.type.HighLowDouble;
import com.daltevex.data.type.HtmlString;
import com.daltevex.data.type.ScaledDouble;
import com.daltevex.data.type.StringDouble;
import org.apache.commons.lang.text.StrMatcher;
import org.apache.commons.lang.text.StrTokenizer;

import javax.imageio.ImageIO;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import java.awt.Color;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.math.BigDecimal;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.Vector;
import java.util.regex.Pattern;
import java.util.zip.DataFormatException;

/**
 * Each instance builds its own name-to-factory map, but the factories in it are the shared static
 * instances from BUILDER_FACTORIES.
 */
public class DefaultTypemapModel implements TypemapModel {
  /**
   * Keyed by each factory's getTypeName; the map is raw, so values are cast back to BuilderFactory
   * on lookup.
   */
  private final Map builderFactoriesByName = new HashMap();

  /**
   * BUILDER_FACTORIES is static, so it is filled when the class loads, before this constructor
   * runs. All 28 type names in it are distinct, so each one gets its own entry; a repeated name
   * would keep only the later factory.
   */
  public DefaultTypemapModel() {
    for (int i = 0; i < BUILDER_FACTORIES.length; i++) {
      BuilderFactory factory = BUILDER_FACTORIES[i];
      builderFactoriesByName.put(factory.getTypeName(), factory);
    }
  }

  /**
   * Splits an optional format pattern off the name, then asks the registered factory, or a
   * reflection factory for unknown names, for a new Builder. Each call returns a fresh builder, so
   * the formats and caches that builders hold are never shared between callers. The checked
   * exceptions come from the reflection path.
   */
  public Builder getBuilder(String name) throws ClassNotFoundException, NoSuchMethodException {
    String pattern = null;
    // Names containing "[]", such as "byte[]", are kept whole, so an array type name is not read
    // as a name plus a pattern.
    if (name != null && !name.contains("[]") && name.contains("[")) {
      int i = name.indexOf("[");
      // The pattern runs from just after the first "[" to the last character, which is taken to be
      // "]". "Double[#,##0.00]" gives name "Double" and pattern "#,##0.00";
      // "Vector[;<separator>Double[0.0]]" gives pattern ";<separator>Double[0.0]", which
      // VectorBuilder passes through getBuilder again.
      pattern = name.substring(i + 1, name.length() - 1);
      name = name.substring(0, i);
    }
    // Plain Java class names have no registered factory, so they get null here and take the
    // reflection branch.
    final BuilderFactory factory = (BuilderFactory)builderFactoriesByName.get(name);
    if (factory != null) {
      return factory.createBuilder(pattern);
    } else {
      // The reflection factory is built per call and never added to the map, so the class lookup
      // and constructor search repeat on every request for that name.
      return new ReflectionBuilderFactory(name).createBuilder(pattern);
    }
  }

  /**
   * Turns every exception into null: an unknown class, a missing String constructor, or an invalid
   * DecimalFormat pattern rejected while the builder is created.
   */
  public Builder getBuilderOrNull(String name) {
    try {
      return getBuilder(name);
    } catch (Exception e) {
      return null;
    }
  }

  /**
   * Uses two passes, so an exact class match always wins over a supertype match. For example,
   * java.sql.Timestamp matches no value class exactly, and the second pass maps it to "Date"
   * because it extends java.util.Date.
   */
  public String getTypeName(Class clazz) {
    for (Iterator i = builderFactoriesByName.entrySet().iterator(); i.hasNext();) {
      Map.Entry entry = (Map.Entry)i.next();
      BuilderFactory builderFactory = (BuilderFactory)entry.getValue();
      if (builderFactory.getValueClass().equals(clazz)) {
        return builderFactory.getTypeName();
      }
    }

    // The map is a HashMap. If a class is assignable to several registered value classes, the name
    // returned depends on hash iteration order, not on array order.
    for (Iterator i = builderFactoriesByName.entrySet().iterator(); i.hasNext();) {
      Map.Entry entry = (Map.Entry)i.next();
      BuilderFactory builderFactory = (BuilderFactory)entry.getValue();
      if (builderFactory.getValueClass().isAssignableFrom(clazz)) {
        return builderFactory.getTypeName();
      }
    }

    // Classes with no match, including those served by ReflectionBuilderFactory, come back as
    // their fully qualified name. getBuilder can resolve that name again through Class.forName.
    return clazz.getName();
  }

  /**
   * Indexes follow the declaration order of BUILDER_FACTORIES rather than the map: 0 is "Double"
   * and getTypeCount() - 1 is "Geometry". An index outside that range throws
   * ArrayIndexOutOfBoundsException.
   */
  public String getTypeNameAt(int index) {
    return BUILDER_FACTORIES[index].getTypeName();
  }

  /**
   * Counts only the registered factories; types resolved by reflection are not included.
   */
  public int getTypeCount() {
    return BUILDER_FACTORIES.length;
  }

//-- FACTORIES --------------------------------------------------------------------------------

  private static final BuilderFactory[] BUILDER_FACTORIES = new BuilderFactory[] {
          new DoubleBuilderFactory(),
          new FloatBuilderFactory(),
          new LongBuilderFactory(),
          new IntegerBuilderFactory(),
          new ShortBuilderFactory(),
          new ByteBuilderFactory(),
          new BigDecimalBuilderFactory(),
          new BooleanBuilderFactory(),
          new StringBuilderFactory(),
          new StringBufferBuilderFactory(),
          new DateBuilderFactory(),
          new VectorBuilderFactory(),
          new ColorBuilderFactory(),
          new HtmlStringBuilderFactory(),
          new IconBuilderFactory(),
          new ImageBuilderFactory(),
          new DoubleSeriesBuilderFactory(),
          new HierarchyBuilderFactory(),
          new HighLowDoubleBuilderFactory(),
          new URLBuilderFactory(),
          new FileBuilderFactory(),
          new DataURLBuilderFactory(),
          new DataFileBuilderFactory(),
          new StringPathBuilderFactory(),
          new StringDoubleBuilderFactory(),
          new ScaledDoubleBuilderFactory(),
          new ByteArrayBuilderFactory(),
          new GeometryBuilderFactory()};

  /**
   * Like the other numeric factories, passes the bracketed pattern straight to a new builder.
   */
  static class IntegerBuilderFactory implements BuilderFactory {
    public Builder createBuilder(String pattern) {
      return new IntegerBuilder(pattern);
    }

    public String getTypeName() {
      return "Integer";
    }

    public Class getValueClass() {
      return Integer.class;
    }

    static class IntegerBuilder implements Builder {
      /**
       * Non-null only when a pattern was given. DecimalFormat keeps parse state, so one builder
       * instance is not to be used from several threads at once.
       */
      NumberFormat format;
      IntegerBuilder(String pattern) {
        if (pattern != null) {
          format = new DecimalFormat(pattern);
        }
      }

      public Integer parse(String s) {
        // Null, the empty string, "n.a." and "k.A." all give null instead of an exception; the
        // Float, Long, Double, Short and Byte builders repeat this check.
        if (s == null || s.equals("") || s.equals("n.a.") || s.equals("k.A.")) {
          return null;
        }

        if (format != null) {
          try {
            // NumberFormat.parse reads from the start of the text and stops at the first character
            // it cannot use. In a locale that groups with ',', pattern "#,##0" reads "1,234 units"
            // as 1234, and intValue truncates "12.9" to 12.
            return format.parse(s).intValue();
          } catch (ParseException e) {
            throw new InvalidValueException("Invalid integer value " + s, e);
          }
        }

        // Without a pattern, everything from the first dot on is dropped before parseInt, so
        // "12.9" gives 12 and "-3.7" gives -3.
        int dot = s != null ? s.indexOf(".") : -1;
        if (dot != -1) {
          s = s.substring(0, dot);
        }

        // Other malformed text, such as "1e3" or "12,5", throws NumberFormatException from
        // parseInt, not InvalidValueException.
        return Integer.parseInt(s);
      }

      public String getTypeName() {
        return "Integer";
      }

      public Class getValueClass() {
        return Integer.class;
      }
    }
  }

  /**
   * Works like the Integer factory, except that its builder does not strip anything after a dot.
   */
  static class FloatBuilderFactory implements BuilderFactory {
    public Builder createBuilder(String pattern) {
      return new FloatBuilder(pattern);
    }

    public String getTypeName() {
      return "Float";
    }

    public Class getValueClass() {
      return Float.class;
    }

    static class FloatBuilder implements Builder {
      NumberFormat format;
      FloatBuilder(String pattern) {
        if (pattern != null) {
          format = new DecimalFormat(pattern);
        }
      }

      public Float parse(String s) {
        if (s == null || s.equals("") || s.equals("n.a.") || s.equals("k.A.")) {
          return null;
        }

        if (format != null) {
          try {
            // floatValue narrows the parsed number, so digits beyond float precision are lost.
            return format.parse(s).floatValue();
          } catch (ParseException e) {
            throw new InvalidValueException("Invalid float value " + s, e);
          }
        }

        // Float.parseFloat accepts forms such as "1.5e3"; bad text throws an unwrapped
        // NumberFormatException.
        return Float.parseFloat(s);
      }

      public String getTypeName() {
        return "Float";
      }

      public Class getValueClass() {
        return Float.class;
      }
    }
  }

  static class LongBuilderFactory implements BuilderFactory {
    public Builder createBuilder(String pattern) {
      return new LongBuilder(pattern);
    }

    public String getTypeName() {
      return "Long";
    }

    public Class getValueClass() {
      return Long.class;
    }

    static class LongBuilder implements Builder {
      NumberFormat format;
      LongBuilder(String pattern) {
        if (pattern != null) {
          format = new DecimalFormat(pattern);
        }
      }

      public Long parse(String s) {
        if (s == null || s.equals("") || s.equals("n.a.") || s.equals("k.A.")) {
          return null;
        }

        if (format != null) {
          try {
            // With a pattern, longValue truncates fractions, so "7.8" gives 7.
            return format.parse(s).longValue();
          } catch (ParseException e) {
            throw new InvalidValueException("Invalid long value " + s, e);
          }
        }

        // Unlike IntegerBuilder, no decimal part is stripped here, so "7.8" throws
        // NumberFormatException.
        return Long.parseLong(s);
      }

      public String getTypeName() {
        return "Long";
      }

      public Class getValueClass() {
        return Long.class;
      }
    }
  }

  static class DoubleBuilderFactory implements BuilderFactory {
    public Builder createBuilder(String pattern) {
      return new DoubleBuilder(pattern);
    }

    public String getTypeName() {
      return "Double";
    }

    public Class getValueClass() {
      return Double.class;
    }

    static class DoubleBuilder implements Builder {
      NumberFormat format;
      DoubleBuilder(String pattern) {
        if (pattern != null) {
          format = new DecimalFormat(pattern);
        }
      }

      public Double parse(String s) {
        if (s == null || s.equals("") || s.equals("n.a.") || s.equals("k.A.")) {
          return null;
        }

        if (format != null) {
          try {
            // The pattern does not round while parsing: "0.##" still reads "3.14159" as 3.14159 in
            // a locale using '.' as decimal separator.
            return format.parse(s).doubleValue();
          } catch (ParseException e) {
            throw new InvalidValueException("Invalid double value " + s, e);
          }
        }

        // Double.parseDouble also accepts "NaN", "Infinity" and surrounding whitespace.
        return Double.parseDouble(s);
      }

      public String getTypeName() {
        return "Double";
      }

      public Class getValueClass() {
        return Double.class;
      }
    }
  }

  static class ShortBuilderFactory implements BuilderFactory {
    public Builder createBuilder(String pattern) {
      return new ShortBuilder(pattern);
    }

    public String getTypeName() {
      return "Short";
    }

    public Class getValueClass() {
      return Short.class;
    }

    static class ShortBuilder implements Builder {
      NumberFormat format;
      ShortBuilder(String pattern) {
        if (pattern != null) {
          format = new DecimalFormat(pattern);
        }
      }

      public Short parse(String s) {
        if (s == null || s.equals("") || s.equals("n.a.") || s.equals("k.A.")) {
          return null;
        }

        if (format != null) {
          try {
            // shortValue narrows with no range check, so with a pattern "70000" becomes 4464
            // (70000 - 65536).
            return format.parse(s).shortValue();
          } catch (ParseException e) {
            throw new InvalidValueException("Invalid short value " + s, e);
          }
        }

        // Without a pattern, values outside -32768..32767 throw NumberFormatException.
        return Short.parseShort(s);
      }

      public String getTypeName() {
        return "Short";
      }

      public Class getValueClass() {
        return Short.class;
      }
    }
  }

  static class ByteBuilderFactory implements BuilderFactory {
    public Builder createBuilder(String pattern) {
      return new ByteBuilder(pattern);
    }

    public String getTypeName() {
      return "Byte";
    }

    public Class getValueClass() {
      return Byte.class;
    }

    static class ByteBuilder implements Builder {
      NumberFormat format;
      ByteBuilder(String pattern) {
        if (pattern != null) {
          format = new DecimalFormat(pattern);
        }
      }

      public Byte parse(String s) {
        if (s == null || s.equals("") || s.equals("n.a.") || s.equals("k.A.")) {
          return null;
        }

        if (format != null) {
          try {
            // byteValue narrows the same way: "200" gives -56.
            return format.parse(s).byteValue();
          } catch (ParseException e) {
            throw new InvalidValueException("Invalid byte value " + s, e);
          }
        }

        // Byte.parseByte accepts only -128..127.
        return Byte.parseByte(s);
      }

      public String getTypeName() {
        return "Byte";
      }

      public Class getValueClass() {
        return Byte.class;
      }
    }
  }


  static class BigDecimalBuilderFactory implements BuilderFactory {
    public Builder createBuilder(String pattern) {
      return new BigDecimalBuilder(pattern);
    }

    public String getTypeName() {
      return "BigDecimal";
    }

    public Class getValueClass() {
      return BigDecimal.class;
    }

    static class BigDecimalBuilder implements Builder {
      BigDecimalBuilder(String pattern) {
      }

      public BigDecimal parse(String s) {
        // There is no missing-value check and the pattern is ignored. Empty text or "n.a." makes
        // the BigDecimal constructor throw an unwrapped NumberFormatException.
        return new BigDecimal(s);
      }

      public String getTypeName() {
        return "BigDecimal";
      }

      public Class getValueClass() {
        return BigDecimal.class;
      }
    }
  }

  static class BooleanBuilderFactory implements BuilderFactory {
    public Builder createBuilder(String pattern) {
      return new BooleanBuilder(pattern);
    }

    public String getTypeName() {
      return "Boolean";
    }

    public Class getValueClass() {
      return Boolean.class;
    }

    static class BooleanBuilder implements Builder {
      BooleanBuilder(String pattern) {
      }

      public Boolean parse(String s) {
        // Only "true", in any letter case, gives true. Every other string, including null, "yes"
        // and "1", gives false, so this builder never fails.
        return Boolean.parseBoolean(s);
      }

      public String getTypeName() {
        return "Boolean";
      }

      public Class getValueClass() {
        return Boolean.class;
      }
    }
  }

  static class StringBuilderFactory implements BuilderFactory {
    public Builder createBuilder(String pattern) {
      // Inside this class, StringBuilder names the nested builder below, not
      // java.lang.StringBuilder, because a member class shadows the implicitly imported one.
      return new StringBuilder(pattern);
    }

    public String getTypeName() {
      return "String";
    }

    public Class getValueClass() {
      return String.class;
    }

    static class StringBuilder implements Builder {
      StringBuilder(String pattern) {
      }

      public String parse(String s) {
        // Returns the cell text unchanged, null included; the pattern is ignored.
        return s;
      }

      public String getTypeName() {
        return "String";
      }

      public Class getValueClass() {
        return String.class;
      }
    }
  }

  static class StringBufferBuilderFactory implements BuilderFactory {
    public Builder createBuilder(String pattern) {
      return new StringBufferBuilder(pattern);
    }

    public String getTypeName() {
      return "StringBuffer";
    }

    public Class getValueClass() {
      return StringBuffer.class;
    }

    static class StringBufferBuilder implements Builder {
      StringBufferBuilder(String pattern) {
      }

      public StringBuffer parse(String s) {
        // A null cell makes the StringBuffer constructor throw NullPointerException.
        return new StringBuffer(s);
      }

      public String getTypeName() {
        return "StringBuffer";
      }

      public Class getValueClass() {
        return StringBuffer.class;
      }
    }
  }

  static class URLBuilderFactory implements BuilderFactory {
    public Builder createBuilder(String pattern) {
      return new URLBuilder(pattern);
    }

    public String getTypeName() {
      return "URL";
    }

    public Class getValueClass() {
      return URL.class;
    }

    static class URLBuilder implements Builder {
      URLBuilder(String pattern) {
      }

      public URL parse(String s) {
        try {
          // The text needs a scheme such as "http:" or "file:". A bare path like "data/a.csv"
          // raises MalformedURLException, which is rethrown with the text in the message.
          return new URL(s);
        } catch (MalformedURLException e) {
          throw new InvalidValueException("Invalid URL value " + s, e);
        }
      }

      public String getTypeName() {
        return "URL";
      }

      public Class getValueClass() {
        return URL.class;
      }
    }
  }

  static class FileBuilderFactory implements BuilderFactory {
    public Builder createBuilder(String pattern) {
      return new FileBuilder(pattern);
    }

    public String getTypeName() {
      return "File";
    }

    public Class getValueClass() {
      return File.class;
    }

    static class FileBuilder implements Builder {
      FileBuilder(String pattern) {
      }

      public File parse(String s) {
        // The path is not checked against the file system; any non-null text gives a File.
        return new File(s);
      }

      public String getTypeName() {
        return "File";
      }

      public Class getValueClass() {
        return File.class;
      }
    }
  }

  static class DataURLBuilderFactory implements BuilderFactory {
    public Builder createBuilder(String pattern) {
      // Resolves to the URLBuilder nested in this factory, not URLBuilderFactory.URLBuilder; each
      // factory's simple name refers to its own member class.
      return new URLBuilder(pattern);
    }

    public String getTypeName() {
      return "DataURL";
    }

    public Class getValueClass() {
      return DataURL.class;
    }

    static class URLBuilder implements Builder {
      URLBuilder(String pattern) {
      }

      public DataURL parse(String s) {
        try {
          // Validates the text as a java.net.URL, then wraps that URL in DataURL.
          return new DataURL(new URL(s));
        } catch (MalformedURLException e) {
          throw new InvalidValueException("Invalid url value " + s, e);
        }
      }

      public String getTypeName() {
        return "DataURL";
      }

      public Class getValueClass() {
        return DataURL.class;
      }
    }
  }

  static class DataFileBuilderFactory implements BuilderFactory {
    public Builder createBuilder(String pattern) {
      // Resolves to DataFileBuilderFactory.FileBuilder, which wraps the text in DataFile instead
      // of returning a File.
      return new FileBuilder(pattern);
    }

    public String getTypeName() {
      return "DataFile";
    }

    public Class getValueClass() {
      return DataFile.class;
    }

    static class FileBuilder implements Builder {
      FileBuilder(String pattern) {
      }

      public DataFile parse(String s) {
        return new DataFile(s);
      }

      public String getTypeName() {
        return "DataFile";
      }

      public Class getValueClass() {
        return DataFile.class;
      }
    }
  }

  static class DateBuilderFactory implements BuilderFactory {
    public Builder createBuilder(String pattern) {
      return new DateBuilder(pattern);
    }

    public String getTypeName() {
      return "Date";
    }

    public Class getValueClass() {
      return Date.class;
    }

    static class DateBuilder implements Builder {
      DateFormat format;
      DateBuilder(String pattern) {
        if (pattern != null) {
          format = new SimpleDateFormat(pattern);
        } else {
          // Without a pattern, SimpleDateFormat uses the default locale's short date-and-time
          // style, so which texts are accepted depends on the machine's locale.
          format = new SimpleDateFormat();
        }
      }

      public Object parse(String s) {
        try {
          // DateFormat.parse(String) need not consume the whole text, so characters after a full
          // match are ignored. The default lenient mode rolls out-of-range fields forward instead
          // of rejecting them.
          return format.parse(s);
        } catch (ParseException e) {
          throw new InvalidValueException("Invalid date value " + s, e);
        }
      }

      public String getTypeName() {
        return "Date";
      }

      public Class getValueClass() {
        return Date.class;
      }
    }
  }

  static class ColorBuilderFactory implements BuilderFactory {
    public Builder createBuilder(String pattern) {
      return new ColorBuilder(pattern);
    }

    public String getTypeName() {
      return "Color";
    }

    public Class getValueClass() {
      return Color.class;
    }

    static class ColorBuilder implements Builder {
      ColorBuilder(String pattern) {
      }

      public Color parse(String s) {
        // Ignores the pattern and uses the cell text as a key into TableHelper.COLOR_MAP, so only
        // names present in that map yield a colour.
        return TableHelper.COLOR_MAP.get(s);
      }

      public String getTypeName() {
        return "Color";
      }

      public Class getValueClass() {
        return Color.class;
      }
    }
  }

  static class VectorBuilderFactory implements BuilderFactory {
    public Builder createBuilder(String pattern) {
      return new VectorBuilder(pattern);
    }

    public String getTypeName() {
      return "Vector";
    }

    public Class getValueClass() {
      return Vector.class;
    }

    static class VectorBuilder implements Builder {
      /**
       * Parses each element; when null, elements stay as the raw split strings.
       */
      private final Builder valueBuilder;
      /**
       * Null when no pattern was given. It is "" when the pattern names only an element type, and
       * then each cell becomes a single element.
       */
      private final String separator;

      VectorBuilder(String pattern) {
        if (pattern != null) {
          // The pattern is split on the literal text "<separator>", so ";<separator>Integer" gives
          // separator ";" and Integer elements.
          StrTokenizer tokenizer = new StrTokenizer(pattern);
          tokenizer.setDelimiterString("<separator>");
          String[] s = tokenizer.getTokenArray();
          if (s != null && s.length == 2) {
            // The element type goes through a new model's getBuilderOrNull. It can therefore carry
            // its own bracketed pattern or name any class with a String constructor.
            valueBuilder = new DefaultTypemapModel().getBuilderOrNull(s[1]);
            separator = s[0];
          } else {
            // Without exactly two parts, the whole pattern is taken as the element type, so
            // "Double" gives one Double per cell. A name that cannot be resolved leaves
            // valueBuilder null.
            valueBuilder = new DefaultTypemapModel().getBuilderOrNull(pattern);
            separator = "";
          }
        } else {
          valueBuilder = null;
          separator = null;
        }
      }

      public Vector parse(String s) {
        if (s != null) {
          if (separator != null) {
            // Without a separator the whole cell is one element.
            String[] strings = separator.isEmpty() ? new String[]{s} : s.split(Pattern.quote(separator));
            // Pattern.quote makes the separator match literally, so "|" or "." is not read as a
            // regex. String.split drops trailing empty pieces, so "1;2;" gives two elements.
            Vector v = new Vector();
            for (int i = 0; i < strings.length; i++) {
              // An element failure propagates and fails the whole cell: with Integer elements,
              // "1;x" throws NumberFormatException.
              v.addElement(valueBuilder != null ? valueBuilder.parse(strings[i]) : strings[i]);
            }
            return v;
          } else {
            // With no pattern at all, every non-null cell parses to an empty Vector.
            return new Vector();
          }
        } else {
          return null;
        }
      }

      public String getTypeName() {
        return "Vector";
      }

      public Class getValueClass() {
        return Vector.class;
      }
    }
  }

  static class HtmlStringBuilderFactory implements BuilderFactory {
    public Builder createBuilder(String pattern) {
      return new HtmlStringBuilder(pattern);
    }

    public String getTypeName() {
      return "HtmlString";
    }

    public Class getValueClass() {
      return HtmlString.class;
    }

    static class HtmlStringBuilder implements Builder {
      HtmlStringBuilder(String pattern) {
      }

      /**
       * Any exception from HtmlString.parse is replaced by wrapping the raw text, so a parse
       * failure never reaches the caller.
       */
      public HtmlString parse(String s) {
        try {
          return HtmlString.parse(s);
        } catch (Exception e) {
          return new HtmlString(s); // fallback to string
        }
      }

      public String getTypeName() {
        return "HtmlString";
      }

      public Class getValueClass() {
        return HtmlString.class;
      }
    }
  }

  static class IconBuilderFactory implements BuilderFactory {
    public Builder createBuilder(String pattern) {
      return new IconBuilder(pattern);
    }

    public String getTypeName() {
      return "Icon";
    }

    public Class getValueClass() {
      return ImageIcon.class;
    }

    static class IconBuilder implements Builder {
      /**
       * Caches one icon per distinct text for the life of this builder; the pattern is ignored.
       */
      private final Map<String, Icon> map;

      IconBuilder(String pattern) {
        map = new HashMap<String, Icon>();
      }

      public Icon parse(String s) {
        try {
          Icon icon = map.get(s);
          // A null cell stores null under the null key, which HashMap allows. Later null lookups
          // find null again and repeat the put, so null keeps returning null.
          if (icon == null) {
            if (s != null) {
              icon = new FlatSVGIcon(s);
            }
            map.put(s, icon);
          }
          return icon;
        } catch (Exception e) {
          // A failure while creating the icon is wrapped with the text, and nothing is cached for
          // it.
          throw new InvalidValueException("Invalid Icon value " + s, e);
        }
      }

      public String getTypeName() {
        return "Icon";
      }

      public Class getValueClass() {
        return ImageIcon.class;
      }
    }
  }

  static class ImageBuilderFactory implements BuilderFactory {
    public Builder createBuilder(String pattern) {
      return new ImageBuilder(pattern);
    }

    public String getTypeName() {
      return "Image";
    }

    public Class getValueClass() {
      return BufferedImage.class;
    }

    static class ImageBuilder implements Builder {
      ImageBuilder(String pattern) {
      }

      public Image parse(String s) {
        BufferedImage image = null;
        if (s != null) {
          if (s.startsWith("http://") || s.startsWith("https://")) {
            try {
              // ImageIO.read returns null when no installed reader understands the data, so an
              // unsupported format gives null rather than an exception; I/O failures are wrapped.
              image = ImageIO.read(new URL(s));
            } catch (IOException e) {
              throw new InvalidValueException("Invalid image value " + s, e);
            }
          } else {
            try {
              image = ImageIO.read(new File(s));
            } catch (IOException e) {
              throw new InvalidValueException("Invalid image value " + s, e);
            }
          }
        }

        return image;
      }

      public String getTypeName() {
        return "Image";
      }

      public Class getValueClass() {
        return BufferedImage.class;
      }
    }
  }

  static class DoubleSeriesBuilderFactory implements BuilderFactory {
    public Builder createBuilder(String pattern) {
      return new DoubleSeriesBuilder(pattern);
    }

    public String getTypeName() {
      return "DoubleSeries";
    }

    public Class getValueClass() {
      return DoubleSeries.class;
    }

    static class DoubleSeriesBuilder implements Builder {
      NumberFormat format;
      DoubleSeriesBuilder(String pattern) {
        if (pattern != null) {
          format = new DecimalFormat(pattern);
        }
      }

      public DoubleSeries parse(String s) {
        if (s != null) {
          // Delimiters are returned as tokens, so "(1.5,2,3)" yields "(", "1.5", ",", "2", ",",
          // "3", ")". Brackets and commas are skipped and the three numbers are kept.
          StringTokenizer tk = new StringTokenizer(s, "(,)", true);
          int i = 0;
          double t = 0;
          // Starts with room for 4 values and grows as needed.
          double[] values = new double[4];
          while (tk.hasMoreTokens()) {
            String expr = tk.nextToken();
            if (expr.equals("(")) {
              continue;
            }
            if (expr.equals(",")) {
              continue;
            }
            // Parsing stops at the first ")", so "(1,2)(3)" gives only 1 and 2.
            if (expr.equals(")")) {
              break;
            }
            if (format != null) {
              try {
                t = format.parse(expr).doubleValue();
              } catch (ParseException e) {
                throw new InvalidValueException("Invalid double value " + expr, e);
              }
            } else {
              // Double.parseDouble tolerates spaces around a number, so "(1, 2)" also parses.
              t = Double.parseDouble(expr);
            }

            values[i] = t;
            i++;

            // A full array is doubled before the next value arrives. The fifth value therefore
            // goes into an 8-slot copy of the first four.
            if (i >= values.length) {
              double[] newValues = new double[2 * values.length];
              System.arraycopy(values, 0, newValues, 0, values.length);
              values = newValues;
            }
          }

          // Only the first i slots hold values; "()" or "" gives a series with no values.
          return new DoubleSeries(values, 0, i);
        } else {
          return new DoubleSeries();
        }
      }

      public String getTypeName() {
        return "DoubleSeries";
      }

      public Class getValueClass() {
        return DoubleSeries.class;
      }
    }
  }

  static class ScaledDoubleBuilderFactory implements BuilderFactory {
    public Builder createBuilder(String pattern) {
      return new ScaledDoubleBuilder(pattern);
    }

    public String getTypeName() {
      return "ScaledDouble";
    }

    public Class getValueClass() {
      return ScaledDouble.class;
    }

    static class ScaledDoubleBuilder implements Builder {
      NumberFormat format;
      ScaledDoubleBuilder(String pattern) {
        if (pattern != null) {
          format = new DecimalFormat(pattern);
        }
      }

      /**
       * Unlike the other numeric builders, every exception is caught and the result is null, as
       * for the missing-value markers. This parse never throws an Exception.
       */
      public ScaledDouble parse(String s) {
        if (s != null && !s.equals("") && !s.equals("n.a.") && !s.equals("k.A.")) {
          try {
            if (format != null) {
              return new ScaledDouble(format.parse(s).doubleValue());
            } else {
              return new ScaledDouble(Double.parseDouble(s));
            }
          } catch (Exception e) {
          }
        }
        return null;
      }

      public String getTypeName() {
        return "ScaledDouble";
      }

      public Class getValueClass() {
        return ScaledDouble.class;
      }
    }
  }

  static class HierarchyBuilderFactory implements BuilderFactory {
    public Builder createBuilder(String pattern) {
      return new HierarchyBuilder(pattern);
    }

    public String getTypeName() {
      return "Hierarchy";
    }

    /**
     * Arrays of references are assignable to Object[], so getTypeName's second pass maps an array
     * such as Integer[] to "Hierarchy"; String[] is matched exactly by "StringPath" first.
     */
    public Class getValueClass() {
      return Object[].class;
    }

    static class HierarchyBuilder implements Builder {
      NumberFormat format;
      HierarchyBuilder(String pattern) {
        if (pattern != null) {
          format = new DecimalFormat(pattern);
        }
      }

      /**
       * Returns a new zero-length array for every input, reading neither the text nor format.
       */
      public Object[] parse(String s) {
        return new Object[0];
      }

      public String getTypeName() {
        return "Hierarchy";
      }

      public Class getValueClass() {
        return Object[].class;
      }
    }
  }

  static class ByteArrayBuilderFactory implements BuilderFactory {
    public Builder createBuilder(String pattern) {
      return new ByteArrayBuilder(pattern);
    }

    public String getTypeName() {
      // The "[]" in this name is why getBuilder skips pattern splitting for names that contain
      // "[]".
      return "byte[]";
    }

    public Class getValueClass() {
      return byte[].class;
    }

    static class ByteArrayBuilder implements Builder {
      ByteArrayBuilder(String pattern) {
      }

      public byte[] parse(String s) {
        try {
          // Decoding is delegated to TableHelper.decompress; the error message does not include
          // the input text.
          return TableHelper.decompress(s);
        } catch (DataFormatException e) {
          throw new InvalidValueException("Invalid byte array format", e);
        }
      }

      public String getTypeName() {
        return "byte[]";
      }

      public Class getValueClass() {
        return byte[].class;
      }
    }
  }

  static class GeometryBuilderFactory implements BuilderFactory {
    public Builder createBuilder(String pattern) {
      return new GeometryBuilder(pattern);
    }

    public String getTypeName() {
      return "Geometry";
    }

    public Class getValueClass() {
      return Geometry.class;
    }

    static class GeometryBuilder implements Builder {
      GeometryBuilder(String pattern) {
      }

      public Geometry parse(String s) {
        // Fields are separated by '/' and identified by position only. Label tokens are read and
        // discarded without checking their text.
        StrTokenizer tk = new StrTokenizer(s, '/');

        Geometry geometry = new Geometry();
        // The first field is the geometry id; every later group of fields describes one contour.
        geometry.setId(tk.nextToken());

        // Loops while tokens remain, so any leftover field starts a new contour group, and an
        // incomplete group throws.
        while (tk.hasNext()) {
          GeometryContour geometryContour = new GeometryContour();

          tk.nextToken(); // contour
          // Example: "G1/contour/3/properties/name/A/id/7/vertices/4/x/1.0/y/2.0/5/0.5/0.6" gives
          // id "G1" and one contour. That contour has length 3, name "A", property id "7", contour
          // vertices 4, x 1.0, y 2.0, property vertices 5, and values 0.5 and 0.6.
          int len = Integer.parseInt(tk.nextToken());

          tk.nextToken(); // properties
          GeometryProperties geometryProperties = new GeometryProperties();

          tk.nextToken(); // name
          geometryProperties.setName(tk.nextToken());

          tk.nextToken(); // id
          geometryProperties.setId(tk.nextToken());

          tk.nextToken(); // vertices
          geometryContour.setVertices(Integer.parseInt(tk.nextToken()));

          tk.nextToken(); // x
          geometryContour.setX(Double.parseDouble(tk.nextToken()));

          tk.nextToken(); // y
          geometryContour.setY(Double.parseDouble(tk.nextToken()));

          geometryProperties.setLenth(len);
          // The unlabelled field right after y is the property vertex count.
          geometryProperties.setVertices(Integer.parseInt(tk.nextToken()));
          geometryContour.setContourProperties(geometryProperties);


          // Only len - 1 numbers follow the length field, so len must be at least 1.
          double[] contour = new double[len - 1];
          for (int i = 0; i < len - 1; i++) {
            contour[i] = Double.parseDouble(tk.nextToken());
          }

          geometryContour.setContour(contour);

          geometry.addContour(geometryContour);
        }

        return geometry;
      }

      public String getTypeName() {
        return "Geometry";
      }

      public Class getValueClass() {
        return Geometry.class;
      }
    }
  }

  static class HighLowDoubleBuilderFactory implements BuilderFactory {
    public Builder createBuilder(String pattern) {
      return new HighLowDoubleBuilder(pattern);
    }

    public String getTypeName() {
      return "HighLowDouble";
    }

    public Class getValueClass() {
      return HighLowDouble.class;
    }

    static class HighLowDoubleBuilder implements Builder {
      HighLowDoubleBuilder(String pattern) {
      }

      public HighLowDouble parse(String s) {
        try {
          // Returns null on any failure, unlike StringDoubleBuilder, which wraps failures in
          // InvalidValueException.
          return HighLowDouble.parse(s);
        } catch (Exception e) {
          return null;
        }
      }

      public String getTypeName() {
        return "HighLowDouble";
      }

      public Class getValueClass() {
        return HighLowDouble.class;
      }
    }
  }

  static class StringDoubleBuilderFactory implements BuilderFactory {
    public Builder createBuilder(String pattern) {
      return new StringDoubleBuilder(pattern);
    }

    public String getTypeName() {
      return "StringDouble";
    }

    public Class getValueClass() {
      return StringDouble.class;
    }

    static class StringDoubleBuilder implements Builder {
      StringDoubleBuilder(String pattern) {
      }

      public StringDouble parse(String s) {
        try {
          return StringDouble.parse(s);
        } catch (Exception e) {
          throw new InvalidValueException("Invalid StringDouble value " + s, e);
        }
      }

      public String getTypeName() {
        return "StringDouble";
      }

      public Class getValueClass() {
        return StringDouble.class;
      }
    }
  }

  static class StringPathBuilderFactory implements BuilderFactory {
    public Builder createBuilder(String pattern) {
      return new StringPathBuilder(pattern);
    }

    public String getTypeName() {
      return "StringPath";
    }

    public Class getValueClass() {
      return String[].class;
    }

    static class StringPathBuilder implements Builder {
      StringPathBuilder(String pattern) {
      }

      public String[] parse(String s) {
        if (s != null) {
          // Splits on ',' with no trimming: "root,child,leaf" gives three elements and "a, b"
          // keeps the space in " b". StrTokenizer drops empty tokens by default, so "a,,b" gives
          // two.
          StrTokenizer st = new StrTokenizer(s, StrMatcher.charMatcher(','));
          return st.getTokenArray();
        } else {
          // A null cell gives an empty array, so parse never returns null.
          return new String[0];
        }

      }

      public String getTypeName() {
        return "StringPath";
      }

      public Class getValueClass() {
        return String[].class;
      }
    }
  }

  static class ReflectionBuilderFactory implements BuilderFactory {
    private Class valueClass;
    private Constructor constructor = null;
    /**
     * Tries the name as given, then with "java.lang." prepended. "java.math.BigInteger" is found
     * directly, and "StringBuilder" becomes java.lang.StringBuilder.
     */
    ReflectionBuilderFactory(String name) throws ClassNotFoundException, NoSuchMethodException {
      Class clazz = null;
      try {
        clazz = Class.forName(name);
      } catch (ClassNotFoundException e) {
        // fall through
        try {
          clazz = Class.forName("java.lang." + name);
        } catch (ClassNotFoundException e2) {
          // The rethrown exception carries the first lookup's failure as its cause, not the
          // failure of the "java.lang." attempt.
          throw new ClassNotFoundException("Invalid class " + name, e);
        }
      }

      if (clazz != null) {
        // Requires a public constructor taking exactly one String. For a class like
        // java.lang.Object, getConstructor throws NoSuchMethodException, which propagates out of
        // getBuilder.
        constructor = clazz.getConstructor(new Class[]{String.class});
        valueClass = clazz;
      }
    }

    public Builder createBuilder(String pattern) {
      return new ReflectionBuilder(constructor, valueClass, pattern);
    }

    public String getTypeName() {
      // Every reflected type shares this factory name, while each builder reports its class's
      // simple name.
      return "Reflection";
    }

    public Class getValueClass() {
      return valueClass;
    }

    static class ReflectionBuilder implements Builder {
      private Constructor constructor;
      private Class valueClass;

      ReflectionBuilder(Constructor constructor, Class valueClass, String pattern) {
        this.constructor = constructor;
        this.valueClass = valueClass;
      }

      public Object parse(String s) {
        try {
          // Calls the constructor with the cell text. An exception thrown inside it arrives as
          // InvocationTargetException: BigInteger("abc") is wrapped with its NumberFormatException
          // as the cause.
          return constructor.newInstance(new Object[]{s});
        } catch (InstantiationException e) {
          throw new InvalidValueException("Invalid " + valueClass.getName() + " value " + s, e);
        } catch (IllegalAccessException e) {
          throw new InvalidValueException("Invalid " + valueClass.getName() + " value " + s, e);
        } catch (InvocationTargetException e) {
          throw new InvalidValueException("Invalid " + valueClass.getName() + " value " + s, e);
        }
      }

      public String getTypeName() {
        // Gives the simple name, such as "BigInteger", whereas getTypeName(Class) reports the full
        // name for unregistered classes.
        return valueClass.getSimpleName();
      }

      public Class getValueClass() {
        return valueClass;
      }
    }
  }
}
