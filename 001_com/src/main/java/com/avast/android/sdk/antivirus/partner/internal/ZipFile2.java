package com.avast.android.sdk.antivirus.partner.internal;

import java.io.BufferedInputStream;
import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.zip.Inflater;
import java.util.zip.InflaterInputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;

/**
 * Minimal ZIP reader which parses the Central Directory on its own and computes a quickhash of the archive.
 */

@SuppressWarnings("CloneableImplementsClone")
public class ZipFile2 implements Closeable, Iterable<ZipFile2.CentralDirEntry>
{
    /**
     * Magic of the APK Signing Block footer
     */
    public static final byte[] APK_SIG_BLOCK_MAGIC = new byte[]{65, 80, 75, 32, 83, 105, 103, 32, 66, 108, 111, 99, 107, 32, 52, 50}; //"APK Sig Block 42"

    /**
     * Fixed sizes of the local file header (30 bytes) and of the central directory entry (46
     * bytes); the name, extra field and comment follow these fixed parts.
     */
    private static final int LOCALHDR_SIZE = 30;
    private static final int CENTRAL_ENTRY_STATICSIZE = 46;

    private static final int LOCALHDR_magic = 0;
    private static final int LOCALHDR_flags = 6, LOCALHDR_filenameLength = 26, LOCALHDR_extraLength = 28;

    private static final int CENTRAL_magic = 0;
    /**
     * Byte offsets into the 46-byte central entry; the 2-byte fields at method+2 and method+4 are
     * the last-modified time and date.
     */
    private static final int CENTRAL_method = 10, CENTRAL_crc32 = 16, CENTRAL_csize = 20, CENTRAL_rsize = 24;
    private static final int CENTRAL_filenameLength = 28, CENTRAL_extraLength = 30, CENTRAL_commentLength = 32;
    private static final int CENTRAL_localHeaderOffset = 42;

    /**
     * Represents an entry in the central directory. It differs from ZipEntry in that is strictly represents
     * the state of the central directory entry.
     */
    public static class CentralDirEntry implements Cloneable
    {
        public final String name;
        public final byte[] comment;
        public byte[] extra;

        /**
         * -1 marks a field not yet read; depth is one more than the depth of previous, or 0
         * without one.
         */
        public int index = 0, method = -1, depth = 0;
        public long crc = -1, compressedSize = -1, size = -1, localHeaderOffset = -1;

        public final CentralDirEntry previous;

        /**
         * Reads the fixed part into the caller's header array, which is overwritten each time,
         * then the name, extra field and comment in on-disk order. The stream is consumed
         * sequentially, so these reads must stay in this order.
         */
        public CentralDirEntry(byte[] header, BufferedInputStream in, int index, CentralDirEntry previous) throws IOException
        {
            int count;
            this.previous = previous;
            if(previous!=null)
            {
                depth = previous.depth+1;
            }

            // Read the primal Central Directory entry structure
            for(int i=0; i<header.length; i += count)
            {
                count = in.read(header, i, header.length-i);
                if(count==-1)
                {
                    break;
                }
            }

            int magic = BinaryUtils.readIntLE(CENTRAL_magic, header);
            // 0x02014B50 is the central directory entry signature, read little-endian.
            if(magic!=0x2014B50)
            {
                throw new ZipException(String.format("Central Directory Entry signature not found; expected 0x%X, was 0x%X", 0x2014b50, magic));
            }

            this.index = index;
            method = BinaryUtils.readPartialInt(CENTRAL_method, 2, header);
            int lastModTime = BinaryUtils.readPartialInt(CENTRAL_method+2, 2, header);
            int lastModDate = BinaryUtils.readPartialInt(CENTRAL_method+4, 2, header);
            // Masking keeps the unsigned 32-bit fields non-negative; for example, 0xFFFFFFFF
            // becomes 4294967295 instead of -1.
            crc = BinaryUtils.readIntLE(CENTRAL_crc32, header) & 0xffffffffL;
            compressedSize = BinaryUtils.readIntLE(CENTRAL_csize, header) & 0xffffffffL;
            size = BinaryUtils.readIntLE(CENTRAL_rsize, header) & 0xffffffffL;
            int nameLength = BinaryUtils.readPartialInt(CENTRAL_filenameLength, 2, header);
            int extraLength = BinaryUtils.readPartialInt(CENTRAL_extraLength, 2, header);
            int commentLength = BinaryUtils.readPartialInt(CENTRAL_commentLength, 2, header);
            localHeaderOffset = 0xffffffffL & BinaryUtils.readIntLE(CENTRAL_localHeaderOffset, header);

            // Read the Central Directory entry
            byte[] headerData = new byte[nameLength];
            for(int i=0; i<headerData.length; i += count)
            {
                count = in.read(headerData, i, headerData.length-i);
                if(count==-1)
                {
                    break;
                }
            }
            // The name is always decoded as UTF-8, whatever the flag bits say.
            name = new String(headerData, "UTF-8");

            // extra stays null when its length is 0; comment is set to null explicitly because it
            // is final.
            if(extraLength>0)
            {
                extra = new byte[extraLength];
                for(int i=0; i<extra.length; i += count)
                {
                    count = in.read(extra, i, extra.length-i);
                    if(count==-1)
                    {
                        break;
                    }
                }
            }

            if(commentLength>0)
            {
                comment = new byte[commentLength];
                for(int i=0; i<comment.length; i +=count)
                {
                    count = in.read(comment, i, comment.length-i);
                    if(count==-1)
                    {
                        break;
                    }
                }
            }
            else
            {
                comment = null;
            }
        }

