package com.quanerix.cgmblelib.utils;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Vibrator;

import com.quanerix.cgmblelib.Enum.enumAlarm;

/**
 * Plays the alarm of a glucose state: the system sound of the given RingtoneManager type and a
 * vibration, unless the alarm setting is SILENCE.
 */
public class SoundVibratorTool {
    private static final long[] VIBRATE_PATTERN = {0, 500, 300, 500};
    private static SoundVibratorTool instance;
    private final Context context;
    private Ringtone ringtone;

    private SoundVibratorTool(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized SoundVibratorTool getInstance(Context context) {
        if (instance == null) {
            instance = new SoundVibratorTool(context);
        }
        return instance;
    }

    /**
     * @param soundType RingtoneManager.TYPE_* of the sound, 0 for vibration only
     * @param loop      repeat the vibration until release()
     * @param alarm     the user's alarm setting
     */
    public synchronized void play(int soundType, boolean loop, enumAlarm alarm) {
        if (alarm == enumAlarm.SILENCE) {
            return;
        }
        if (soundType != 0) {
            stopSound();
            Uri uri = RingtoneManager.getDefaultUri(soundType);
            ringtone = uri == null ? null : RingtoneManager.getRingtone(context, uri);
            if (ringtone != null) {
                ringtone.setAudioAttributes(new AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_ALARM).build());
                ringtone.play();
            }
        }
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null && vibrator.hasVibrator()) {
            vibrator.vibrate(VIBRATE_PATTERN, loop ? 0 : -1);
        }
    }

    private void stopSound() {
        if (ringtone != null && ringtone.isPlaying()) {
            ringtone.stop();
        }
        ringtone = null;
    }

    /**
     * Stops any sound and vibration.
     */
    public synchronized void release() {
        stopSound();
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null) {
            vibrator.cancel();
        }
    }
}
