/*
 * Stores the ads-removed flag both in NavigationHelper and in preferences under one fixed key.
 */
package app.subscribe

import app.util.SpUtils
import app.navigation.NavigationHelper

class AdsRemovedSaver(private val adsRemoved:Boolean) {
    fun save() {
        NavigationHelper.adsRemoved = adsRemoved
        SpUtils.instance.putBoolean("key_subs_remove_ads", adsRemoved)
    }
}
