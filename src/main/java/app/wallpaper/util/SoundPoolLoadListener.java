/*
 * Plays each sample as soon as the pool reports it has loaded, at a volume equal to the music
 * stream's current level divided by its maximum. Both channels get the same volume, and any
 * Throwable raised while computing the volume or playing is handed to v_2.h instead of
 * propagating.
 */
package app.wallpaper.util;

import android.media.AudioManager;
import android.media.SoundPool;

import app.checks.NullChecks;

import com.facebook.internal.v_2;
import com.valvobex.wallpaper.misc.util.SoundPoolCompat;

public final class SoundPoolLoadListener implements SoundPool.OnLoadCompleteListener {
    public final SoundPoolCompat soundPool;

    public SoundPoolLoadListener(SoundPoolCompat soundPool) {
        this.soundPool = soundPool;
    }

    @Override
    public final void onLoadComplete(SoundPool pool, int sampleId, int status) {
        SoundPoolCompat compat = this.soundPool;
        NullChecks.checkParameterNotNull(compat, "this$0");

        try {
            float volume;
            computeVolume:
            {
                AudioManager audioManager = compat.getAudioManager();
                if (audioManager != null) {
                    // Stream 3 is the music stream
                    int streamVolume = audioManager.getStreamVolume(3);
                    int maxVolume = audioManager.getStreamMaxVolume(3);
                    // For example, a stream volume of 5 out of 15 gives about 0.333.
                    volume = (float) streamVolume / (float) maxVolume;
                    break computeVolume;
                }

                // With no audio manager, this fixed value is used instead.
                volume = 0.04F;
            }

            // The call uses priority 0, no looping and a normal playback rate of 1.0. The load
            // status argument is not consulted.
            compat.getSoundPool().play(sampleId, volume, volume, 0, 0, 1.0F);
        } catch (Throwable e) {
            v_2.h(e);
        }

    }
}
