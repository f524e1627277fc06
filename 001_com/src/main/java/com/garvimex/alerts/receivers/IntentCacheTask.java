/*
 * Runs off the main thread and writes a battery-changed intent to a cache file so a later job can
 * read it back. The intent is marshalled into a Parcel, the bytes are written to the request's
 * file, and then the job is scheduled with the request's timestamp and the file's name. Finishing
 * the pending result from goAsync comes last, releasing the broadcast that BatteryChangedReceiver
 * held open.
 */
package com.garvimex.alerts.receivers;

import android.content.Context;
import android.content.Intent;
import android.os.Parcel;

import com.garnenex.common.helper.LogHelper;
import com.garnenex.common.util.IOUtil;
import com.garnenex.common.util.ParallelAsyncTask;
import com.garvimex.alerts.job.BatteryChangedJobScheduler;
import com.garvimex.alerts.receivers.BatteryChangedReceiver.IntentCacheRequest;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public final class IntentCacheTask extends ParallelAsyncTask<IntentCacheRequest, Void, Void> {

    private final Context context;

    public IntentCacheTask(final Context context) {
        this.context = context;
    }

    @Override
    public final Void doInBackground(final IntentCacheRequest... params) {
        BatteryChangedJobScheduler batteryChangedJobScheduler =
                new BatteryChangedJobScheduler(context);

        final LogHelper logger = new LogHelper("b");
        // Only the first request is handled; any further arguments are ignored.
        IntentCacheRequest request = params[0];
        //Marshall the Intent into a file
        Intent intent = request.intent;
        File cacheFile = request.cacheFile;
        Parcel parcel = Parcel.obtain();
        // Starts writing at the beginning of the freshly obtained parcel.
        parcel.setDataPosition(0);
        intent.writeToParcel(parcel, 0);
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(cacheFile);
            // marshall copies the parcel's raw bytes, which are only meant to be turned back into
            // a parcel on the same platform.
            fos.write(parcel.marshall());
            logger.info("Successfully wrote intent to disk");
        } catch (FileNotFoundException e) {
            logger.error("Unable to create or open "
                    + cacheFile.getName() + " for storing the intent", e);
        } catch (IOException e) {
            logger.error("Error writing intent to " + cacheFile.getName(), e);
        } finally {
            // Returns the parcel to the pool on both success and failure.
            parcel.recycle();
            IOUtil.closeQuietly(fos);
        }

        // This runs whether or not the write succeeded, and it is handed only the file name, not
        // the full path.
        batteryChangedJobScheduler.scheduleBatteryChangedJob(request.timestamp,
                request.cacheFile.getName());

        // Must follow the scheduling call, since finish releases the broadcast held open by the
        // receiver.
        params[0].pendingResult.finish();

        return null;
    }
}
