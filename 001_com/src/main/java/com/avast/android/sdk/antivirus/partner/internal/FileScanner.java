/*
 * Scans one target file for malware and fills a ResultNode with its findings. scanFile reads the
 * first bytes, and prescan sorts them by magic number. DEX, ELF and EICAR-type data is streamed
 * through collectResults. Archives get a certificate trust check and then go either to
 * verifyReputation (cloud first, for install-time scans) or to verifyDetections (local first,
 * cloud confirmation after); both may call scanZipEntries to walk entries and nested archives
 * breadth-first. State is shared through the ScanRequest captured at construction:
 * primaryTarget.state holds the EntryDataReader, primaryTarget.meta holds the open archive, and
 * the engine session carries the file type, which prescan must set before collectResults runs.
 */
package com.avast.android.sdk.antivirus.partner.internal;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.UUID;
import java.util.zip.ZipException;

public class FileScanner {

    /**
     * Index into EngineRegistry; every method looks up the session by it. A missing session makes
     * prescan ignore the data and makes scanEvoGen and collectResults return without results.
     */
    public final int engineId;
    /**
     * Per-engine request buffers taken from the registry session when the object is built. It is
     * null if the engine was inactive or had no session, and scanFile, scanZipEntries and the
     * verify methods dereference it without a check.
     */
    public final ScanRequest scanState;

    /**
     * Receives the cloud callbacks for reputation and verification queries; touch requests use
     * their own TouchCallback instead.
     */
    public final ScanCallback listener;
    /**
     * Read by the cloud paths: useCloud, verifySignatures and scanInBackground decide whether
     * cloud queries run and how their verdicts are used.
     */
    public final ScanSettings options;

    /**
     * Reused for every archive: scanFile points its file at the current target before reading
     * certificates, so concurrent scans through one instance would share it.
     */
    public final ApkCertificateReader certResult = new ApkCertificateReader();

    /**
     * Captures the session's buffers once; a session replaced in EngineRegistry later is not seen
     * by this instance.
     */
    public FileScanner(int engineId, ScanSettings options, ScanCallback listener) {
        this.engineId = engineId;
        EngineRegistry.Session session;
        ScanRequest request;
        if (EngineRegistry.isActive(engineId) && (session = EngineRegistry.sessions[engineId]) != null)
            request = session.buffers;
        else
            request = null;
        this.scanState = request;
        this.options = options;
        this.listener = listener;
    }

    /**
     * Classifies a buffer by its leading bytes and, for a supported type, resets the engine
     * session and records the type there for collectResults. Both totalLength and the buffer must
     * reach 4 bytes, and buffers of 4 to 7 bytes are typed as an error and ignored. Checks run in
     * order, so the first matching magic wins; for example, an 8-byte buffer with the DEX magic
     * and a zero at index 7 gives PRESCAN_FULL.
     */
    public final PrescanMode prescan(int totalLength, byte[] data) {
        if (totalLength < 4 || data == null || data.length < 4)
            return PrescanMode.PRESCAN_IGNORE;

        // With no session there is nowhere to record the type, so the data is ignored rather than
        // scanned.
        EngineRegistry.Session context = EngineRegistry.getSession(engineId);
        if (context == null)
            return PrescanMode.PRESCAN_IGNORE;

        FileType fileType;
        // Eight bytes are needed because the DEX test reads index 7 and the last test compares an
        // 8-byte prefix.
        if (data.length < 8)
            fileType = FileType.AV_LIB_FILE_TYPE_ERROR;
        else if ((BinaryUtils.prefixEquals(4, data, FileType.DEX_MAGIC))
                && data[7] == 0x00)
            fileType = FileType.AV_LIB_FILE_TYPE_DEX;
        else if (BinaryUtils.prefixEquals(4, data, FileType.ZIP_MAGIC))
            fileType = FileType.AV_LIB_FILE_TYPE_ZIP;
        else if (BinaryUtils.prefixEquals(4, data, FileType.ELF_MAGIC))
            fileType = FileType.AV_LIB_FILE_TYPE_ELFA;
        else if (BinaryUtils.prefixEquals(8, data, FileType.MAGIC_EXTRA))
            fileType = FileType.AV_LIB_FILE_TYPE_EICAR;
        else
            fileType = FileType.AV_LIB_FILE_TYPE_UNKNOWN;

        // Only DEX, ELF and the EICAR type lead to streaming; ERROR and UNKNOWN fall to default
        // without touching the session.
        switch (fileType) {
            case AV_LIB_FILE_TYPE_DEX:
            case AV_LIB_FILE_TYPE_ELFA:
            case AV_LIB_FILE_TYPE_EICAR:
                context.reset();
                context.fileType = fileType;
                return PrescanMode.PRESCAN_FULL;
            // Archives are not streamed here; the caller opens them and scans their entries.
            case AV_LIB_FILE_TYPE_ZIP:
                context.reset();
                context.fileType = fileType;
                return PrescanMode.PRESCAN_UNPACK;

            default:
                break;
        }
        return PrescanMode.PRESCAN_IGNORE;
    }

