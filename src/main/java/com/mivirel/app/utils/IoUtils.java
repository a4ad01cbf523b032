package com.mivirel.app.utils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.Flushable;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;

/**
 * Input&Output stream utilities.
 */
public abstract class IoUtils {
    /**
     * Chunk size for copy, copyChars and readToBuilder: 1024 * 8 = 8192 bytes or chars per read
     * call.
     */
    private static final int BUFFER_SIZE = 1024 * 8; // buffer size 8k
    /**
     * Compare the contents of two Streams to determine if they are equal.
     *
     * @param input1 the first stream
     * @param input2 the second stream
     * @return true if the content of the streams are equal, false otherwise
     * @throws IOException if an I/O error occurs
     */
    public static boolean contentEquals(final InputStream input1, final InputStream input2)
            throws IOException {
        // Reads one byte at a time from each stream with no buffering, so pass buffered streams
        // for large inputs. Returns false at the first differing byte and leaves both streams open
        // and partly consumed.
        int ch = input1.read();
        while (-1 != ch) {
            final int ch2 = input2.read();
            if (ch != ch2) {
                return false;
            }
            ch = input1.read();
        }

        // input1 is exhausted here, so the streams are equal only if input2 ends at the same
        // position. A longer input2 yields false.
        final int ch2 = input2.read();
        return ch2 == -1;
    }
    
    /**
     * Write a CharSequence to an Writer.
     *
     * @param out    Writer
     * @param input  CharSequence
     * @throws IOException Io Exception
     */
    public static void write(Writer out, CharSequence input) throws IOException {
        // A null writer or null text is a no-op rather than an error.
        if (input == null || out == null) {
            return;
        }
        // Flushed on every call so the text reaches its target even when out is buffered and never
        // closed.
        out.write(input.toString());
        out.flush();
    }

    /**
     * Write a CharSequence to an Writer, and close Writer.
     *
     * @param out    Writer
     * @param input  CharSequence
     * @throws IOException Io Exception
     */
    public static void writeAndClose(Writer out, CharSequence input) throws IOException {
        // The writer is closed even when writing fails. The write's IOException still propagates,
        // but a failure while closing is dropped.
        try {
            write(out, input);
        } finally {
            closeQuietly(out);
        }
    }

    /**
     * Write bytes from an InputStream to an OutputStream.
     *
     * @param out    OutputStream
     * @param input  InputStream
     * @throws IOException Io Exception
     */
    public static void copy(OutputStream out, InputStream input) throws IOException {
        // Null on either side copies nothing. Neither stream is flushed or closed here; that is
        // left to the caller.
        if (out == null || input == null) {
            return;
        }
        byte[] data = new byte[BUFFER_SIZE];
        int bytesRead;
        for (;;) {
            // read may return fewer than 8192 bytes, so only the first bytesRead bytes of the
            // chunk are written.
            bytesRead = input.read(data);
            if (-1 == bytesRead)
                break;
            out.write(data, 0, bytesRead);
        }
    }

    /**
     * Write bytes from an InputStream to an OutputStream, and close streams.
     *
     * @param out    OutputStream
     * @param input  InputStream
     * @throws IOException Io Exception
     */
    public static void copyAndClose(OutputStream out, InputStream input) throws IOException {
        try {
            copy(out, input);
            // Flush before closing so that a failure of the final buffered write surfaces as an
            // IOException instead of being swallowed by closeQuietly.
            out.flush();
        } finally {
            // Output is closed before input. closeQuietly never throws IOException, so the input
            // is closed even if closing the output failed.
            closeQuietly(out);
            closeQuietly(input);
        }
    }

    /**
     * Write chars from an Reader to an Writer.
     *
     * @param out    Writer
     * @param input  Reader
     * @throws IOException Io Exception
     */
    public static void copyChars(final Writer out, final Reader input) throws IOException {
        if (out == null || input == null) {
            return;
        }
        final char[] data = new char[BUFFER_SIZE];
        int bytesRead;
        for (;;) {
            bytesRead = input.read(data);
            if (-1 == bytesRead)
                break;
            out.write(data, 0, bytesRead);
        }
    }

    /**
     * Write chars from an Reader to an Writer, and close streams.
     *
     * @param out    Writer
     * @param input  Reader
     * @throws IOException Io Exception
     */
    public static void copyCharsAndClose(final Writer out, final Reader input) throws IOException {
        // There is no explicit flush: buffered characters are pushed out by close, and any
        // IOException raised there is swallowed by closeQuietly.
        try {
            copyChars(out, input);
        } finally {
            closeQuietly(out);
            closeQuietly(input);
        }
    }

    /**
     * Write a byte array to an OutputStream.
     *
     * @param out    OutputStream
     * @param input byte array
     * @throws IOException Io Exception
     */
    public static void writeBytes(OutputStream out, final byte[] input) throws IOException {
        if (out == null || input == null) {
            return;
        }
        out.write(input);
    }

    /**
     * Write a byte array to an OutputStream, and close.
     *
     * @param out    OutputStream
     * @param input  byte array
     * @throws IOException Io Exception
     */
    public static void writeBytesAndClose(OutputStream out, final byte[] input) throws IOException {
        try {
            writeBytes(out, input);
        } finally {
            closeQuietly(out);
        }
    }

    /**
     * Read data from an Reader, and append it to an StringBuilder.
     *
     * @param input  Reader
     * @return StringBuilder
     * @throws IOException Io Exception
     */
    public static StringBuilder readToBuilder(Reader input) throws IOException {
        // Reads the whole reader into memory. input must not be null, and it is not closed here.
        StringBuilder builder = new StringBuilder();
        char[] data = new char[BUFFER_SIZE];
        int bytesRead;
        for (;;) {
            bytesRead = input.read(data);
            if (-1 == bytesRead)
                break;
            builder.append(data, 0, bytesRead);
        }
        return builder;
    }