        @SuppressWarnings("ObjectEquality")
        public Object clone()
        {
            try
            {
                // Only extra is copied; name, comment and previous are shared with the original.
                CentralDirEntry result = (CentralDirEntry)super.clone();
                result.extra = extra!=null ? extra.clone() : null;
                return result;
            }
            catch(CloneNotSupportedException exception)
            {
                throw new AssertionError(exception);
            }
        }

        @Override
        public int hashCode()
        {
            // Hashing uses the name only; equals is not overridden, so equality stays by identity.
            return name.hashCode();
        }

        @Override
        public String toString()
        {
            return name;
        }
    }

    public final File file;

    /**
     * This is null once closed, which ensureOpen checks. It also serves as the lock for every read
     * of the file.
     */
    public RandomAccessFile randomAccessFile;

    public final String path;
    public final long length;
    public final byte[] quickHash;

    /**
     * Entries of the Central Directory
     */
    public final List<CentralDirEntry> entries;

    /**
     * Central Directory Entries of META-INF/ files.
     */
    public final LinkedList<CentralDirEntry> metaInfEntries;

    /**
     * Central Directory Entries named classes.dex.
     */
    public final LinkedList<CentralDirEntry> dexEntries;

    /**
     * True if the {@link ZipFile2} contains both a classes.dex and an AndroidManifest.xml entry, i.e. it looks
     * like an APK. Such files are read more leniently.
     */
    public final boolean hasRequiredEntries;

    public final LinkedList<CentralDirEntry> manifestEntries;
    public final CentralDirEntry previous;

    /**
     * The lists must exist before readCentralDirectory, which fills them. If parsing fails, the
     * file is closed before the exception is rethrown.
     */
    public ZipFile2(File file, CentralDirEntry previous) throws IOException
    {
        this.file = file;
        path = file.getPath();
        length = file.length();
        randomAccessFile = new RandomAccessFile(path, "r");
        metaInfEntries = new LinkedList<CentralDirEntry>();
        dexEntries = new LinkedList<CentralDirEntry>();
        manifestEntries = new LinkedList<CentralDirEntry>();
        this.previous = previous;

        MessageDigest digest;
        try
        {
            // Without SHA-256, quickHash is null, but parsing still goes ahead.
            digest = MessageDigest.getInstance("SHA-256");
        }
        catch(final NoSuchAlgorithmException exception)
        {
            digest = null;
            Log2.logError(exception, "Cannot provide the file's quickhash");
        }

        try
        {
            // Finish parsing of the Central Directory
            entries = readCentralDirectory(digest);

            // Create the file's quickhash if allowed
            quickHash = digest!=null ? digest.digest() : null;
        }
        catch(Exception t)
        {
            randomAccessFile.close();
            randomAccessFile = null;
            throw t;
        }

        // This is computed only after parsing has filled the dex and manifest lists.
        hasRequiredEntries = (dexEntries.size()!=0)&&(manifestEntries.size()!=0);
    }