    /**
     * Evaluates every enabled EvoGen definition record against the APK fingerprint bytes and
     * reports each record whose condition list finishes in the matching state. The first pass only
     * collects matches; the second filters them by the new-detection switch and builds names.
     * errorItem is the entry the container was extracted from, or null for the top-level archive,
     * and decides whether the names are also grouped under that entry.
     */
    public final void scanEvoGen(ApkFingerprint apkFingerprint, ZipFile2.CentralDirEntry errorItem, ResultNode result) {
        EngineRegistry.Session context = EngineRegistry.getSession(engineId);
        if (context == null) {
            Log2.logWarn("Context is null.");
            return;
        }

        EvoGen evoGen = context.evoGen;

        // Walk all definition records and evaluate their conditions against the fingerprint
        LinkedList<EvoGen.Detection> matches = new LinkedList<>();
        EvoGen.Definitions definitions = evoGen.definitions;
        EvoGen.Definitions.Cursor cursor = new EvoGen.Definitions.Cursor(0);
        EvoGen.Decoder decoder = cursor.decoder;
        // Records lie back to back: a varint total length of up to 4 bytes, a header parsed by the
        // decoder, then the condition body. cursor.offset moves to the next record before the
        // disabled check, so skipping a record with continue cannot loop on the same offset.
        while (true) {
            int offset = cursor.offset;
            byte[] data = definitions.data;
            if (offset >= data.length) {
                break;
            }
            VarInt recordLength = VarInt.read(offset, 4, data);
            int headerStart = offset + recordLength.size;
            // The previous record id is passed in, and the decoder's length and flags are
            // overwritten for each record, which is why matches copy them later.
            cursor.id = decoder.parse(data, headerStart, cursor.id);
            int bodyStart = decoder.length + headerStart;
            // Body length is the record length minus the header bytes; for example, length 20 with
            // a 3-byte header gives a 17-byte body starting right after the header.
            int bodyLength = cursor.bodyLength = recordLength.value - (bodyStart - headerStart);
            cursor.bodyStart = bodyStart;
            cursor.offset = bodyStart + bodyLength;
            if (decoder.hasFlag(EvoGen.Decoder.Flag.EVQF_DISABLED)) {
                continue;
            }
            int position = cursor.bodyStart;
            int end = cursor.bodyLength + position;
            int matching;
            byte op;
            // Bit 0x10 of an operation toggles whether a failed condition ends the record
            for (matching = 1; matching != 0 && position < end; matching ^= (op & 0x10) == 16 ? 1 : 0) {
                // Each operation is an op byte, a varint offset into the fingerprint, then an
                // operand. The loop stops at the first operation that leaves matching at 0, so
                // later operations in that record are not read.
                int valueStart = position + 1;
                op = data[position];
                VarInt fieldOffset = VarInt.read(valueStart, 4, data);
                int operandStart = valueStart + fieldOffset.size;
                // Bits 5-7 give the operand form: 0 to 4 means that many inline bytes, 5 to 7
                // means a 1- to 3-byte index into the constants table. Bits 0-1 give a field width
                // of 1, 2, 4 or 8. The masks make the sign extension of the byte harmless. For
                // example, op 0x45 has operand size 2, field width 2 and operator code 1.
                int operandSize = op >>> 5 & 7;
                int fieldSize = 1 << (op & 3);
                int expected;
                if (operandSize <= 4) {
                    expected = BinaryUtils.readInt(operandStart, operandSize, data);
                } else {
                    operandSize -= 4;
                    int constantIndex = BinaryUtils.readInt(operandStart, operandSize, data);
                    // Constants are masked to the field width so they compare like an inline
                    // operand of that size; for example, an operand form of 6 reads a 2-byte
                    // index.
                    expected = definitions.constants.values[constantIndex] & EvoGen.Definitions.MASKS[fieldSize];
                }
                // In the constant form, operandSize already has 4 taken off, so position lands
                // right after the index bytes.
                position = operandSize + operandStart;
                int actual;
                // Eight-byte fields are not read from the fingerprint; they compare as 0.
                if (fieldSize <= 4) {
                    byte[] fingerprintData = apkFingerprint.data;
                    actual = BinaryUtils.readInt(fieldOffset.value, fieldSize, fingerprintData);
                } else {
                    actual = 0;
                }
                // Bits 2-3 pick the operator. A true test sets matching to 1 and a false one sets
                // it to 0, and the loop update then flips it when bit 0x10 is set. That bit
                // therefore inverts the test: a true test with 0x10 ends the record as a miss. An
                // unknown operator code leaves matching at 1 before the flip.
                switch ((EvoGen.Definitions.Operator) EvoGen.Definitions.Operator.BY_CODE.get(op >>> 2 & 3)) {
                    case EQUAL:
                        if (actual == expected) {
                            matching = 1;
                            continue;
                        }
                        break;
                    case LESS_THAN:
                        if (BinaryUtils.compare(actual, expected) < 0) {
                            matching = 1;
                            continue;
                        }
                        break;
                    case BITS_SET:
                        if ((actual & expected) != 0) {
                            matching = 1;
                            continue;
                        }
                        break;
                    default:
                        continue;
                }
                matching = 0;
            }
            // The shared decoder is reparsed for the next record, so its length and flags are
            // copied into a fresh Decoder kept with the detection.
            if (matching != 0) {
                int id = cursor.id;
                EvoGen.Detection detection = new EvoGen.Detection();
                detection.position = id;
                EvoGen.Decoder decoderCopy = new EvoGen.Decoder(0);
                decoderCopy.length = decoder.length;
                decoderCopy.flags = decoder.flags;
                detection.decoder = decoderCopy;
                matches.add(detection);
            }
        }

        LinkedList<AppEntry> evoResults = new LinkedList<>();
        for (EvoGen.Detection detection : matches) {

            // Matches flagged as new detections are dropped unless new detections are enabled
            // engine-wide.
            if (detection.decoder.hasFlag(EvoGen.Decoder.Flag.EVQF_NEW_DETECTION) && !EngineHolder.getInstance().newDetectionsEnabled) {
                continue;
            }

            // Names embed the record id and the algorithm's string form. For example, id 12 gives
            // a name starting Android:Evo-gen [Trj]|+AG12|, encoded with the platform default
            // charset.
            byte[] nameBytes = ("Android:Evo-gen [Trj]|+AG" + detection.position + "|" + VirusAlgorithm.AV_VIRUS_ALGO_EVOAPK)
                    .getBytes(Charset.defaultCharset());

            AppEntry result0 = new AppEntry(nameBytes);

            evoResults.add(result0);
        }

        // Findings are always added to the node; they are also grouped under their source entry
        // only for nested archives, where errorItem is set.
        result.results.addAll(evoResults);

        if (errorItem != null) {
            ErrorChain group = new ErrorChain(errorItem, evoResults);
            result.extraGroups.add(group);
        }
    }

