/*
 * Builds a "scans performed" metric tip from weekly and total scan counters in the key-value
 * store. create wires the source to the dao from CoreDatabaseHelper.
 */
package com.garnenex.contextualtips.sources;

import android.content.Context;

import com.garnenex.base.data.CoreDatabaseHelper;
import com.garnenex.base.data.dao.FileKeyValueDao;
import com.garnenex.contextualtips.data.model.Metric;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

public class MetricTipSource implements ContextualTipSource {

    private final FileKeyValueDao dao;

    public MetricTipSource(FileKeyValueDao dao) {
        this.dao = dao;
    }

    @Override
    public Collection<Metric> getTips() {
        Set<Metric> tips = new HashSet<Metric>();

        // Missing keys read as 0, which suppresses the tip.
        int scansWeek = dao.getIntOrDefault("scan_finished_week", 0);
        int scansTotal = dao.getIntOrDefault("scan_finished", 0);
        // Both counts must be positive, so a week count of 3 and a total of 40 give
        // Metric(SCANS_PERFORMED, 40, 3), and otherwise the set stays empty.
        if (scansWeek > 0 && scansTotal > 0) {
            tips.add(new Metric(Metric.ValueType.SCANS_PERFORMED, scansTotal, scansWeek));
        }

        return tips;
    }

    public static MetricTipSource create(Context context) {
        CoreDatabaseHelper dbHelper = CoreDatabaseHelper.getInstance(context);
        FileKeyValueDao dao = dbHelper.getKeyValueDao();
        return new MetricTipSource(dao);
    }
}
