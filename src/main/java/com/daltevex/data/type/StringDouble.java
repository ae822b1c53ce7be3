package com.daltevex.data.type;

/**
 * A number that keeps the text it was written as ("$1,234.50", "12 %"): the value is the number
 * in the text without grouping marks, and the text is what is shown.
 */
public class StringDouble extends AbstractDouble<StringDouble> {
    private static final long serialVersionUID = 1L;

    private final String text;
    private final double value;

    public StringDouble(String text, double value) {
        this.text = text;
        this.value = value;
    }

    public static StringDouble parse(String s) {
        int start = 0;
        while (start < s.length() && "+-.0123456789".indexOf(s.charAt(start)) < 0) {
            start++;
        }
        int end = s.length();
        while (end > start && "0123456789.".indexOf(s.charAt(end - 1)) < 0) {
            end--;
        }
        final String number = s.substring(start, end).replace(",", "").replace("'", "").replace(" ", "");
        return new StringDouble(s, Double.parseDouble(number));
    }

    @Override
    public double doubleValue() {
        return value;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof StringDouble && text.equals(((StringDouble) o).text);
    }

    @Override
    public int hashCode() {
        return text.hashCode();
    }

    @Override
    public String toString() {
        return text;
    }
}
