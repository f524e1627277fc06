/*
 * Finds the earliest creation or modification time recorded in an MPEG-4 file by walking its atom
 * tree directly from a file channel. findEarliestValidDate opens the file and calls parseAtoms,
 * which reads each 8-byte atom header and recurses into the listed container atoms. In mvhd, tkhd
 * and mdhd atoms it reads the version-dependent pair of times. Each time goes through
 * selectEarliestDate, which converts seconds since 1904 to milliseconds since 1970 and keeps the
 * minimum in earliestDate. earliestDate and atomCount are shared by all recursion levels and are
 * never reset; the DateHelper path obtains a new instance for each file.
 */
package com.bridato.syncdrive.android.model.timeline;

import android.net.Uri;

import com.bridato.syncdrive.android.model.util.LogImpl;
import com.minonia.android.util.Log;
import com.minonia.android.util.IOUtils;
import com.minonia.mobilecomponents.android.storage.util.MediaStoreHelper;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import javax.inject.Inject;

public class Mpeg4DateHelper {
    private static final String logTag = "Mpeg4DateHelper";

    public final MediaStoreHelper mediaStoreHelper;

    /**
     * Used only to render dates in debug log lines.
     */
    public final SimpleDateFormat dateFormat;
    public final Log log;
    /**
     * Milliseconds since 1970; 0 means no date has been found yet.
     */
    public long earliestDate;
    /**
     * Counts atoms across all recursion levels; once it reaches 100, the parse stops.
     */
    public int atomCount;

    /**
     * Atoms whose payload is a sequence of child atoms, so the parser descends into them instead
     * of skipping them.
     */
    public static final List<String> containerAtoms = Arrays.asList("moov", "trak", "mdia", "minf", "udta", "stbl");

