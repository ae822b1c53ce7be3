/*
 * Static helpers that load a tab-delimited table from a file path into a SimpleDataModel and save
 * a DataModel back through TableHelper. Checked IOExceptions leave both as UncheckedIOException.
 */
package com.daltevex.data;

import com.daltevex.data.reader.FileResourceLoader;
import com.daltevex.data.reader.PerfectDataReader;
import com.daltevex.data.reader.TokenizerFactory;
import com.daltevex.data.table.DataModelTableModel;
import com.daltevex.data.table.TableHelper;
import com.daltevex.util.file.CharsetToolkit;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;

/**
 * Reads and writes tables as tab-delimited text: the column names on the first line, optionally the
 * type names on the second (see {@link TableHelper}), then one row per line.
 */
public final class DataIO {
    private DataIO() {
    }

    public static DataModel read(String path) {
        final File file = new File(path);
        try {
            final InputStream input = new BufferedInputStream(new FileInputStream(file));
            try {
                // CharsetToolkit chooses the charset of the character reader from the stream
                // itself, and the default tokenizer splits the lines.
                final PerfectDataReader reader = new PerfectDataReader(new CharsetToolkit(input).getReader(),
                        TokenizerFactory.createDefault(), true, false, "String");
                // Resources named in the file are looked up in the file's own directory;
                // getAbsoluteFile keeps this working for a bare relative name, whose getParentFile
                // would be null.
                reader.setFileLoader(new FileResourceLoader(file.getAbsoluteFile().getParentFile()));
                // Whatever the model needs from the reader must be taken in this constructor,
                // because the finally closes the stream as soon as it returns.
                return new SimpleDataModel(reader);
            } finally {
                input.close();
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static void write(DataModel model, String path) {
        try {
            TableHelper.save(new DataModelTableModel(model), new File(path));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