    /**
     * Updates the digest that will be used to compute the quickhash.
     * <p>
     * The file must be opened when calling this. Nothing happens if the digest is {@code null}.
     * <p>
     * Puts in the digest:
     * <ul>
     *     <li>Up to 256 bytes from the start of the file.</li>
     *     <li>The local header, name, extra data and up to 1M of data of each META-INF entry.</li>
     *     <li>Up to 256 bytes before the APK Signing Block and the block itself.</li>
     *     <li>Everything from the Central Directory to the end of the file.</li>
     * </ul>
     *
     * @param digest The digest to be updated.
     * @param centralDirPos The position where the Central Directory starts.
     * @throws IOException If there is an error reading the file.
     */
    public void updateDigest(final long centralDirPos, final MessageDigest digest) throws IOException
    {
        // Nothing to do without a digest
        if(null==digest)
        {
            return;
        }

        // Read and update the digest with the start of the file
        byte[] buffer;

        // At most 256 leading bytes are hashed, and never bytes at or past the Central Directory.
        if(centralDirPos>256)
        {
            buffer = new byte[256];
        }
        else if(centralDirPos>0)
        {
            buffer = new byte[((int)centralDirPos)-1];
        }
        else
        {
            buffer = new byte[0];
        }

        // Every read seeks an absolute position. The order and sizes of the hashed parts define
        // the quickhash, so changing either changes every hash.
        randomAccessFile.seek(0);
        randomAccessFile.readFully(buffer);

        digest.update(buffer);

        // Update the digest with the local header, name, extra data and leading data of each CentralDirEntry in META-INF
        byte[] localHeader = new byte[LOCALHDR_SIZE];
        for(final CentralDirEntry entry : metaInfEntries)
        {
            // Read the Local File Header
            randomAccessFile.seek(entry.localHeaderOffset);
            randomAccessFile.readFully(localHeader);

            // Validate and remember the raw data
            int magic = BinaryUtils.readIntLE(LOCALHDR_magic, localHeader);
            // 0x04034B50 is the local file header signature.
            if(magic!=0x4034B50)
            {
                throw new ZipException("Could not read the local header.");
            }

            digest.update(localHeader);

            int filenameLength = BinaryUtils.readPartialInt(LOCALHDR_filenameLength, 2, localHeader);
            int extraLength = BinaryUtils.readPartialInt(LOCALHDR_extraLength, 2, localHeader);

            // Read and update the digest with the filename and extra data
            buffer = new byte[filenameLength];
            randomAccessFile.readFully(buffer);
            digest.update(buffer);

            buffer = new byte[extraLength];
            randomAccessFile.readFully(buffer);
            digest.update(buffer);

            // Read and update the digest with the stored data, at most 1M of it
            int size = (entry.method==ZipEntry.STORED ? (int)entry.size : (int)entry.compressedSize);
            buffer = new byte[size<0 ? 1048576 : Math.min(size, 1048576)];
            // readFully throws EOFException if the file ends first. The caller only logs this, so
            // the quickhash is then built from the parts hashed so far.
            randomAccessFile.readFully(buffer);
            digest.update(buffer);
        }

        // Look for the APK Signing Block magic right before the Central Directory
        long startPos, headerMagicPos=-1, sigBlockSize=-1;

        // The signing block footer is an 8-byte size followed by the 16-byte magic, ending exactly
        // at the Central Directory, so the window starts 24 bytes before it.
        startPos = centralDirPos-(APK_SIG_BLOCK_MAGIC.length+8);
        if(startPos>=0)
        {
            byte[] sigBlockHeader = new byte[APK_SIG_BLOCK_MAGIC.length+8];

            randomAccessFile.seek(startPos);
            randomAccessFile.readFully(sigBlockHeader);

            // Check if the signature block exists
            if(BinaryUtils.regionMatches(0, APK_SIG_BLOCK_MAGIC, 8, sigBlockHeader, 16))
            {
                long headerSize = BinaryUtils.readIntLE(0, sigBlockHeader) & 0xFFFFFFFFL;
                // The 64-bit little-endian size is assembled from two 32-bit halves. It does not
                // count the leading 8-byte size field, so the block starts at
                // centralDirPos-(size+8); for example, size 4096 with the Central Directory at
                // 10000 gives 5896.
                sigBlockSize = headerSize | ((BinaryUtils.readIntLE(4, sigBlockHeader) & 0xFFFFFFFFL)<<32L);

                headerMagicPos = centralDirPos-(sigBlockSize+8);
            }
            else
            {
                // Without a signing block, the bytes before the 24-byte window are hashed instead.
                headerMagicPos  = startPos;
            }
        }

        // Read and update the digest with up to 256 bytes before the APK Signing Block
        if(headerMagicPos>256)
        {
            buffer = new byte[256];
        }
        else if(headerMagicPos>0)
        {
            buffer = new byte[((int)headerMagicPos)-1];
        }
        else
        {
            buffer = new byte[0];
        }

        // headerMagicPos stays -1 when the Central Directory lies within 24 bytes of the start,
        // and it turns negative for an oversized block size; in both cases nothing is read.
        if(headerMagicPos>=0)
        {
            randomAccessFile.seek(headerMagicPos-buffer.length);
            randomAccessFile.readFully(buffer);

            digest.update(buffer);
        }

        // Read and update the digest with the APK Signing Block itself
        if((sigBlockSize>-1)&&(sigBlockSize<Integer.MAX_VALUE-8)&&(headerMagicPos>=0)&&(sigBlockSize+8<=centralDirPos))
        {
            buffer = new byte[(int)sigBlockSize+8];

            randomAccessFile.seek(headerMagicPos);
            randomAccessFile.readFully(buffer);

            digest.update(buffer);
        }

        // Read and update the digest with everything from the Central Directory to the end, in chunks of up to 64K
        randomAccessFile.seek(centralDirPos);

        // The tail is read in chunks of up to 64 KiB up to the end of the file, so the EOCD and
        // its comment are hashed too. If the Central Directory starts at the file end, the buffer
        // is empty and the loop stops at once.
        int endOfDirBufLen = ((randomAccessFile.length()-centralDirPos)>65536) ? 65536
                                                                                : (int)(randomAccessFile.length()-centralDirPos);
        buffer = new byte[endOfDirBufLen];
        while(true)
        {
            int count = randomAccessFile.read(buffer, 0, buffer.length);
            if(count<=0)
            {
                break;
            }
            digest.update(buffer, 0, count);
        }
    }

