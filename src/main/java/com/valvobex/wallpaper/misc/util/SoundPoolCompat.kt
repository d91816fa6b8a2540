/*
 * Wraps a single-stream SoundPool for short game-style sound effects, and releases it on the
 * ON_DESTROY event of any lifecycle it is registered to observe. The pool is built lazily, but
 * init forces it at once to attach the load-complete listener. play hands loading to soundPlayJob
 * on the IO dispatcher of the caller's scope.
 */
package com.valvobex.wallpaper.misc.util

import android.content.Context
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.SoundPool
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.wallpaper.util.SoundPoolLoadListener
import app.wallpaper.util.soundPlayJob
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineScope

class SoundPoolCompat(
    val context: Context,
    private val coroutineScope: CoroutineScope,
) : LifecycleEventObserver {
    var audioManager: AudioManager? = context.getSystemService(Context.AUDIO_SERVICE) as? AudioManager

    private val soundPoolLazy = lazy {
        val attr = AudioAttributes.Builder()
            .setUsage(AudioAttributes.USAGE_GAME)
            .setFlags(AudioAttributes.FLAG_AUDIBILITY_ENFORCED)
            .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
            .build()

        SoundPool.Builder()
            .setMaxStreams(1)
            .setAudioAttributes(attr)
            .build()
    }
    val soundPool: SoundPool get() = soundPoolLazy.value

    init {
        soundPool.setOnLoadCompleteListener(
            SoundPoolLoadListener(this)
        )
    }

    /** Loads the raw sound off the main thread; the load listener plays it once loaded. */
    fun play(resId: Int) {
        coroutineScope.launch(Dispatchers.IO) { soundPlayJob(this@SoundPoolCompat, resId) }
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when(event) {
            Lifecycle.Event.ON_DESTROY -> {
                // runCatching stops a failed release from throwing out of the lifecycle callback.
                // Once released, the pool must not be used again.
                runCatching {
                    soundPool.release()
                }
            }
            else -> { }
        }
    }

}
