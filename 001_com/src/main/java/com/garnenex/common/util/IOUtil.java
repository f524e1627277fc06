/*
 * Static helpers for moving bytes and characters between streams, readers, files, strings and
 * Parcels. Everything runs through the two chunked copy loops. The file and string helpers wrap
 * those loops and close what they open in finally blocks through closeQuietly, which drops close
 * errors. Methods whose names end in AndClose also close a stream the caller passed in, while
 * readFile and writeFile leave the caller's stream open. Parcels are stored in a file as the byte
 * array produced by marshall().
 */
package com.garnenex.common.util;

import android.os.Parcel;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.StringReader;
import java.io.StringWriter;
import java.io.Writer;

@SuppressWarnings({"ConstantConditions", "WeakerAccess", "unused"})
public class IOUtil
{
    // Copies in 4096-byte chunks until read returns -1 and returns the byte count as a long, so
    // inputs larger than 2 GB don't overflow the count; neither stream is flushed or closed.
    public static long copy(InputStream input, OutputStream output) throws IOException
    {
        int n;
        long count = 0L;
        byte[] buffer = new byte[4096];
        while ((n = input.read(buffer)) != -1) {
            output.write(buffer, 0, n);
            count += (long)n;
        }
        return count;
    }

    // Character version of the loop above; the returned count is in chars, not bytes.
    public static long copy(Reader reader, Writer writer) throws IOException
    {
        int n;
        long count = 0L;
        char[] buffer = new char[4096];
        while ((n = reader.read(buffer)) != -1) {
            writer.write(buffer, 0, n);
            count += (long)n;
        }
        return count;
    }


    // Creates or overwrites dest. Both streams are closed even on failure. fos is flushed before
    // it is closed, so an error in the final write is thrown.
    public static void copy(File input, File dest) throws IOException
    {
        BufferedInputStream fis = new BufferedInputStream(new FileInputStream(input));
        BufferedOutputStream fos = null;
        try {
            fos = new BufferedOutputStream(new FileOutputStream(dest));
            copy(fis, fos);
            fos.flush();
        }
        finally {
            closeQuietly(fis);
            closeQuietly(fos);
        }
    }

    // Accepts null so that finally blocks can pass a stream that was never created; an IOException
    // from close is swallowed.
    public static void closeQuietly(Closeable closeable)
    {
        try {
            if (closeable != null)
                closeable.close();
        }
        catch (IOException ioe) {
            /* ignore */
        }
    }

    // Copies, then deletes the source. If the copy throws, the source is left in place and dest
    // may hold a partial copy.
    public static void move(File source, File dest) throws IOException
    {
        copy(source, dest);
        source.delete();
    }

    // Closes only the file it opens; output is neither flushed nor closed.
    public static void readFile(File input, OutputStream output) throws IOException
    {
        BufferedInputStream in;
        in = new BufferedInputStream(new FileInputStream(input));
        try {
            copy(in, output);
        }
        finally {
            closeQuietly(in);
        }
    }

    // Holds the whole file in memory; closing a ByteArrayOutputStream has no effect.
    public static byte[] readFileToByteArray(File file) throws IOException
    {
        byte[] contents;
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        try {
            readFile(file, output);
            contents = output.toByteArray();
        }
        finally {
            closeQuietly(output);
        }
        return contents;
    }

    // FileReader decodes with the platform default charset.
    public static String readFileToString(File file) throws IOException
    {
        return IOUtil.readStringAndClose(new FileReader(file));
    }

    // charset is a charset name such as "UTF-8"; an unsupported name makes InputStreamReader throw
    // UnsupportedEncodingException.
    public static String readFileToString(File file, String charset)
            throws IOException
    {
        return IOUtil.readStringAndClose(
                new InputStreamReader(new FileInputStream(file), charset));
    }

    public static String readStringAndClose(InputStream input) throws IOException
    {
        return IOUtil.readStringAndClose(input, null);
    }

    // Falls back to the platform default charset whenever StringUtils.notEmpty(charset) is false;
    // the one-argument form passes null here.
    public static String readStringAndClose(InputStream input, String charset) throws IOException
    {
        return IOUtil.readStringAndClose(
                StringUtils.notEmpty(charset) ?
                        new InputStreamReader(input, charset) : new InputStreamReader(input));
    }

    // Reads the reader to its end and closes it whether or not reading succeeds; closing the
    // StringWriter has no effect.
    public static String readStringAndClose(Reader in) throws IOException
    {
        StringWriter out = new StringWriter();
        try {
            copy(in, out);
            return out.toString();
        }
        finally {
            closeQuietly(in);
            closeQuietly(out);
        }
    }

    public static void writeByteArrayToFile(byte[] bytes, File file)
            throws IOException
    {
        IOUtil.writeFileAndCloseInput(new ByteArrayInputStream(bytes), file);
    }

    // Creates or overwrites file and closes only the output; the input stays open for the caller.
    public static void writeFile(InputStream input, File file) throws IOException
    {
        BufferedOutputStream output = null;
        try {
            output = new BufferedOutputStream(new FileOutputStream(file));
            IOUtil.copy(input, output);
            output.flush();
        }
        finally {
            IOUtil.closeQuietly(output);
        }
    }

    // Same as writeFile, but also closes input afterwards, even when writing fails.
    public static void writeFileAndCloseInput(InputStream input, File file)
            throws IOException
    {
        try {
            IOUtil.writeFile(input, file);
        }
        finally {
            IOUtil.closeQuietly(input);
        }
    }

    // FileWriter encodes the string in the platform default charset.
    public static void writeStringToFile(String str, File file) throws IOException
    {
        StringReader in = new StringReader(str);
        FileWriter fw = new FileWriter(file.getAbsolutePath());
        try {
            copy(in, fw);
            fw.flush();
        }
        finally {
            closeQuietly(in);
            closeQuietly(fw);
        }
    }

    // An empty file yields null rather than an empty Parcel, so callers must check for null.
    // Otherwise the Parcel comes from Parcel.obtain(), is rewound to position 0 for reading, and
    // is the caller's to recycle.
    public static Parcel readFileToParcel(File file) throws IOException
    {
        byte[] bytes = IOUtil.readFileToByteArray(file);
        Parcel parcel = null;
        if (bytes.length > 0) {
            parcel = Parcel.obtain();
            parcel.unmarshall(bytes, 0, bytes.length);
            parcel.setDataPosition(0);
        }
        return parcel;
    }

    // Writes the raw bytes from marshall(), which readFileToParcel can later unmarshall; the
    // parcel itself is left to the caller.
    public static void writeParcelToFile(Parcel parcel, File file) throws IOException
    {
        IOUtil.writeByteArrayToFile(parcel.marshall(), file);
    }


    @SuppressWarnings("WeakerAccess, unused")
    private IOUtil()
    {
    }
}
