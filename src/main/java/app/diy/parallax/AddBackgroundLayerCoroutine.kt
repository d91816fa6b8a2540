/*
 * Writes the new background bitmap to a file at quality 70 on the IO dispatcher. It then swaps any
 * wallpaper layer that already points at that file's URI for a fresh layer with index -1 and the
 * given power.
 */
package app.diy.parallax

import android.graphics.Bitmap
import com.valvobex.wallpaper.data.model.diy.ParallaxLayer
import com.valvobex.wallpaper.data.model.diy.ParallaxPower
import diy.support.DiyUtils.fileToUriString
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import storage.saveBitmap
import ud.f0_2

suspend fun ParallaxEditViewModel.addBackgroundLayer(newBGBitmap: Bitmap, power: ParallaxPower) {
    withContext(Dispatchers.IO) {
        val bgFile = f0_2.b("bg_layer_")
        saveBitmap(newBGBitmap, bgFile, 70)
        val url = fileToUriString(bgFile)
        val layerList = wallpaper.layers.toMutableList()
        // Dropping layers with the same URI first keeps the list free of two entries for one file.
        layerList.removeAll { it.url == url }
        val newLayer = ParallaxLayer()
        newLayer.index = -1
        newLayer.url = url
        newLayer.power = power
        layerList.add(newLayer)
        // The filtered copy is assigned back as a whole list.
        wallpaper.layers = layerList
    }
}
