/*
 * Holds an API item's author name, which toWallpaper copies into Author.
 */
package com.valvobex.wallpaper.data.apimodel

data class ApiAuthor(
    val name: String
)
