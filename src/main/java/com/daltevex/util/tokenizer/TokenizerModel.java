package com.daltevex.util.tokenizer;

/**
 * Splits a text into tokens.
 */
public interface TokenizerModel {
    boolean hasMoreTokens();

    String nextToken();
}
