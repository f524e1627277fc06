package com.avast.android.sdk.antivirus.partner.internal;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public abstract class ArchiveChecker {

    public static AppEntry check(ZipFile2 zipFile) {

        AppEntry result = new AppEntry(ScanResultCode.RESULT_OK);

        if(zipFile == null) {
            return result;
        }

        Map<String, ZipFile2.CentralDirEntry> m = new HashMap<>();

        for (ZipFile2.CentralDirEntry entry : zipFile) {

            String name = entry.name;

            char fileNameLast = (name.length() > 0) ? name.charAt(name.length() - 1) : '\0';
            if (fileNameLast == '/' || fileNameLast == '\\') {
                // consider only files, not folders
                continue;
            }

            if(!m.containsKey(name)) {
                m.put(name, entry);
            } else {
                ZipFile2.CentralDirEntry prev = m.get(name);

                // does it reference the same record (could be multiple 'hits' so we can exclude this)?
                if(prev.localHeaderOffset == entry.localHeaderOffset) {
                    continue;
                }

                // if we got here, then we have entries with the same name, but its not the same record, so we can check the crc
                // if the crc is the same, we can exclude this duplicity
                if(prev.crc == entry.crc) {
                    continue;
                }

                // entries with the same name, but different records and crc
                Log2.logTrace("Found duplicate mismatching: %s", name);
                zipFile.ensureOpen();
                if (Collections.unmodifiableList(zipFile.dexEntries).size() >0) {
                    Log2.logTrace("found %s (MasterKey), generating result", "Android:CVE-2013-4787 [Expl]");
                    Log2.logTrace("Got name, generating result: %s", "Android:CVE-2013-4787 [Expl]");
                    result = new AppEntry();
                    result.result = ScanResultCode.RESULT_INFECTED;
                    result.text = "Android:CVE-2013-4787 [Expl]"+"||"+ VirusAlgorithm.AV_VIRUS_ALGO_ALGO;

                }
                break;
            }
        }

        return result;
    }

}
