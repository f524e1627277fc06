/*
 * Mutable record of one scan: verdict, items, flag, id, finish state and timestamps.
 */
package com.avast.android.sdk.antivirus.partner.internal;

import java.util.ArrayList;
import java.util.UUID;

public class ScanReport
{
    public Classification2 classification;
    public ArrayList items;
    public DetectionFlag flag;
    public String id;
    public boolean finished;
    public Long createdAt;
    public Long finishedAt;
    public Long updatedAt;
    
    /**
     * A new report starts inconclusive with a fresh random UUID string as id; items, flag and
     * timestamps stay null and finished stays false until set.
     */
    public ScanReport() {
        this.classification = Classification2.CLASSIFICATION_INCONCLUSIVE;
        this.id = UUID.randomUUID().toString();
    }
}
