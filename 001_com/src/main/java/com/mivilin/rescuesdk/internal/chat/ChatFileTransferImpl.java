/*
 * Sends one file at a time to the remote client on channel type 4. sendFile opens the file and
 * announces it with a start command carrying id, size, checksum and name. When the remote answers
 * with a start command, onReceive launches a SendFile thread that streams the file in blocks,
 * updates an MD5 digest and reports progress to the listener. Remote cancel or error commands,
 * cancel and close either set the file's cancelled flag or, before streaming began, end the
 * transfer directly. currentFile and sendThread are shared by callers, the receiving side and the
 * send thread, and are changed under the object's lock in most places.
 */
package com.mivilin.rescuesdk.internal.chat;

import com.mivilin.rescuesdk.internal.comm.VChannelItemImpl;
import com.mivilin.rescuesdk.internal.util.EndianUtils;
import com.mivilin.rescuesdk.internal.util.FileConnection;
import com.mivilin.rescuesdk.internal.util.MD5Digest;
import com.mivilin.rescuesdk.internal.util.Util;
import com.mivilin.rescuesdk.internal.util.log.InternalLoggerFactory;

import java.io.DataInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

import org.slf4j.Logger;

/**
 * Implementation for sending files to the remote client.
 */
public class ChatFileTransferImpl extends VChannelItemImpl implements ChatFileTransfer {
    
    private static final Integer CHANNEL_TYPE = 4;
    
    // Transfer commands
    private static final int CMD_START = 0;
    private static final int CMD_CANCEL = -1;
    /**
     * Commands travel as 4-byte ints. CMD_ERROR is followed by a second int holding the error
     * code, making 8 bytes in all.
     */
    private static final int CMD_ERROR = -2;
    
    /**
     * Only one file at a time: sendFile refuses while this is set. It is cleared when the send
     * loop ends, when sendFile fails, on close (a running send is cancelled and clears it as it
     * ends), or when a remote cancel or error arrives before sending started.
     */
    private RescueFileInfo currentFile;
    /**
     * Id for the next accepted sendFile; it advances by two per accepted file.
     */
    private int nextFileId;
    private Thread sendThread;
    private ChatFileTransferListener listener;
    /**
     * Bytes of an incoming command that is not yet complete, carried across onReceive calls; null
     * when no command is in progress.
     */
    private byte[] pendingCommand;
    private final Logger logger = InternalLoggerFactory.getClassLogger(this.getClass());
    
    public ChatFileTransferImpl() {
        super(true, CHANNEL_TYPE);
    }
    
    public static void runSendThread(final ChatFileTransferImpl transferer) {
        transferer.runSendLoop();
    }
    