    /**
     * Returns null for a null entry or one not in this file's list. STORED data comes back as a
     * raw slice and everything else through an inflater. Throws IllegalStateException once closed.
     */
    public InputStream openEntry(CentralDirEntry entry) throws IOException
    {
        ensureOpen();

        if(null==entry)
        {
            return null;
        }

        int index = entry.index;
        // The identity check rejects clones and entries taken from another ZipFile2.
        if((index<0)||(index>=entries.size())||(entries.get(index)!=entry))
        {
            return null;
        }

        final RandomAccessFile file = randomAccessFile;

        // Open the local file header
        synchronized(file)
        {
            final FileSliceStream in = new FileSliceStream(file, entry.localHeaderOffset);
            final byte[] header = new byte[LOCALHDR_SIZE];

            int count = in.read(header, 0, header.length);
            if(count!=header.length)
            {
                throw new IOException("Could not read the local header - read: "+count+", exp: "+header.length);
            }

            // Validate and remember the raw data
            int magic = BinaryUtils.readIntLE(LOCALHDR_magic, header);
            if(magic!=0x4034B50)
            {
                throw new ZipException("Could not read the local header - read: "+count+", exp: "+header.length);
            }

            // Parse many of the attributes
            int flags = BinaryUtils.readPartialInt(LOCALHDR_flags, 2, header);
            int filenameLength = BinaryUtils.readPartialInt(LOCALHDR_filenameLength, 2, header);
            int extraLength = BinaryUtils.readPartialInt(LOCALHDR_extraLength, 2, header);

            // Check the General Purpose Bit Flags
            if(0!=(flags&0x01))
            {
                // Encrypted entries are only tolerated in files that look like APKs
                if(hasRequiredEntries)
                {
                    Log2.logTrace("Invalid General Purpose Bit Flag detected: %d, APK entries should not be encrypted, trying none the less: %s",
                            flags, entry.name);
                }
                else
                {
                    throw new ZipException("Invalid General Purpose Bit Flag: "+flags);
                }
            }

            // The local header's own name and extra lengths are used here, since they can differ
            // from the central directory's.
            in.skip(filenameLength+extraLength);

            // Create the actual input stream
            switch(entry.method)
            {
                // Stored entry
                case ZipEntry.STORED:
                {
                    // Store the end file offset
                    in.endOffset = in.position+entry.size;
                    return in;
                }

                // Deflated entry
                case ZipEntry.DEFLATED:
                {
                    // Store the end file offset
                    in.endOffset = in.position+entry.compressedSize;

                    // The buffer size follows the uncompressed size, between 1024 and 65535 bytes
                    int bufferSize = (int)(entry.size<65535 ? entry.size : 65535);
                    bufferSize = Math.max(1024, bufferSize);

                    // Return the inflater stream, always nowrap
                    return new InflatingEntryStream(in, new Inflater(true), bufferSize, entry);
                }

                // Unknown compression method: files that look like APKs are tried with DEFLATE anyway
                default:
                    if(!hasRequiredEntries)
                    {
                        throw new ZipException(String.format("Unsupported compression method - method: %d, entry: %s, general purpose bit flag: %d",
                                                             entry.method, entry.name, flags));
                    }
                    else
                    {
                        Log2.logInfo("Unsupported compression method, trying DEFLATE none the less method: %d, entry: %s, general purpose bit flag: %d",
                                entry.method, entry.name, flags);

                        // Store the end file offset
                        in.endOffset = in.position+entry.compressedSize;

                        // The buffer size follows the uncompressed size, between 1024 and 65535 bytes
                        int bufferSize = (int)(entry.size<65535 ? entry.size : 65535);
                        bufferSize = Math.max(1024, bufferSize);

                        //Return the inflater stream, always nowrap
                        return new InflatingEntryStream(in, new Inflater(true), bufferSize, entry);
                    }
            }
        }
    }

