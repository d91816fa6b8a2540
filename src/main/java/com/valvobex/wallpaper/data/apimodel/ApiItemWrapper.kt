/*
 * Wraps a single ApiItem, which may be null, as an ApiObject.
 */
package com.valvobex.wallpaper.data.apimodel

data class ApiItemWrapper(val item: ApiItem?): ApiObject
