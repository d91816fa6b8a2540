/*
 * Returns the given activity's ViewModelStore on each call, as the store lookup for ViewModelLazy.
 */
package com.valvobex.wallpaper.ui.diy.gravity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProvider(private val activity: ComponentActivity) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