    public void close() throws IOException
    {
        // A second close sees null and does nothing; the field is cleared under the same lock that
        // readers take.
        final RandomAccessFile file = randomAccessFile;
        if(file!=null)
        {
            synchronized(file)
            {
                randomAccessFile = null;
                file.close();
            }
        }
    }

    /**
     * Returns an {@code Iterator} on the Central Directory Entries in this ZIP file.
     *
     * @return An {@code Iterator} for the Central Directory Entries contained in this ZIP file.
     * @throws IllegalStateException If this ZIP file has been closed.
     */
    public Iterator<CentralDirEntry> iterator()
    {
        ensureOpen();
        return entries.iterator();
    }

    /**
     * Read the complete Central Directory from the ZIP file, parsing the entries
     * for later processing.
     *
     * @return A List of Central Directory entries.
     * @throws IOException If anything goes wrong during the read of the Central Directory.
     */
    public List<CentralDirEntry> readCentralDirectory(MessageDigest digest) throws IOException
    {
        final RandomAccessFile file = randomAccessFile;
        file.seek(0);

        // Validate the file magic
        if(0x04034B50!=Integer.reverseBytes(file.readInt()))
        {
            throw new ZipException("Not a zip archive.");
        }

        long fileLength = file.length();

        // File must have at least the End Of Central Directory
        if(fileLength<22)
        {
            throw new ZipException("File too short to be a zip file: "+file.length());
        }

        // Start at the last possible position of the End Of Central Directory
        long position = fileLength-22;

        // The comment can be up to 65535 bytes in length
        long stop = Math.max(0, fileLength-(22+65535));

        // Seek backwards until an End Of Central Directory has found or the possible start position has been reached
        do
        {
            // After a match, the file pointer sits just past the signature, so the next readFully
            // gets the remaining 18 EOCD bytes.
            file.seek(position);

            // Check if the magic is the End Of Central Directory signature
            if(0x06054B50==Integer.reverseBytes(file.readInt()))
            {
                break;
            }

            position--;
        }
        while(position>=stop);

        // Check if the EOCD signature was not found
        if(position<stop)
        {
            throw new ZipException("End Of Central Directory signature not found.");
        }

        // Now we will gather data from the End Of Central Directory
        final byte[] data = new byte[18];
        file.readFully(data);

        ByteBuffer buffer = ByteBuffer.wrap(data);
        buffer.order(ByteOrder.LITTLE_ENDIAN);

        final int diskNumber = buffer.getShort()&0xffff;
        final int diskWithCentralDir = buffer.getShort()&0xffff;
        final int numEntries = buffer.getShort()&0xffff;
        final int totalNumEntries = buffer.getShort()&0xffff;

        // Skip the central directory size
        ((Buffer)buffer).position(12);
        final long centralDirPosition = buffer.getInt()&0xffffffffL;

        // Skip comment
        final int commentLength = buffer.getShort()&0xffff;
        if(commentLength>0)
        {
            try
            {
                // A short or failing comment skip is only logged, because nothing after it is read
                // from this position.
                int count = file.skipBytes(commentLength);
                if(commentLength!=count)
                {
                    throw new IOException("Skipped only "+count+"bytes of comment, expected to skip: "+commentLength);
                }
            }
            catch(final IOException exception)
            {
                Object[] args = new Object[0];
                if(Log2.logger!=null)
                {
                    EngineLog.log.debugException(exception, "Could not read zip file comment", args);
                }
            }
        }

        if((numEntries!=totalNumEntries)||(diskNumber!=0)||(diskWithCentralDir!=0))
        {
            Log2.logTrace("Abnormal conditions detected - entries="+numEntries+", total entries="+totalNumEntries+", disk number="+diskNumber+
                    ", disk with CD="+diskWithCentralDir+", CD offset=0x"+Long.toHexString(centralDirPosition));
        }

        // Validate that the Central Directory is inside this file.
        if(centralDirPosition>length)
        {
            throw new ZipException(
                    "Invalid central directory offset - centralDirOffset=0x"+Long.toHexString(centralDirPosition)+", fileLength=0x"+Long.toHexString(length));
        }

        if(numEntries==0)
        {
            Log2.logTrace("Archive seems to be empty - entries=%d, total entries=%d, disk number=%d, disk with CD=%d, CD offset=0x%X",
                    numEntries, totalNumEntries, diskNumber, diskWithCentralDir, centralDirPosition);
        }

        // Stream over the Central Directory
        FileSliceStream in;
        try
        {
            in = new FileSliceStream(file, centralDirPosition);
        }
        catch(IOException t)
        {
            throw new ZipException("Local file header offset is after central directory.");
        }

        // numEntries is used when it lies between 1 and the total; otherwise the total is used.
        // For example, 0 and 5 give 5.
        final int maxEntries = ((numEntries<=0)||(numEntries>totalNumEntries)) ? totalNumEntries : numEntries;

        // Hint about buffering style of reads!
        final BufferedInputStream bufferedIns = new BufferedInputStream(in, 1024*4);

        // Reusable data buffer
        final byte[] entryData = new byte[CENTRAL_ENTRY_STATICSIZE];

        // There may be any number of entries
        final LinkedList<CentralDirEntry> result = new LinkedList<CentralDirEntry>();
        for(int index=0; index<maxEntries; index++)
        {
            CentralDirEntry entry;

            //noinspection OverlyBroadCatchBlock
            try
            {
                // Every entry is linked to this file's previous, so they all share the depth
                // previous.depth+1.
                entry = new CentralDirEntry(entryData, bufferedIns, result.size(), previous);
                // Entries whose local header is not before the Central Directory are left out of
                // every list.
                if(entry.localHeaderOffset>=centralDirPosition)
                {
                    Log2.logDebug("Local file header offset is after central directory.");
                    continue;
                }

                // Split files into the META-INF and APK types.
                final String name = entry.name;
                // Names are matched with or without a leading slash.
                if(name.startsWith("META-INF/")||name.startsWith("/META-INF/"))
                {
                    metaInfEntries.add(entry);
                }
                else
                {
                    // Check if we are dealing with a valid APK i.e., does contain AndroidManifest.xml
                    if("AndroidManifest.xml".equals(name))
                    {
                        manifestEntries.add(entry);
                    }
                    else

                    // Collect all the classes.dex entries per the file.
                    if("classes.dex".equals(name))
                    {
                        dexEntries.add(entry);
                    }
                }

                result.add(entry);
            }
            catch(final Exception exception)
            {
                Log2.logDebug("Entry processing failed");
            }
        }

        //noinspection OverlyBroadCatchBlock
        try
        {
            // Compute the quickhash
            updateDigest(centralDirPosition, digest);
        }
        catch(final Exception exception)
        {
            Log2.logDebug("Quickhash computation failed");
        }

        // Correctly wrap and return
        return Collections.unmodifiableList(result);
    }