    /**
     * Scans the primary target of the captured request and returns a new ResultNode. It returns OK
     * when there is no file, an unknown error when the reader cannot be built, and a skip when the
     * first bytes cannot be read. Otherwise prescan chooses between ignoring the file, streaming
     * it through collectResults, or opening it as an archive for certificate, cloud and entry
     * checks. scanState must be non-null.
     */
    public final ResultNode scanFile() {
        int engineId = this.engineId;
        ResultNode node = new ResultNode();

        ScanRequest context = scanState;

        File file = context.primaryTarget.file;
        if (file == null) {
            Log2.logTrace("Returning RESULT_OK, no file to scan");
            node.addOkResult();
            return node;
        }

        EntryDataReader reader;
        try {
            // Building a reader bound to this engine is the first step; a failure is reported as
            // an unknown error before any file access.
            reader = new EntryDataReader(engineId);
        } catch (InstantiationException e) {
            Log2.logTrace("Could not instantiate the unpacker");
            node.addResult(ScanResultCode.RESULT_UNKNOWN_ERROR);
            return node;
        }

        // Stored on the target so collectResults and scanZipEntries reach the same reader and its
        // buffers.
        context.primaryTarget.state = reader;

        if (file == null) {
            Log2.logTrace("File preparation failed");
            context.reset();
            node.addResult(ScanResultCode.RESULT_ERROR_SKIP);
            return node;
        }

        // Proceed with regular file scanning
        reader.file = file;
        reader.zipFile = null;
        reader.zipEntries = null;
        reader.currentEntry = null;
        reader.dataLength = 0;
        reader.flags = 0;
        reader.chunkLength = 0;
        reader.entryDone = false;
        reader.closeStream();
        reader.mode = EntryDataReader.SourceMode.MODE_FILE;

        // readData returns the first buffer and sets dataLength, which prescan receives as
        // totalLength; null means the file was missing or could not be preloaded.
        byte[] effectiveBuffer = reader.readData();
        if (effectiveBuffer == null) {
            Log2.logTrace("Returning RESULT_OK, %s not found or preload bytes failed", file.getName());
            context.reset();
            node.addResult(ScanResultCode.RESULT_ERROR_SKIP);
            return node;
        }

        // Live scanning, prescan
        PrescanMode result = prescan(reader.dataLength, effectiveBuffer);
        switch (result) {
            // Unsupported types count as clean, not as skipped.
            case PRESCAN_IGNORE:
                context.reset();
                node.addOkResult();
                return node;

            case PRESCAN_FULL:
                // Streams the whole file from the reader prepared above; the results go straight
                // into node.
                collectResults(node);
                break;

            case PRESCAN_UNPACK:
                try {
                    File targetFile = context.primaryTarget.file;
                    // Opened with no parent entry, marking it as the top-level archive; it is kept
                    // in meta so the verify methods and scanZipEntries work on it.
                    ZipFile2 archive = new ZipFile2(targetFile, null);
                    context.primaryTarget.meta = archive;

                    EngineRegistry.Session session = EngineRegistry.getSession(engineId);
                    if (session != null) {
                        // Fast path: Check trusted certificate
                        CertResult certCtx = certResult;
                        certCtx.file = targetFile;
                        // A trusted certificate marks the node strict, which makes
                        // verifyDetections return early and makes verifyReputation wipe every
                        // detection at the end. The trust is kept only for system app paths or
                        // when certificate verification reported no errors.
                        boolean signed = session.checkCertificates(certCtx.readCertificates());
                        if (signed) {
                            String path = targetFile.getAbsolutePath();
                            if (path.startsWith("/system/app/") || path.startsWith("/system/priv-app/") || !certCtx.hasErrors) {
                                AppEntry resultWrapper = new AppEntry(ScanResultCode.RESULT_OK);
                                node.results.add(resultWrapper);
                                node.strict = true;
                            } else {
                                Log2.logNotice("Cert: verified with errors, ignore trust result");
                            }
                        }
                    }

                    // Install-time scans take the cloud-first path; all other archive scans run
                    // local detection first.
                    boolean isCloudScan = context.hasTarget() && ScanFlag.FLAG_SCAN_ON_INSTALL.hasFlag(context.flags);

                    if (isCloudScan)
                        verifyReputation(node);
                    else
                        verifyDetections(node);

                    // The archive is closed here, after verification, and meta is cleared even if
                    // close fails, so nothing later uses a closed archive.
                    ZipFile2 cleanupTarget = context.primaryTarget.meta;
                    if (cleanupTarget != null) {
                        try {
                            cleanupTarget.close();
                        } catch (IOException e) {
                            // Ignore
                        } finally {
                            context.primaryTarget.meta = null;
                        }
                    }

                } catch (ZipException e) {
                    Log2.logError(e, "ZipException (file could not be parsed), skipping");
                    node.addResult(ScanResultCode.RESULT_ERROR_SKIP);
                } catch (IOException e) {
                    Log2.logError(e, "IOException (zip preparation failed)");
                    node.addResult(ScanResultCode.RESULT_ERROR_SKIP);
                }
                break;
            default:
                break;
        }

        // Reached by the full-scan and archive paths; the ignore path has already reset the
        // request.
        context.reset();
        return node;
    }

