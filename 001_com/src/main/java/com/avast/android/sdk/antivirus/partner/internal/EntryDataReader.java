package com.avast.android.sdk.antivirus.partner.internal;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;

/**
 * Reads the leading bytes of a {@link File} or of the entries of a {@link ZipFile2}
 *
 */
public class EntryDataReader
{
    //FIXME: I don't know how to synchronize access to statics

    /** Shared buffer object  */
    public static final IntKeyMap<byte[]> dataBufferPool    = new IntKeyMap<byte[]>(4);
    /**
     * Readers built with the same pool key share these arrays, so they must not read at the same
     * time.
     */
    public static final IntKeyMap<byte[]> chunkBufferPool   = new IntKeyMap<byte[]>(4);
    public static final IntKeyMap<byte[]> headerBufferPool  = new IntKeyMap<byte[]>(4);
    public static final IntKeyMap<byte[]> inflateBufferPool = new IntKeyMap<byte[]>(4);

    public final byte[] dataBuffer;

    /** Number of bytes in the buffer */
    public int dataLength;

    /** Constants used by the reader */
    private static final int HEADER_BUFFER_SIZE = 128;
    private static final int CHUNK_BUFFER_SIZE  = 16*1024;

    /** Buffer objects used while reading the source */
    public final byte[] headerBuffer;
    public final byte[] chunkBuffer;
    public final byte[] inflateBuffer;

    public int chunkLength;

    public long totalBytes;
    public int bufferedCount;

    public SourceMode mode;
    public boolean entryDone;

    /** The input stream used to read the current file */
    public InputStream stream;

    /** File object used to read the content */
    public File file;

    /** A reference to ZipFile used to open the data stream  */
    public ZipFile2 zipFile;
    /** Enumeration instance of currently opened ZipFile */
    public Enumeration zipEntries;
    /** Current ZipEntry being read */
    public ZipFile2.CentralDirEntry currentEntry;

    public int flags;

    public enum SourceMode
    {
        MODE_NONE,
        MODE_FILE,
        MODE_ZIP_FILE
    }

    /**
     * Instantiates a new data reader using the shared buffers of the given pool key
     *
     * @param poolKey Key of the shared buffers to use
     */
    public EntryDataReader(int poolKey)
    {
        // The first reader for a key allocates and registers the buffers, and later readers reuse
        // them.
        byte[] dataBuff   = dataBufferPool.get(poolKey);

        // Use or allocate the data buffer
        if(dataBuff==null)
        {
            dataBuff = new byte[65536];

            synchronized(dataBufferPool)
            {
                dataBufferPool.put(poolKey, dataBuff);
            }
        }

        dataBuffer = dataBuff;
        dataLength = 0;

        // Use or allocate the header buffer
        byte[] headerBuff = headerBufferPool.get(poolKey);
        if(headerBuff==null)
        {
            headerBuff = new byte[HEADER_BUFFER_SIZE];

            synchronized(headerBufferPool)
            {
                headerBufferPool.put(poolKey, headerBuff);
            }
        }
        headerBuffer = headerBuff;

        // Use or allocate the chunk buffer
        byte[] chunkBuff = chunkBufferPool.get(poolKey);
        if(chunkBuff==null)
        {
            chunkBuff = new byte[CHUNK_BUFFER_SIZE];

            synchronized(chunkBufferPool)
            {
                chunkBufferPool.put(poolKey, chunkBuff);
            }
        }
        this.chunkBuffer = chunkBuff;
        chunkLength = 0;

        // Use or allocate the decompression buffer
        byte[] inflateBuff = inflateBufferPool.get(poolKey);
        if(inflateBuff==null)
        {
            inflateBuff = new byte[CHUNK_BUFFER_SIZE+512];

            synchronized(inflateBufferPool)
            {
                inflateBufferPool.put(poolKey, inflateBuff);
            }
        }
        this.inflateBuffer = inflateBuff;

        totalBytes = 0;
        bufferedCount = 0;

        // Prepare the members for the current read
        mode = SourceMode.MODE_NONE;
        entryDone = false;
        stream = null;

        file = null;
        zipFile = null;
        zipEntries = null;
        currentEntry = null;

        this.flags = 0;
    }

