package com.avast.android.utils.io;

import com.avast.android.utils.LH;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;

public final class FileUtils {

    /**
     * A failed mkdirs is only logged and nothing is thrown; a parent that already exists is left
     * alone.
     */
    public static void createParentDirectories(File file) {
        File parent = file.getParentFile();

        if (parent != null && !parent.exists()) {
            if (!parent.mkdirs()) {
                LH.logger.debug("Directories not created [%s]", parent.getName());
            }
        }
    }

    /**
     * Deletes all files in a directory and its subfolders.
     * <p>
     * Does not work if the file is not a directory.
     *
     * @param file The directory to delete
     * @throws java.io.IOException           If there is a problem performing a file operation
     * @throws IllegalArgumentException      Thrown if the file does not exist or the file is not a directory
     */
    public static void deleteDirectoryContents (File file) {
        // Checked IOExceptions are rethrown through sneakyThrow, so callers can receive an
        // IOException that this method never declares.
        try {
            if (!file.exists())
                throw new IllegalArgumentException (file + " does not exist");
            if (!file.isDirectory())
                throw new IllegalArgumentException (file + " is not a directory");

            File[] children = file.listFiles();

            // listFiles returns null on an I/O error, but an empty array for an empty directory.
            if (children == null)
                throw new IOException ("Failed to list contents of " + file);

            /* Deletion goes on after a failure; the last exception is stored */
            IOException lastException = null;
            // This recursion with deleteOrThrow empties nested directories depth first.
            for (File child : children) {
                try {
                    deleteOrThrow (child);
                } catch (IOException e) {
                    lastException = e;
                }
            }

            /* The last failure is reported once all children were tried */
            if (lastException != null)
                throw lastException;
        } catch (IOException e) {
            // rethrown unchanged without declaring the checked exception
            throw sneakyThrow (e);
        }
    }

    /**
     * Delete file and all sub files and directories. If file param is regular file it will be deleted. If it's directory all sub files and
     * directories will be deleted recursively.
     *
     * @param file file or directory to delete
     * @return true if everything was deleted
     */
    public static boolean deleteRecursive(File file) {
        boolean result = true;
        // The first child that fails stops the loop, which leaves the remaining children and the
        // directory in place.
        if (file.isDirectory()) {
            // list() returns null on an I/O error; then only delete() is tried, which fails on a
            // non-empty directory.
            String[] children = file.list();
            if (children != null) {
                for (int i = 0; i < children.length; i++) {
                    if (!deleteRecursive(new File(file, children[i]))) {
                        result = false;
                        break;
                    }
                }
            }
        }
        // Short-circuit evaluation means the directory is never deleted once a child has failed,
        // and a missing path returns false.
        return result && file.delete();
    }

    /**
     * A path that does not exist is never a directory, so it takes the else branch and throws
     * FileNotFoundException.
     */
    public static void deleteOrThrow (final File file) throws IOException {
        if (file.isDirectory()) {
            /* Delete all files and folders inside this folder*/
            if (file.exists()) {
                // The contents must go first because File.delete fails on a non-empty directory.
                deleteDirectoryContents (file);
                // Delete the base directory
                if (!file.delete()) {
                    throw new IOException("Unable to delete directory " + file + ".");
                }
            }
        } else {
            // Existence is checked before deleting so that a failure can separate a missing file
            // from one that cannot be deleted.
            boolean existed = file.exists();
            if (!file.delete()) {
                if (!existed) {
                    throw new FileNotFoundException ("File does not exist: " + file);
                } else {
                    throw new IOException ("Unable to delete file: " + file);
                }
            }
        }
    }

    /**
     * Reads all bytes from the specified file and returns them in a new byte array.
     * <p>
     * Uses memory-mapped file to read the content.
     *
     * @param file File to read.
     * @return byte[] Content of the file.
     * @throws IOException If there is a problem performing a file operation
     */
    public static byte[] readBytes (File file) throws IOException {
        // Try-with-resources closes the channel first and then the stream, even when mapping
        // throws.
        try (
            FileInputStream fis = new FileInputStream (file);
            FileChannel channel = fis.getChannel()
        ) {
            // Fast memory map read
            ByteBuffer map = channel.map (FileChannel.MapMode.READ_ONLY, 0, channel.size());
            // map rejects sizes above Integer.MAX_VALUE, so this int cast cannot overflow; an
            // empty file gives an empty array.
            byte[] data = new byte[(int) channel.size()];
            map.get (data);
            return data;
        }
    }

    /**
     * Reads all characters from the specified file and returns them in a new string.
     * <p>
     * Uses {@code UTF-8} encoding.
     *
     * @param path Path of the file.
     * @return String Content of the file.
     * @throws IOException If there is a problem performing a file operation
     */
    public static String readText (String path) throws IOException {
        File file = new File (path);
        // The byte length is only a capacity hint, since UTF-8 text has at most that many chars; a
        // missing file gives 0 here, and the open below throws.
        StringBuilder string = new StringBuilder ((int)file.length());

        try (
            InputStreamReader inputStream = new InputStreamReader (new FileInputStream (file), "UTF-8");
        ) {
            // Each read fills up to 50 * 1024 = 51200 chars.
            char[] buffer = new char[50 * 1024];
            int charsRead;

            // Read the file content into a string
            while ((charsRead = inputStream.read (buffer)) != -1) {
                // append the buffer only to the buffer which was read
                string.append (buffer, 0, charsRead);
            }
        }

        return string.toString();
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow (Throwable thrown) throws T {
        throw (T) thrown;
    }

}
