/*
 * Gates the parent's recordKeyed behind a Throttle, asking it once per instance, and stores every
 * keyed value through a SettingDao.
 */
package com.garvimex.diagnostic.data.snapshot;

import android.content.Context;

import com.garvimex.diagnostic.data.DiagnosticDataFactory;
import com.garvimex.diagnostic.data.dao.SettingDao;

import java.util.Date;

public abstract class ThrottledSnapshot extends SnapshotTask {
    public SettingDao dao;
    public Throttle throttle;
    public Boolean cachedEnabled = null;

    /**
     * Id 6 with logDeep true always yields AlwaysAllow.
     */
    public ThrottledSnapshot(Context context, Date date) {
        // 6: unthrottled ("none")
        this(context, date, DiagnosticDataFactory.create().createSettingDao(), Throttle.create(context, 6, true));
    }

    public ThrottledSnapshot(Context context, Date date, SettingDao dao, Throttle throttle) {
        super(context, date);
        this.dao = dao;
        this.throttle = throttle;
    }

    @Override
    public final void recordKeyed(String key, String value, @SuppressWarnings("unused") String subKey) {
        // The throttle is asked only on the first call and its answer is cached. All keys of one
        // snapshot therefore share that answer, and an IntervalThrottle stamps its time once.
        if (cachedEnabled == null) {
            cachedEnabled = throttle.shouldRun();
        }
        if (cachedEnabled) {
            super.recordKeyed(key, value, null);
        }
        // Always stored locally; reported only when the throttle allows it.
        dao.saveSetting(key, value, date);
    }
}