    private void runSendLoop() {
        
        try {
            logger.trace("FileSend thread starts.");
            
            // Without an open stream, the remote and the listener get an error/cancel pair. The
            // exception thrown below drops to the outer catch, and the cleanup after it still
            // runs.
            if (currentFile.stream == null) {
                currentFile.stream = null;
                sendInts(CMD_ERROR, CMD_CANCEL);
                notifyListener(currentFile.id, false, currentFile.fileName, CMD_ERROR, CMD_CANCEL, null);
                throw new FileNotFoundException("FileSend could not read file " + currentFile.fileName);
            }
            
            // Each block uses 5840 bytes: four are reserved for the block header, leaving at most
            // 5836 bytes of file data per read.
            byte[] sendBuffer = new byte[5840];
            
            // First progress report: offset 0 against the announced size.
            notifyListener(currentFile.id, false, currentFile.fileName, 0, currentFile.fileSize, null);
            
            // set when the loop ends for another reason than cancellation
            boolean stopped = false;
            // Runs until cancel, close or a remote command sets cancelled. End of file, a failed
            // send or an exception instead set stopped and break out.
            while (!currentFile.cancelled) {
                try {
                    final int numBytes = readBlock(sendBuffer);
                    if (numBytes == -1) {
                        // End of file: a zero int ends the stream. Only if that send succeeds does
                        // the listener get offset -1 with the final MD5 hash.
                        if (sendInts(0)) {
                            byte[] hash = new byte[currentFile.md5.getDigestLength()];
                            currentFile.md5.doFinal(hash, 0, true);
                            notifyListener(currentFile.id, false, currentFile.fileName, -1, currentFile.fileSize, hash);
                        }
                        stopped = true;
                        break;
                    }
                    
                    logger.debug("FileSend block {}.", numBytes);
                    
                    currentFile.offset += numBytes;
                    if (currentFile.fileSize < currentFile.offset) {
                        currentFile.fileSize = currentFile.offset;
                    }
                    
                    // send the block together with its leading byte count
                    final byte[] bytesToSend = new byte[numBytes + 4/*for int*/];
                    System.arraycopy(sendBuffer, 0, bytesToSend, 0, bytesToSend.length);
                    
                    // A failed send ends the loop as stopped, so no cancel command or report
                    // follows.
                    if (!sendBytes(bytesToSend)) {
                        stopped = true;
                        break;
                    }
                    
                    // The digest covers only the file data, which starts at offset 4 of the
                    // buffer.
                    currentFile.md5.update(sendBuffer, 4, numBytes);
                    notifyListener(currentFile.id, false, currentFile.fileName, currentFile.offset, currentFile.fileSize,
                                   null);
                    flush();
                } catch (Exception e) {
                    // Any error inside a block sends error plus cancel to the remote, and tells
                    // the listener only if that send succeeded.
                    if (sendInts(CMD_ERROR, CMD_CANCEL)) {
                        notifyListener(currentFile.id, false, currentFile.fileName, CMD_ERROR, CMD_CANCEL, null);
                    }
                    
                    logger.error("FileSend error: {}", CMD_CANCEL);
                    stopped = true;
                    break;
                }
            }
            
            // Reached only through cancellation. The remote gets a cancel command, and the
            // listener gets a CMD_ERROR report whose status is 0, or the remote error code with
            // the top bit set; for example, code 5 gives 0x8000000000000005.
            if (!stopped) {
                logger.info("File sending cancelled.");
                sendInts(CMD_CANCEL);
                
                if (currentFile.errorCode == 0) {
                    notifyListener(currentFile.id, false, currentFile.fileName, CMD_ERROR, 0, null);
                } else {
                    notifyListener(currentFile.id, false, currentFile.fileName, CMD_ERROR,
                                   0x8000000000000000L | (long) currentFile.errorCode, null);
                }
            }
            
        } catch (Exception e) {
            logger.error("ChatFileSender exception: {}", e);
        }
        
        // Cleanup runs on every exit and under the lock, so sendFile and onReceive see the slot
        // free only after the stream is closed.
        synchronized (this) {
            closeStream(currentFile);
            currentFile = null;
            sendThread = null;
            
        }
        
        logger.trace("FileSend Thread stops.");
    }
    
    private void notifyListener(int id, boolean upload, String filePath, long offset, long status, byte[] hash) {
        // Copied to a local so that another thread replacing or clearing the listener between the
        // check and the call cannot cause a null dereference.
        final ChatFileTransferListener currentListener = listener;
        if (currentListener != null) {
            currentListener.onTransferUpdate(id, upload, filePath, offset, status, hash);
        }
    }
    
    private void closeStream(RescueFileInfo file) {
        if (file != null && file.stream != null) {
            try {
                file.stream.close();
            } catch (IOException e) {
                logger.error("FileSend close: {}", e);
            }
        }
    }
    
    @Override
    public void markAbort() {
        // Files sent after this call get ids 101, 103, 105 and so on.
        nextFileId = 101;
    }
    
    @Override
    public void waitForSendThread() {
        // Local copy, because the send thread sets the field to null as it ends.
        final Thread thread = sendThread;
        if (thread != null) {
            try {
                thread.join();
            } catch (Exception e) {
                logger.error("Thread join: {}", e);
            }
        }
    }
    
    @Override
    public void close() {
        synchronized (this) {
            // A running send thread is only flagged; it closes the stream and clears the slot
            // itself. Otherwise the stream is closed and the slot cleared here.
            if (currentFile != null && sendThread != null && sendThread.isAlive()) {
                currentFile.cancelled = true;
            } else {
                closeStream(currentFile);
                currentFile = null;
            }
        }
    }
    
