package com.valvobex.wallpaper.data.apimodel

/**
 * One entry from the API; every field except type may be null.
 */
data class ApiItem(
    val content: ApiContent?,
    val key: String?,
    val microThumb: String?,
    val thumbUrl: String?,
    val title: String?,
    val author: ApiAuthor?,
    val lock: ApiLock?,
    val type: Int,
)