    /**
     * Checks to make sure that this file has not been closed.
     *
     * @throws IllegalStateException If this file has been closed.
     */
    public void ensureOpen()
    {
        if(randomAccessFile==null)
        {
            throw new IllegalStateException("Zip file closed.");
        }
    }

    /**
     * Input stream which decompresses data for the current entry of the
     * ZipFile2 from the stream. This extends InflaterInputStream to verify
     * at the end of the stream that the uncompressed size matches the entry.
     */
    public static class InflatingEntryStream extends InflaterInputStream
    {
        public final CentralDirEntry entry;
        public long bytesRead = 0;

        public InflatingEntryStream(final FileSliceStream in, final Inflater inflater, final int size, final CentralDirEntry entry)
        {
            super(in, inflater, size);
            this.entry = entry;
        }

        public void close() throws IOException
        {
            try
            {
                super.close();
            }
            finally
            {
                inf.end();
            }
        }

        // 0 bytes available - end of stream
        // Otherwise the remaining uncompressed bytes of the entry
        public int available() throws IOException
        {
            // Once data is left, the entry's remaining uncompressed size is reported rather than a
            // byte count from the inflater.
            return super.available()==0 ? 0 : (int)(entry.size-bytesRead);
        }

        public int read(byte[] buffer, int offset, int byteCount) throws IOException
        {
            final CentralDirEntry entry = this.entry;
            int count;

            try
            {
                count = super.read(buffer, offset, byteCount);
            }
            catch(final IOException exception)
            {
                // The message gives the entry name and the uncompressed offset reached.
                throw new IOException("Error reading data for "+entry.name+" near offset "+bytesRead);
            }

            // Check correctness of uncompressed size
            if(count==-1)
            {
                // At end of stream, the inflated total must equal the central directory size; any
                // difference throws.
                if(entry.size!=bytesRead)
                {
                    throw new IOException("Size mismatch on inflated file: "+bytesRead+" vs "+entry.size);
                }
            }
            else
            {
                bytesRead += count;
            }

            return count;
        }
    }

