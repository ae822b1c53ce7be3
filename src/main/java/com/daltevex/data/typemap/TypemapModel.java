package com.daltevex.data.typemap;

/**
 * Maps type names ("Integer", "Date[yyyy-MM-dd]", a class name) to builders that parse text into
 * values of that type. A pattern may follow the name in square brackets.
 */
public interface TypemapModel {
    Builder getBuilder(String name) throws ClassNotFoundException, NoSuchMethodException;

    /**
     * The builder for the type name, or null when the name is no type.
     */
    Builder getBuilderOrNull(String name);

    String getTypeName(Class clazz);

    String getTypeNameAt(int index);

    int getTypeCount();

    /**
     * Parses the text of one value.
     */
    interface Builder {
        Object parse(String s);

        String getTypeName();

        Class getValueClass();
    }

    /**
     * Makes the builders of one type, each for a pattern (or null).
     */
    interface BuilderFactory {
        Builder createBuilder(String pattern);

        String getTypeName();

        Class getValueClass();
    }
}
