/*
 * Lists the engine database files. Each constant pairs a short numeric code with a file name, and
 * a code-to-constant lookup map is built when the class loads.
 */
package com.avast.android.sdk.antivirus.partner.internal;

import java.util.EnumSet;
import java.util.HashMap;

public enum DbFileId {
    DEX_NAM_ID((short) 0, "db_dex.nmp"),
    DEX_DAT_ID((short) 1, "db_dex.map"),
    ELFA_NAM_ID((short) 2, "db_elfa.nmp"),
    ELFA_DAT_ID((short) 3, "db_elfa.map"),
    EVO_GEN_DAT_ID((short) 4, "db_evoapk.dat"),
    CERTIFICATES_DAT_ID((short) 5, "db_crt.dat"),
    VPS_PROPERTIES_ID((short) 6, "vps.prop");
    
    public static final HashMap BY_ID;
    public final short code;
    public final String fileName;

    static {
        BY_ID = new HashMap();
        for (DbFileId dbFileId : EnumSet.allOf(DbFileId.class)) {
            // Keys are boxed Short values, so a lookup must pass a Short; an Integer with the same
            // number finds nothing.
            BY_ID.put(Short.valueOf(dbFileId.code), dbFileId);
        }
    }

    private DbFileId(short s, String str) {
        this.code = s;
        this.fileName = str;
    }
}
