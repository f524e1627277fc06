package com.garvimex.base.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.work.Configuration;
import androidx.work.WorkInfo;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import com.garvimex.alerts.data.dao.DeviceEventDao;
import com.garvimex.base.data.DaoProvider;
import com.garvimex.base.update.events.EventSnapshotter;
import com.garvimex.base.update.job.UploadScheduler;

import java.io.File;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The heartbeat's metric queue: events are snapshotted, and the regular upload is queued. */
@RunWith(RobolectricTestRunner.class)
public class MetricQueueTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void noWorkManagerLeftForOtherTests() {
        WorkManagerImpl.setDelegate(null);
    }

    @Test
    public void aSnapshotWithNoEventsOnAFreshInstallQueuesNothing() {
        DeviceEventDao dao = DaoProvider.create().getDeviceEventDao();
        dao.markAsSnapshotted(dao.getUnSnapshotted());
        File queue = new File(app.getFilesDir(), "com.garvimex.sdk/snapshots/q");
        assertTrue(!queue.exists() || queue.delete());

        EventSnapshotter.takeSnapshot(app);

        assertTrue(!queue.exists() || queue.list().length == 0);
    }

    @Test
    public void theRegularUploadIsQueuedUnderItsName() throws Exception {
        WorkManagerImpl.setDelegate(new WorkManagerImpl(app,
                new Configuration.Builder().setDefaultProcessName(app.getPackageName()).build(),
                new WorkManagerTaskExecutor(Executors.newSingleThreadExecutor())));

        UploadScheduler.scheduleUpload(app, false);

        List<WorkInfo> queued = WorkManagerImpl.getInstance(app)
                .getWorkInfosForUniqueWork("upload_tag").get(10, TimeUnit.SECONDS);
        assertEquals(1, queued.size());
        assertTrue(queued.get(0).getTags().contains("upload_tag"));
    }
}
