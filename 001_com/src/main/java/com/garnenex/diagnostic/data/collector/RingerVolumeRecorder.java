/*
 * Stores the ringer mode and per-stream volume levels as diagnostic settings for a given time. The
 * constructor resolves the audio service and both DAOs from the application context. recordVolumes
 * does nothing when diagnostic.support is off or no audio service was returned. Otherwise it
 * writes two mode flags and seven volume ratios; each ratio is the stream's current volume divided
 * by its maximum, formatted with two decimals.
 */
package com.garnenex.diagnostic.data.collector;

import android.content.Context;
import android.media.AudioManager;

import com.garnenex.base.data.CoreDatabaseHelper;
import com.garnenex.base.data.dao.ClientFeatureDao;
import com.garnenex.diagnostic.data.DiagnosticDatabase;
import com.garnenex.diagnostic.data.dao.SettingDao;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Date;
import java.util.Locale;

public class RingerVolumeRecorder {

    private final Context context;
    private final AudioManager audioManager;
    private final SettingDao diagnosticDao;
    private final ClientFeatureDao featureDao;

    public RingerVolumeRecorder(Context context) {
        this.context = context.getApplicationContext();
        this.audioManager = (AudioManager) this.context.getSystemService(Context.AUDIO_SERVICE);
        this.diagnosticDao = DiagnosticDatabase.forContext(this.context).getDiagnosticDao();
        this.featureDao = CoreDatabaseHelper.getInstance(this.context).getClientFeatureDao();
    }

    public void recordVolumes(Date updatedAt) {
        // getSystemService can return null, so that case skips recording as well.
        if (!featureDao.isEnabled("diagnostic.support") || audioManager == null) {
            return;
        }

        // The US locale keeps a dot as the decimal separator on every device. The cast relies on
        // getInstance returning a DecimalFormat.
        DecimalFormat decimalFormat = (DecimalFormat) NumberFormat.getInstance(Locale.US);
        // "#.00" needs no integer digit, so 0.5 formats as ".50", 1.0 as "1.00" and 0 as ".00".
        decimalFormat.applyPattern("#.00");

        // Silent and vibrate are stored as separate flags, so normal mode stores "0" for both.
        diagnosticDao.saveSetting(context, "ringer_mode_silent", audioManager.getRingerMode() == AudioManager.RINGER_MODE_SILENT ? "1" : "0", null, updatedAt);
        diagnosticDao.saveSetting(context, "ringer_mode_vibrate", audioManager.getRingerMode() == AudioManager.RINGER_MODE_VIBRATE ? "1" : "0", null, updatedAt);

        // Casting the maximum to float avoids integer division. For example, volume 5 of a maximum
        // of 7 gives 0.714…, which is saved as ".71".
        float alarm = audioManager.getStreamVolume(AudioManager.STREAM_ALARM) / (float) audioManager.getStreamMaxVolume(AudioManager.STREAM_ALARM);
        float dtmf = audioManager.getStreamVolume(AudioManager.STREAM_DTMF) / (float) audioManager.getStreamMaxVolume(AudioManager.STREAM_DTMF);
        float in_call = audioManager.getStreamVolume(AudioManager.STREAM_VOICE_CALL) / (float) audioManager.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL);
        float music = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) / (float) audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        float notification = audioManager.getStreamVolume(AudioManager.STREAM_NOTIFICATION) / (float) audioManager.getStreamMaxVolume(AudioManager.STREAM_NOTIFICATION);
        float ringer = audioManager.getStreamVolume(AudioManager.STREAM_RING) / (float) audioManager.getStreamMaxVolume(AudioManager.STREAM_RING);
        float system = audioManager.getStreamVolume(AudioManager.STREAM_SYSTEM) / (float) audioManager.getStreamMaxVolume(AudioManager.STREAM_SYSTEM);

        diagnosticDao.saveSetting(context, "alarm_volume", decimalFormat.format(alarm), null, updatedAt);
        diagnosticDao.saveSetting(context, "dtmf_volume", decimalFormat.format(dtmf), null, updatedAt);
        diagnosticDao.saveSetting(context, "in_call_volume", decimalFormat.format(in_call), null, updatedAt);
        diagnosticDao.saveSetting(context, "music_volume", decimalFormat.format(music), null, updatedAt);
        diagnosticDao.saveSetting(context, "notification_volume", decimalFormat.format(notification), null, updatedAt);
        diagnosticDao.saveSetting(context, "ringer_volume", decimalFormat.format(ringer), null, updatedAt);
        diagnosticDao.saveSetting(context, "system_volume", decimalFormat.format(system), null, updatedAt);
    }
}