    /**
     * InputStream over a slice of a RandomAccessFile, starting at a given offset.
     * The stream keeps its own position and seeks the shared file under the file's lock on every read,
     * so several streams can be created from the same RandomAccessFile.
     */
    public static class FileSliceStream extends InputStream
    {
        public final RandomAccessFile file;
        public long position, endOffset;

        /**
         * Constructs a new stream for the given RandomAccessFile at the given offset.
         *
         * @param file The RandomAccessFile to read from.
         * @param offset The offset to start from the beginning of the file.
         * @throws IOException If the length of the file cannot be read.
         */
        public FileSliceStream(RandomAccessFile file, long offset) throws IOException
        {
            this.file = file;
            position = offset;
            // The end defaults to the file length, and callers narrow it to the entry.
            endOffset = file.length();
        }

        public int available()
        {
            // Only 1 or 0 is reported, meaning "not at end" or "at end", not a byte count.
            return position<endOffset ? 1 : 0;
        }

        public int read() throws IOException
        {
            RandomAccessFile file = this.file;
            synchronized(file)
            {
                // The seek is needed on every read because other streams move the shared file
                // pointer.
                if(position>=endOffset)
                {
                    return -1;
                }
                file.seek(position);
                int result = file.read();
                position++;
                return result;
            }
        }

        public int read(byte[] buffer) throws IOException
        {
            return read(buffer, 0, buffer.length);
        }

        public int read(byte[] buffer, int byteOffset, int byteCount) throws IOException
        {
            RandomAccessFile file = this.file;
            synchronized(file)
            {
                // perform careful checks on the bounds of those
                long endPosition = endOffset-position;
                // Reads are clamped to the slice. At the end the count becomes 0, the file read
                // returns 0, and -1 is reported.
                if(byteCount>endPosition)
                {
                    byteCount = (int)endPosition;
                }

                if((byteOffset|byteCount)<0||byteOffset>buffer.length||buffer.length-byteOffset<byteCount)
                {
                    throw new IOException("Attempted out-of-bounds read - buffer: "+buffer.length+", offset: "+byteOffset+", count: "+byteCount+
                            " at offset 0x"+Long.toHexString(position)+" with max length of 0x"+Long.toHexString(endOffset));
                }

                // finally we perform the actual read
                file.seek(position);
                int result = file.read(buffer, byteOffset, byteCount);
                if(result<=0)
                {
                    return -1;
                }

                // we can use the result to track the new offset
                position += result;
                return result;
            }
        }

        public long skip(long byteCount)
        {
            // Limit to maximum remaining bytes
            long numSkipped = Math.min(endOffset-position, byteCount);
            // Skipping only moves the stored position; the file is not touched until the next
            // read.
            position += numSkipped;
            return numSkipped;
        }
    }
}