    @Override
    public synchronized int sendFile(final FileConnection file) {
        // Returns 0 when a file is already in progress, the file does not exist, or setup throws.
        int fileId = 0;
        
        try {
            if (currentFile == null && file.exists()) {
                final String fileName = file.getName();
                
                fileId = nextFileId;
                nextFileId += 2;
                
                currentFile = new RescueFileInfo(fileId);
                // The full path is kept locally for listener reports, while only the bare name is
                // sent to the remote.
                currentFile.fileName = file.getParentPath() + fileName;
                currentFile.fileSize = file.getLength();
                currentFile.checksum = Util.toFileTime(file.lastModified());
                
                if (!file.exists()) {
                    file.createFile();
                }
                
                currentFile.stream = file.openInput();
                
                // notify the remote side
                final String filePath = currentFile.id + ":" + currentFile.fileSize + ":" + currentFile.checksum + ":" +
                                        fileName + "\n";
                
                
                // file:id(int),file_size(long),checksum(long),file_path(string)
                final byte[] bytes = new byte[filePath.getBytes().length + 4];
                
                // Layout: a 4-byte CMD_START followed by the text id:size:checksum:name and a
                // newline, in the platform default charset. For example, id 2, size 1024, checksum
                // C and name a.txt give "2:1024:C:a.txt".
                EndianUtils.writeInt(bytes, 0, CMD_START);
                System.arraycopy(filePath.getBytes(), 0, bytes, 4, filePath.getBytes().length);
                
                // Streaming does not start here; it waits for the remote to answer with CMD_START
                // in onReceive.
                sendBytes(bytes);
            }
        } catch (Exception e) {
            logger.error("ChatSendFile: {}", e);
            // Any failure frees the slot so another file can be tried.
            closeStream(currentFile);
            currentFile = null;
        }
        
        return fileId;
    }
    
    /**
     * Cancels the transfer of the file with the given id.
     */
    @Override
    public void cancel(int fileId) {
        // Local copy, since the send thread may clear the field at any time.
        final RescueFileInfo file = currentFile;
        if (file != null && file.id == fileId) {
            file.cancelled = true;
            // With no send thread yet, nothing else will emit the cancel, so it is sent here. The
            // slot stays set until a remote cancel or error, or close, clears it.
            if (sendThread == null) {
                sendInts(CMD_CANCEL);
            }
        }
    }
    
    @Override
    public void setListener(ChatFileTransferListener listener) {
        this.listener = listener;
    }
    