    /**
     * Walks the entries of the archive in meta, and of any archives nested inside it,
     * breadth-first, adding findings to result. Each supported entry is prescanned and streamed
     * through collectResults. Nested archives within the limits are copied to temporary files,
     * opened with their source entry as parent and queued. The top-level archive is not closed
     * here; temporary archives are closed and deleted at the end.
     */
    public final void scanZipEntries(ResultNode result) {

        ScanRequest context = scanState;

        ScanRequest.ScanTarget target = context.primaryTarget;
        ZipFile2 metadata = target.meta;

        // Nothing is done without an open archive, and the request is not reset on this path.
        if (metadata == null) {

            Log2.logTrace("Returning OK, no apk to scan");
            return;
        }

        EntryDataReader reader = target.state;

        // Regular scan
        LinkedList<ZipFile2> queue = new LinkedList<>();
        // Holds only extracted nested archives so their temp files can be removed; the top-level
        // archive never enters it and is closed by scanFile.
        LinkedList<ZipFile2> cache = new LinkedList<>();

        queue.add(metadata);

        while (!queue.isEmpty()) {
            ZipFile2 container = queue.get(0);
            queue.remove(0);

            // EvoGen runs once per container, before its entries are read, and only for malware
            // scans of containers that hold the required entries. A parse failure is logged when a
            // logger exists, and the entry scan still runs.
            if (container.hasRequiredEntries && context.isMalwareScan()) {
                try {
                    scanEvoGen(ApkFingerprint.fromApk(container), container.previous, result);
                } catch (DexFormatException e) {
                    Object[] args = {container.path};
                    if (Log2.logger != null) {
                        LogHandler.instance.log(e, "Cannot parse blob for %s", args);
                    }
                }
            }

            // Retargets the shared reader at this container's entry list; the same reset as in
            // scanFile makes collectResults open a fresh stream for each entry.
            reader.file = null;
            reader.zipFile = container;
            reader.zipFile.ensureOpen();
            reader.zipEntries = new IteratorEnumeration(reader.zipFile, reader.zipFile.entries.iterator());
            reader.currentEntry = null;
            reader.dataLength = 0;
            reader.flags = 0;
            reader.chunkLength = 0;
            reader.entryDone = false;
            reader.closeStream();

            reader.mode = EntryDataReader.SourceMode.MODE_ZIP_FILE;

            byte[] effectiveBuffer = reader.readData();
            // A failed first entry is reported as insufficient space and ends the whole walk;
            // queued containers are left unscanned, but cached temp files are still deleted below.
            if (effectiveBuffer == null) {
                Log2.logTrace("First entry unpack failed");
                context.reset();
                result.results.add(new AppEntry(ScanResultCode.RESULT_ERROR_INSUFFICIENT_SPACE));
                break;
            }

            int items = 0;

            while (effectiveBuffer != null) {
                items++;
                // A GC is requested every maxItems entries within a container; for example,
                // maxItems 100 triggers it at entries 100, 200 and so on.
                int maxItems = DefinitionProperties.maxItems;
                if (items % maxItems == 0)
                    System.gc();

                PrescanMode result1 = prescan(reader.dataLength, effectiveBuffer);
                switch (result1) {
                    case PRESCAN_IGNORE:
                        // Not supported for scan
                        effectiveBuffer = reader.readData();
                        // continue skips the readData at the bottom of the loop, so each entry is
                        // read once.
                        continue;

                    case PRESCAN_FULL:
                        collectResults(result);
                        break;

                    case PRESCAN_UNPACK:
                        ZipFile2.CentralDirEntry entry = reader.currentEntry;
                        // depth comes from the entry; totalBytes and bufferedCount are the
                        // reader's running totals, which collectResults adds to and clears.
                        int depth = entry.depth;

                        long totalBytes = reader.totalBytes;
                        int bufferedCount = reader.bufferedCount;
                        File internalZip = null;

                        // A nested archive is not extracted without a target, with deep scan
                        // disabled, past the depth limit, after too many bytes were read, or when
                        // too many archives were already extracted; the entry is recorded as a
                        // group with the pending errors instead.
                        if (!context.hasTarget()
                                || ScanFlag.FLAG_SCAN_DEEP_SCAN_DISABLED.hasFlag(context.flags)
                                || depth > DefinitionProperties.retryCount
                                || totalBytes > DefinitionProperties.largeBufferLimit
                                || bufferedCount >= DefinitionProperties.headerSize) {
                            ErrorChain group = new ErrorChain(entry, ErrorChain.pendingErrors);
                            result.extraGroups.add(group);
                            break;
                        }

                        // Extraction is attempted only while the reader has a source.
                        if (!EntryDataReader.SourceMode.MODE_NONE.equals(reader.mode)) {
                            // Entries larger than largeBufferLimit are not extracted. Smaller ones
                            // are copied through a 64 KiB buffer into a new temp file with the
                            // aveng prefix and the default suffix.
                            if (reader.currentEntry.size <= DefinitionProperties.largeBufferLimit) {
                                byte[] writeBuffer = new byte[0x10000];
                                File tempFile;
                                try {
                                    tempFile = File.createTempFile("aveng", null);
                                } catch (IOException e) {
                                    tempFile = null;
                                }
                                if (tempFile != null) {
                                    InputStream is = null;
                                    FileOutputStream os = null;
                                    try {
                                        is = reader.zipFile.getInputStream(reader.currentEntry);
                                        os = new FileOutputStream(tempFile, true);
                                        int read = 0;
                                        while ((read = is.read(writeBuffer, 0, 0x10000)) > 0) {
                                            os.write(writeBuffer, 0, read);
                                        }
                                        // Counted only after a complete copy, which feeds the
                                        // headerSize limit above.
                                        reader.bufferedCount++;
                                        internalZip = tempFile;
                                    } catch (IOException e) {
                                        Object[] args = {reader.currentEntry.name};
                                        if (Log2.logger != null) {
                                            LogHandler.instance.log(e, "Cannot unpack into tmp storage: %s", args);
                                        }

                                        // A partial copy is deleted so no half-written archive is
                                        // queued; internalZip stays null.
                                        boolean deleted = tempFile.delete();
                                        if (!deleted)
                                            Log2.logTrace("Cannot delete temp file: %s",
                                                    tempFile.getAbsolutePath());
                                    } finally {
                                        if (is != null)
                                            try {
                                                is.close();
                                            } catch (IOException e) {
                                                Log2.logFailure(e, "Cannot close inputStream for entry: %s",
                                                        reader.currentEntry.name);
                                            }

                                        if (os != null)
                                            try {
                                                os.close();
                                            } catch (IOException e) {
                                                Log2.logFailure(e, "Cannot close outputStream for temp file: %s",
                                                        tempFile.getAbsolutePath());
                                            }
                                    }
                                } else {
                                    Log2.logInfo("Cannot create tmp file");
                                }
                            } else {
                                Log2.logInfo("Entry is large to create byte array");
                            }
                        }

                        // The extracted file is opened with the source entry as parent, so its
                        // EvoGen findings are grouped under that entry. It is both queued for
                        // scanning and kept for cleanup.
                        if (internalZip != null && internalZip.isFile()) {
                            try {
                                ZipFile2 container2 = new ZipFile2(internalZip, entry);
                                queue.add(container2);
                                cache.add(container2);
                            } catch (IOException e) {
                                Log2.logWarn("Creating of internal zip file failed: %s", reader.getName());
                                // If the copy is not a readable archive, the temp file is removed
                                // at once, since it never reaches the cache.
                                boolean deleted = internalZip.delete();
                                if (!deleted)
                                    Log2.logFailure(e, "Cannot remove temporary file: %s",
                                            internalZip.getAbsolutePath());
                            }

                        } else {
                            Log2.logTrace("Cannot save file to temp: %s", reader.getName());
                        }
                        break;
                    default:
                        break;
                }

                // Advances to the next entry; null ends this container.
                effectiveBuffer = reader.readData();
            }
        }

        // Close all apk files before cleaning up files itself (we do not like memory leaks)
        while (!cache.isEmpty()) {
            // Each nested archive is closed before its file is deleted; failures are only logged.
            ZipFile2 removeIt = cache.pop();
            try {
                removeIt.close();
            } catch (IOException e) {
                Log2.logDebug("Cannot close apk file: %s", removeIt.file.getAbsolutePath());
            }
            boolean deleted = removeIt.file.delete();
            if (!deleted)
                Log2.logWarn("Cannot delete file: %s", removeIt.file.getAbsolutePath());
        }

        // Clears the request on every exit path past the null-archive check, including the
        // insufficient-space break.
        context.reset();
    }

