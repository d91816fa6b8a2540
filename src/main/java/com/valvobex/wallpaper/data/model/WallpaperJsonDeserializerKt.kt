/*
 * Holds one shared Gson instance, built with default settings on first use.
 */
package com.valvobex.wallpaper.data.model

import com.google.gson.GsonBuilder

internal val gson by lazy { GsonBuilder().create() }