    @Override
    public void onReceive(byte[] bytes) {
        int pos = 0;
        
        try {
            boolean cont = false;
            // stays set for the rest of this call once a cancel command arrived
            boolean cancelReceived = false;
            
            // Reads the input as 4-byte command ints, and a command split across calls is
            // completed from later input. cont forces one more pass once the fourth byte arrives,
            // so a whole command is handled even when no input bytes remain.
            while (bytes.length - pos > 0 || cont) {
                cont = false;
                
                if (pendingCommand == null) {
                    final int copyCnt = Math.min(4, bytes.length - pos);
                    pendingCommand = new byte[copyCnt];
                    System.arraycopy(bytes, pos, pendingCommand, 0, copyCnt);
                    pos += copyCnt;
                    cont = pendingCommand.length >= 4;
                } else {
                    if (pendingCommand.length >= 4) {
                        logger.debug("FileSend command: {} {}", new String(pendingCommand, 0, 4),
                                     EndianUtils.readInt(pendingCommand, CMD_START));
                        
                        boolean process = true;
                        boolean close = false;
                        
                        switch (EndianUtils.readInt(pendingCommand, CMD_START)) {
                            case CMD_ERROR:
                                // An error command needs four more bytes for its code. If they
                                // arrive only in later calls, process stays false and the partial
                                // command is kept.
                                if (pendingCommand.length < 8) {
                                    int copyCnt = 8 - pendingCommand.length < bytes.length - pos ? 8 - pendingCommand.length
                                                                                                 : bytes.length - pos;
                                    
                                    if (pendingCommand == null) {
                                        pendingCommand = new byte[copyCnt];
                                        System.arraycopy(bytes, 0, pendingCommand, 0, copyCnt);
                                    } else {
                                        final byte[] grown = new byte[pendingCommand.length + copyCnt];
                                        System.arraycopy(pendingCommand, 0, grown, 0, pendingCommand.length);
                                        System.arraycopy(bytes, pos, grown, pendingCommand.length, copyCnt);
                                        pendingCommand = grown;
                                    }
                                    pos += copyCnt;
                                    
                                    // Once all 8 bytes are in, the code is stored on the current
                                    // file and the transfer is closed. With no current file,
                                    // nothing is closed.
                                    if (pendingCommand.length == 8) {
                                        logger.error("FileSend error: {}", EndianUtils.readInt(pendingCommand, 4));
                                        close = true;
                                        
                                        synchronized (this) {
                                            if (currentFile != null) {
                                                currentFile.errorCode = EndianUtils.readInt(pendingCommand, 4);
                                            } else {
                                                close = false;
                                            }
                                        }
                                    } else {
                                        process = false;
                                    }
                                }
                                break;
                            
                            case CMD_CANCEL:
                                close = true;
                                cancelReceived = true;
                                break;
                            
                            // The remote accepted the announced file, so a send thread starts
                            // unless one is still running. Without a current file, the start is
                            // ignored.
                            case CMD_START:
                                synchronized (this) {
                                    if (currentFile != null && (sendThread == null || !sendThread.isAlive())) {
                                        sendThread = new Thread("SendFile") {
                                            @Override
                                            public void run() {
                                                ChatFileTransferImpl.runSendThread(ChatFileTransferImpl.this);
                                            }
                                        };
                                        sendThread.start();
                                    }
                                }
                                break;
                        }
                        
                        // Closing a running transfer only flags it, so the send loop reports and
                        // cleans up; before sending started, the report and cleanup happen here. A
                        // thread that exists but has already ended is left to its own cleanup.
                        if (close) {
                            logger.trace("FileSend close.");
                            synchronized (this) {
                                if (currentFile != null) {
                                    if (sendThread != null) {
                                        if (sendThread.isAlive()) {
                                            currentFile.cancelled = true;
                                        }
                                    } else {
                                        // Status is 0 when there is no code, otherwise the code
                                        // with the top bit set.
                                        final long errorCode = currentFile.errorCode != 0 ? 0x8000000000000000L |
                                                                                            (long) currentFile.errorCode
                                                                                          : 0;
                                        // Error code 0 with no cancel reports CMD_CANCEL.
                                        // Otherwise the report is CMD_ERROR, with status 0 for a
                                        // remote cancel or the flagged code.
                                        if (errorCode == 0 && !cancelReceived) {
                                            notifyListener(currentFile.id, false, currentFile.fileName, CMD_CANCEL, 0,
                                                           null);
                                        } else {
                                            notifyListener(currentFile.id, false, currentFile.fileName, CMD_ERROR,
                                                           cancelReceived ? 0 : errorCode, null);
                                        }
                                        closeStream(currentFile);
                                        currentFile = null;
                                    }
                                }
                            }
                        }
                        
                        // A half-read error command is kept for the next call; any other command
                        // is consumed.
                        if (process) {
                            pendingCommand = null;
                        }
                    } else {
                        // Fewer than four bytes so far: top up the command and loop again once it
                        // is whole.
                        final int oldLength = pendingCommand.length;
                        final int copyCnt = Math.min(4 - oldLength, bytes.length - pos);
                        byte[] newBuf = new byte[oldLength + copyCnt];
                        System.arraycopy(pendingCommand, 0, newBuf, 0, oldLength);
                        pendingCommand = newBuf;
                        System.arraycopy(bytes, pos, pendingCommand, oldLength, copyCnt);
                        pos += copyCnt;
                        cont = pendingCommand.length >= 4;
                    }
                }
            }
            
        } catch (Exception e) {
            logger.error("FileSend exception: {}", e);
        }
    }
    
    public int readBlock(byte[] block) throws IOException {
        // Reads into the buffer after its first four bytes. The count is then capped so the total
        // never passes the announced size; for example, size 10000, offset 8000 and 5836 bytes
        // read give 2000.
        int numRead = currentFile.stream.read(block, 4, block.length - 4);
        
        if (currentFile.offset + numRead > currentFile.fileSize) {
            numRead = (int) (currentFile.fileSize - currentFile.offset);
        }
        
        int retval = numRead;
        
        // Zero, a negative count or -1 from the stream all mean end of file to the caller.
        if (numRead <= 0) {
            logger.debug("FileSend EOF.");
            retval = -1;
        } else {
            EndianUtils.writeInt(block, numRead, CMD_START);
        }
        
        return retval;
    }
    
    /**
     * Per-transfer state: offset counts bytes sent, errorCode holds the remote's error code, and
     * cancelled is set by other threads and polled by the send loop.
     */
    public class RescueFileInfo {
        public int id;
        public DataInputStream stream;
        public String fileName;
        public long fileSize;
        public long checksum;
        public long offset;
        public int errorCode;
        public boolean cancelled;
        MD5Digest md5;
        
        public RescueFileInfo(int id) {
            this.id = id;
            md5 = new MD5Digest();
        }
    }
    
}
