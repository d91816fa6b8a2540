/*
 * Creates a SimpleExoPlayer with default components and the given repeat mode; each build() call
 * returns a new player, which the caller must release.
 */
package player

import android.content.Context
import com.google.android.exoplayer2.SimpleExoPlayer

/**
 * Builds the player the video wallpaper screens use; repeatMode takes Player's values (1 is
 * REPEAT_MODE_ONE: the one video loops).
 */
class PlayerBuilder(private val context: Context, private val repeatMode: Int) {
    fun build(): SimpleExoPlayer {
        val player = SimpleExoPlayer.Builder(context).build()
        player.repeatMode = repeatMode
        return player
    }
}