    /**
     * Release buffers related to the specified poolKey
     *
     * @param poolKey The key whose buffers are released
     */
    public static void releaseBuffers(int poolKey)
    {
        // Removing a key leaves existing readers holding their arrays; only later readers allocate
        // new ones.
        if(dataBufferPool.get(poolKey) != null)
        {
            synchronized(dataBufferPool)
            {
                dataBufferPool.remove(poolKey);
            }
        }

        if(headerBufferPool.get(poolKey) != null)
        {
            synchronized(headerBufferPool)
            {
                headerBufferPool.remove(poolKey);
            }
        }

        if(chunkBufferPool.get(poolKey) != null)
        {
            synchronized(chunkBufferPool)
            {
                chunkBufferPool.remove(poolKey);
            }
        }

        if(inflateBufferPool.get(poolKey) != null)
        {
            synchronized(inflateBufferPool)
            {
                inflateBufferPool.remove(poolKey);
            }
        }
    }

    public void closeStream()
    {
        if(stream!=null)
        {
            try
            {
                stream.close();
            }
            catch(IOException e)
            {
                //ignore
            }
            stream = null;
        }
    }

    /**
     * Returns null in MODE_NONE.
     */
    public String getName()
    {
        switch(mode)
        {
            case MODE_FILE:
                return file.getName();
            case MODE_ZIP_FILE:
                return currentEntry.name;
        }
        return null;
    }

    public byte[] readData()
    {
        if(SourceMode.MODE_NONE.equals(mode)) return null;

        switch(mode)
        {
            case MODE_FILE:
                try
                {
                    // A missing file leaves stream null, so no bytes are read and dataLength stays
                    // 0.
                    stream = new FileInputStream(file);
                }
                catch(FileNotFoundException e)
                {
                    stream = null;
                }
                break;
            case MODE_ZIP_FILE:
                // Each call in zip mode moves on to the next entry and returns null once none are
                // left.
                if(!zipEntries.hasMoreElements()) return null;
                entryDone = false;
                currentEntry = (ZipFile2.CentralDirEntry)zipEntries.nextElement();
                try
                {
                    // openEntry returns null for an entry not in zipFile, which also yields
                    // dataLength 0.
                    stream = zipFile.openEntry(currentEntry);
                }
                catch(IOException e)
                {
                    stream = null;
                }
                break;
            default:
                return null;
        }

        // The result is the shared header buffer. Only its first dataLength bytes belong to this
        // read, and they are valid only until the next read through the same pool key.
        byte[] result = headerBuffer;
        byte[] chunk  = chunkBuffer;
        int resultLength = 0;
        try
        {
            dataLength = 0;
            int count;
            while((stream!=null)&&((count=stream.read(chunk))>=0))
            {
                // A chunk that would overflow the 128-byte header is cut to fit and reading stops;
                // for example, dataLength 100 plus count 50 copies 28 bytes.
                if(dataLength+count>result.length)
                {
                    count = result.length-dataLength;
                    System.arraycopy(chunk, 0, result, dataLength, count);
                    dataLength += count;
                    break;
                }
                else
                {
                    System.arraycopy(chunk, 0, result, dataLength, count);
                    dataLength += count;
                }
            }
        }
        catch(IOException e)
        {
            //ignore
            dataLength = 0;
        }
        finally
        {
            // The stream is closed after each call, so only the leading bytes are ever read.
            closeStream();
        }

        // Increase the total bytes counter
        totalBytes += (resultLength)+(result!=null ? result.length : 0);

        // The header buffer holding the leading bytes of the data
        return result;
    }
}