    /**
     * Cloud-first verification for install-time archive scans. The black-filter result is added
     * first. If reputation is allowed, the file hash is cached and a cloud report stored. A
     * missing, inconclusive or suspicious verdict sends the archive on to scanZipEntries. A strict
     * certificate result then overrides everything with a clean verdict, and a touch request
     * follows when cloud data exists and nothing was found.
     */
    public final void verifyReputation(ResultNode result) {
        ScanRequest context = scanState;

        AppEntry black = ArchiveChecker.check(context.primaryTarget.meta);
        result.results.add(black);

        boolean reputationEnabled = EngineHolder.getInstance().reputationEnabled;
        EncodedEntry query = null;
        byte[] hash;
        ScanFile data = null;
        ScanSettings scanOptions = options;

        // Because hasTarget is already required, the last clause reduces to the local-only flag
        // being clear.
        if (reputationEnabled
                && EngineHolder.getInstance().cloudEnabled
                && context.hasTarget()
                && ScanFlag.FLAG_SCAN_ON_INSTALL.hasFlag(context.flags)
                && (!context.hasTarget() || !ScanFlag.FLAG_SCAN_LOCAL.hasFlag(context.flags))) {
            Log2.logTrace("Trying reputation");
            try {
                // The SHA-256 of the whole file is kept on the target before ScanFileFactory
                // builds the cloud payload from the request.
                hash = BinaryUtils.sha256(context.primaryTarget.file);
                context.primaryTarget.bytes = hash;

                HashCache hashCache = HashCacheHolder.getCache();
                byte[] quickHash = context.primaryTarget.meta.quickHash;
                byte[] quickHashCopy;
                // The quick hash is copied, or passed as null, before being cached with the full
                // hash for 90 days.
                if (quickHash == null) {
                    quickHashCopy = null;
                } else {
                    quickHashCopy = new byte[quickHash.length];
                    System.arraycopy(quickHash, 0, quickHashCopy, 0, quickHash.length);
                }
                hashCache.merge(quickHashCopy, hash, HashCache.ExpiryPeriod.DAYS_90).refresh();

                data = ScanFileFactory.create(context);

                // The request id is the last 12 characters of a random UUID string; its
                // 36-character form puts the final group at index 24.
                query = CloudScanner.createRequest(UUID.randomUUID().toString().substring(24), scanOptions, ScanType.SCAN_ON_INSTALL);
                ScanReport q3Result = CloudScanner.scan(data, query, listener);

                // A suspicious verdict is kept only when the options enable cloud use; otherwise
                // an empty report is stored instead.
                if (scanOptions.useCloud || q3Result.classification != Classification.CLASSIFICATION_SUSPICIOUS)
                    result.setClassification(q3Result);
                else {
                    q3Result = new ScanReport();
                    result.setClassification(q3Result);
                }
            } catch (InstantiationException e) {
                Log2.logFailure(e, "Could not create metadata for reputation");
            }
        }

        // Go-through to regular scan if needed
        ScanReport cloudHeur = result.classification;
        // No stored report, or an inconclusive or suspicious verdict, falls through to the local
        // entry scan.
        if (cloudHeur == null
                || cloudHeur.classification == Classification.CLASSIFICATION_INCONCLUSIVE
                || cloudHeur.classification == Classification.CLASSIFICATION_SUSPICIOUS) {
            scanZipEntries(result);
        }

        // Runs after the local scan, so whitelisting by certificate also discards local findings,
        // child nodes and groups; add-on scans keep them.
        if (result.strict && !context.isAddonsScan()) {
            Log2.logInfo("APK file is whitelisted. Detection suppressed.");
            ScanReport q3Result = new ScanReport();
            q3Result.classification = Classification.CLASSIFICATION_CLEAN;

            result.classification = q3Result;
            result.results.clear();
            result.results.add(new AppEntry(ScanResultCode.RESULT_OK));
            result.childNodes.clear();
            result.extraGroups.clear();
        }

        // data is non-null only when the cloud payload was built, which also means query is set;
        // the touch request reuses that query's id.
        if (data != null && !result.hasDetections()) {
            Log2.logDebug("Sending touch request, id: %s.", query.name);
            EncodedEntry touchQuery = CloudScanner.createRequest(query.name, scanOptions, ScanType.SCAN_ON_INSTALL_TOUCH);
            CloudScanner.scan(data, touchQuery, new TouchCallback());
        } else Log2.logDebug("Sending touch request skipped.");
    }

