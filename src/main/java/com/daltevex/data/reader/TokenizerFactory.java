/*
 * Creates commons-lang StrTokenizer instances that each split one line with the same fixed
 * settings: delimiter, quote, ignored and trim matchers, plus flags for empty tokens. The two
 * factory methods give tab-separated and comma-or-semicolon-separated settings.
 */
package com.daltevex.data.reader;

import org.apache.commons.lang.text.StrMatcher;
import org.apache.commons.lang.text.StrTokenizer;

public class TokenizerFactory {
	private final StrMatcher delimiterMatcher;
	private final StrMatcher quoteMatcher;
	private final StrMatcher ignoredMatcher;
	private final StrMatcher trimmerMatcher;
	private final boolean emptyTokenAsNull;
	private final boolean ignoreEmptyTokens;

	public TokenizerFactory(StrMatcher delimiterMatcher, StrMatcher quoteMatcher, StrMatcher ignoredMatcher, StrMatcher trimmerMatcher, boolean emptyTokenAsNull, boolean ignoreEmptyTokens) {
		this.delimiterMatcher = delimiterMatcher;
		this.quoteMatcher = quoteMatcher;
		this.ignoredMatcher = ignoredMatcher;
		this.trimmerMatcher = trimmerMatcher;
		this.emptyTokenAsNull = emptyTokenAsNull;
		this.ignoreEmptyTokens = ignoreEmptyTokens;
	}

	public static TokenizerFactory createDefault() {
		// Tabs split fields, double quotes group them, surrounding whitespace is trimmed, and an
		// empty field stays in place as null so that later columns keep their index.
		return new TokenizerFactory(StrMatcher.tabMatcher(), StrMatcher.doubleQuoteMatcher(), StrMatcher.noneMatcher(), StrMatcher.trimMatcher(), true, false);
	}

	public static TokenizerFactory createSemicolonCsv() {
		// Either a comma or a semicolon ends a field, so a;b,c gives three tokens.
		return new TokenizerFactory(StrMatcher.charSetMatcher(",;"), StrMatcher.doubleQuoteMatcher(), StrMatcher.noneMatcher(), StrMatcher.trimMatcher(), true, false);
	}

	public StrTokenizer createTokenizer(String line) {
		// Each call makes a new tokenizer; callers may reset it with further lines, which keeps
		// these settings.
		final StrTokenizer tokenizer = new StrTokenizer(line, delimiterMatcher, quoteMatcher);
		tokenizer.setIgnoredMatcher(ignoredMatcher);
		tokenizer.setTrimmerMatcher(trimmerMatcher);
		tokenizer.setEmptyTokenAsNull(emptyTokenAsNull);
		tokenizer.setIgnoreEmptyTokens(ignoreEmptyTokens);
		return tokenizer;
	}
}
