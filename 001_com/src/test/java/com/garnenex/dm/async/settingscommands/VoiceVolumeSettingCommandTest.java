package com.garnenex.dm.async.settingscommands;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;
import android.media.AudioManager;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A confirmed remote change of the voice call volume, applied as a single setting command applies
 * it once the user allows it.
 */
@RunWith(RobolectricTestRunner.class)
public class VoiceVolumeSettingCommandTest {

    @Test
    public void theVoiceVolumeChangeSetsTheCallVolumeAndLeavesTheMusic() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 10, 0);
        audio.setStreamVolume(AudioManager.STREAM_VOICE_CALL, 1, 0);
        String key = "android.provider.Settings.System.VOLUME_VOICE";

        SettingChangeCommand.createCommand(key, app, new JSONObject("{\"key\":\"" + key + "\",\"raw_value\":\"3\"}")).apply();

        assertEquals(3, audio.getStreamVolume(AudioManager.STREAM_VOICE_CALL));
        assertEquals(10, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
    }
}