    /**
     * Local-first verification: unless the certificate made the node strict, the black-filter
     * result and the entry scan run, and then detections may be confirmed in the cloud. The cloud
     * step needs signature verification and background scanning enabled, a malware scan, no
     * local-only flag, and at least one detection. Detections are cleared only when the resent
     * query comes back clean.
     */
    public final void verifyDetections(ResultNode result) {
        // cloud query leaves metadata alive
        ScanRequest context = scanState;
        ZipFile2 metaData = context.primaryTarget.meta;
        boolean isWhitelisted = result.strict && !context.isAddonsScan();

        if (isWhitelisted) {
            // Returns before any scanning, so a strict node holds only the certificate OK entry.
            Log2.logTrace("Whitelisted based on cert %s", metaData.path);
            return;
        }

        AppEntry blackFilterResult = ArchiveChecker.check(metaData);
        result.results.add(blackFilterResult);
        scanZipEntries(result);

        ScanCallback callback = listener;
        ScanSettings scanOptions = this.options;

        if (!scanOptions.verifySignatures || !scanOptions.scanInBackground || !context.isMalwareScan() || context.hasTarget() && ScanFlag.FLAG_SCAN_LOCAL.hasFlag(context.flags)) {
            Log2.logTrace("Skipping detection verification in cloud");
            return;
        }

        boolean hasProblems = result.hasDetections();
        if (!hasProblems) {
            Log2.logTrace("No infections found, skipping verification");
            return;
        }

        EncodedEntry touchQuery;
        boolean clean = false;
        byte[] metaHash;
        try {

            ZipFile2 file = context.primaryTarget.meta;

            String rqid = UUID.randomUUID().toString().substring(24);
            touchQuery = CloudScanner.createRequest(rqid, scanOptions, ScanType.SCAN_ON_VERIFY);

            // The first report is only inspected; a report reaches the node only through the
            // resend below, when the first answer was inconclusive.
            ScanReport q3Result = CloudScanner.scan(ScanFileFactory.create(context), touchQuery, callback);
            Classification q3Classification = q3Result.classification;
            if (q3Classification == Classification.CLASSIFICATION_INCONCLUSIVE) {
                // An inconclusive answer triggers a resend with the full-file hash attached and
                // the quick hash cached for 30 days.
                metaHash = BinaryUtils.sha256(context.primaryTarget.file);
                context.primaryTarget.bytes = metaHash;

                HashCache hashCache = HashCacheHolder.getCache();
                byte[] quickHash = file.quickHash;
                byte[] quickHashCopy;
                if (quickHash == null) {
                    quickHashCopy = null;
                } else {
                    quickHashCopy = new byte[quickHash.length];
                    System.arraycopy(quickHash, 0, quickHashCopy, 0, quickHash.length);
                }
                hashCache.merge(quickHashCopy, context.primaryTarget.bytes, HashCache.ExpiryPeriod.DAYS_30).refresh();
                q3Result = CloudScanner.scan(ScanFileFactory.create(context), touchQuery, callback);
                result.setClassification(q3Result);

                clean = q3Result.classification == Classification.CLASSIFICATION_CLEAN;
                Long delta = q3Result.delta;
                // A clean verdict with delta 0, 1 or 2 also sets the suppressed-detection flag;
                // delta 3 or a null delta does not.
                if (clean && delta != null && delta < 3L) {
                    result.fallback = DetectionFlag.HEUR_SUPPRESSED_DETECTION;
                    Log2.logTrace("Submit bit for suppressed detection set");
                }
            }

        } catch (InstantiationException e) {
            Log2.logFailure(e, "Could not create metadata for reputation");
        }

        // If the cloud step was skipped or failed, or its verdict was not clean, local detections
        // stand.
        if (clean)
            result.markClean();
        else
            Log2.logTrace("Clean bit not set in reputation, keeping detections");
    }