    @Inject
    public Mpeg4DateHelper(Log log,
                          MediaStoreHelper mediaStoreHelper) {
        final SimpleDateFormat format = new SimpleDateFormat("dd. MMMM yyyy HH:mm:ss", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        this.dateFormat = format;
        this.log = log;
        this.mediaStoreHelper = mediaStoreHelper;
    }

    /**
     * Throws IOException when opening or parsing fails, and IllegalArgumentException when no atom
     * held a positive time; the stream is closed quietly in either case.
     */
    public final long findEarliestValidDate(Uri contentUri, String filePath) throws IOException{

        ((LogImpl) log).debug(logTag, "findEarliestValidDate(%s)", filePath);

        FileInputStream inputStream = null;
        try {
            inputStream = mediaStoreHelper.openFileInputStream(contentUri, filePath);
            FileChannel channel = inputStream.getChannel();
            // Starts at offset 0 and depth 0; the public overload takes the channel's size as the
            // end.
            parseAtoms(channel, 0L, 0);
        }finally {
            IOUtils.closeQuietly(inputStream);
        }

        if (0L < earliestDate) {
            ((LogImpl) log).debug(logTag, "findEarliestValidDate: Earliest valid date found");
            return earliestDate;
        }
        else
        {
            ((LogImpl) log).debug(logTag, "findEarliestValidDate: No valid date found");
            throw new IllegalArgumentException("No valid date found");
        }
    }

    public final long readUInt32(ByteBuffer buff) throws IOException{
        long result = 0L;
        try {
            // getInt reads four bytes as a signed int in the buffer's default big-endian order,
            // which is the byte order of MPEG-4 fields.
            result = buff.getInt();
        }
        catch (Exception e){
            ((LogImpl) log).error(logTag, "Failed to readUInt32", e);
            throw new IOException("buffer read error");
        }

        // Maps the signed value back to unsigned: the bytes FF FF FF FF read as -1 and become
        // 4294967295.
        if(0 > result) {
            result += 4294967296L; // 2 raised to the 32
        }
        return result;
    }

    /**
     * Fills the buffer from the channel's current position and advances that position by the bytes
     * read. The rewind makes the caller's reads start at index 0.
     */
    public final void populateBuffer(FileChannel channel, ByteBuffer buffer) throws IOException{
        try {
            ((Buffer) buffer).clear();
            channel.read(buffer);
            ((Buffer) buffer).rewind();
        }
        catch (Exception e) {
            ((LogImpl) log).error(logTag, "Failed to populateBuffer", e);
            throw new IOException("error in populateBuffer");
        }
    }

    /**
     * Example: an atomLong of 3600000000 minus 2082844800 gives 1517155200 seconds, which is
     * 1517155200000 ms; with an earliestLong of 1600000000000, the result is 1517155200000. A
     * value below the offset is used unchanged as Unix seconds.
     */
    public final long selectEarliestDate(final long atomLong, final long earliestLong)
    {
        long result = 0L;
        try
        {
            if(0 < atomLong)
            {
                long candidate = 0L;

                if(0L <= atomLong - 2082844800L)     // 2082844800 is elapsed seconds between 1904-1970
                {
                    candidate = atomLong - 2082844800L;
                }
                else
                {
                    candidate = atomLong;
                }

                result = 1000L * candidate;      // seconds to milliseconds

                try {
                    ((LogImpl) log).debug(logTag, "- date: %s", dateFormat.format(result));
                } catch (final Exception e) {
                    ((LogImpl) log).error(logTag, "Failed to printDateLogLine", e);
                }
            }
            else
            {
                // Caught just below, so non-positive input ends with result 0 and the current
                // earliest value is returned unchanged.
                throw new IllegalArgumentException("Invalid seconds value");
            }
        }
        catch (final IllegalArgumentException e)
        {
            // note: the date is simply not used as value if there is illegal seconds value in date
        }

        if (0L == result) {
            return earliestLong;
        }
        // An earliestLong of 0 means nothing has been found yet, so the new value is taken as it
        // is.
        result = (0L != earliestLong) ? Math.min(result, earliestLong) : result;

        return result;
    }


    /**
     * Public entry point: the whole channel is the parse range.
     */
    public final void parseAtoms(final FileChannel channel, final long basePosition, int level) throws IOException{
        parseAtoms(channel, basePosition, level, channel.size());
    }

    /**
     * Each atom starts with a 32-bit size and a 4-character type. The size includes the header, so
     * atomPosition plus size is where the next sibling starts, and each pass ends by seeking
     * there.
     */
    private void parseAtoms(final FileChannel channel, final long basePosition, int level, final long endPosition) throws IOException{
        final byte[] typeBytes = new byte[4];
        final ByteBuffer buffer = ByteBuffer.allocate(8);       // 64 bits
        String typeString;

        final ByteBuffer guideBuffer = ByteBuffer.allocate(20);     // version, flags and two 64-bit dates

        // More than 8 bytes must remain before endPosition: with an endPosition of 100 and a
        // position of 92, the loop stops.
        while (8L < (endPosition - channel.position())) {
            final long afterAtomPosition;
            final long atomPosition = channel.position();
            long atomSize = 0L;
            populateBuffer(channel, buffer);
            atomSize = readUInt32(buffer);
            // A size of 0 ends this level's loop through the else branch below.
            if (0L < atomSize) {
                try {
                    buffer.get(typeBytes);
                }
                catch (final Exception e) {
                    ((LogImpl) log).error(logTag, "Failed to readTypeString", e);
                    throw new IOException("buffer read error");
                }

                try {
                    // ISO-8859-1 maps each byte to one char, so the four type bytes become a
                    // four-character string that can be compared with the atom names.
                    typeString = new String(typeBytes, "ISO-8859-1");
                }
                catch (final UnsupportedEncodingException e) {
                    ((LogImpl) log).error(logTag, "Failed to getTypeString", e);
                    typeString = null;
                }

                if (null == typeString)
                    typeString = "";

                // A size of 1 means a 64-bit size follows the type.
                if (1L == atomSize) {
                    populateBuffer(channel, buffer);
                    // The high word is shifted left by 32 and the low word added: a high word of 1
                    // and a low word of 16 give 4294967312. The channel then sits 16 bytes past
                    // atomPosition.
                    atomSize = (readUInt32(buffer) << 32) + readUInt32(buffer);
                }

                // The size includes the header, so this is where the next sibling starts.
                afterAtomPosition = atomPosition + atomSize;

                if (containerAtoms.contains(typeString)) {
                    // The channel already sits just past the header, at the first child. The child
                    // range ends where this atom ends, so the nested loop stays inside its parent.
                    parseAtoms(channel, basePosition + atomPosition + 8L, level + 1, afterAtomPosition);
                } else {
                    if ("mvhd".equals(typeString) || "tkhd".equals(typeString) || "mdhd".equals(typeString)) {
                        int version;

                        // Reads 20 bytes: 1 version byte, 3 flag bytes, then 16 bytes that hold
                        // the creation and modification times.
                        populateBuffer(channel, guideBuffer);

                        try {
                            version = guideBuffer.get();
                        }
                        catch (final Exception e) {
                            ((LogImpl) log).error(logTag, "Failed to readUInt8", e);
                            throw new IOException("buffer read error");
                        }

                        // Java bytes are signed; adding 256 to a negative value gives the unsigned
                        // version from 0 to 255.
                        version = (0 > version) ? (version+256) : version;

                        try {
                            guideBuffer.get();
                            guideBuffer.get();
                        }
                        catch (final Exception e)
                        {
                            ((LogImpl) log).error(logTag, "Failed to readUInt16", e);
                            throw new IOException("buffer read error");
                        }

                        guideBuffer.get();      // reads the last 8 bits of the flags

                        long field1;
                        long field2;

                        // Version 1 stores two 64-bit times. Each is kept only when its high 32
                        // bits are 0; otherwise it is set to 0, which selectEarliestDate ignores.
                        // Example: a high word of 0 and a low word of 3600000000 keep 3600000000.
                        if (1 == version) {     // version of 1 uses UInt64 for dates
                            field1 = readUInt32(guideBuffer);
                            field2 = readUInt32(guideBuffer);
                            field1 = (0L != field1) ? 0L : field2;

                            final long field2High = readUInt32(guideBuffer);
                            field2 = readUInt32(guideBuffer);
                            field2 = (0L != field2High) ? 0L : field2;
                        } else {
                            // Version 0, and any version other than 1, reads two 32-bit times from
                            // the first 8 of the 16 bytes.
                            field1 = readUInt32(guideBuffer);
                            field2 = readUInt32(guideBuffer);
                        }

                        earliestDate = selectEarliestDate(field1, earliestDate);
                        earliestDate = selectEarliestDate(field2, earliestDate);
                    }
                }

                // Checked before the seek and the increment. Because atomCount is shared, a nested
                // loop that hits the cap also makes each enclosing loop break at its next check.
                if (100 <= atomCount) {
                    break;
                }
                // Seeking to the recorded end skips any payload left unread, such as the rest of a
                // header atom or a whole leaf atom.
                channel.position(afterAtomPosition);
                atomCount++;
            } else {
                break;
            }
        }
    }
}
