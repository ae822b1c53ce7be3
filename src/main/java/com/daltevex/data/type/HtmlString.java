/*
 * Wraps text meant for HTML display and orders, compares and hashes it by that raw text, tags
 * included.
 */
package com.daltevex.data.type;

import java.io.Serializable;

/**
 * A text shown as HTML.
 */
public class HtmlString implements Serializable, Comparable<HtmlString> {
    private static final long serialVersionUID = 1L;

    private final String html;

    public HtmlString(String html) {
        this.html = html;
    }

    /**
     * Takes a text with markup, adding the html element around it when missing.
     */
    public static HtmlString parse(String s) {
        // The check ignores case: "<HTML><b>x</b>" is kept as it is, while "<b>x</b>" becomes
        // "<html><b>x</b></html>".
        return new HtmlString(s.regionMatches(true, 0, "<html>", 0, 6) ? s : "<html>" + s + "</html>");
    }

    public String getHtml() {
        return html;
    }

    @Override
    public int compareTo(HtmlString o) {
        // Compares the markup character by character, so "<html>B" sorts before "<html>a".
        return html.compareTo(o.html);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof HtmlString && html.equals(((HtmlString) o).html);
    }

    @Override
    public int hashCode() {
        return html.hashCode();
    }

    @Override
    public String toString() {
        return html;
    }
}