    /**
     * Streams the reader's current file or entry through the scanner chosen by the session's file
     * type, up to smallBufferLimit bytes, then turns the scanner's matches into result entries.
     * prescan must have set the session type first. In archive mode the entries are also grouped
     * under the current entry.
     */
    public final void collectResults(ResultNode result) {
        byte[] dataBuffer = null;
        ScanRequest context = scanState;
        EntryDataReader reader = context.primaryTarget.state;
        EngineRegistry.Session engineContext = EngineRegistry.getSession(engineId);
        if (engineContext == null)
            return;

        int totalRead = 0;

        // Each round refills the reader's dataBuffer and scans it; the loop ends when the entry is
        // exhausted, a read fails or the byte limit is reached.
        while (!reader.entryDone) {
            readChunk:
            {
                if (!EntryDataReader.SourceMode.MODE_NONE.equals(reader.mode)) {
                    // The stream is opened on the first round; a missing file or an unreadable
                    // entry marks the entry done with no data.
                    if (reader.stream == null) {
                        switch (reader.mode) {
                            case MODE_FILE:
                                try {
                                    reader.stream = new FileInputStream(reader.file);
                                } catch (FileNotFoundException e) {
                                    reader.stream = null;
                                    reader.entryDone = true;
                                    reader.flags = 0;
                                    break readChunk;
                                }
                                break;
                            case MODE_ZIP_FILE:
                                // Grab the uncompressed data stream and plug it into the reader
                                try {
                                    reader.stream = reader.zipFile.getInputStream(reader.currentEntry);
                                } catch (IOException e) {
                                    reader.stream = null;
                                    reader.entryDone = true;
                                    reader.flags = 0;
                                    break readChunk;
                                }
                                break;
                            default:
                                break;
                        }
                    }

                    // Let us read data via single context
                    byte[] preloadBytes = reader.inflateBuffer;
                    byte[] stagingBuffer = reader.chunkBuffer;
                    dataBuffer = reader.dataBuffer;

                    try {
                        // Merge with priorly processed data
                        System.arraycopy(preloadBytes, 0, dataBuffer, 0, reader.chunkLength);
                        reader.flags = reader.chunkLength;

                        int stagingIndex = -1;
                        while (true) {
                            InputStream stream = reader.stream;
                            if (stream != null) {
                                stagingIndex = stream.read(stagingBuffer);
                                if (stagingIndex >= 0) {
                                    int filled = reader.flags;
                                    // Make sure it fits
                                    if (filled + stagingIndex <= dataBuffer.length) {
                                        System.arraycopy(stagingBuffer, 0, dataBuffer, filled, stagingIndex);
                                        reader.flags += stagingIndex;
                                        continue;
                                    }
                                    // Copy first part
                                    int tail = dataBuffer.length - filled;
                                    System.arraycopy(stagingBuffer, 0, dataBuffer, filled, tail);
                                    reader.flags = dataBuffer.length;

                                    // Left the remaining part for next round
                                    System.arraycopy(dataBuffer, dataBuffer.length - 512, preloadBytes, 0, 512);
                                    int remaining = stagingIndex - tail;
                                    System.arraycopy(stagingBuffer, tail, preloadBytes, 512, remaining);
                                    // The carry is the window's last 512 bytes plus the unread
                                    // part of the read, so a pattern crossing the boundary is seen
                                    // again next round. For example, a 1000-byte window filled to
                                    // 900 with a 300-byte read copies 100 bytes and leaves
                                    // chunkLength at 512 + 200 = 712. The window must hold at
                                    // least 512 bytes, and the carry buffer 512 plus one read.
                                    reader.chunkLength = remaining + 512;
                                }
                            }

                            // -1 means end of stream or no stream at all; a full window leaves it
                            // non-negative, so the entry continues next round.
                            if (stagingIndex == -1) {
                                reader.closeStream();
                                reader.chunkLength = 0;
                                reader.entryDone = true;
                            }
                            break;
                        }
                    } catch (IOException e) {
                        // A read error ends the entry and discards the window, so nothing is
                        // scanned this round.
                        reader.closeStream();
                        reader.flags = 0;
                        reader.chunkLength = 0;
                        reader.entryDone = true;

                        dataBuffer = null;
                    }

                    // Adds the window's capacity, not the bytes read; scanZipEntries compares this
                    // total with largeBufferLimit.
                    reader.totalBytes += (long) (dataBuffer == null ? 0 : dataBuffer.length);
                }
            }
            // Check virtual buffer size is ok
            int length = reader.flags;
            int limit = DefinitionProperties.smallBufferLimit;

            // Clip to maximal size
            if (totalRead + length > limit)
                length = limit - totalRead;

            // For example, a limit of 1000 with 900 already scanned and 300 new bytes clips the
            // scan to 100 and brings totalRead to the limit.
            totalRead += length;

            // Scan buffer
            if (dataBuffer != null && dataBuffer.length >= 4 && length >= 4) {
                // The DEX and ELF scanners are fed each window and keep their matches; the EICAR
                // case compares the window's first 68 bytes with the pattern and overwrites
                // cancelled each round.
                switch (engineContext.fileType) {
                    case AV_LIB_FILE_TYPE_DEX:
                        ((PatternScanner) engineContext.dexScanner).scan(length, dataBuffer);
                        break;
                    case AV_LIB_FILE_TYPE_ELFA:
                        ((PatternScanner) engineContext.elfScanner).scan(length, dataBuffer);
                        break;
                    case AV_LIB_FILE_TYPE_EICAR:
                        engineContext.cancelled = BinaryUtils.prefixEquals(68, EicarData.pattern, dataBuffer);
                        break;
                    default:
                        break;
                }
            }

            // dataBuffer is cleared so a round that loads nothing does not rescan the old window;
            // if the entry ended, the while condition stops the loop.
            if (totalRead < limit) {
                // Continue reading
                dataBuffer = null;
                continue;
            }

            // At the limit the reader is fully reset, including totalBytes and bufferedCount,
            // which also clears the running totals scanZipEntries checks for nested archives.
            reader.closeStream();
            reader.entryDone = true;
            reader.dataLength = 0;
            reader.flags = 0;
            reader.chunkLength = 0;
            reader.totalBytes = 0L;
            reader.bufferedCount = 0;
            break;
        }

        List<AppEntry> collection;
        buildResults:
        {
            MatchSource source;
            // Only DEX and ELF have match lists; EICAR yields one detection or OK, and any other
            // type yields a single skip.
            switch (engineContext.fileType) {
                case AV_LIB_FILE_TYPE_DEX:
                    source = engineContext.dexScanner;
                    break;
                case AV_LIB_FILE_TYPE_ELFA:
                    source = engineContext.elfScanner;
                    break;
                case AV_LIB_FILE_TYPE_EICAR: {
                    AppEntry dummyRes;
                    if (engineContext.cancelled)
                        dummyRes = new AppEntry(EicarData.detectionName);
                    else
                        dummyRes = new AppEntry(ScanResultCode.RESULT_OK);
                    collection = new ArrayList<>(1);
                    collection.add(dummyRes);
                    break buildResults;
                }
                default: {
                    AppEntry dummyRes = new AppEntry(ScanResultCode.RESULT_ERROR_SKIP);
                    collection = new ArrayList<>(1);
                    collection.add(dummyRes);
                    break buildResults;
                }
            }

            LinkedList<AppEntry> processed = new LinkedList<>();
            // Each match's index selects a record in the scanner's name table, whose records are
            // read backwards from the end of data.
            for (NameTable.Match match : (List<NameTable.Match>) source.getMatches()) {
                NameTable names = ((PatternScanner) source).names;
                int index = match.index;
                byte[] nameBuffer = new byte[200];
                int nameLength;
                if (index < names.size()) {
                    byte[] data = names.data;
                    int position = data.length;
                    // Records are counted from the end: back = count - index - 1, split into
                    // 64-record blocks and a remainder. For example, count 200 and index 10 give
                    // back 189, block 2 and remainder 61.
                    int back = names.count - index - 1;
                    int remainder = back % 64;
                    int block = back / 64;
                    if (block != 0) {
                        // Build the table of offsets of every 64th record on first use
                        if (names.blockOffsets == null && names.size() > 64) {
                            // blockOffsets[k] holds the position reached after stepping back
                            // 64·(k+1) records; for example, count 200 allocates 199/64 = 3 slots.
                            names.blockOffsets = new int[(names.count - 1) / 64];
                            int scan = data.length;
                            int counted = 0;
                            int slot = 0;
                            while (scan > 0) {
                                if (counted >= 64) {
                                    names.blockOffsets[slot] = scan;
                                    counted -= 64;
                                    slot++;
                                }
                                int previous;
                                byte value;
                                while (true) {
                                    previous = scan - 1;
                                    value = data[previous];
                                    // Walking back, a byte of 128 or more, or with its top three
                                    // bits clear, ends a record; a byte from 16 to 31 also
                                    // swallows the byte before it.
                                    if ((value & 0xff) >= 128 || (value & 0xe0) == 0) {
                                        break;
                                    }
                                    scan = previous;
                                }
                                if ((value & 0xf0) == 16) {
                                    scan -= 2;
                                } else {
                                    scan = previous;
                                }
                                counted++;
                            }
                        }
                        // Jumps to the cached start of the block, then steps back over the
                        // remaining records one by one.
                        position = names.blockOffsets[block - 1];
                    }
                    while (true) {
                        int left = remainder - 1;
                        if (remainder == 0) {
                            break;
                        }
                        int previous;
                        byte value;
                        while (true) {
                            previous = position - 1;
                            value = data[previous];
                            if ((value & 0xe0) == 0 || (value & 0xff) >= 128) {
                                break;
                            }
                            position = previous;
                        }
                        if ((value & 0xf0) == 16) {
                            position -= 2;
                            remainder = left;
                            continue;
                        }
                        remainder = left;
                        position = previous;
                    }
                    // start is the boundary byte before the record's text; a non-zero boundary
                    // contributes a prefix through readPrefix.
                    int start = position - 1;
                    NameTable.Lookup lookup;
                    if (start < data.length) {
                        int written;
                        if (data[start] != 0) {
                            written = names.readPrefix(start, nameBuffer);
                        } else {
                            written = 0;
                        }
                        // The text copy stops at the next boundary byte or when the 200-byte
                        // buffer is full; a terminating zero is added only if room remains, and
                        // the Lookup length includes it.
                        int available = data.length - start - 1;
                        int room = 200 - written;
                        if (available > room) {
                            available = room;
                        }
                        while (true) {
                            int next = available - 1;
                            if (available == 0) {
                                break;
                            }
                            byte value = data[position];
                            if ((value & 0xe0) == 0 || (value & 0xff) >= 128) {
                                break;
                            }
                            position++;
                            nameBuffer[written] = value;
                            available = next;
                            written++;
                        }
                        if (written < 200) {
                            nameBuffer[written] = 0;
                            written++;
                        }
                        lookup = new NameTable.Lookup(written);
                    } else {
                        lookup = new NameTable.Lookup(0);
                    }
                    nameLength = lookup.length;
                } else {
                    // An out-of-range index yields no name and, below, an empty entry with no
                    // flags.
                    nameLength = 0;
                }

                NameTable.Entry entry;
                if (nameLength != 0) {
                    byte[] decoded = new byte[200];
                    int segmentStart = 0;
                    int tagStart = -1;
                    long flags = 0L;
                    int tagEnd = -1;
                    int groupStart = -1;
                    int groupEnd = -1;
                    int pos;
                    // The name is split at marker bytes: 54 closes a flag segment, 85 closes a tag
                    // segment (marker excluded) and 72 closes a group segment (marker included).
                    // Text after the last marker becomes the base name.
                    for (pos = 0; pos < 200; pos++) {
                        byte value = nameBuffer[pos];
                        if (value == 0) {
                            break;
                        }
                        if (value != 54) {
                            if (value != 72) {
                                if (value == 85) {
                                    tagEnd = pos;
                                    tagStart = segmentStart;
                                    segmentStart = pos + 1;
                                }
                            } else {
                                groupEnd = pos + 1;
                                groupStart = segmentStart;
                                segmentStart = groupEnd;
                            }
                        } else {
                            // Each character of the segment selects one flag bit
                            for (; segmentStart != pos; segmentStart++) {
                                // After XOR with 0x15, values from 97 lose 61, values from 65 lose
                                // 55 and others lose 48; for example, byte 0x25 becomes 48 and
                                // sets bit 0.
                                int bit = (byte) (nameBuffer[segmentStart] ^ 0x15) & 0xff;
                                if (bit >= 97) {
                                    bit -= 61;
                                } else if (bit >= 65) {
                                    bit -= 55;
                                } else {
                                    bit -= 48;
                                }
                                flags |= 1L << bit;
                            }
                            segmentStart++;
                        }
                    }
                    // The output is the base name, then byte 64 and the tag if room remains, then
                    // the two fixed bytes and the group; an empty result gives no entry.
                    int written = NameTable.copy(0, decoded, segmentStart, nameBuffer, pos - segmentStart);
                    if (tagStart != -1 && written < 200) {
                        int at = written + 1;
                        decoded[written] = 64;
                        written = NameTable.copy(at, decoded, tagStart, nameBuffer, tagEnd - tagStart) + at;
                    }
                    if (groupStart != -1) {
                        int at = NameTable.copy(written, decoded, 0, new byte[]{53, 78}, 2) + written;
                        written = NameTable.copy(at, decoded, groupStart, nameBuffer, groupEnd - groupStart) + at;
                    }
                    if (written != 0) {
                        byte[] trimmed = new byte[written];
                        System.arraycopy(decoded, 0, trimmed, 0, written);
                        entry = new NameTable.Entry(flags, trimmed);
                    } else {
                        entry = null;
                    }
                } else {
                    entry = null;
                }

                if (entry != null) {
                    // Append the match details separated by '|'
                    byte[] name = entry.name;
                    int size = name.length + 1;
                    byte[] variant = match.variant;
                    size = size + (variant != null ? variant.length : 0) + 1;
                    byte[] extra = match.extra;
                    // Size is name + 1 + variant + 1 + extra, with null parts counted as empty;
                    // for example, a 5-byte name, a 2-byte variant and no extra give 9 bytes
                    // ending in the second separator.
                    byte[] combined = new byte[size + (extra != null ? extra.length : 0)];
                    System.arraycopy(name, 0, combined, 0, name.length);
                    int nameEnd = entry.name.length;
                    int at = nameEnd + 1;
                    combined[nameEnd] = 124;
                    if (variant != null) {
                        System.arraycopy(variant, 0, combined, at, variant.length);
                        at += variant.length;
                    }
                    int extraStart = at + 1;
                    combined[at] = 124;
                    if (extra != null) {
                        System.arraycopy(extra, 0, combined, extraStart, extra.length);
                    }
                    entry.name = combined;
                } else {
                    // Unnamed matches still produce an entry with an empty name and no flags,
                    // which passes the filter below.
                    entry = new NameTable.Entry(0L, new byte[0]);
                }

                long realDetectionMask = 16777216;
                long entryFlags = entry.flags;
                // Entries with flag bit 24 set are reported only when bit 9 is also set or new
                // detections are enabled; other entries are always reported.
                if ((realDetectionMask & entryFlags) == 0L || (entryFlags & 512) != 0L || EngineHolder.getInstance().newDetectionsEnabled) {
                    processed.add(new AppEntry(entry.name));
                }
            }

            // A scan with no reported names records a single OK entry.
            if (processed.size() == 0)
                processed.add(new AppEntry(ScanResultCode.RESULT_OK));
            collection = processed;
        }

        // Pass results to the result node
        result.results.addAll(collection);

        // In archive mode the same list is grouped under the current entry; plain files get no
        // group.
        if (reader.mode == EntryDataReader.SourceMode.MODE_ZIP_FILE) {
            ErrorChain group = new ErrorChain(reader.currentEntry, collection);
            result.extraGroups.add(group);
        }
    }
}
