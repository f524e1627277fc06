/*
 * Plays a looping alarm sound at full media volume on a background thread while a persisted
 * alerting flag stays on. Once the flag clears, it stops playback, restores the earlier volume and
 * stops itself. Starting the service sets the flag, and clearing it ends the loop, whether that
 * happens through a stop command or through onDestroy. While created, the service also registers a
 * config-update contributor that reports the flag as "alert" 1 or 0.
 */
package com.garnenex.dm.alert.service;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.IBinder;

import com.garnenex.base.data.CoreDatabaseHelper;
import com.garnenex.base.data.model.DeviceUpdateRequest;
import com.garnenex.base.helper.LogTag;
import com.garnenex.base.helper.UpdateListenerRegistry;
import com.garnenex.base.service.AbstractService;
import com.garnenex.base.update.request.ConfigUpdate;
import com.garnenex.dm.g.TrackingSettings;
import com.garvimex.android.R;

public class AudioAlertService extends AbstractService {
    /**
     * Shared between the service and its loop thread; the loop reads it on every pass and exits
     * once it turns false.
     */
    TrackingSettings alertState;

    private AlertStatusProvider alertStatusProvider;
    private AudioManager audioManager;
    private MediaPlayer mediaPlayer;
    /**
     * -1 means no volume has been saved yet. maximizeVolume stores the pre-alarm level only once,
     * and restoreVolume does nothing until then.
     */
    private int savedVolume = -1;

    private LogTag logger = new LogTag("AudioAlertService");

    @Override
    public void onCreate() {
        super.onCreate();

        this.alertStatusProvider = new AlertStatusProvider();
        UpdateListenerRegistry.getInstance().addEventListener(this.alertStatusProvider);
        this.alertState = new TrackingSettings(CoreDatabaseHelper.getInstance(getApplicationContext()).getKeyValueDao());
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);

        // The flag is set before the thread starts, so later start requests find it on and do not
        // spawn a second loop.
        if (!this.alertState.isAlertingEnabled()) {
            this.alertState.setAlertingEnabled(true);
            new Thread(this.alertLoop).start();
        }

        // If the process is killed, the system does not restart this service on its own.
        return START_NOT_STICKY;
    }

    private Runnable alertLoop = new Runnable() {
        @Override
        public void run() {
            // Each pass raises the volume again and restarts playback if it stopped, so a volume
            // the user lowered is pushed back up on the next pass.
            while (AudioAlertService.this.alertState.isAlertingEnabled()) {
                if (AudioAlertService.this.mediaPlayer == null) {
                    AudioAlertService.this.mediaPlayer = MediaPlayer.create(AudioAlertService.this, R.raw.alarm);
                }
                if (AudioAlertService.this.audioManager == null) {
                    AudioAlertService.this.audioManager = (AudioManager)AudioAlertService.this.getSystemService(Context.AUDIO_SERVICE);
                }
                AudioAlertService.this.maximizeVolume();
                AudioAlertService.this.startAlarmPlayback();
            }
            // Reached only after the flag is cleared: it releases the player, puts the saved
            // volume back and ends the service.
            AudioAlertService.this.stopAlarmPlayback();
            AudioAlertService.this.restoreVolume();
            AudioAlertService.this.stopSelf();
        }
    };
    private void startAlarmPlayback() {
        if (!this.mediaPlayer.isPlaying()) {
            this.mediaPlayer.setLooping(true);
            this.mediaPlayer.start();
        }
    }

    private void stopAlarmPlayback() {
        if (this.mediaPlayer != null) {
            if (this.mediaPlayer.isPlaying()) {
                this.mediaPlayer.setLooping(false);
                this.mediaPlayer.stop();
            }
            // Released and set to null so that a later loop creates a fresh player.
            this.mediaPlayer.release();
            this.mediaPlayer = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the flag lets the loop thread leave its while loop if it is still running.
        this.alertState.setAlertingEnabled(false);
        UpdateListenerRegistry.getInstance().removeEventListener(this.alertStatusProvider);
        restoreVolume();
    }

    public class AlertStatusProvider extends ConfigUpdate {
        @Override
        public void contribute(Context context, DeviceUpdateRequest request) {
            request.put("alert", AudioAlertService.this.alertState.isAlertingEnabled() ? "1" : "0");
        }
    }

    private final IBinder binder = new Binder();

    @Override
    public IBinder onBind(Intent intent) {
        return this.binder;
    }

    private void maximizeVolume() {
        int maxVolume = this.audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);

        // Keep the volume from before the alarm so it can be restored afterwards
        if (this.savedVolume < 0) {
            this.savedVolume = this.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        }

        this.audioManager.setStreamMute(AudioManager.STREAM_MUSIC, false);

        // Repeats the adjustment until the stream reaches its maximum or stops changing.
        int previousVolume = -1;
        int currentVolume;
        while (((currentVolume = this.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)) < maxVolume) && (currentVolume != previousVolume)) {
            previousVolume = currentVolume;
            this.audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
        }
    }
    private void restoreVolume() {
        if ((this.audioManager != null) && (this.savedVolume >= 0)) {
            this.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, this.savedVolume, AudioManager.FLAG_SHOW_UI);
        }
    }
}
