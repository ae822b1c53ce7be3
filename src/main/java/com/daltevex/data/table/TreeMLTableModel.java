/*
 * Reads a TreeML document with XOM into rows. The constructor parses the stream with a parser that
 * skips external DTDs. It turns each attributeDecl into a column name and a type-map builder, in
 * declaration order, then adds a Path column. addNodes walks the tree depth-first: each branch
 * extends the path, and each leaf becomes one row parsed by the builders. builders, attributeNames
 * and nameAttribute are set once in the constructor and share the same column order.
 */
package com.daltevex.data.table;

import com.daltevex.data.typemap.DefaultTypemapModel;
import com.daltevex.data.typemap.TypemapModel;
import com.daltevex.util.logging.Logging;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.xml.parsers.SAXParserFactory;

import nu.xom.Builder;
import nu.xom.Element;
import nu.xom.Elements;
import nu.xom.ParsingException;

import org.xml.sax.XMLReader;

/**
 * A table read from a TreeML file: one row per leaf with the declared attributes, and the names
 * of the branches above it as its "Path". A branch's name is its "name" attribute, else its first
 * declared one.
 */
public class TreeMLTableModel extends ListTableModel {
    private static final long serialVersionUID = 1L;

    /**
     * Index i matches attributeNames and column i.
     */
    private final TypemapModel.Builder[] builders;
    private final List<String> attributeNames = new ArrayList<String>();
    /**
     * The declared attribute whose value names a branch in the path.
     */
    private final String nameAttribute;

    public TreeMLTableModel(InputStream input) throws IOException {
        super(new String[0], new Class[0]);
        final Element tree;
        try {
            // XOM parse errors are rethrown as IOException, so callers handle a single failure
            // type.
            tree = createBuilder().build(input).getRootElement();
        } catch (ParsingException e) {
            throw new IOException(e.getMessage(), e);
        }
        final List<TypemapModel.Builder> builderList = new ArrayList<TypemapModel.Builder>();
        final Element declarations = tree.getFirstChildElement("declarations");
        if (declarations != null) {
            final Elements declared = declarations.getChildElements("attributeDecl");
            final TypemapModel typemap = new DefaultTypemapModel();
            for (int i = 0; i < declared.size(); i++) {
                attributeNames.add(declared.get(i).getAttributeValue("name"));
                // Each TreeML type name is translated by typeName before the type map is asked for
                // a builder, e.g. "int" becomes "Integer".
                builderList.add(typemap.getBuilderOrNull(typeName(declared.get(i).getAttributeValue("type"))));
            }
        }
        builders = builderList.toArray(new TypemapModel.Builder[0]);
        // "name" is used when it is declared or when nothing is declared. Otherwise the first
        // declared attribute names the branches, so declarations size, label pick size.
        nameAttribute = attributeNames.contains("name") || attributeNames.isEmpty() ? "name" : attributeNames.get(0);

        final int count = attributeNames.size();
        // The array is one longer than the list, so toArray fills the first count slots and leaves
        // the last for Path.
        final String[] columnNames = attributeNames.toArray(new String[count + 1]);
        final Class[] columnClasses = new Class[count + 1];
        for (int i = 0; i < count; i++) {
            columnClasses[i] = builders[i].getValueClass();
        }
        columnNames[count] = "Path";
        columnClasses[count] = String[].class;
        setColumns(columnNames, columnClasses);

        // The walk starts at the root with an empty path.
        addNodes(tree, new ArrayList<String>());
    }

    /**
     * Only direct children named branch or leaf count, so other elements such as declarations are
     * skipped. Each branch gets its own copy of the path, so siblings never see each other's
     * names.
     */
    private void addNodes(Element parent, List<String> path) {
        final Elements children = parent.getChildElements();
        for (int i = 0; i < children.size(); i++) {
            final Element child = children.get(i);
            if ("branch".equals(child.getLocalName())) {
                final List<String> childPath = new ArrayList<String>(path);
                // A branch without the naming attribute adds null to the path.
                childPath.add(attribute(child, nameAttribute));
                addNodes(child, childPath);
            } else if ("leaf".equals(child.getLocalName())) {
                final Object[] row = new Object[builders.length + 1];
                for (int column = 0; column < builders.length; column++) {
                    final String text = attribute(child, attributeNames.get(column));
                    // Absent or empty values stay null. A value the builder rejects with a runtime
                    // exception is logged and left null, and the row is still added.
                    if (text != null && !text.isEmpty()) {
                        try {
                            row[column] = builders[column].parse(text);
                        } catch (RuntimeException e) {
                            Logging.getInstance().log(e);
                        }
                    }
                }
                // The path holds the branch names from the root down, not the leaf's own name.
                row[builders.length] = path.toArray(new String[0]);
                rows.add(row);
            }
        }
    }

    /**
     * Searches the node's child elements named attribute, not its XML attributes. Returns the
     * value of the first one whose name matches, or null.
     */
    private static String attribute(Element node, String name) {
        final Elements attributes = node.getChildElements("attribute");
        for (int i = 0; i < attributes.size(); i++) {
            if (name.equals(attributes.get(i).getAttributeValue("name"))) {
                return attributes.get(i).getAttributeValue("value");
            }
        }
        return null;
    }

    /**
     * The type map's name for a TreeML attribute type.
     */
    private static String typeName(String treeMLType) {
        // Matching ignores case, e.g. "REAL" gives Double, and a null or unrecognised type gives
        // String.
        final String type = treeMLType == null ? "" : treeMLType.toLowerCase(Locale.ROOT);
        if (type.equals("int") || type.equals("integer")) {
            return "Integer";
        } else if (type.equals("long")) {
            return "Long";
        } else if (type.equals("float")) {
            return "Float";
        } else if (type.equals("real") || type.equals("double")) {
            return "Double";
        } else if (type.equals("boolean")) {
            return "Boolean";
        } else if (type.equals("date")) {
            return "Date[yyyy-MM-dd]";
        }
        return "String";
    }

    /** A parser that loads no external DTD (TreeML files name "treeml.dtd"). */
    private static Builder createBuilder() {
        try {
            final SAXParserFactory factory = SAXParserFactory.newInstance();
            factory.setNamespaceAware(true);
            final XMLReader reader = factory.newSAXParser().getXMLReader();
            // With these features off, the parser fetches neither external entities nor the DTD
            // the document names. The false passed to Builder turns validation off.
            reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
            reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            reader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            return new Builder(reader, false);
        } catch (Exception e) {
            // If the parser rejects any of these features (the last one is specific to Xerces) or
            // cannot be created, a plain non-validating Builder is used instead.
            return new Builder(false);
        }
    }
}
