/*
 * Marker interface with no members, implemented by ApiItemWrapper and ApiWallpaper.
 */
package com.valvobex.wallpaper.data.apimodel

interface ApiObject
