package com.daltevex.util.resource;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.junit.Test;

public class LocaleCandidatesTest {

    private static List candidates(Locale locale) {
        return Collections.list(LocaleCandidates.getCandidates(locale));
    }

    @Test
    public void mostSpecificFirstThenTheDefaultLocaleThenTheBaseName() {
        Locale before = Locale.getDefault();
        Locale.setDefault(new Locale("de", "CH"));
        try {
            assertEquals(Arrays.asList("_en_US", "_en", "_de_CH", "_de", ""), candidates(new Locale("en", "US")));
            // an equal locale is the default one: its suffixes come once
            assertEquals(Arrays.asList("_de_CH", "_de", ""), candidates(new Locale("de", "CH")));
            // the root locale has no suffix of its own
            assertEquals(Arrays.asList("_de_CH", "_de", ""), candidates(Locale.ROOT));
        } finally {
            Locale.setDefault(before);
        }
    }
}
