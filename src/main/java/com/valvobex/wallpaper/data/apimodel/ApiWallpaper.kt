/*
 * Feed payload of optional sections, with an offset that defaults to 1 in the constructor.
 */
package com.valvobex.wallpaper.data.apimodel

data class ApiWallpaper(
    val sections: List<ApiSection>?,
    val offset: Int? = 1) : ApiObject
