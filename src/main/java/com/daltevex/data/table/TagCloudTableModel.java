/*
 * Counts how often each word occurs in a document and exposes the counts as Tag/Count rows with
 * the highest counts first. readText turns the stream into plain text, choosing a Swing editor kit
 * by the filter's class. The constructor splits that text into words, lower-cases them and tallies
 * them. Equal counts keep first-seen order because the map is insertion-ordered and List.sort is
 * stable.
 */
package com.daltevex.data.table;

import com.daltevex.util.file.CharsetToolkit;
import com.daltevex.util.file.filter.HtmlFileFilter;
import com.daltevex.util.file.filter.RtfFileFilter;

import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.swing.filechooser.FileFilter;
import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultStyledDocument;
import javax.swing.text.Document;
import javax.swing.text.EditorKit;
import javax.swing.text.html.HTMLEditorKit;
import javax.swing.text.rtf.RTFEditorKit;

/**
 * The words of a text and how often each occurs, most frequent first: columns "Tag" and "Count".
 * The filter of the file's format tells how to read the text (plain, RTF or HTML).
 */
public class TagCloudTableModel extends ListTableModel {
    private static final long serialVersionUID = 1L;

    public TagCloudTableModel(InputStream input, FileFilter filter) throws IOException {
        super(new String[]{"Tag", "Count"}, new Class[]{String.class, Integer.class});
        final Map<String, Integer> counts = new LinkedHashMap<String, Integer>();
        // Any run of characters outside Unicode letters and digits separates words, so "don't
        // stop" yields don, t and stop. A leading separator produces an empty first element, which
        // is skipped below.
        for (String word : readText(input, filter).split("[^\\p{L}\\p{N}]+")) {
            if (!word.isEmpty()) {
                final String tag = word.toLowerCase(Locale.ROOT);
                final Integer count = counts.get(tag);
                counts.put(tag, count == null ? 1 : count + 1);
            }
        }
        final List<Map.Entry<String, Integer>> entries = new ArrayList<Map.Entry<String, Integer>>(counts.entrySet());
        // Sorts by descending count. Both counts are positive, so b - a cannot overflow.
        entries.sort((a, b) -> b.getValue() - a.getValue());
        for (Map.Entry<String, Integer> entry : entries) {
            rows.add(new Object[]{entry.getKey(), entry.getValue()});
        }
    }

    /**
     * Plain text is read whole into a string. RTF and HTML are loaded into a Swing Document, and
     * only its text content is returned, without markup.
     */
    private static String readText(InputStream input, FileFilter filter) throws IOException {
        final Reader reader = new CharsetToolkit(input).getReader();
        final EditorKit kit;
        if (filter instanceof RtfFileFilter) {
            kit = new RTFEditorKit();
        } else if (filter instanceof HtmlFileFilter) {
            kit = new HTMLEditorKit();
        } else {
            final StringWriter text = new StringWriter();
            final char[] buffer = new char[4096];
            for (int n; (n = reader.read(buffer)) > 0; ) {
                text.write(buffer, 0, n);
            }
            return text.toString();
        }
        // RTF is read into a DefaultStyledDocument, while HTML uses the kit's own default
        // document.
        final Document document = kit instanceof RTFEditorKit ? new DefaultStyledDocument() : kit.createDefaultDocument();
        // The characters are already decoded by CharsetToolkit, so a charset declaration inside
        // HTML must not make the kit restart with another encoding.
        document.putProperty("IgnoreCharsetDirective", Boolean.TRUE);
        try {
            if (kit instanceof RTFEditorKit) {
                // RTF is 7-bit text; the kit reads it from bytes
                kit.read(new ReaderInputStream(reader), document, 0);
            } else {
                kit.read(reader, document, 0);
            }
            return document.getText(0, document.getLength());
        } catch (BadLocationException e) {
            // A BadLocationException is wrapped so the method keeps its IOException signature.
            throw new IOException(e.getMessage(), e);
        }
    }

    /** The characters of a reader as bytes (RTF text is ASCII). */
    private static final class ReaderInputStream extends InputStream {
        private final Reader reader;

        ReaderInputStream(Reader reader) {
            this.reader = reader;
        }

        @Override
        public int read() throws IOException {
            final int c = reader.read();
            // A char in 0..255 passes through unchanged, e.g. 'A' gives 65. The reader's end is
            // still reported as -1, so the kit sees the end of the stream.
            return c < 0 ? -1 : c & 0xff;
        }
    }
}