    /**
     * Read data from an Reader, and return an String.
     *
     * @param input  Reader
     * @return String
     * @throws IOException Io Exception
     */
    public static String readToString(final Reader input) throws IOException {
        // The reader is closed on both success and failure.
        try {
            return readToBuilder(input).toString();
        } finally {
            closeQuietly(input);
        }
    }

    /**
     * Close resource quietly, ignoring any exceptions.
     *
     * @param c the Closeable, may be null
     * @return true if closed successful, false otherwise
     */
    public static boolean closeQuietly(final Closeable c) {
        // A null resource counts as closed successfully. Only IOException is swallowed; unchecked
        // exceptions from close still propagate.
        if (c == null) {
            return true;
        }
        try {
            c.close();
            return true;
        } catch (final IOException ignored) {
        }
        return false;
    }

    /**
     * Flush {@link Flushable}, ignoring any exceptions.
     *
     * @param f the Flushable, may be null
     */
    public static void flushQuietly(final Flushable f) {
        if (f == null) {
            return;
        }
        try {
            f.flush();
        } catch (final IOException ignored) {
        }
    }

    /**
     * Get BufferedInputStream, buffer size 8k
     *
     * @param input InputStream
     * @return BufferedInputStream
     */
    public static BufferedInputStream toBufferedInput(final InputStream input) {
        // An already buffered stream is returned as is rather than wrapped again. The result may
        // be the argument itself, so closing it closes the argument.
        return input instanceof BufferedInputStream ? (BufferedInputStream) input : new BufferedInputStream(input);
    }

    /**
     * Get BufferedOutputStream, buffer size 8k
     *
     * @param output OutputStream
     * @return BufferedOutputStream
     */
    public static BufferedOutputStream toBufferedOutput(final OutputStream output) {
        return output instanceof BufferedOutputStream ? (BufferedOutputStream) output : new BufferedOutputStream(output);
    }

    /**
     * Get BufferedReader, buffer size 8k
     *
     * @param reader Reader
     * @return BufferedReader
     */
    public static BufferedReader toBufferedReader(final Reader reader) {
        return reader instanceof BufferedReader ? (BufferedReader) reader : new BufferedReader(reader);
    }

    /**
     * Get BufferedWriter, buffer size 8k
     *
     * @param writer input writer
     * @return BufferedWriter
     */
    public static BufferedWriter toBufferedWriter(final Writer writer) {
        return writer instanceof BufferedWriter ? (BufferedWriter) writer : new BufferedWriter(writer);
    }

    /**
     * Get BufferedInputStream from a file resource, tried as an asset first and then as a file.
     *
     * @param fileResource the file resource name
     * @return InputStream
     * @throws FileNotFoundException if the file cannot be opened
     */
    public static InputStream openInput(final String fileResource) throws FileNotFoundException {
        // The asset lookup is tried first, so an asset wins over a file with the same name. The
        // file is opened only when no asset stream is returned.
        InputStream in = FileUtils.openAsset(fileResource);
        if (in == null) {
            File f = FileUtils.getFile(fileResource);
            if (f != null)
                in = new FileInputStream(f);
        }
        return toBufferedInput(in);
    }

    public static InputStream openFileInput(final File file) throws FileNotFoundException  {
        return toBufferedInput(new FileInputStream(file));
    }
 
    public static Reader openReader(final String fileResource) throws FileNotFoundException {
        return new InputStreamReader(openInput(fileResource), CharsetUtils.DEFAULT_CHARSET);
    }

    public static Reader openReaderWithCharset(final String fileResource, String charset) throws FileNotFoundException {
        return new InputStreamReader(openInput(fileResource), CharsetUtils.forName(charset));
    }
    
    public static Reader openFileReader(File file) throws FileNotFoundException  {
        return new InputStreamReader(openFileInput(file), CharsetUtils.DEFAULT_CHARSET);
    }

    public static Reader openFileReaderWithCharset(File file, String charset) throws FileNotFoundException  {
        return new InputStreamReader(openFileInput(file), CharsetUtils.forName(charset));
    }
    
    public static OutputStream openOutput(final String file) throws FileNotFoundException {
        return openFileOutput(FileUtils.getFile(file));
    }

    public static OutputStream openFileOutput(final File file) throws FileNotFoundException  {
        return toBufferedOutput(new FileOutputStream(file));
    }
    
    public static Writer openWriter(String file) throws FileNotFoundException  {
        return openFileWriter(FileUtils.getFile(file));
    }

    public static Writer openWriterWithCharset(String file, String charset) throws FileNotFoundException  {
        return openFileWriterWithCharset(FileUtils.getFile(file), charset);
    }
    
    public static Writer openFileWriter(File file) throws FileNotFoundException  {
        return new OutputStreamWriter(openFileOutput(file), CharsetUtils.DEFAULT_CHARSET);
    }
    
    public static Writer openFileWriterWithCharset(File file, String charset) throws FileNotFoundException  {
        return new OutputStreamWriter(openFileOutput(file), CharsetUtils.forName(charset));
    }

    public static void convertFileEncoding(File file, String form, String to) throws IOException {
        // The whole file is read and its reader closed before the writer is opened, because
        // opening a FileOutputStream truncates the file; reversing the steps would lose the
        // content. form names the source charset and to names the target.
        String content = readToString(openFileReaderWithCharset(file, form));
        writeAndClose(openFileWriterWithCharset(file, to), content);
    }
}
