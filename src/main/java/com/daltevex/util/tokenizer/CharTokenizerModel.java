package com.daltevex.util.tokenizer;

import java.util.Enumeration;
import java.util.NoSuchElementException;

/**
 * Splits text on one delimiter char. Only one delimiter is skipped before each token, so adjacent
 * delimiters give an empty token: "a,,b" yields "a", "", "b".
 */
public class CharTokenizerModel implements TokenizerModel, Enumeration {
    private int position;
    private int nextPosition;
    private int length;
    private String text;
    private char delimiter;
    private boolean includeDelimiter;
    private boolean ignorePending;
    private char delimiterCache;

    private void cacheDelimiter() {
        delimiterCache = delimiter;
    }

    public CharTokenizerModel(String text, char delimiter, boolean includeDelimiter) {
        position = 0;
        nextPosition = -1;
        ignorePending = false;
        this.text = text;
        this.length = text.length();
        this.delimiter = delimiter;
        this.includeDelimiter = includeDelimiter;
        cacheDelimiter();
    }

    public CharTokenizerModel(String text, char delimiter) {
        this(text, delimiter, false);
    }


    private int skipDelimiter(int i) {
        int j = i;
        if (j < length && text.charAt(j) == delimiter)
            j++;
        return j;
    }

    private int findEnd(int i) {
        int j;
        for (j = i; j < length; j++) {
            char c = text.charAt(j);
            // The equality test alone decides a match; the comparison with delimiterCache only
            // adds a cheap first check.
            if (c <= delimiterCache && delimiter == c)
                break;
        }

        // With includeDelimiter, an empty token becomes the delimiter itself: "a,,b" yields "a",
        // ",", "b".
        if (includeDelimiter && i == j && j < length) {
            char c = text.charAt(j);
            if (c <= delimiterCache && delimiter == c)
                j++;
        }
        return j;
    }

    /**
     * Returns true if there are more tokens to be read.
     * In particular, this method returns true when there is
     * a new token.
     *
     * @return <code>boolean</code>
     */
    public boolean hasMoreTokens() {
        // Stores the start found here so nextToken can reuse it instead of skipping again.
        nextPosition = skipDelimiter(position);
        if (nextPosition < length)
            return true;
        return false;
    }

    /**
     * Returns the next token from this string tokenizer. When identifying
     * tokens, the <code>delim</code> value entered in the constructor determines
     * what the delimeter is.
     *
     * @return <code>String</code> the next token in this string tokenizer
     * @throws NoSuchElementException if there are no more tokens.
     */
    public String nextToken() {
        // A nextPosition of -1 means nothing is stored, so the delimiter is skipped from position
        // here.
        position = nextPosition >= 0 && !ignorePending ? nextPosition : skipDelimiter(position);
        ignorePending = false;
        nextPosition = -1;
        if (position >= length)
            throw new NoSuchElementException();
        int i = position;
        position = findEnd(position);
        return text.substring(i, position);
    }

    /**
     * Returns true if there are more tokens to be read.
     * In particular, this method returns true when there is
     * a new token.
     *
     * @return <code>boolean</code>
     */
    public boolean hasMoreElements() {
        return hasMoreTokens();
    }

    /**
     * Returns the next token from this string tokenizer. When identifying
     * tokens, the <code>delim</code> value entered in the constructor determines
     * what the delimeter is.
     *
     * @return <code>String</code> the next token in this string tokenizer
     * @throws NoSuchElementException if there are no more tokens.
     */
    public Object nextElement() {
        return nextToken();
    }
}
