/*
 * Holds the detection engines built from the definition files and lends them out through a fixed
 * pool of 32 session slots. initialize must run first: it validates each data file with DataFile2,
 * builds the DEX and ELF scanners, the EvoGen data and the certificate whitelist, then empties the
 * pool and sets initialized. acquireSession claims the first free slot under the class lock,
 * creating or resetting its Session2. getSession maps a slot index back to that session while the
 * slot is marked in use.
 */
package com.avast.android.sdk.antivirus.partner.internal;

import java.io.InputStream;
import java.util.HashMap;

public abstract class EngineRegistry {

    public static StreamScanner dexEngine, elfEngine;
    public static EvoGen evoGen;
    public static CertWhitelist certWhitelist;
    private static final int maxSessions = 32;
    public static final boolean[] inUse = new boolean[maxSessions];
    public static final Session2[] sessions = new Session2[maxSessions];
    public static volatile boolean initialized = false;

    public static class Session2 {

        public final ItemSource dexScanner;
        public final ItemSource elfScanner;
        public final EvoGen evoGen;
        public final CertWhitelist certWhitelist;
        public final ScanRequest buffers;
        public boolean cancelled = false;
        public FileType2 fileType;

        /**
         * Needs initialize to have set dexEngine and elfEngine first. Each session holds the
         * result of copy() on both scanners, while evoGen and certWhitelist are the same
         * references for every session.
         */
        public Session2() throws InstantiationException {
            dexScanner = dexEngine.copy();
            elfScanner = elfEngine.copy();
            evoGen = EngineRegistry.evoGen;
            certWhitelist = EngineRegistry.certWhitelist;
            buffers = new ScanRequest();
            fileType = FileType2.AV_LIB_FILE_TYPE_UNKNOWN;
        }

        /**
         * Runs when a slot is claimed again: it closes both scanners and restores the cancel flag
         * and file type to their starting values.
         */
        public final void reset() {
            dexScanner.close();
            elfScanner.close();
            cancelled = false;
            fileType = FileType2.AV_LIB_FILE_TYPE_UNKNOWN;
        }

        /**
         * Checks the certificates against the whitelist.
         *
         * @param certs string array of certs to check
         * @return true if any of the certs is whitelisted
         */
        public final boolean checkCertificates(final String[] certs) {
            if (certs == null)
                return false;
            // The loop does not stop at the first match, so every certificate is logged; each is
            // upper-cased before lookup, so "ab12" matches a whitelist entry "AB12".
            boolean retval = false;
            for (String c : certs) {
                if (certWhitelist.entries.contains(c.toUpperCase()))
                    retval = true;
                Log2.logTrace("Cert: %s", c);
            }
            return retval;
        }
    }

    public static void initialize(HashMap<DbFileId, InputStream> streams) throws InstantiationException {
        BinaryDecoder decoderDex = new BinaryDecoder(StreamUtils2.readAllBytes(streams.get(DbFileId.DEX_NAM_ID)));
        byte[] dataDex = StreamUtils2.readAllBytes(streams.get(DbFileId.DEX_DAT_ID));
        DataFile2 dfDex = new DataFile2(dataDex);
        BinaryDecoder decoderElf = new BinaryDecoder(StreamUtils2.readAllBytes(streams.get(DbFileId.ELFA_NAM_ID)));
        byte[] dataElf = StreamUtils2.readAllBytes(streams.get(DbFileId.ELFA_DAT_ID));
        DataFile2 dfElf = new DataFile2(dataElf);
        byte[] dataEg = StreamUtils2.readAllBytes(streams.get(DbFileId.EVO_GEN_DAT_ID));
        // only validates the EvoGen data file
        new DataFile2(dataEg);
        byte[] dataCert = StreamUtils2.readAllBytes(streams.get(DbFileId.CERTIFICATES_DAT_ID));
        DataFile2 dfCert = new DataFile2(dataCert);

        if ((dataDex.length == 0)) {
            Log2.logWarn("DEX data failed to initialise");
            throw new InstantiationException("DEX data failed to initialise.");
        }
        dexEngine = dfDex.createEngine(decoderDex);
        if ((dataElf.length == 0)) {
            Log2.logWarn("ELFA data failed to initialise");
            throw new InstantiationException("ELFA data failed to initialise.");
        }
        elfEngine = dfElf.createEngine(decoderElf);
        if ((dataEg.length == 0)) {
            Log2.logWarn("EG data failed to initialise");
            throw new InstantiationException("EG data failed to initialise.");
        }
        evoGen = new EvoGen(dataEg);
        // If the certificate file provides no CERT_WHITELIST section, findSection returns an empty
        // section and the whitelist is built from zero bytes.
        DataFile2.Section sec = dfCert.findSection(DataFile2.SectionType.CERT_WHITELIST);
        byte[] tmpBuf = new byte[sec.length];
        System.arraycopy(dfCert.data, sec.start, tmpBuf, 0, tmpBuf.length);
        certWhitelist = new CertWhitelist(tmpBuf);
        // Clearing the pool makes later acquireSession calls build new sessions against the
        // engines just created.
        for (int i = 0; i < maxSessions; i++) {
            sessions[i] = null;
        }
        // Set last, and volatile, so a thread that reads true also sees the engines assigned
        // above.
        initialized = true;
    }

    /**
     * @return session idx &gt;= 0, -1 if no session is free, -2 if not initialized, -3 if a new session cannot be created
     */
    public static int acquireSession() {

        // The class lock makes finding a free slot and marking it in use one step, so two callers
        // cannot claim the same index.
        synchronized (EngineRegistry.class) {
            if (!initialized)
                return -2;
            for (int i = 0; i < maxSessions; i++) {
                if (!inUse[i]) {
                    if (sessions[i] == null)
                        try {
                            sessions[i] = new Session2();
                        } catch (InstantiationException e) {
                            return -3;
                        }
                    else
                        sessions[i].reset();
                    inUse[i] = true;
                    return i;
                }
            }
            return -1;
        }
    }

    /**
     * Out-of-range indices, including the negative codes from acquireSession, count as inactive,
     * so they yield null.
     */
    public static Session2 getSession(int idx) {
        return isActive(idx) ? sessions[idx] : null;
    }

    public static boolean isActive(int idx) {
        return (idx >= 0 && idx < maxSessions && inUse[idx]);
    }

}
